/*
 * Network callback that receives refer ids as one String, not as a list.
 */
package com.bj8264.alvetor.android.it;

public interface IAddRefers extends INetBase {
	
	public void setReferIdList(String idlist);
}

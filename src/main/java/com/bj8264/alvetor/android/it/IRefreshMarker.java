/*
 * Network callback that is handed a picture URL string through refreshMarker.
 */
package com.bj8264.alvetor.android.it;

public interface IRefreshMarker extends INetBase{
	
	public void refreshMarker(String picUrl);
}

/*
 * Network callback that adds setters for an int right and a String reason.
 */
package com.bj8264.alvetor.android.it;

public interface IAbleCreateGroup extends INetBase{
	
	public void setRight(int right);
	
	public void setReason(String reason);

		
}

/*
 * Network callback that receives two int counts, mine and nearby, in a single call.
 */
package com.bj8264.alvetor.android.it;

public interface IEventCount extends INetBase {
	public void setEventCount(int myEventCount, int nearbyEventCount);
}

/*
 * Minimal location callback with only done and failed notifications and no data.
 */
package com.bj8264.alvetor.android.it;

public interface IGetDefaultLocation2 {
	void notifyLocateDone();
	void notifyLocateFailed();
}

/*
 * Network callback whose calculateResult receives only a boolean success flag.
 */
package com.bj8264.alvetor.android.it;

public interface ICalculateHistory extends INetBase {
	public void calculateResult(boolean isSuccess);
}

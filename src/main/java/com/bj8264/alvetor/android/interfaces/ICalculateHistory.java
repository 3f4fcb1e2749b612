/*
 * Hands an implementer one boolean result through calculateResult.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface ICalculateHistory extends INetBase {
	void calculateResult(boolean result);
}

/*
 * Network callback that is handed an sToken string; IUser declares the same setSToken method.
 */
package com.bj8264.alvetor.android.it;

public interface ISToken extends INetBase {
	public void setSToken(String sToken);
}

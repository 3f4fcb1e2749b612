/*
 * Single no-argument resend action with no network status methods.
 */
package com.bj8264.alvetor.android.it;

public interface IResend {
	public void resend();
}

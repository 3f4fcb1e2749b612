/*
 * Share-result callback: onSuccess and onError must be implemented, and onNoInstallError is an
 * optional no-op hook.
 */
package com.bj8264.alvetor.android.sns.helper;

import com.bj8264.alvetor.android.sns.model.OpsTag;

public abstract class SNSCallback {

	public abstract void onSuccess(OpsTag tag);

	public abstract void onError(OpsTag tag);

	public void onNoInstallError() {

	}
}

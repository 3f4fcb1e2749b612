/*
 * Network callback that is handed one URL string through setUrl.
 */
package com.bj8264.alvetor.android.it;

public interface IUploadHeadIcon extends INetBase {
	public void setUrl(String url);
}

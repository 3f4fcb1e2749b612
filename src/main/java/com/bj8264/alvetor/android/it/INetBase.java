/*
 * Base network callback: it receives a status code on success, or a status code plus a DataError
 * on failure.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.DataError;

public interface INetBase {
	public void netSuccess(int statusCode);
	
	public void netError(int statusCode, DataError error);
}

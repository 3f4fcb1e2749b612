package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * Error answer of a request: the server's errorCode (0 means success) and its reason text.
 */
public class DataError implements Serializable {

	private static final long serialVersionUID = 1L;

	private int errorCode;
	private String errorReason;

	public DataError() {
	}

	public DataError(int errorCode, String errorReason) {
		this.errorCode = errorCode;
		this.errorReason = errorReason;
	}

	/** The reason text, as shown to the user. */
	public String getMsg() {
		return errorReason;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getErrorReason() {
		return errorReason;
	}

	public void setErrorReason(String errorReason) {
		this.errorReason = errorReason;
	}

}

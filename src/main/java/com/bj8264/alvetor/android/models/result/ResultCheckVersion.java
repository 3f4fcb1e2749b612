/*
 * Holds a version-check answer: a result code, an update URL and a prompt message, exposed through
 * getters only.
 */
package com.bj8264.alvetor.android.models.result;

public class ResultCheckVersion {

	/**
	 * Codes for checkResultType; nothing here ties the stored int to them.
	 */
	public static final int VERSION_NEW = 1;
	public static final int VERSION_NO_NEED_UPDATE = 2;
	public static final int VERSION_UPDATE = 3;
	public static final int VERSION_MUST_UPDATE = 4;

	private String updateUrl;
	private int checkResultType;
	private String promptMessage;

	public int getCheckResultType() {
		return checkResultType;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public String getPromptMessage() {
		return promptMessage;
	}

}

package com.bj8264.alvetor.android.models.result;

import java.io.Serializable;

/**
 * Whether the user may create a group (result 1) and, if not, why.
 */
public class HasRightAddGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private int result;
	private String reason;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

}

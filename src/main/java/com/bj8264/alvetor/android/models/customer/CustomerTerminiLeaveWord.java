/*
 * Holds a TerminiLeaveWord with its UserBasic and a request count, each stored and returned as
 * given.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.TerminiLeaveWord;
import com.bj8264.alvetor.android.models.entity.UserBasic;

public class CustomerTerminiLeaveWord {

	private TerminiLeaveWord terminiLeaveWord;

	private UserBasic userBasic;
	
	/**
	 * Integer, so null until set; unboxing it to int before then throws NullPointerException.
	 */
	private Integer requestCount;

	public TerminiLeaveWord getTerminiLeaveWord() {
		return terminiLeaveWord;
	}

	public void setTerminiLeaveWord(TerminiLeaveWord terminiLeaveWord) {
		this.terminiLeaveWord = terminiLeaveWord;
	}

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}

	public Integer getRequestCount() {
		return requestCount;
	}

	public void setRequestCount(Integer requestCount) {
		this.requestCount = requestCount;
	}
	
}

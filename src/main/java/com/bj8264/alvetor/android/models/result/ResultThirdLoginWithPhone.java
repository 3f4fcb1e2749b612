/*
 * Holds a login result with the int flags isAppAdmin and isBindSameType, a User and an sToken
 * string, each behind a getter and setter that store values exactly as given.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.User;

public class ResultThirdLoginWithPhone {

	private int isAppAdmin;

	private User User;

	private String sToken;
	
	private int isBindSameType;

	public int getIsAppAdmin() {
		return isAppAdmin;
	}

	public void setIsAppAdmin(int isAppAdmin) {
		this.isAppAdmin = isAppAdmin;
	}

	public User getUser() {
		return User;
	}

	public void setUser(User user) {
		// The bare name User here refers to the field, not the type.
		User = user;
	}

	public String getsToken() {
		return sToken;
	}

	public void setsToken(String sToken) {
		this.sToken = sToken;
	}

	public int getIsBindSameType() {
		return isBindSameType;
	}

	public void setIsBindSameType(int isBindSameType) {
		this.isBindSameType = isBindSameType;
	}

	
}

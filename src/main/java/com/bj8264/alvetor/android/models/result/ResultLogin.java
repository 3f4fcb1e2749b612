/*
 * Plain holder for login response values: the int flags isAppAdmin and isNewUser, a User, an
 * sToken string and a ThirdLoginReturn, each exposed through a matching getter and setter.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.entity.User;

public class ResultLogin {

	private int isAppAdmin;

	private User User;

	private String sToken;

	private int isNewUser;
	
	private ThirdLoginReturn thirdLoginReturn;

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
		// The field shares its name with the User type, so this unqualified name means the field;
		// keeping the parameter lowercase is what makes the assignment work.
		User = user;
	}

	public String getsToken() {
		return sToken;
	}

	public void setsToken(String sToken) {
		this.sToken = sToken;
	}

	public int getIsNewUser() {
		return isNewUser;
	}

	public void setIsNewUser(int isNewUser) {
		this.isNewUser = isNewUser;
	}

	public ThirdLoginReturn getThirdLoginReturn() {
		return thirdLoginReturn;
	}

	public void setThirdLoginReturn(ThirdLoginReturn thirdLoginReturn) {
		this.thirdLoginReturn = thirdLoginReturn;
	}
	
}

/*
 * Network callback that receives a User, its sToken, and int isNewUser and isAppAdmin values
 * through separate setters.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.User;

public interface IUser extends INetBase {
	public void setUser(User user);
	public void setSToken(String sToken);
	public void setIsNewUser(int isNewUser);
	public void setIsAppAdmin(int isAppAdmin);
}

/*
 * Network callback that receives a list of UserBasic through userListAddAll.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

public interface IUserBasicList extends INetBase{
	public void userListAddAll(List<UserBasic> users);
}

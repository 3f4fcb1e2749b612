package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

public interface IUserBasicList extends INetBase {
    public void userListAddAll(List<UserBasic> userList);
}

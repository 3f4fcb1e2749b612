package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.ThirdLoginReturn;
import com.bj8264.alvetor.android.models.entity.User;

public interface ILogin extends INetBase{
    public void setSToken(String sToken);
    public void setUser(User user);
    public void setIsNewUser(int isNewUser);
    public void setIsAppAdmin(int isAppAdmin);
    public void setThirdLoginReturn(ThirdLoginReturn thirdLoginReturn);
}

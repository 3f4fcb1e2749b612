package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultWX;

public interface IWXLogin extends INetBase{
    void resultLoginToken(ResultWX resultWX);
}

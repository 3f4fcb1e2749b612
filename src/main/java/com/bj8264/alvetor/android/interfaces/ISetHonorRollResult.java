package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultHonorRollList;

public interface ISetHonorRollResult extends INetBase{
    public void setResultHonorRollList(ResultHonorRollList honorRollList);
    public void listClear();
}

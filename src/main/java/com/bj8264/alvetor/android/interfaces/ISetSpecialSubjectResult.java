package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultSpecialSubject;

public interface ISetSpecialSubjectResult extends INetBase {
    public void setSpecialSubjectResult(ResultSpecialSubject specialSubject);
    public void listClear();
}

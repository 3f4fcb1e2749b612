package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultDiscoverPage;

public interface ISetResultDiscoverPage extends INetBase {
    public void setResultDiscoverPage(ResultDiscoverPage resultDiscoverPage);
}

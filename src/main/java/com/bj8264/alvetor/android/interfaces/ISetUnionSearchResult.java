package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultUnionSearch;

public interface ISetUnionSearchResult extends INetBase {
    public void setUnionSearchResult(ResultUnionSearch unionSearchResult);
}

/*
 * Hands an implementer a ResultCheckVersion together with a boxed Boolean customerRequest, which
 * the type allows to be null.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultCheckVersion;

public interface ICheckVersion extends INetBase{
    public void setResultCheckVersion(ResultCheckVersion result,Boolean customerRequest);

}

/*
 * Network callback that receives a ResultCheckVersion plus a boxed Boolean isLast, which may be
 * null.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.result.ResultCheckVersion;

public interface ICheckVersion extends INetBase{
	public void setResultCheckVersion(ResultCheckVersion resultCheckVersion,Boolean isLast);
}

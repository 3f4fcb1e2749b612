/*
 * Passes an implementer the refer ids as one String rather than as a list.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;

public interface IAddRefers extends INetBase {
	void setReferIdList(String referIdList);
}

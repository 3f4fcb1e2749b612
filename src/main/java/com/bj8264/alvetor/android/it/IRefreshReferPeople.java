/*
 * Network callback with paired plus and minus methods, each taking one UserBasic.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.UserBasic;

public interface IRefreshReferPeople extends INetBase {
	public void plusReferPeople(UserBasic user);
	public void minusReferPeople(UserBasic user);
}

/*
 * Network callback that receives one UserCoreInfo through addMsgNotify.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.UserCoreInfo;

public interface IMsgNotify extends INetBase {
	public void addMsgNotify(UserCoreInfo userCoreInfo);
}

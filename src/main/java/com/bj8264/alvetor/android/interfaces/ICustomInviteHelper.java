/*
 * Receives CustomerInviteHelperData items in batches, along with a String next value and a
 * setListClear call that takes no arguments.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;

import java.util.List;

public interface ICustomInviteHelper extends INetBase {

	void setNext(String next);

	void setListData(List<CustomerInviteHelperData> listData);

	void setListClear();

}

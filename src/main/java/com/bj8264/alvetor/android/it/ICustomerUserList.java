/*
 * Paged callback for CustomerUser lists; its methods carry a userList prefix instead of the
 * INetBaseList names.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.customer.CustomerUser;

import java.util.List;

public interface ICustomerUserList extends INetBase {
	public void userListAddAll(List<CustomerUser> userList);
	public void userListClear();
	public void userListSetNext(String next);
}

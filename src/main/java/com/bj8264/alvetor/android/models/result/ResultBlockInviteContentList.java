/*
 * Carries a list of CustomerBlockInviteContent items together with one UserBasic, each set and
 * read independently.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerBlockInviteContent;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

public class ResultBlockInviteContentList {
	
	private List<CustomerBlockInviteContent> customerBlockInviteContentList;
	private UserBasic userBasic;

	
	
	public UserBasic getUserBasic() {
		return userBasic;
	}
	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}
	/**
	 * Returns the list reference that was set, not a copy, so later changes made by the caller
	 * show up here too. It is null until the setter runs.
	 */
	public List<CustomerBlockInviteContent> getCustomerBlockInviteContentList() {
		return customerBlockInviteContentList;
	}
	public void setCustomerBlockInviteContentList(
			List<CustomerBlockInviteContent> customerBlockInviteContentList) {
		this.customerBlockInviteContentList = customerBlockInviteContentList;
	}
	
	
}

/*
 * Gathers a set of related Customer records and a group of int counters and flags in one mutable
 * object. Each is read and written through its own getter and setter, with no checks and no
 * required order between calls. Object fields stay null and int fields stay 0 until their setters
 * run, so callers must allow for both.
 */
package com.bj8264.alvetor.android.models.entity;

import com.bj8264.alvetor.android.models.customer.CustomerEventEnroll;
import com.bj8264.alvetor.android.models.customer.CustomerFeed;
import com.bj8264.alvetor.android.models.customer.CustomerInviteHelperData;
import com.bj8264.alvetor.android.models.customer.CustomerPraise;
import com.bj8264.alvetor.android.models.customer.CustomerReply;

public class UserCoreInfo {

	/**
	 * Several fields reuse their type's name, as in CustomerFeed CustomerFeed. In a declaration
	 * the first word is read as the type.
	 */
	private CustomerInviteHelperData CustomerInviteHelperData;
	private CustomerReply CustomerReply;
	private CustomerFeed CustomerFeed;
	private CustomerPraise CustomerPraise;
	/**
	 * A second CustomerFeed slot, separate from CustomerFeed above. Each has its own getter and
	 * setter, so filling one leaves the other untouched.
	 */
	private CustomerFeed ReferCustomerFeed;
	private CustomerEventEnroll CustomerActivitieEnroll;
	/**
	 * Plain int counters: any value, including negatives, is stored as given. Nothing here keeps
	 * them in step with the objects above or with each other.
	 */
	private int activitieHelperCount;
	private int referCount;
	private int inviteHelperCount;
	private int praiseCount;
	private int referType;
	private int replyCount;
	private int tianJinActivitieEnrollCount;
	private int tianJinActivitieAduitCount;
	/**
	 * Held as an int rather than a boolean, so whatever number is set comes back unchanged from
	 * getHasNewNearbyFeed. Nothing here limits it to 0 and 1.
	 */
	private int hasNewNearbyFeed;
	private int inviteFeedCount;
	private int inviteHelperFeedCount;
	private int inviteHelperPeopleCount;
	
	
	
	
	public int getTianJinActivitieEnrollCount() {
		return tianJinActivitieEnrollCount;
	}
	
	
	public int getActivitieHelperCount() {
		return activitieHelperCount;
	}
	
	public int getInviteHelperCount() {
		return inviteHelperCount;
	}
	
	public int getReferCount() {
		return referCount;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public int getReferType() {
		return referType;
	}
	public int getReplyCount() {
		return replyCount;
	}
	public int getTianJinActivitieAduitCount() {
		return tianJinActivitieAduitCount;
	}
	
	public int getHasNewNearbyFeed() {
		return hasNewNearbyFeed;
	}
	
	public int getInviteFeedCount() {
		return inviteFeedCount;
	}
	
	public int getInviteHelperFeedCount() {
		return inviteHelperFeedCount;
	}

	public void setInviteHelperFeedCount(int inviteHelperFeedCount) {
		this.inviteHelperFeedCount = inviteHelperFeedCount;
	}

	public int getInviteHelperPeopleCount() {
		return inviteHelperPeopleCount;
	}

	public void setInviteHelperPeopleCount(int inviteHelperPeopleCount) {
		this.inviteHelperPeopleCount = inviteHelperPeopleCount;
	}

	public CustomerInviteHelperData getCustomerInviteHelperData() {
		return CustomerInviteHelperData;
	}

	public CustomerReply getCustomerReply() {
		return CustomerReply;
	}

	public CustomerFeed getCustomerFeed() {
		return CustomerFeed;
	}

	public CustomerPraise getCustomerPraise() {
		return CustomerPraise;
	}
	
	public CustomerFeed getReferCustomerFeed() {
		return ReferCustomerFeed;
	}
	
	public CustomerEventEnroll getCustomerActivitieEnroll() {
		return CustomerActivitieEnroll;
	}
	
	public void setActivitieHelperCount(int activitieHelperCount) {
		this.activitieHelperCount = activitieHelperCount;
	}
	
	
	public void setReferCount(int referCount) {
		this.referCount = referCount;
	}
	
	public void setInviteHelperCount(int inviteHelperCount) {
		this.inviteHelperCount = inviteHelperCount;
	}
	
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	
	public void setReferType(int referType) {
		this.referType = referType;
	}
	
	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}
	
	public void setTianJinActivitieAduitCount(int tianJinActivitieAduitCount) {
		this.tianJinActivitieAduitCount = tianJinActivitieAduitCount;
	}
	
	public void setHasNewNearbyFeed(int hasNewNearbyFeed) {
		this.hasNewNearbyFeed = hasNewNearbyFeed;
	}
	
	public void setInviteFeedCount(int inviteFeedCount) {
		this.inviteFeedCount = inviteFeedCount;
	}
	
	public void setTianJinActivitieEnrollCount(int tianJinActivitieEnrollCount) {
		this.tianJinActivitieEnrollCount = tianJinActivitieEnrollCount;
	}
	
	public void setCustomerInviteHelperData(CustomerInviteHelperData customerInviteHelperData) {
		// The left side names the field, not the type, because in expression position a variable
		// name wins over a type of the same name. The parameter starts lower-case so it does not
		// hide the field; if it were named CustomerInviteHelperData, this line would assign the
		// parameter to itself.
		CustomerInviteHelperData = customerInviteHelperData;
	}

	public void setCustomerReply(CustomerReply customerReply) {
		CustomerReply = customerReply;
	}

	public void setCustomerFeed(CustomerFeed customerFeed) {
		CustomerFeed = customerFeed;
	}

	public void setCustomerPraise(CustomerPraise customerPraise) {
		CustomerPraise = customerPraise;
	}

	public void setReferCustomerFeed(CustomerFeed referCustomerFeed) {
		ReferCustomerFeed = referCustomerFeed;
	}

	public void setCustomerActivitieEnroll(
			CustomerEventEnroll customerActivitieEnroll) {
		CustomerActivitieEnroll = customerActivitieEnroll;
	}

	
}

/*
 * Holds an InvitePeople entity with its UserBasic, a distance, a day count, a list of PoiInfo
 * places, one separate PoiInfo and an int overdue marker. Each value is stored and returned as
 * given.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.InvitePeople;
import com.bj8264.alvetor.android.models.entity.PoiInfo;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

/**
 * 用户态全栈邀约
 *
 */
public class CustomerInvitePeople {

	private InvitePeople invitePeople;
	
	private Double distance;
	
	private UserBasic userBasic;
	
	private int days;
	
	/**
	 * The list is kept by reference, not copied, so changes made through the caller's list or the
	 * returned list show up here.
	 */
	private List<PoiInfo> poiInfoList;
	
	private PoiInfo overDuePoiInfo;
	
	/**
	 * Plain int, so it reads 0 until set; nothing here limits it to particular values.
	 */
	private int isOverdue;

	public InvitePeople getInvitePeople() {
		return invitePeople;
	}

	public void setInvitePeople(InvitePeople invitePeople) {
		this.invitePeople = invitePeople;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public List<PoiInfo> getPoiInfoList() {
		return poiInfoList;
	}

	public void setPoiInfoList(List<PoiInfo> poiInfoList) {
		this.poiInfoList = poiInfoList;
	}

	public PoiInfo getOverDuePoiInfo() {
		return overDuePoiInfo;
	}

	public void setOverDuePoiInfo(PoiInfo overDuePoiInfo) {
		this.overDuePoiInfo = overDuePoiInfo;
	}

	public int getIsOverdue() {
		return isOverdue;
	}

	public void setIsOverdue(int isOverdue) {
		this.isOverdue = isOverdue;
	}
	
}

/*
 * Holds a PoiInfo with figures about invite people: a count, a minimum distance, a UserBasic list
 * and a user-to-termini distance, each set and read as is.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.PoiInfo;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

/**
 * 用户态地点和对应得全栈邀约
 *
 */
public class CustomerPoiInfoWithInvitePeople {

	private PoiInfo poiInfo;
	
	/**
	 * Unlike the Double distances, a primitive int, so it reads 0 rather than null when unset.
	 */
	private int invitePeopleNum;
	
	private Double minDistance;
	
	/**
	 * Kept by reference; invitePeopleNum is not derived from its size.
	 */
	private List<UserBasic> userBasicList;
	
	private Double userToTerminiDistance;

	public PoiInfo getPoiInfo() {
		return poiInfo;
	}

	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}

	public int getInvitePeopleNum() {
		return invitePeopleNum;
	}

	public void setInvitePeopleNum(int invitePeopleNum) {
		this.invitePeopleNum = invitePeopleNum;
	}

	public Double getMinDistance() {
		return minDistance;
	}

	public void setMinDistance(Double minDistance) {
		this.minDistance = minDistance;
	}

	public List<UserBasic> getUserBasicList() {
		return userBasicList;
	}

	public void setUserBasicList(List<UserBasic> userBasicList) {
		this.userBasicList = userBasicList;
	}

	public Double getUserToTerminiDistance() {
		return userToTerminiDistance;
	}

	public void setUserToTerminiDistance(Double userToTerminiDistance) {
		this.userToTerminiDistance = userToTerminiDistance;
	}

}

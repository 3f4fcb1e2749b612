/*
 * Combines one PoiInfo with figures about interested people: a count, a minimum distance, a
 * user-to-termini distance, a UserBasic list and a Picture. None is computed from another, so
 * interestedPeopleNum need not equal the list's size.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.PoiInfo;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.util.List;

/**
 * 用户态地点和对应得全栈意愿
 *
 */
public class CustomerPoiInfoWithInterestedPeople {

	private PoiInfo poiInfo;
	
	/**
	 * This Integer and the Doubles below start as null; unboxing one before it is set throws
	 * NullPointerException.
	 */
	private Integer interestedPeopleNum;
	
	private Double minDistance;
	
	private Double userToTerminiDistance;
	
	/**
	 * Stored by reference without copying.
	 */
	private List<UserBasic> userBasicList;
	
	private Picture poiPicture;

	public PoiInfo getPoiInfo() {
		return poiInfo;
	}

	public void setPoiInfo(PoiInfo poiInfo) {
		this.poiInfo = poiInfo;
	}

	public Integer getInterestedPeopleNum() {
		return interestedPeopleNum;
	}

	public void setInterestedPeopleNum(Integer interestedPeopleNum) {
		this.interestedPeopleNum = interestedPeopleNum;
	}

	public Double getMinDistance() {
		return minDistance;
	}

	public void setMinDistance(Double minDistance) {
		this.minDistance = minDistance;
	}

	public Double getUserToTerminiDistance() {
		return userToTerminiDistance;
	}

	public void setUserToTerminiDistance(Double userToTerminiDistance) {
		this.userToTerminiDistance = userToTerminiDistance;
	}

	public List<UserBasic> getUserBasicList() {
		return userBasicList;
	}

	public void setUserBasicList(List<UserBasic> userBasicList) {
		this.userBasicList = userBasicList;
	}

	public Picture getPoiPicture() {
		return poiPicture;
	}

	public void setPoiPicture(Picture poiPicture) {
		this.poiPicture = poiPicture;
	}

}

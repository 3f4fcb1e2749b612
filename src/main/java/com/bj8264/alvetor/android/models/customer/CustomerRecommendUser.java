package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.UserBasic;
import java.io.Serializable;

public class CustomerRecommendUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserBasic userBasic;
	private int relationType;
	private int oppositeRelationType;
	private String reason;
	private Double distance;
	private String contactName;
	private String phoneNum;
	private Boolean isStatusProgressShow;

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}

	public int getRelationType() {
		return relationType;
	}

	public void setRelationType(int relationType) {
		this.relationType = relationType;
	}

	public int getOppositeRelationType() {
		return oppositeRelationType;
	}

	public void setOppositeRelationType(int oppositeRelationType) {
		this.oppositeRelationType = oppositeRelationType;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public String getContactName() {
		return contactName;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public Boolean getIsStatusProgressShow() {
		return isStatusProgressShow;
	}

	public void setIsStatusProgressShow(Boolean isStatusProgressShow) {
		this.isStatusProgressShow = isStatusProgressShow;
	}

}

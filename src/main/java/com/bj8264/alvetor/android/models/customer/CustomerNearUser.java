package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.UserBasic;
import java.io.Serializable;

public class CustomerNearUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserBasic userBasicDto;
	private int relationType;
	private int oppositeRelationType;
	private String distance;
	private String remark;

	public UserBasic getUserBasicDto() {
		return userBasicDto;
	}

	public void setUserBasicDto(UserBasic userBasicDto) {
		this.userBasicDto = userBasicDto;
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

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}

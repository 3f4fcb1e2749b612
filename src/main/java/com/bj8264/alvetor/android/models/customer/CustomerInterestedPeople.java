/*
 * Bundles one InterestedPeople entity with a UserBasic, a distance and two relation-type codes.
 * Each getter returns the stored reference and each setter replaces it, with no checks or derived
 * values.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.InterestedPeople;
import com.bj8264.alvetor.android.models.entity.UserBasic;

/**
 * 用户态全栈意愿
 *
 */
public class CustomerInterestedPeople {

	private InterestedPeople interestedPeople;
	
	/**
	 * Boxed Double, so it is null until set; unboxing an unset value to double throws
	 * NullPointerException.
	 */
	private Double distance;
	
	private Integer oppositeRelationType;
	
	private Integer relationType;
	
	private UserBasic userBasic;

	public InterestedPeople getInterestedPeople() {
		return interestedPeople;
	}

	public void setInterestedPeople(InterestedPeople interestedPeople) {
		this.interestedPeople = interestedPeople;
	}

	public Double getDistance() {
		return distance;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}

	public Integer getOppositeRelationType() {
		return oppositeRelationType;
	}

	public void setOppositeRelationType(Integer oppositeRelationType) {
		this.oppositeRelationType = oppositeRelationType;
	}

	public Integer getRelationType() {
		return relationType;
	}

	public void setRelationType(Integer relationType) {
		this.relationType = relationType;
	}

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}

}

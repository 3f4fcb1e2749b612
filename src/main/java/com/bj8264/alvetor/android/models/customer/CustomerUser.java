package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.UserBasic;
import java.io.Serializable;

public class CustomerUser implements Serializable {

	private static final long serialVersionUID = 1L;

	private UserBasic userBasic;
	private int relationType;
	private int oppositeRelationType;
	private String sortLetters;

	/** Whether the user is ticked in a pick list; kept on the device only. */
	private boolean isSelected;

	public boolean getIsSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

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

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

}

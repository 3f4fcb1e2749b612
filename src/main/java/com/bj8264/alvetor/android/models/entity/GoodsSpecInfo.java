package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class GoodsSpecInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String spec_id;
	private String start_time;
	private String price;
	private Integer isSelected;

	public String getSpec_id() {
		return spec_id;
	}

	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public Integer getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Integer isSelected) {
		this.isSelected = isSelected;
	}

}

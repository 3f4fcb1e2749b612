package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Picture;
import java.io.Serializable;

public class CustomerInvitePeopleCountByLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private int isChina;
	private Long nationId;
	private Long provinceId;
	private Picture picture;

	public int getIsChina() {
		return isChina;
	}

	public void setIsChina(int isChina) {
		this.isChina = isChina;
	}

	public Long getNationId() {
		return nationId;
	}

	public void setNationId(Long nationId) {
		this.nationId = nationId;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}

}

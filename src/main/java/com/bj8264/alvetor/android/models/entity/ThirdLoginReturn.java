package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * Profile returned by a third-party login.
 */
public class ThirdLoginReturn implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String picUrl;
	private int sex;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}

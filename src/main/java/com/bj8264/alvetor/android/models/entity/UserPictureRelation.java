package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class UserPictureRelation implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}

package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class GoodsImage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String image_url;
	private String thumbnail;

	public String getImage_url() {
		return image_url;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}

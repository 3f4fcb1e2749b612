package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class Topic implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private int state;
	private String topicPictureUrl;
	private int isAdvertisement;
	private String advertisementUrl;

	public Topic() {
	}

	public Topic(Long id, String name) {
		this.id = id;
		this.name = name;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getTopicPictureUrl() {
		return topicPictureUrl;
	}

	public void setTopicPictureUrl(String topicPictureUrl) {
		this.topicPictureUrl = topicPictureUrl;
	}

	public int getIsAdvertisement() {
		return isAdvertisement;
	}

	public void setIsAdvertisement(int isAdvertisement) {
		this.isAdvertisement = isAdvertisement;
	}

	public String getAdvertisementUrl() {
		return advertisementUrl;
	}

	public void setAdvertisementUrl(String advertisementUrl) {
		this.advertisementUrl = advertisementUrl;
	}

}

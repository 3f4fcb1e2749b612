package com.bj8264.alvetor.android.models.result;

import java.io.Serializable;

/**
 * What an upload to the picture service needs: the signed authorization, bucket, date and url.
 */
public class ResultPicAuthorizationStr implements Serializable {

	private static final long serialVersionUID = 1L;

	private String authorization;
	private String bucket;
	private String GMTDate;
	private int picServiceType;
	private String url;

	public String getAuthorization() {
		return authorization;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getGMTDate() {
		return GMTDate;
	}

	public void setGMTDate(String GMTDate) {
		this.GMTDate = GMTDate;
	}

	public int getPicServiceType() {
		return picServiceType;
	}

	public void setPicServiceType(int picServiceType) {
		this.picServiceType = picServiceType;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}

package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class EventMyApply implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long applyid;
	private Long tid;
	private Long leaderId;
	private String collectplace;
	private Double lat;
	private Double lng;
	private String subject;
	private Long starttime;
	private Integer isVerified;
	private String coverpic;

	public Long getApplyid() {
		return applyid;
	}

	public void setApplyid(Long applyid) {
		this.applyid = applyid;
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	public Long getLeaderId() {
		return leaderId;
	}

	public void setLeaderId(Long leaderId) {
		this.leaderId = leaderId;
	}

	public String getCollectplace() {
		return collectplace;
	}

	public void setCollectplace(String collectplace) {
		this.collectplace = collectplace;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}


	public String getSubject() {
		return subject;
	}

	public Long getStarttime() {
		return starttime;
	}

	/** 0 waiting for the leader, 1 passed, 2 to be filled in again. */
	public Integer getIsVerified() {
		return isVerified;
	}

	public String getCoverpic() {
		return coverpic;
	}
}

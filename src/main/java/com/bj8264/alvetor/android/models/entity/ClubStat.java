package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class ClubStat implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long clubid;
	private String clubname;

	public Long getClubid() {
		return clubid;
	}

	public void setClubid(Long clubid) {
		this.clubid = clubid;
	}

	public String getClubname() {
		return clubname;
	}

	public void setClubname(String clubname) {
		this.clubname = clubname;
	}

}

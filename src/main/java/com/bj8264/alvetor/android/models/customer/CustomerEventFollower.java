package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.EventFollower;
import java.io.Serializable;
import java.util.List;

public class CustomerEventFollower implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<EventFollower> followers;
	private Integer followernum;
	private String next;

	public List<EventFollower> getFollowers() {
		return followers;
	}

	public void setFollowers(List<EventFollower> followers) {
		this.followers = followers;
	}

	public Integer getFollowernum() {
		return followernum;
	}

	public void setFollowernum(Integer followernum) {
		this.followernum = followernum;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}

package com.bj8264.alvetor.android.models.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import com.bj8264.alvetor.android.utils.Utils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A feed: a post (type 0), a yueban invitation (type 1, with dates, terminis and exp1..exp3) or a
 * question (type 2, with a title). Stored in the FEED table.
 */
public class Feed implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private long feedId;
	private Long userId;
	private Integer type;
	private String title;
	private String content;
	private Integer state;
	private String addTime;
	private String beginDate;
	private String endDate;
	private String exp1;
	private String exp2;
	private String exp3;
	private Integer invitetype;
	private String terminis;
	private String location;
	private Double lat;
	private Double lng;
	private Integer osType;
	private String picIdList;
	private String phoneContact;
	private String wechatContact;
	private String originLocate;
	private List<Long> topicIdList;

	public Feed() {
	}

	public Feed(long feedId, Long userId, Integer type, String title, String content, Integer state, String addTime, String beginDate, String endDate, String exp1, String exp2, String exp3, Integer invitetype, String terminis, String location, Double lat, Double lng, Integer osType, String picIdList, String phoneContact, String wechatContact, String originLocate) {
		this.feedId = feedId;
		this.userId = userId;
		this.type = type;
		this.title = title;
		this.content = content;
		this.state = state;
		this.addTime = addTime;
		this.beginDate = beginDate;
		this.endDate = endDate;
		this.exp1 = exp1;
		this.exp2 = exp2;
		this.exp3 = exp3;
		this.invitetype = invitetype;
		this.terminis = terminis;
		this.location = location;
		this.lat = lat;
		this.lng = lng;
		this.osType = osType;
		this.picIdList = picIdList;
		this.phoneContact = phoneContact;
		this.wechatContact = wechatContact;
		this.originLocate = originLocate;
	}

	/** A new feed by the current user with the given text. */
	public Feed(Context context, String content) {
		this.userId = Utils.getCurrentUserId(context);
		this.content = content;
	}

	public long getFeedId() {
		return feedId;
	}

	public void setFeedId(long feedId) {
		this.feedId = feedId;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getExp1() {
		return exp1;
	}

	public void setExp1(String exp1) {
		this.exp1 = exp1;
	}

	public String getExp2() {
		return exp2;
	}

	public void setExp2(String exp2) {
		this.exp2 = exp2;
	}

	public String getExp3() {
		return exp3;
	}

	public void setExp3(String exp3) {
		this.exp3 = exp3;
	}

	public Integer getInvitetype() {
		return invitetype;
	}

	public void setInvitetype(Integer invitetype) {
		this.invitetype = invitetype;
	}

	public String getTerminis() {
		return terminis;
	}

	public void setTerminis(String terminis) {
		this.terminis = terminis;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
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

	public Integer getOsType() {
		return osType;
	}

	public void setOsType(Integer osType) {
		this.osType = osType;
	}

	public String getPicIdList() {
		return picIdList;
	}

	public void setPicIdList(String picIdList) {
		this.picIdList = picIdList;
	}

	public String getPhoneContact() {
		return phoneContact;
	}

	public void setPhoneContact(String phoneContact) {
		this.phoneContact = phoneContact;
	}

	public String getWechatContact() {
		return wechatContact;
	}

	public void setWechatContact(String wechatContact) {
		this.wechatContact = wechatContact;
	}

	public String getOriginLocate() {
		return originLocate;
	}

	public void setOriginLocate(String originLocate) {
		this.originLocate = originLocate;
	}

	public List<Long> getTopicIdList() {
		return topicIdList;
	}

	public void setTopicIdList(List<Long> topicIdList) {
		this.topicIdList = topicIdList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.feedId);
		dest.writeValue(this.userId);
		dest.writeValue(this.type);
		dest.writeString(this.title);
		dest.writeString(this.content);
		dest.writeValue(this.state);
		dest.writeString(this.addTime);
		dest.writeString(this.beginDate);
		dest.writeString(this.endDate);
		dest.writeString(this.exp1);
		dest.writeString(this.exp2);
		dest.writeString(this.exp3);
		dest.writeValue(this.invitetype);
		dest.writeString(this.terminis);
		dest.writeString(this.location);
		dest.writeValue(this.lat);
		dest.writeValue(this.lng);
		dest.writeValue(this.osType);
		dest.writeString(this.picIdList);
		dest.writeString(this.phoneContact);
		dest.writeString(this.wechatContact);
		dest.writeString(this.originLocate);
		dest.writeList(this.topicIdList);
	}

	protected Feed(Parcel in) {
		this.feedId = in.readLong();
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		this.type = (Integer) in.readValue(Integer.class.getClassLoader());
		this.title = in.readString();
		this.content = in.readString();
		this.state = (Integer) in.readValue(Integer.class.getClassLoader());
		this.addTime = in.readString();
		this.beginDate = in.readString();
		this.endDate = in.readString();
		this.exp1 = in.readString();
		this.exp2 = in.readString();
		this.exp3 = in.readString();
		this.invitetype = (Integer) in.readValue(Integer.class.getClassLoader());
		this.terminis = in.readString();
		this.location = in.readString();
		this.lat = (Double) in.readValue(Double.class.getClassLoader());
		this.lng = (Double) in.readValue(Double.class.getClassLoader());
		this.osType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.picIdList = in.readString();
		this.phoneContact = in.readString();
		this.wechatContact = in.readString();
		this.originLocate = in.readString();
		this.topicIdList = new ArrayList<Long>();
		in.readList(this.topicIdList, Long.class.getClassLoader());
	}

	public static final Creator<Feed> CREATOR = new Creator<Feed>() {
		@Override
		public Feed createFromParcel(Parcel source) {
			return new Feed(source);
		}

		@Override
		public Feed[] newArray(int size) {
			return new Feed[size];
		}
	};

}

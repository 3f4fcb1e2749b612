package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * The public part of a user's profile. Stored in the USER_BASIC table.
 */
public class UserBasic implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private String name;
	private String picUrl;
	private String bgPicUrl;
	private String content;
	private String tabs;
	private Integer sex;
	private String lastRequestTime;
	private String birthday;
	private String picUrlHeader;
	private Integer isAccessShowRequestTime;
	private Integer blockSexType;
	private Integer isPicRealPersopn;

	public UserBasic() {
	}

	public UserBasic(long userId, String name, String picUrl, String bgPicUrl, String content, String tabs, Integer sex, String lastRequestTime, String birthday) {
		this.userId = userId;
		this.name = name;
		this.picUrl = picUrl;
		this.bgPicUrl = bgPicUrl;
		this.content = content;
		this.tabs = tabs;
		this.sex = sex;
		this.lastRequestTime = lastRequestTime;
		this.birthday = birthday;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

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

	public String getBgPicUrl() {
		return bgPicUrl;
	}

	public void setBgPicUrl(String bgPicUrl) {
		this.bgPicUrl = bgPicUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTabs() {
		return tabs;
	}

	public void setTabs(String tabs) {
		this.tabs = tabs;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getLastRequestTime() {
		return lastRequestTime;
	}

	public void setLastRequestTime(String lastRequestTime) {
		this.lastRequestTime = lastRequestTime;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPicUrlHeader() {
		return picUrlHeader;
	}

	public void setPicUrlHeader(String picUrlHeader) {
		this.picUrlHeader = picUrlHeader;
	}

	public Integer getIsAccessShowRequestTime() {
		return isAccessShowRequestTime;
	}

	public void setIsAccessShowRequestTime(Integer isAccessShowRequestTime) {
		this.isAccessShowRequestTime = isAccessShowRequestTime;
	}

	public Integer getBlockSexType() {
		return blockSexType;
	}

	public void setBlockSexType(Integer blockSexType) {
		this.blockSexType = blockSexType;
	}

	public Integer getIsPicRealPersopn() {
		return isPicRealPersopn;
	}

	public void setIsPicRealPersopn(Integer isPicRealPersopn) {
		this.isPicRealPersopn = isPicRealPersopn;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.userId);
		dest.writeString(this.name);
		dest.writeString(this.picUrl);
		dest.writeString(this.bgPicUrl);
		dest.writeString(this.content);
		dest.writeString(this.tabs);
		dest.writeValue(this.sex);
		dest.writeString(this.lastRequestTime);
		dest.writeString(this.birthday);
		dest.writeString(this.picUrlHeader);
		dest.writeValue(this.isAccessShowRequestTime);
		dest.writeValue(this.blockSexType);
		dest.writeValue(this.isPicRealPersopn);
	}

	protected UserBasic(Parcel in) {
		this.userId = in.readLong();
		this.name = in.readString();
		this.picUrl = in.readString();
		this.bgPicUrl = in.readString();
		this.content = in.readString();
		this.tabs = in.readString();
		this.sex = (Integer) in.readValue(Integer.class.getClassLoader());
		this.lastRequestTime = in.readString();
		this.birthday = in.readString();
		this.picUrlHeader = in.readString();
		this.isAccessShowRequestTime = (Integer) in.readValue(Integer.class.getClassLoader());
		this.blockSexType = (Integer) in.readValue(Integer.class.getClassLoader());
		this.isPicRealPersopn = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public static final Creator<UserBasic> CREATOR = new Creator<UserBasic>() {
		@Override
		public UserBasic createFromParcel(Parcel source) {
			return new UserBasic(source);
		}

		@Override
		public UserBasic[] newArray(int size) {
			return new UserBasic[size];
		}
	};

}

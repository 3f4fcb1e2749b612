package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EventEnroll implements Parcelable {

	private long id;
	private long userId;
	private long activitieId;
	private long activitieBatchId;
	private int enrollCount;
	private String phone;
	private String remark;
	private int state;
	private String refuseReason;
	private String cancleReason;

	public EventEnroll() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public long getActivitieId() {
		return activitieId;
	}

	public void setActivitieId(long activitieId) {
		this.activitieId = activitieId;
	}

	public long getActivitieBatchId() {
		return activitieBatchId;
	}

	public void setActivitieBatchId(long activitieBatchId) {
		this.activitieBatchId = activitieBatchId;
	}

	public int getEnrollCount() {
		return enrollCount;
	}

	public void setEnrollCount(int enrollCount) {
		this.enrollCount = enrollCount;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public void setRefuseReason(String refuseReason) {
		this.refuseReason = refuseReason;
	}

	public String getCancleReason() {
		return cancleReason;
	}

	public void setCancleReason(String cancleReason) {
		this.cancleReason = cancleReason;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeLong(this.userId);
		dest.writeLong(this.activitieId);
		dest.writeLong(this.activitieBatchId);
		dest.writeInt(this.enrollCount);
		dest.writeString(this.phone);
		dest.writeString(this.remark);
		dest.writeInt(this.state);
		dest.writeString(this.refuseReason);
		dest.writeString(this.cancleReason);
	}

	protected EventEnroll(Parcel in) {
		this.id = in.readLong();
		this.userId = in.readLong();
		this.activitieId = in.readLong();
		this.activitieBatchId = in.readLong();
		this.enrollCount = in.readInt();
		this.phone = in.readString();
		this.remark = in.readString();
		this.state = in.readInt();
		this.refuseReason = in.readString();
		this.cancleReason = in.readString();
	}

	public static final Creator<EventEnroll> CREATOR = new Creator<EventEnroll>() {
		@Override
		public EventEnroll createFromParcel(Parcel source) {
			return new EventEnroll(source);
		}

		@Override
		public EventEnroll[] newArray(int size) {
			return new EventEnroll[size];
		}
	};

}

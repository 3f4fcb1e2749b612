package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class EventBatch implements Parcelable {

	private long id;
	private String beginDate;
	private String endDate;
	private double price;
	private int state;
	private String deleteReason;

	public EventBatch() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getDeleteReason() {
		return deleteReason;
	}

	public void setDeleteReason(String deleteReason) {
		this.deleteReason = deleteReason;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.beginDate);
		dest.writeString(this.endDate);
		dest.writeDouble(this.price);
		dest.writeInt(this.state);
		dest.writeString(this.deleteReason);
	}

	protected EventBatch(Parcel in) {
		this.id = in.readLong();
		this.beginDate = in.readString();
		this.endDate = in.readString();
		this.price = in.readDouble();
		this.state = in.readInt();
		this.deleteReason = in.readString();
	}

	public static final Creator<EventBatch> CREATOR = new Creator<EventBatch>() {
		@Override
		public EventBatch createFromParcel(Parcel source) {
			return new EventBatch(source);
		}

		@Override
		public EventBatch[] newArray(int size) {
			return new EventBatch[size];
		}
	};

}

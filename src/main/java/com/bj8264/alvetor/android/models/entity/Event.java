package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Event implements Parcelable {

	private Long id;
	private String title;
	private String location;

	public Event() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeString(this.title);
		dest.writeString(this.location);
	}

	protected Event(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.title = in.readString();
		this.location = in.readString();
	}

	public static final Creator<Event> CREATOR = new Creator<Event>() {
		@Override
		public Event createFromParcel(Parcel source) {
			return new Event(source);
		}

		@Override
		public Event[] newArray(int size) {
			return new Event[size];
		}
	};

}

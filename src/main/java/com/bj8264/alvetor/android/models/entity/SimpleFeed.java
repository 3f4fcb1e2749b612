package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Where one of the user's feeds was posted.
 */
public class SimpleFeed implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private long id;
	private double lat;
	private double lng;

	public SimpleFeed() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
	}

	protected SimpleFeed(Parcel in) {
		this.id = in.readLong();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
	}

	public static final Creator<SimpleFeed> CREATOR = new Creator<SimpleFeed>() {
		@Override
		public SimpleFeed createFromParcel(Parcel source) {
			return new SimpleFeed(source);
		}

		@Override
		public SimpleFeed[] newArray(int size) {
			return new SimpleFeed[size];
		}
	};

}

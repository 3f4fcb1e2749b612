package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * Where one of the user's pictures was taken.
 */
public class SimplePic implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private long id;
	private double lat;
	private double lng;
	private String url;

	public SimplePic() {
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
		dest.writeString(this.url);
	}

	protected SimplePic(Parcel in) {
		this.id = in.readLong();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
		this.url = in.readString();
	}

	public static final Creator<SimplePic> CREATOR = new Creator<SimplePic>() {
		@Override
		public SimplePic createFromParcel(Parcel source) {
			return new SimplePic(source);
		}

		@Override
		public SimplePic[] newArray(int size) {
			return new SimplePic[size];
		}
	};

}

package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * A picture picked from the device for a post: its local path (addr), the uploaded url and id, and what the user wrote about it.
 */
public class SelectPicture implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String addr;
	private String url;
	private String content;
	private String date;
	private String time;
	private double lat;
	private double lng;
	private String location;
	private int width;
	private int high;
	private boolean scaned;
	private boolean uploaded;

	public SelectPicture() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHigh() {
		return high;
	}

	public void setHigh(int high) {
		this.high = high;
	}

	public boolean isScaned() {
		return scaned;
	}

	public void setScaned(boolean scaned) {
		this.scaned = scaned;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.addr);
		dest.writeString(this.url);
		dest.writeString(this.content);
		dest.writeString(this.date);
		dest.writeString(this.time);
		dest.writeDouble(this.lat);
		dest.writeDouble(this.lng);
		dest.writeString(this.location);
		dest.writeInt(this.width);
		dest.writeInt(this.high);
		dest.writeByte(this.scaned ? (byte) 1 : (byte) 0);
		dest.writeByte(this.uploaded ? (byte) 1 : (byte) 0);
	}

	protected SelectPicture(Parcel in) {
		this.id = in.readLong();
		this.addr = in.readString();
		this.url = in.readString();
		this.content = in.readString();
		this.date = in.readString();
		this.time = in.readString();
		this.lat = in.readDouble();
		this.lng = in.readDouble();
		this.location = in.readString();
		this.width = in.readInt();
		this.high = in.readInt();
		this.scaned = in.readByte() != 0;
		this.uploaded = in.readByte() != 0;
	}

	public static final Creator<SelectPicture> CREATOR = new Creator<SelectPicture>() {
		@Override
		public SelectPicture createFromParcel(Parcel source) {
			return new SelectPicture(source);
		}

		@Override
		public SelectPicture[] newArray(int size) {
			return new SelectPicture[size];
		}
	};

}

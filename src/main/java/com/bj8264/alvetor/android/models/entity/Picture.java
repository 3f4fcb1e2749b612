package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

/**
 * An uploaded picture with where and when it was taken. Stored in the PICTURE table.
 */
public class Picture implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private long id;
	private Long userId;
	private String url;
	private String urlHeader;
	private String content;
	private String location;
	private Double lat;
	private Double lng;
	private Double altitude;
	private String time;
	private Integer width;
	private Integer high;

	public Picture() {
	}

	public Picture(long id, Long userId, String url, String urlHeader, String content, String location, Double lat, Double lng, Double altitude, String time, Integer width, Integer high) {
		this.id = id;
		this.userId = userId;
		this.url = url;
		this.urlHeader = urlHeader;
		this.content = content;
		this.location = location;
		this.lat = lat;
		this.lng = lng;
		this.altitude = altitude;
		this.time = time;
		this.width = width;
		this.high = high;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlHeader() {
		return urlHeader;
	}

	public void setUrlHeader(String urlHeader) {
		this.urlHeader = urlHeader;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public Double getAltitude() {
		return altitude;
	}

	public void setAltitude(Double altitude) {
		this.altitude = altitude;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Integer getWidth() {
		return width;
	}

	public void setWidth(Integer width) {
		this.width = width;
	}

	public Integer getHigh() {
		return high;
	}

	public void setHigh(Integer high) {
		this.high = high;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeValue(this.userId);
		dest.writeString(this.url);
		dest.writeString(this.urlHeader);
		dest.writeString(this.content);
		dest.writeString(this.location);
		dest.writeValue(this.lat);
		dest.writeValue(this.lng);
		dest.writeValue(this.altitude);
		dest.writeString(this.time);
		dest.writeValue(this.width);
		dest.writeValue(this.high);
	}

	protected Picture(Parcel in) {
		this.id = in.readLong();
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		this.url = in.readString();
		this.urlHeader = in.readString();
		this.content = in.readString();
		this.location = in.readString();
		this.lat = (Double) in.readValue(Double.class.getClassLoader());
		this.lng = (Double) in.readValue(Double.class.getClassLoader());
		this.altitude = (Double) in.readValue(Double.class.getClassLoader());
		this.time = in.readString();
		this.width = (Integer) in.readValue(Integer.class.getClassLoader());
		this.high = (Integer) in.readValue(Integer.class.getClassLoader());
	}

	public static final Creator<Picture> CREATOR = new Creator<Picture>() {
		@Override
		public Picture createFromParcel(Parcel source) {
			return new Picture(source);
		}

		@Override
		public Picture[] newArray(int size) {
			return new Picture[size];
		}
	};

}

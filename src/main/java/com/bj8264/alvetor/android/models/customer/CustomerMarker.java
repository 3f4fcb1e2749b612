package com.bj8264.alvetor.android.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * One marker on a map: type 0 marks a feed or a message (object holds it), type 1 a picture (with
 * its url). In a Parcel only the marker's position, title and snippet travel, not its icon, and the
 * object only when it is Parcelable.
 */
public class CustomerMarker implements Parcelable {

	private long id;
	private MarkerOptions markerOptions;
	private String url;
	private int type;
	private Object object;

	public CustomerMarker() {
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public MarkerOptions getMarkerOptions() {
		return markerOptions;
	}

	public void setMarkerOptions(MarkerOptions markerOptions) {
		this.markerOptions = markerOptions;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(this.id);
		dest.writeString(this.url);
		dest.writeInt(this.type);
		LatLng position = markerOptions == null ? null : markerOptions.getPosition();
		dest.writeByte(position != null ? (byte) 1 : (byte) 0);
		if (position != null) {
			dest.writeDouble(position.latitude);
			dest.writeDouble(position.longitude);
		}
		dest.writeByte(markerOptions != null ? (byte) 1 : (byte) 0);
		if (markerOptions != null) {
			dest.writeString(markerOptions.getTitle());
			dest.writeString(markerOptions.getSnippet());
		}
		dest.writeParcelable(object instanceof Parcelable ? (Parcelable) object : null, flags);
	}

	protected CustomerMarker(Parcel in) {
		this.id = in.readLong();
		this.url = in.readString();
		this.type = in.readInt();
		LatLng position = null;
		if (in.readByte() != 0) {
			double latitude = in.readDouble();
			double longitude = in.readDouble();
			position = new LatLng(latitude, longitude);
		}
		if (in.readByte() != 0) {
			this.markerOptions = new MarkerOptions().position(position).title(in.readString())
					.snippet(in.readString());
		}
		this.object = in.readParcelable(CustomerMarker.class.getClassLoader());
	}

	public static final Creator<CustomerMarker> CREATOR = new Creator<CustomerMarker>() {
		@Override
		public CustomerMarker createFromParcel(Parcel source) {
			return new CustomerMarker(source);
		}

		@Override
		public CustomerMarker[] newArray(int size) {
			return new CustomerMarker[size];
		}
	};
}

package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class IntelligentEquipment implements Serializable, Parcelable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long userId;
	private String equipmentName;
	private String bluetooth;

	public IntelligentEquipment() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getEquipmentName() {
		return equipmentName;
	}

	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}

	public String getBluetooth() {
		return bluetooth;
	}

	public void setBluetooth(String bluetooth) {
		this.bluetooth = bluetooth;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(this.id);
		dest.writeValue(this.userId);
		dest.writeString(this.equipmentName);
		dest.writeString(this.bluetooth);
	}

	protected IntelligentEquipment(Parcel in) {
		this.id = (Long) in.readValue(Long.class.getClassLoader());
		this.userId = (Long) in.readValue(Long.class.getClassLoader());
		this.equipmentName = in.readString();
		this.bluetooth = in.readString();
	}

	public static final Creator<IntelligentEquipment> CREATOR = new Creator<IntelligentEquipment>() {
		@Override
		public IntelligentEquipment createFromParcel(Parcel source) {
			return new IntelligentEquipment(source);
		}

		@Override
		public IntelligentEquipment[] newArray(int size) {
			return new IntelligentEquipment[size];
		}
	};

}

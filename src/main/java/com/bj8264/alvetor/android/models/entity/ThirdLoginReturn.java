package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Profile returned by a third-party login. Parcelable: the bind-phone screens read it back with
 * getParcelableExtra("thirdLoginReturn").
 */
public class ThirdLoginReturn implements Parcelable {

	private String name;
	private String picUrl;
	private int sex;

	public ThirdLoginReturn() {
	}

	protected ThirdLoginReturn(Parcel in) {
		name = in.readString();
		picUrl = in.readString();
		sex = in.readInt();
	}

	public static final Creator<ThirdLoginReturn> CREATOR = new Creator<ThirdLoginReturn>() {
		@Override
		public ThirdLoginReturn createFromParcel(Parcel in) {
			return new ThirdLoginReturn(in);
		}

		@Override
		public ThirdLoginReturn[] newArray(int size) {
			return new ThirdLoginReturn[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeInt(sex);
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

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

}

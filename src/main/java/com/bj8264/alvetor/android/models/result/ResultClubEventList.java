/*
 * Carries an EventClubStat, a next string and a list of EventDetail items. It can be packed into
 * an Android Parcel through writeToParcel and rebuilt through the Parcel constructor, which
 * CREATOR calls.
 */
package com.bj8264.alvetor.android.models.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.bj8264.alvetor.android.models.entity.EventClubStat;
import com.bj8264.alvetor.android.models.entity.EventDetail;

import java.util.List;

public class ResultClubEventList implements Parcelable{
	
	private EventClubStat clubStat;
	private String next;
	private List<EventDetail> actList;
	
	
	public EventClubStat getClubStat() {
		return clubStat;
	}
	public void setClubStat(EventClubStat clubStat) {
		this.clubStat = clubStat;
	}
	
	public String getNext() {
		return next;
	}
	public void setNext(String next) {
		this.next = next;
	}
	
	public List<EventDetail> getActList() {
		return actList;
	}
	public void setActList(List<EventDetail> actList) {
		this.actList = actList;
	}
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here must match the Parcel constructor: stat, then next, then the list. A
		// Parcel has no field names, so reading in another order would misplace values.
		dest.writeParcelable(this.clubStat, 0);
		dest.writeString(this.next);
		dest.writeTypedList(actList);
	}
	public ResultClubEventList() {
	}
	protected ResultClubEventList(Parcel in) {
		// Uses EventClubStat's class loader so readParcelable can find the concrete class when
		// unpacking.
		this.clubStat = in.readParcelable(EventClubStat.class.getClassLoader());
		this.next = in.readString();
		this.actList = in.createTypedArrayList(EventDetail.CREATOR);
	}
	/**
	 * Android looks up a public static field named CREATOR to rebuild instances, so renaming it
	 * breaks unparcelling.
	 */
	public static final Parcelable.Creator<ResultClubEventList> CREATOR = new Parcelable.Creator<ResultClubEventList>() {
		@Override
		public ResultClubEventList createFromParcel(Parcel source) {
			return new ResultClubEventList(source);
		}
		@Override
		public ResultClubEventList[] newArray(int size) {
			return new ResultClubEventList[size];
		}
	};
}

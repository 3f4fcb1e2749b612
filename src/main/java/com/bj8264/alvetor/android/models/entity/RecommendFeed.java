/*
 * Holds one recommendation entry: its own id, the recommended feed's id, a reason, a creation time
 * string and a rank. It can travel as a Parcelable or through Java serialization. The ids and rank
 * are primitives, so they default to 0 and can never be null.
 */
package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 推荐
 * 
 * 
 */
public class RecommendFeed implements Parcelable,Serializable {

	private long recommendFeedId;

	private long feedId;

	private String reason;

	private String createTime;

	private int rank;

	public RecommendFeed() {
		super();
	}
	
    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Fixed order: two longs, two strings, then one int. The Parcel constructor reads the same
		// sequence with readLong, readString and readInt.
		dest.writeLong(recommendFeedId);
		dest.writeLong(feedId);
		dest.writeString(reason);
		dest.writeString(createTime);
		dest.writeInt(rank);
	}

	/**
	 * Public, unlike the other entities' Parcel constructors; CREATOR calls it to rebuild
	 * instances.
	 */
	public RecommendFeed(Parcel in){
		this.recommendFeedId = in.readLong();
		this.feedId = in.readLong();
		this.reason = in.readString();
		this.createTime = in.readString();
		this.rank = in.readInt();
	}
	
	public static final Parcelable.Creator<RecommendFeed> CREATOR = new Parcelable.Creator<RecommendFeed>() {

		@Override
		public RecommendFeed createFromParcel(Parcel source) {
			return new RecommendFeed(source);
		}

		@Override
		public RecommendFeed[] newArray(int size) {
			return new RecommendFeed[size];
		}
	};
}

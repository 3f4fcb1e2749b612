/*
 * Holds one club's id and name with two counts, and lets them pass between Android components by
 * implementing Parcelable. writeToParcel and the Parcel constructor must handle the four fields in
 * the same order. Android finds the CREATOR field by name to rebuild instances, and EventDetail
 * uses it to parcel the copy it embeds.
 */
package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 活动的统计信息实体类
 * 
 */
public class EventClubStat implements Parcelable {
    /**
     * 组ID
     */
    private Long clubid;
    /**
     * 组名
     */
    private String clubname;
    /**
     * 发布的活动数量
     */
    private Long actnum;
    /**
     * Has no doc comment, but like the other numeric fields it is boxed, so it may be null and
     * stays null through parceling.
     */
    private Long usernum;

    public Long getClubid() {
        return clubid;
    }

    public void setClubid(Long clubid) {
        this.clubid = clubid;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public Long getActnum() {
        return actnum;
    }

    public void setActnum(Long actnum) {
        this.actnum = actnum;
    }

    public Long getUsernum() {
        return usernum;
    }

    public void setUsernum(Long usernum) {
        this.usernum = usernum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields use writeValue, which writes a type tag and so keeps null. The order
        // clubid, clubname, actnum, usernum must match the constructor below.
        dest.writeValue(this.clubid);
        dest.writeString(this.clubname);
        dest.writeValue(this.actnum);
        dest.writeValue(this.usernum);
    }

    public EventClubStat() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Swapping two reads would put values in the
     * wrong fields or throw ClassCastException.
     */
    protected EventClubStat(Parcel in) {
        this.clubid = (Long) in.readValue(Long.class.getClassLoader());
        this.clubname = in.readString();
        this.actnum = (Long) in.readValue(Long.class.getClassLoader());
        this.usernum = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor. newArray returns an array of
     * nulls that the Parcel code fills.
     */
    public static final Parcelable.Creator<EventClubStat> CREATOR = new Parcelable.Creator<EventClubStat>() {
        @Override
        public EventClubStat createFromParcel(Parcel source) {
            return new EventClubStat(source);
        }

        @Override
        public EventClubStat[] newArray(int size) {
            return new EventClubStat[size];
        }
    };
}

/*
 * Holds one released event's ids, times, places, counts and status flags, and parcels them so the
 * object can pass between Android components. Unlike EventDetail, it keeps raw times as Longs next
 * to separate _f display strings, and its counts are Integers. writeToParcel and the protected
 * Parcel constructor handle the 24 fields in one shared order, and CREATOR connects that
 * constructor to Android's unparceling.
 */
package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我发布的
 */
public class EventMyRelease implements Parcelable {
    /**
     * Boxed, so a missing id stays null; writeValue keeps that null through parceling.
     */
    private Long tid;
    private String subject;
    /**
     * Parceled third, between subject and displayorder; keep that slot when editing either parcel
     * method.
     */
    private Long fid;
    /**
     * 是否置顶：0不置顶 1 代表要置顶
     */
    private Integer displayorder;
    /**
     * Raw time as a Long, with its display text in dateline_f. The two are set independently, and
     * nothing here keeps them in step.
     */
    private Long dateline;
    /**
     * 图片的ID
     */
    private Long aid;
    private String title;
    /**
     * 标签
     */
    private Integer cost;
    /**
     * starttime, endtime and exptime follow the same pattern as dateline: a Long value plus a
     * matching _f String declared further down.
     */
    private Long starttime;

    private Long endtime;

    private String place;

    private String collectplace;

    /**
     * The counts are Integers here but Longs in EventDetail, so copying a value across needs an
     * explicit conversion, which truncates anything above Integer.MAX_VALUE.
     */
    private Integer applynumber;

    private Integer passnumber;

    private Long exptime;

    private Integer nature;

    /**
     * A free-form String; this class defines no fixed set of status values and checks none.
     */
    private String status;

    /**
     * isVerified and isEdit are Integer flags that may be null; unboxing them without a check
     * throws NullPointerException.
     */
    private Integer isVerified;

    private Integer isEdit;

    /**
     * The four _f strings come after the flags in both parcel methods, not beside their Long
     * counterparts, so keep that grouping when reordering.
     */
    private String dateline_f;

    private String starttime_f;

    private String endtime_f;

    private String exptime_f;

    private String coverpic;

    public Long getTid() {
        return tid;
    }

    public void setTid(Long tid) {
        this.tid = tid;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Long getFid() {
        return fid;
    }

    public void setFid(Long fid) {
        this.fid = fid;
    }

    public Integer getDisplayorder() {
        return displayorder;
    }

    public void setDisplayorder(Integer displayorder) {
        this.displayorder = displayorder;
    }

    public Long getDateline() {
        return dateline;
    }

    public void setDateline(Long dateline) {
        this.dateline = dateline;
    }

    public Long getAid() {
        return aid;
    }

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public void setEndtime(Long endtime) {
        this.endtime = endtime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getCollectplace() {
        return collectplace;
    }

    public void setCollectplace(String collectplace) {
        this.collectplace = collectplace;
    }

    public Integer getApplynumber() {
        return applynumber;
    }

    public void setApplynumber(Integer applynumber) {
        this.applynumber = applynumber;
    }

    public Integer getPassnumber() {
        return passnumber;
    }

    public void setPassnumber(Integer passnumber) {
        this.passnumber = passnumber;
    }

    public Long getExptime() {
        return exptime;
    }

    public void setExptime(Long exptime) {
        this.exptime = exptime;
    }

    public Integer getNature() {
        return nature;
    }

    public void setNature(Integer nature) {
        this.nature = nature;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getIsVerified() {
        return isVerified;
    }

    public void setIsVerified(Integer isVerified) {
        this.isVerified = isVerified;
    }

    public Integer getIsEdit() {
        return isEdit;
    }

    public void setIsEdit(Integer isEdit) {
        this.isEdit = isEdit;
    }

    public String getDateline_f() {
        return dateline_f;
    }

    public void setDateline_f(String dateline_f) {
        this.dateline_f = dateline_f;
    }

    public String getStarttime_f() {
        return starttime_f;
    }

    public void setStarttime_f(String starttime_f) {
        this.starttime_f = starttime_f;
    }

    public String getEndtime_f() {
        return endtime_f;
    }

    public void setEndtime_f(String endtime_f) {
        this.endtime_f = endtime_f;
    }

    public String getExptime_f() {
        return exptime_f;
    }

    public void setExptime_f(String exptime_f) {
        this.exptime_f = exptime_f;
    }

    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed field goes through writeValue and each String through writeString, in
        // declaration order. The constructor must read them in this same order with the matching
        // read call.
        dest.writeValue(this.tid);
        dest.writeString(this.subject);
        dest.writeValue(this.fid);
        dest.writeValue(this.displayorder);
        dest.writeValue(this.dateline);
        dest.writeValue(this.aid);
        dest.writeString(this.title);
        dest.writeValue(this.cost);
        dest.writeValue(this.starttime);
        dest.writeValue(this.endtime);
        dest.writeString(this.place);
        dest.writeString(this.collectplace);
        dest.writeValue(this.applynumber);
        dest.writeValue(this.passnumber);
        dest.writeValue(this.exptime);
        dest.writeValue(this.nature);
        dest.writeString(this.status);
        dest.writeValue(this.isVerified);
        dest.writeValue(this.isEdit);
        dest.writeString(this.dateline_f);
        dest.writeString(this.starttime_f);
        dest.writeString(this.endtime_f);
        dest.writeString(this.exptime_f);
        dest.writeString(this.coverpic);
    }

    public EventMyRelease() {
    }

    /**
     * Reads back the 24 values in writeToParcel's order, casting each readValue result to its
     * written type. A slip in order would put values in the wrong fields or throw
     * ClassCastException.
     */
    protected EventMyRelease(Parcel in) {
        this.tid = (Long) in.readValue(Long.class.getClassLoader());
        this.subject = in.readString();
        this.fid = (Long) in.readValue(Long.class.getClassLoader());
        this.displayorder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dateline = (Long) in.readValue(Long.class.getClassLoader());
        this.aid = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.cost = (Integer) in.readValue(Integer.class.getClassLoader());
        this.starttime = (Long) in.readValue(Long.class.getClassLoader());
        this.endtime = (Long) in.readValue(Long.class.getClassLoader());
        this.place = in.readString();
        this.collectplace = in.readString();
        this.applynumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.passnumber = (Integer) in.readValue(Integer.class.getClassLoader());
        this.exptime = (Long) in.readValue(Long.class.getClassLoader());
        this.nature = (Integer) in.readValue(Integer.class.getClassLoader());
        this.status = in.readString();
        this.isVerified = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isEdit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.dateline_f = in.readString();
        this.starttime_f = in.readString();
        this.endtime_f = in.readString();
        this.exptime_f = in.readString();
        this.coverpic = in.readString();
    }

    /**
     * Android finds this field by name to unparcel EventMyRelease. newArray returns an array of
     * nulls for the Parcel code to fill.
     */
    public static final Parcelable.Creator<EventMyRelease> CREATOR = new Parcelable.Creator<EventMyRelease>() {
        @Override
        public EventMyRelease createFromParcel(Parcel source) {
            return new EventMyRelease(source);
        }

        @Override
        public EventMyRelease[] newArray(int size) {
            return new EventMyRelease[size];
        }
    };
}

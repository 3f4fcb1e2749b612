/*
 * Carries everything about one event: ids, texts, formatted and raw times, places, head counts,
 * coordinates, flags and a nested EventClubStat. It moves between Android components as a
 * Parcelable. The getters and setters only read and write fields with no checks, so any field may
 * be null. writeToParcel writes all 37 fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The nested club stats use
 * EventClubStat's own parceling, and EventList groups instances of this class.
 */
package com.bj8264.alvetor.android.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 
 * 活动详情实体类
 * 
 */
public class EventDetail implements Parcelable {
    /**
     * 活动的主题ID
     */
    private Long tid;
    /**
     * 主题标题
     */
    private String subject;
    /**
     * 作者
     */
    private String author;
    /**
     * 发布时间
     */
    private String dateline_f;
    /**
     * 时间戳
     */
    private String dateline;
    /**
     * 图片的ID
     */
    private Long aid;
    /**
     * 标题
     */
    private String title;
    /**
     * 标签
     */
    private String cost;
    /**
     * 活动开始时间
     */
    private String starttime_f;
    /**
     * 活动开始时间的时间戳
     */
    private String starttime;
    /**
     * 活动结束日期
     */
    private String endtime_f;
    /**
     * 活动结束日期时间戳
     */
    private String endtime;
    /**
     * 活动地点
     */
    private String place;
    /**
     * 聚集地点
     */
    private String collectplace;
    /**
     * 活动类型
     */
    private String type;
    /**
     * 期望人数
     */
    private Long number;
    /**
     * 申请人数
     */
    private Long applynumber;
    /**
     * 已通过人数
     */
    private Long passnumber;
    /**
     * 到期日期
     */
    private String exptime_f;
    /**
     * 到期日期的时间戳
     */
    private String exptime;
    /**
     * 性质（0：登录和返回个人；1：登录和返回企业）
     */
    private Integer nature;
    /**
     * 组ID
     */
    private Long clubid;
    /**
     * 组名
     */
    private String clubname;
    /**
     * 发起人经度
     */
    private Double lng;
    /**
     * 发起人纬度
     */
    private Double lat;
    /**
     * 距离
     */
    private String distance;
    /**
     * 关注数
     */
    private Integer followernum;
    /**
     * 封面图片
     */
    private String coverpic;
    /**
     * 其他信息介绍
     */
    private String introOther;
    /**
     * 费用信息介绍
     */
    private String introCost;
    /**
     * 活动的详细描述
     */
    private String intro;
    /**
     * 剩余名额
     */
    private Integer surplusnumber;
    /**
     * 活动的统计信息实体类
     */
    private EventClubStat clubStat;
    /**
     * 是否过期 (0:未过期，1：已过期)
     */
    private Integer isExpired;
    /**
     * 圈主ID
     */
    private Long leaderId;
    /**
     * 是否有要求身份证 (0:不需要，1：需要)
     */
    private Integer isIdcard;
    /**
     * 是否已申请
     */
    private Integer isSelected;

    /**
     * Boxed like every numeric field here, so an id missing from the source data stays null
     * instead of becoming 0. Callers that unbox must check for null first.
     */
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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Time fields come in pairs: the _f variant holds display text and the plain one holds the
     * timestamp. Both are Strings, and this class converts neither.
     */
    public String getDateline_f() {
        return dateline_f;
    }

    public void setDateline_f(String dateline_f) {
        this.dateline_f = dateline_f;
    }

    /**
     * The timestamp is kept as a String, whereas EventMyRelease stores dateline as a Long, so
     * moving a value between the two types needs parsing or formatting.
     */
    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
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

    /**
     * cost is a String here but an Integer in EventMyRelease, so values cannot be copied between
     * the two without conversion.
     */
    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getStarttime_f() {
        return starttime_f;
    }

    public void setStarttime_f(String starttime_f) {
        this.starttime_f = starttime_f;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime_f() {
        return endtime_f;
    }

    public void setEndtime_f(String endtime_f) {
        this.endtime_f = endtime_f;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * number, applynumber and passnumber are Longs, while surplusnumber is an Integer. This class
     * derives none of them from the others and keeps them consistent in no way; each holds
     * whatever was set or unparceled.
     */
    public Long getNumber() {
        return number;
    }

    public void setNumber(Long number) {
        this.number = number;
    }

    public Long getApplynumber() {
        return applynumber;
    }

    public void setApplynumber(Long applynumber) {
        this.applynumber = applynumber;
    }

    public Long getPassnumber() {
        return passnumber;
    }

    public void setPassnumber(Long passnumber) {
        this.passnumber = passnumber;
    }

    public String getExptime_f() {
        return exptime_f;
    }

    public void setExptime_f(String exptime_f) {
        this.exptime_f = exptime_f;
    }

    public String getExptime() {
        return exptime;
    }

    public void setExptime(String exptime) {
        this.exptime = exptime;
    }

    /**
     * Returns the raw value; the setter does no validation, so null or values other than 0 and 1
     * are kept as given.
     */
    public Integer getNature() {
        return nature;
    }

    public void setNature(Integer nature) {
        this.nature = nature;
    }

    /**
     * The club id and name are stored here and can also appear inside clubStat; nothing in this
     * class keeps the two copies equal.
     */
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

    /**
     * Coordinates are boxed Doubles written with writeValue, so null survives a round trip. The
     * distance String is a separate field and is not computed from them here.
     */
    public Double getLng() {
        return lng;
    }

    public void setLng(Double lng) {
        this.lng = lng;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public Integer getFollowernum() {
        return followernum;
    }

    public void setFollowernum(Integer followernum) {
        this.followernum = followernum;
    }

    /**
     * The cover picture is a single String here, not an EventCoverPic, so no attachment id travels
     * with it.
     */
    public String getCoverpic() {
        return coverpic;
    }

    public void setCoverpic(String coverpic) {
        this.coverpic = coverpic;
    }

    public String getIntroOther() {
        return introOther;
    }

    public void setIntroOther(String introOther) {
        this.introOther = introOther;
    }

    public String getIntroCost() {
        return introCost;
    }

    public void setIntroCost(String introCost) {
        this.introCost = introCost;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public Integer getSurplusnumber() {
        return surplusnumber;
    }

    public void setSurplusnumber(Integer surplusnumber) {
        this.surplusnumber = surplusnumber;
    }

    /**
     * Returns the stored object itself, so changes made through it show up in this event and in
     * anything parceled from it afterwards.
     */
    public EventClubStat getClubStat() {
        return clubStat;
    }

    public void setClubStat(EventClubStat clubStat) {
        this.clubStat = clubStat;
    }

    /**
     * isExpired, isIdcard and isSelected are Integer flags rather than booleans. A null flag means
     * it was never set, and unboxing it throws NullPointerException.
     */
    public Integer getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(Integer isExpired) {
        this.isExpired = isExpired;
    }

    public Long getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(Long leaderId) {
        this.leaderId = leaderId;
    }

    public Integer getIsIdcard() {
        return isIdcard;
    }

    public void setIsIdcard(Integer isIdcard) {
        this.isIdcard = isIdcard;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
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
        // The write order is the wire format. The constructor reads the same 37 fields in the same
        // sequence, so adding, removing or reordering a field means changing both places the same
        // way. Boxed numbers use writeValue, which tags the type and keeps null; Strings use
        // writeString, which also keeps null.
        dest.writeValue(this.tid);
        dest.writeString(this.subject);
        dest.writeString(this.author);
        dest.writeString(this.dateline_f);
        dest.writeString(this.dateline);
        dest.writeValue(this.aid);
        dest.writeString(this.title);
        dest.writeString(this.cost);
        dest.writeString(this.starttime_f);
        dest.writeString(this.starttime);
        dest.writeString(this.endtime_f);
        dest.writeString(this.endtime);
        dest.writeString(this.place);
        dest.writeString(this.collectplace);
        dest.writeString(this.type);
        dest.writeValue(this.number);
        dest.writeValue(this.applynumber);
        dest.writeValue(this.passnumber);
        dest.writeString(this.exptime_f);
        dest.writeString(this.exptime);
        dest.writeValue(this.nature);
        dest.writeValue(this.clubid);
        dest.writeString(this.clubname);
        dest.writeValue(this.lng);
        dest.writeValue(this.lat);
        dest.writeString(this.distance);
        dest.writeValue(this.followernum);
        dest.writeString(this.coverpic);
        dest.writeString(this.introOther);
        dest.writeString(this.introCost);
        dest.writeString(this.intro);
        dest.writeValue(this.surplusnumber);
        // The nested object is written with its class name, so readParcelable can find its
        // CREATOR; a null clubStat reads back as null. A flags value of 0 asks for no special
        // write behaviour.
        dest.writeParcelable(this.clubStat, 0);
        dest.writeValue(this.isExpired);
        dest.writeValue(this.leaderId);
        dest.writeValue(this.isIdcard);
        dest.writeValue(this.isSelected);
    }

    /**
     * Leaves every field null; callers fill it through the setters.
     */
    public EventDetail() {
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel. Each readValue result is cast to
     * the type written at that position, so an order mismatch would put values in the wrong fields
     * or throw ClassCastException. The constructor is protected, so code outside the package or
     * subclasses must go through CREATOR.
     */
    protected EventDetail(Parcel in) {
        this.tid = (Long) in.readValue(Long.class.getClassLoader());
        this.subject = in.readString();
        this.author = in.readString();
        this.dateline_f = in.readString();
        this.dateline = in.readString();
        this.aid = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.cost = in.readString();
        this.starttime_f = in.readString();
        this.starttime = in.readString();
        this.endtime_f = in.readString();
        this.endtime = in.readString();
        this.place = in.readString();
        this.collectplace = in.readString();
        this.type = in.readString();
        this.number = (Long) in.readValue(Long.class.getClassLoader());
        this.applynumber = (Long) in.readValue(Long.class.getClassLoader());
        this.passnumber = (Long) in.readValue(Long.class.getClassLoader());
        this.exptime_f = in.readString();
        this.exptime = in.readString();
        this.nature = (Integer) in.readValue(Integer.class.getClassLoader());
        this.clubid = (Long) in.readValue(Long.class.getClassLoader());
        this.clubname = in.readString();
        this.lng = (Double) in.readValue(Double.class.getClassLoader());
        this.lat = (Double) in.readValue(Double.class.getClassLoader());
        this.distance = in.readString();
        this.followernum = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coverpic = in.readString();
        this.introOther = in.readString();
        this.introCost = in.readString();
        this.intro = in.readString();
        this.surplusnumber = (Integer) in.readValue(Integer.class.getClassLoader());
        // Passing EventClubStat's class loader lets the Parcel resolve the class whose name was
        // written and call its CREATOR.
        this.clubStat = (EventClubStat) in.readParcelable(EventClubStat.class.getClassLoader());
        this.isExpired = (Integer) in.readValue(Integer.class.getClassLoader());
        this.leaderId = (Long) in.readValue(Long.class.getClassLoader());
        this.isIdcard = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isSelected = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name whenever it unparcels an EventDetail,
     * including from Bundles and Intents.
     */
    public static final Parcelable.Creator<EventDetail> CREATOR = new Parcelable.Creator<EventDetail>() {
        @Override
        public EventDetail createFromParcel(Parcel source) {
            return new EventDetail(source);
        }

        @Override
        public EventDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the Parcel code fills when it
            // reads typed arrays.
            return new EventDetail[size];
        }
    };
}

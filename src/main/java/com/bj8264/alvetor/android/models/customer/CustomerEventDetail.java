/*
 * Event detail bundle that can travel both as Serializable and as Parcelable. Parcelable support
 * comes from writeToParcel and the protected Parcel constructor, which must handle the same fields
 * in the same order, and from CREATOR, which Android uses to rebuild instances. Only distance and
 * userCount have setters; every other field is filled by reading a parcel or by reflective
 * deserialization.
 */
package com.bj8264.alvetor.android.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.bj8264.alvetor.android.models.entity.Event;
import com.bj8264.alvetor.android.models.entity.EventBatch;
import com.bj8264.alvetor.android.models.entity.EventEnroll;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述: 封装活动的基本信息
 */
public class CustomerEventDetail implements Serializable, Parcelable {
    /**
     * Pinned so that Java serialization keeps working across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6648438832340240263L;

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel, for example when
     * one is read back from an intent extra.
     */
    public static final Creator<CustomerEventDetail> CREATOR = new Creator<CustomerEventDetail>() {
        @Override
        public CustomerEventDetail createFromParcel(Parcel source) {
            return new CustomerEventDetail(source);
        }

        @Override
        public CustomerEventDetail[] newArray(int size) {
            return new CustomerEventDetail[size];
        }
    };

    /**
     * A double held for display; it has a getter and a setter.
     */
    private double distance;
    // 活动封面照片
    private Picture coverPictureEntry;
    // 活动照片列表
    private List<Picture> pictureEntryList;

    private List<UserBasic> userBasicEntryList;
    // 活动实体
    private Event activitieEntry;
    // 活动人数，其中不包括领队
    private int userCount;
    // 活动报名实体
    private EventEnroll activitieEnrollEntry;
    // 活动场次实体
    private EventBatch activitieBatchEntry;

    public Picture getCoverPictureEntry() {
        return coverPictureEntry;
    }

    public List<Picture> getPictureEntryList() {
        return pictureEntryList;
    }

    public List<UserBasic> getUserBasicEntryList() {
        return userBasicEntryList;
    }

    public Event getActivitieEntry() {
        return activitieEntry;
    }

    public EventEnroll getActivitieEnrollEntry() {
        return activitieEnrollEntry;
    }

    public EventBatch getActivitieBatchEntry() {
        return activitieBatchEntry;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes seven values in a fixed order: cover picture, picture list, user list, event,
     * userCount, enroll and batch. The Parcel constructor must read them in exactly this order, or
     * every later field reads the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.coverPictureEntry, 0);
        // A null list is written as a -1 marker, and createTypedArrayList turns that marker back
        // into null on the way in.
        dest.writeTypedList(pictureEntryList);
        dest.writeTypedList(userBasicEntryList);
        dest.writeParcelable(this.activitieEntry, 0);
        dest.writeInt(this.userCount);
        dest.writeParcelable(this.activitieEnrollEntry, 0);
        dest.writeParcelable(this.activitieBatchEntry, 0);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding a field means adding it at
     * the same position in both methods.
     */
    protected CustomerEventDetail(Parcel in) {
        // Each readParcelable gets the class loader of the expected type so the framework can
        // resolve the concrete class.
        this.coverPictureEntry = in.readParcelable(Picture.class.getClassLoader());
        this.pictureEntryList = in.createTypedArrayList(Picture.CREATOR);
        this.userBasicEntryList = in.createTypedArrayList(UserBasic.CREATOR);
        this.activitieEntry = in.readParcelable(Event.class.getClassLoader());
        this.userCount = in.readInt();
        this.activitieEnrollEntry = in.readParcelable(EventEnroll.class.getClassLoader());
        this.activitieBatchEntry = in.readParcelable(EventBatch.class.getClassLoader());
    }
}

/*
 * Parcelable enrollment view that bundles the cover picture, an enrolled user, the event, its
 * enroll and batch entries, a user count and the leader. Instances are filled by the Parcel
 * constructor or reflectively through the no-arg constructor, because there are no setters.
 * writeToParcel and the Parcel constructor keep one shared field order, and CREATOR ties them
 * together for Android.
 */
package com.bj8264.alvetor.android.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import com.bj8264.alvetor.android.models.entity.Event;
import com.bj8264.alvetor.android.models.entity.EventBatch;
import com.bj8264.alvetor.android.models.entity.EventEnroll;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.UserBasic;

public class CustomerEventEnroll implements Parcelable {

    // 活动封面照片
    private Picture coverPictureEntry;

    /**
     * Kept separate from leaderEntry, although both are UserBasic, so the enrolled user and the
     * leader are stored and parcelled independently.
     */
    private UserBasic userBasicEntry;
    // 活动实体
    private Event activitieEntry;
    // 活动报名实体
    private EventEnroll activitieEnrollEntry;
    // 活动场次实体
    private EventBatch activitieBatchEntry;
    // 活动人数
    private int userCount;
    // 领队
    private UserBasic leaderEntry;

    public Picture getCoverPictureEntry() {
        return coverPictureEntry;
    }

    public UserBasic getUserBasicEntry() {
        return userBasicEntry;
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

    public int getUserCount() {
        return userCount;
    }

    public UserBasic getLeaderEntry() {
        return leaderEntry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order is cover, user, event, enroll, batch, userCount, leader; the Parcel constructor
     * must mirror it exactly, including where the int falls between the objects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag 0 is passed to each nested writeParcelable, so no write flags are forwarded from
        // the caller.
        dest.writeParcelable(coverPictureEntry, 0);
        dest.writeParcelable(userBasicEntry, 0);
        dest.writeParcelable(activitieEntry, 0);
        dest.writeParcelable(activitieEnrollEntry, 0);
        dest.writeParcelable(activitieBatchEntry, 0);
        dest.writeInt(userCount);
        dest.writeParcelable(leaderEntry, 0);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default one; without
     * it, code that creates an empty instance would not compile.
     */
    public CustomerEventEnroll() {
    }

    /**
     * Mirrors writeToParcel field by field; a null parcelable written there comes back as null
     * here.
     */
    protected CustomerEventEnroll(Parcel in) {
        this.coverPictureEntry = in.readParcelable(Picture.class.getClassLoader());
        this.userBasicEntry = in.readParcelable(UserBasic.class.getClassLoader());
        this.activitieEntry = in.readParcelable(Event.class.getClassLoader());
        this.activitieEnrollEntry = in.readParcelable(EventEnroll.class.getClassLoader());
        this.activitieBatchEntry = in.readParcelable(EventBatch.class.getClassLoader());
        this.userCount = in.readInt();
        this.leaderEntry = in.readParcelable(UserBasic.class.getClassLoader());
    }

    /**
     * Android reads parcels of this type back through CREATOR.
     */
    public static final Creator<CustomerEventEnroll> CREATOR = new Creator<CustomerEventEnroll>() {
        @Override
        public CustomerEventEnroll createFromParcel(Parcel source) {
            return new CustomerEventEnroll(source);
        }

        @Override
        public CustomerEventEnroll[] newArray(int size) {
            return new CustomerEventEnroll[size];
        }
    };
}

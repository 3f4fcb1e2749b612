/*
 * Serializable summary of a nearby event: leader, cover picture, event, batch, total user count
 * and a distance. Only distance can be set; the other fields have getters alone, so they are
 * filled reflectively during deserialization.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Event;
import com.bj8264.alvetor.android.models.entity.EventBatch;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.UserBasic;

import java.io.Serializable;

/**
 * 类描述: 封装活动的基本信息
 */
public class CustomerEventNearby implements Serializable {
    /**
     * A fixed id that keeps serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 6648438832340240263L;

    // 附近活动的距离
    private int distance;
    // 领队
    private UserBasic leaderEntry;
    // 活动封面照片
    private Picture coverPictureEntry;
    // 活动实体
    private Event activitieEntry;
    // 活动场次
    private EventBatch activitieBatchEntry;
    // 总参与人数
    private int userCount;

    public UserBasic getLeaderEntry() {
        return leaderEntry;
    }

    public Picture getCoverPictureEntry() {
        return coverPictureEntry;
    }

    public Event getActivitieEntry() {
        return activitieEntry;
    }

    public EventBatch getActivitieBatchEntry() {
        return activitieBatchEntry;
    }

    public int getUserCount() {
        return userCount;
    }

    /**
     * The only setter, so distance is the one field that can change after deserialization.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }
}

/*
 * Ranking entry that combines a user with three counters and a type code. All four numbers are
 * primitive ints that start at 0, and none is computed from the others here.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.UserBasic;

public class CustomerHonorRoll {
    private UserBasic userBasic;
    /**
     * Plain ints, so the counters can never be null, and an entry that has not been filled reads
     * as 0.
     */
    private int praisedCount; // 被赞的次数
    private int repliedCount; // 被采纳的次数
    private int scoreCount; // 经验积分
    /**
     * Nothing checks that type agrees with the counters; for example, type 0 with a nonzero
     * repliedCount is stored as given.
     */
    private int type; // 0-只是赞荣誉   1-只是回复荣誉   2-两个荣誉都有

    public UserBasic getUserBasic() {
        return userBasic;
    }

    public void setUserBasic(UserBasic userBasic) {
        this.userBasic = userBasic;
    }

    public int getPraisedCount() {
        return praisedCount;
    }

    public void setPraisedCount(int praisedCount) {
        this.praisedCount = praisedCount;
    }

    public int getRepliedCount() {
        return repliedCount;
    }

    public void setRepliedCount(int repliedCount) {
        this.repliedCount = repliedCount;
    }

    public int getScoreCount() {
        return scoreCount;
    }

    public void setScoreCount(int scoreCount) {
        this.scoreCount = scoreCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

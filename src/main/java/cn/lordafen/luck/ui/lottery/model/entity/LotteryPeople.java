/*
 * Holds one participant of a lottery, linked to it by parentLotteryId, and can travel between
 * Android components as a Parcelable or through Java serialization. The parcel form is
 * hand-written, so writeToParcel and the Parcel constructor must handle the same fields in the
 * same order: id, name, parent id, sort position, create time, update time. CREATOR rebuilds
 * instances through that constructor.
 */
package cn.lordafen.luck.ui.lottery.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LotteryPeople implements Parcelable, Serializable {
    static final long serialVersionUID = 1L;
    private Long lotteryPeopleId;
    private String lotteryPeopleName;
    private Long parentLotteryId;
    private Long orderIndex;
    private Long createTime;
    private Long updateTime;

    public LotteryPeople() {
    }

    public LotteryPeople(Long lotteryPeopleId, String lotteryPeopleName, Long parentLotteryId, Long orderIndex, Long createTime, Long updateTime) {
        this.lotteryPeopleId = lotteryPeopleId;
        this.lotteryPeopleName = lotteryPeopleName;
        this.parentLotteryId = parentLotteryId;
        this.orderIndex = orderIndex;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * Reads in writeToParcel's order. Adding, removing or reordering a field on one side only
     * shifts every later read and corrupts the result.
     */
    protected LotteryPeople(Parcel in) {
        // Each boxed Long is preceded by a flag byte: 0 means null and no long follows, anything
        // else means a long follows.
        if (in.readByte() == 0) {
            lotteryPeopleId = null;
        } else {
            lotteryPeopleId = in.readLong();
        }
        // readString gives back null when null was written, so the name needs no flag byte.
        lotteryPeopleName = in.readString();
        if (in.readByte() == 0) {
            parentLotteryId = null;
        } else {
            parentLotteryId = in.readLong();
        }
        if (in.readByte() == 0) {
            orderIndex = null;
        } else {
            orderIndex = in.readLong();
        }
        if (in.readByte() == 0) {
            createTime = null;
        } else {
            createTime = in.readLong();
        }
        if (in.readByte() == 0) {
            updateTime = null;
        } else {
            updateTime = in.readLong();
        }
    }

    /**
     * Lets Parcel and Intent code create single instances and arrays of this type; both paths
     * construct fresh objects.
     */
    public static final Creator<LotteryPeople> CREATOR = new Creator<LotteryPeople>() {
        @Override
        public LotteryPeople createFromParcel(Parcel in) {
            return new LotteryPeople(in);
        }

        @Override
        public LotteryPeople[] newArray(int size) {
            return new LotteryPeople[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id 7, name "A", parent 3 and the other fields null give byte 1, long 7, the
        // string, byte 1, long 3, then three 0 bytes.
        if (lotteryPeopleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lotteryPeopleId);
        }
        dest.writeString(lotteryPeopleName);
        if (parentLotteryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(parentLotteryId);
        }
        if (orderIndex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(orderIndex);
        }
        if (createTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(createTime);
        }
        if (updateTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(updateTime);
        }
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getLotteryPeopleId() {
        return lotteryPeopleId;
    }

    public String getLotteryPeopleName() {
        return lotteryPeopleName;
    }

    public Long getOrderIndex() {
        return orderIndex;
    }

    public Long getParentLotteryId() {
        return parentLotteryId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setLotteryPeopleId(Long lotteryPeopleId) {
        this.lotteryPeopleId = lotteryPeopleId;
    }

    public void setLotteryPeopleName(String lotteryPeopleName) {
        this.lotteryPeopleName = lotteryPeopleName;
    }

    public void setOrderIndex(Long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setParentLotteryId(Long parentLotteryId) {
        this.parentLotteryId = parentLotteryId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}

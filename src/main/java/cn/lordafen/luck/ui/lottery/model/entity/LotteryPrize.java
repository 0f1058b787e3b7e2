/*
 * Holds one prize of a lottery, linked by parentLotteryId, with a name, sort position, count and
 * timestamps, and moves between components as a Parcelable or by Java serialization. writeToParcel
 * and the Parcel constructor agree on the order id, name, parent id, sort position, count, create
 * time, update time. CREATOR rebuilds objects through that constructor, so a field added to one
 * side has to be added at the same place on the other.
 */
package cn.lordafen.luck.ui.lottery.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LotteryPrize implements Parcelable, Serializable {
    static final long serialVersionUID = 1L;
    private Long lotteryPrizeId;
    private String lotteryPrizeName;
    private Long parentLotteryId;
    private Long orderIndex;
    /**
     * Primitive, so it is 0 when never set and can never be null, unlike the other numbers.
     */
    private int lotteryPrizeNum;
    private Long createTime;
    private Long updateTime;

    public LotteryPrize() {
    }

    /**
     * Mirrors writeToParcel step by step; a read out of order takes bytes meant for another field
     * and leaves every later field wrong.
     */
    protected LotteryPrize(Parcel in) {
        // Flag byte 0 marks a null id with no long after it; any other flag is followed by the
        // long.
        if (in.readByte() == 0) {
            lotteryPrizeId = null;
        } else {
            lotteryPrizeId = in.readLong();
        }
        lotteryPrizeName = in.readString();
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
        // Read without a flag byte, since writeToParcel always writes the count as a plain int.
        lotteryPrizeNum = in.readInt();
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
     * Takes every field as given; the count is not checked, so 0 or a negative number is stored as
     * is.
     */
    public LotteryPrize(Long lotteryPrizeId, String lotteryPrizeName, Long parentLotteryId, Long orderIndex, int lotteryPrizeNum, Long createTime, Long updateTime) {
        this.lotteryPrizeId = lotteryPrizeId;
        this.lotteryPrizeName = lotteryPrizeName;
        this.parentLotteryId = parentLotteryId;
        this.orderIndex = orderIndex;
        this.lotteryPrizeNum = lotteryPrizeNum;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public static final Creator<LotteryPrize> CREATOR = new Creator<LotteryPrize>() {
        @Override
        public LotteryPrize createFromParcel(Parcel in) {
            return new LotteryPrize(in);
        }

        @Override
        public LotteryPrize[] newArray(int size) {
            return new LotteryPrize[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: id null, name "Cup", parent 2, sort position null, count 3 and both times null
        // give byte 0, the string, byte 1, long 2, byte 0, int 3, byte 0, byte 0.
        if (lotteryPrizeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(lotteryPrizeId);
        }
        dest.writeString(lotteryPrizeName);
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
        dest.writeInt(lotteryPrizeNum);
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

    public Long getLotteryPrizeId() {
        return lotteryPrizeId;
    }

    public String getLotteryPrizeName() {
        return lotteryPrizeName;
    }

    public int getLotteryPrizeNum() {
        return lotteryPrizeNum;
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

    public void setLotteryPrizeId(Long lotteryPrizeId) {
        this.lotteryPrizeId = lotteryPrizeId;
    }

    public void setLotteryPrizeName(String lotteryPrizeName) {
        this.lotteryPrizeName = lotteryPrizeName;
    }

    public void setLotteryPrizeNum(int lotteryPrizeNum) {
        this.lotteryPrizeNum = lotteryPrizeNum;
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

/*
 * Plain serializable value holder for one lottery: its id, name, sort position and creation and
 * update times, each a nullable boxed value with a getter and setter and no checks.
 */
package cn.lordafen.luck.ui.lottery.model.entity;

import java.io.Serializable;

public class Lottery implements Serializable {
    /**
     * Fixed so Java serialization keeps reading stored instances while the field set stays
     * compatible; changing it makes older serialized forms fail to load.
     */
    static final long serialVersionUID = 1L;
    private Long lotteryId;
    private String lotteryName;
    private Long orderIndex;
    private Long createTime;
    private Long updateTime;

    public Lottery() {
    }

    /**
     * Copies every argument as given, nulls included.
     */
    public Lottery(Long lotteryId, String lotteryName, Long orderIndex, Long createTime, Long updateTime) {
        this.lotteryId = lotteryId;
        this.lotteryName = lotteryName;
        this.orderIndex = orderIndex;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getLotteryId() {
        return lotteryId;
    }

    public String getLotteryName() {
        return lotteryName;
    }

    public Long getOrderIndex() {
        return orderIndex;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setLotteryId(Long lotteryId) {
        this.lotteryId = lotteryId;
    }

    public void setLotteryName(String lotteryName) {
        this.lotteryName = lotteryName;
    }

    public void setOrderIndex(Long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}

/*
 * Holds one drawn result, a prize name paired with a person name under a lottery id, stored as
 * names rather than ids of prize or people rows. Results that share a startTime belong to the same
 * draw. The history list groups by that value and fills in only the lottery id and start time.
 */
package cn.lordafen.luck.ui.lottery.model.entity;

import java.io.Serializable;

/**
 * Entity mapped to table "luck_lottery_result".
 */
public class LotteryResult implements Serializable{
    /**
     * Changing this value makes previously serialized results fail to deserialize.
     */
    static final long serialVersionUID = 42L;
    private Long lotteryResultId;
    private Long parentLotteryId;
    private Long orderIndex;
    private String lotteryPrizeName;
    private String lotteryPeopleName;
    /**
     * Shared by all results of one draw; the history screen groups and prunes results by it,
     * deleting those older than its 30 newest values.
     */
    private Long startTime;

    public LotteryResult() {
    }

    public LotteryResult(Long lotteryResultId, Long parentLotteryId, Long orderIndex, String lotteryPrizeName, String lotteryPeopleName, Long startTime) {
        this.lotteryResultId = lotteryResultId;
        this.parentLotteryId = parentLotteryId;
        this.orderIndex = orderIndex;
        this.lotteryPrizeName = lotteryPrizeName;
        this.lotteryPeopleName = lotteryPeopleName;
        this.startTime = startTime;
    }

    public String getLotteryPeopleName() {
        return lotteryPeopleName;
    }

    public String getLotteryPrizeName() {
        return lotteryPrizeName;
    }

    public Long getLotteryResultId() {
        return lotteryResultId;
    }

    public Long getOrderIndex() {
        return orderIndex;
    }

    public Long getParentLotteryId() {
        return parentLotteryId;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setLotteryPeopleName(String lotteryPeopleName) {
        this.lotteryPeopleName = lotteryPeopleName;
    }

    public void setLotteryPrizeName(String lotteryPrizeName) {
        this.lotteryPrizeName = lotteryPrizeName;
    }

    public void setLotteryResultId(Long lotteryResultId) {
        this.lotteryResultId = lotteryResultId;
    }

    public void setOrderIndex(Long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setParentLotteryId(Long parentLotteryId) {
        this.parentLotteryId = parentLotteryId;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }
}

package cn.lordafen.luck.ui.lottery.model.vo;

import cn.lordafen.luck.ui.lottery.model.entity.Lottery;

/**
 * A lottery with two display values added: the number of people in the draw, and prizes with their
 * quotas joined into one string.
 */
public class LotteryVo extends Lottery {
    private int lotteryPeopleNum; //抽奖人数
    private String lotteryPrizesString; //奖品及名额单字符串连接
    public int getLotteryPeopleNum() {
        return lotteryPeopleNum;
    }

    public String getLotteryPrizesString() {
        return lotteryPrizesString;
    }

    public void setLotteryPeopleNum(int lotteryPeopleNum) {
        this.lotteryPeopleNum = lotteryPeopleNum;
    }

    public void setLotteryPrizesString(String lotteryPrizesString) {
        this.lotteryPrizesString = lotteryPrizesString;
    }

}

/*
 * Serializable record for one turntable, holding its id, title, orderIndex and creation and update
 * times, with plain getters and setters and a constructor that takes all five fields. The fragment
 * lists turntables by orderIndex descending and rewrites orderIndex after a drag, so a higher
 * value places a turntable nearer the top.
 */
package cn.lordafen.luck.ui.rotary.entity;

import java.io.Serializable;

public class TurnTable implements Serializable {

    /**
     * Fixed serialization version id, equal in value to the one in TurnTableOption; serialized
     * instances stay readable only while it is unchanged.
     */
    static final long serialVersionUID = 42L;

    // 转盘 ID
    private Long turntableId;
    // 转盘标题
    private String turntableTitle;
    // 顺序
    private Long orderIndex;
    // 创建时间
    private Long createTime;
    // 转盘更新时间
    private Long updateTime;

    public TurnTable() {
    }

    public TurnTable(Long turntableId, String turntableTitle, Long orderIndex, Long createTime, Long updateTime) {
        this.turntableId = turntableId;
        this.turntableTitle = turntableTitle;
        this.orderIndex = orderIndex;
        this.createTime = createTime;
        this.updateTime = updateTime;

    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getOrderIndex() {
        return orderIndex;
    }

    public Long getTurntableId() {
        return turntableId;
    }

    public String getTurntableTitle() {
        return turntableTitle;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setOrderIndex(Long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setTurntableId(Long turntableId) {
        this.turntableId = turntableId;
    }

    public void setTurntableTitle(String turntableTitle) {
        this.turntableTitle = turntableTitle;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}

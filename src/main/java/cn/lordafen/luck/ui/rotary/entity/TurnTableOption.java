/*
 * Serializable record for one option on a turntable, holding its name and the name's text colour,
 * an introduction, the owning turntable's id, a weight, an icon type and path, a colour string,
 * orderIndex, status, and creation and update times. Apart from the two constructors, every member
 * is a plain getter or setter. The fragment finds the options of one turntable by matching
 * parentTurntableId against that turntable's id, and it keeps only those whose status is 0.
 */
package cn.lordafen.luck.ui.rotary.entity;

import java.io.Serializable;

public class TurnTableOption implements Serializable {

    /**
     * Serialization version id; changing it makes previously serialized instances fail to
     * deserialize.
     */
    static final long serialVersionUID = 42L;

    // 转盘项 ID
    private Long turntableOptionId;
    // 转盘项名称
    private String turntableOptionName;
    // 转盘项名称文字颜色
    private String turntableOptionNameTextColor;
    // 简介
    private String introduction;
    // 所属父节点 ID
    private Long parentTurntableId;
    // 权重
    private int weight;
    // 图标类型
    private String iconType;
    // 图标路径
    private String iconPath;
    // 颜色字符串
    private String colorString;
    // 顺序
    private Long orderIndex;
    // 状态
    private int status;
    // 创建时间
    private Long createTime;
    // 更新时间
    private Long updateTime;

    public TurnTableOption() {
    }

    /**
     * Takes all thirteen fields in declaration order. Weight and status are primitive ints, so
     * they can never be null, unlike the Long and String fields.
     */
    public TurnTableOption(Long turntableOptionId, String turntableOptionName, String turntableOptionNameTextColor, String introduction, Long parentTurntableId, int weight, String iconType, String iconPath, String colorString, Long orderIndex, int status, Long createTime, Long updateTime) {
        this.turntableOptionId = turntableOptionId;
        this.turntableOptionName = turntableOptionName;
        this.turntableOptionNameTextColor = turntableOptionNameTextColor;
        this.introduction = introduction;
        this.parentTurntableId = parentTurntableId;
        this.weight = weight;
        this.iconType = iconType;
        this.iconPath = iconPath;
        this.colorString = colorString;
        this.orderIndex = orderIndex;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;

    }

    public String getColorString() {
        return colorString;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIconType() {
        return iconType;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Option summaries in the fragment list option names from the highest orderIndex down.
     */
    public Long getOrderIndex() {
        return orderIndex;
    }

    /**
     * Holds the turntableId of the owning TurnTable, and the fragment's summary query filters on
     * exactly this value.
     */
    public Long getParentTurntableId() {
        return parentTurntableId;
    }

    /**
     * Only options with status 0 appear in the fragment's summary text, and any other value leaves
     * the option out.
     */
    public int getStatus() {
        return status;
    }

    public Long getTurntableOptionId() {
        return turntableOptionId;
    }

    public String getTurntableOptionName() {
        return turntableOptionName;
    }

    public String getTurntableOptionNameTextColor() {
        return turntableOptionNameTextColor;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    /**
     * No range check is applied here, and an option made with the no-argument constructor has
     * weight 0 until it is set.
     */
    public int getWeight() {
        return weight;
    }

    public void setColorString(String colorString) {
        this.colorString = colorString;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setOrderIndex(Long orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setParentTurntableId(Long parentTurntableId) {
        this.parentTurntableId = parentTurntableId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTurntableOptionId(Long turntableOptionId) {
        this.turntableOptionId = turntableOptionId;
    }

    public void setTurntableOptionName(String turntableOptionName) {
        this.turntableOptionName = turntableOptionName;
    }

    public void setTurntableOptionNameTextColor(String turntableOptionNameTextColor) {
        this.turntableOptionNameTextColor = turntableOptionNameTextColor;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}

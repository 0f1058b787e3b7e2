/*
 * Turntable entity extended with one extra text field, optionStr, kept alongside the inherited
 * data.
 */
package cn.lordafen.luck.ui.rotary.vo;

import cn.lordafen.luck.ui.rotary.entity.TurnTable;

public class TurntableVo extends TurnTable {

    private String optionStr;

    public String getOptionStr() {
        return optionStr;
    }

    public void setOptionStr(String optionStr) {
        this.optionStr = optionStr;
    }
}

// Stand-in for XPopup's OnConfirmListener (com.lxj.xpopup, not on Maven Central).
package com.lxj.xpopup.interfaces;

/**
 * Called when the confirm button of a confirm popup is pressed.
 */
public interface OnConfirmListener {
    void onConfirm();
}

// Stand-in for XPopup's OnInputConfirmListener (com.lxj.xpopup, not on Maven Central).
package com.lxj.xpopup.interfaces;

/**
 * Called with the typed text when the confirm button of an input popup is pressed.
 */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}

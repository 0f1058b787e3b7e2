// Stand-in for XPopup's OnCancelListener (com.lxj.xpopup, not on Maven Central).
package com.lxj.xpopup.interfaces;

/**
 * Called when the cancel button of a confirm or input popup is pressed.
 */
public interface OnCancelListener {
    void onCancel();
}

// Stand-in for XPopup's PopupInfo (com.lxj.xpopup, not on Maven Central): the settings one
// XPopup.Builder collects and hands to the popup it builds.
package com.lxj.xpopup.core;

/**
 * The settings of one popup. Fields keep the values set on XPopup.Builder; the defaults are
 * the ones a popup has when the builder sets nothing.
 */
public class PopupInfo {

    /** Back closes the popup. */
    public boolean dismissOnBackPressed = true;

    /** A tap on the shadow outside the popup's content closes it. */
    public boolean dismissOnTouchOutside = true;

    /** On dismiss the popup drops its content; a later show() builds it again. */
    public boolean isDestroyOnDismiss = false;

    /** The first EditText takes the focus when the popup shows. */
    public boolean autoFocusEditText = true;

    /** The soft keyboard opens for the focused view when the popup shows. */
    public boolean autoOpenSoftInput = true;

    /** The popup takes the focus (and with it the back key) when it shows. */
    public boolean isRequestFocus = true;

    /** A dimmed shadow covers the screen behind the popup. */
    public boolean hasShadowBg = true;

    /** The built-in confirm and input popups use dark colours. */
    public boolean isDarkTheme = false;

    /** Kept for the callers; this stand-in's bottom popups are not dragged. */
    public boolean enableDrag = true;

    /** Kept for the callers; the popup sits in the activity's content view and moves with it. */
    public boolean moveUpToKeyboard = true;
}

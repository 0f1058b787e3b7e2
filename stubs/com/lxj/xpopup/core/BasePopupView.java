// Stand-in for XPopup's BasePopupView (com.lxj.xpopup, not on Maven Central), with the members
// the app calls and overrides.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;

/**
 * A popup laid over the whole activity: this view is added on top of the activity's content
 * view (so it shrinks with the window when the keyboard opens), dims what is behind it, and
 * holds the content in a container. On the first show the layout getImplLayoutId() is inflated
 * into the container and onCreate() runs; then onShow() and focusAndProcessBackPress() run on
 * every show. dismiss() takes the popup off the screen.
 */
public class BasePopupView extends FrameLayout {

    /** The settings from XPopup.Builder; a popup shown without a builder has the defaults. */
    public PopupInfo popupInfo;

    private final FrameLayout contentContainer;
    private boolean created;
    private boolean showing;

    private final OnKeyListener backPressListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
                return true;
            }
            return false;
        }
    };

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxHeight = getMaxHeight();
                if (maxHeight > 0 && MeasureSpec.getSize(heightMeasureSpec) > maxHeight) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        contentContainer.setClickable(true);
        addView(contentContainer, createContainerLayoutParams());
    }

    /**
     * The layout inflated into the popup on its first show; 0 for none.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * The greatest height of the popup's content in pixels; 0 for no limit.
     */
    protected int getMaxHeight() {
        return 0;
    }

    /**
     * Where the content sits on the screen: centred, at its own size.
     */
    protected FrameLayout.LayoutParams createContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /**
     * Runs once, after the content is inflated, before the popup is first shown.
     */
    protected void onCreate() {
    }

    /**
     * Runs each time the popup has been put on the screen.
     */
    protected void onShow() {
    }

    /**
     * Runs each time the popup has been taken off the screen.
     */
    protected void onDismiss() {
    }

    /**
     * The container holding the popup's content.
     */
    public View getPopupContentView() {
        return contentContainer;
    }

    /**
     * The window of the activity the popup is shown in.
     */
    public Window getHostWindow() {
        return findActivity(getContext()).getWindow();
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * Puts the popup on top of the activity's window.
     */
    public BasePopupView show() {
        if (showing) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                View implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), contentContainer, false);
                contentContainer.addView(implView);
            }
            onCreate();
            created = true;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        ViewGroup contentView = getHostWindow().getDecorView().findViewById(android.R.id.content);
        contentView.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        // In this stub onShow() runs as soon as the view is added, with no show animation. XPopup
        // animates the popup in first.
        onShow();
        focusAndProcessBackPress();
        return this;
    }

    /**
     * Takes the popup off the screen. With isDestroyOnDismiss its content is dropped as well.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        // The popup is removed and onDismiss() runs at once, with no dismiss animation. XPopup
        // plays its dismiss animation first, so a caller that checks isShow() right after
        // dismiss() sees false here sooner than it would in XPopup.
        showing = false;
        KeyboardUtils.hideSoftInput(this);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            contentContainer.removeAllViews();
            created = false;
        }
    }

    /**
     * Takes the focus so the back key reaches the popup, and gives the first EditText the focus
     * (and the keyboard) when autoFocusEditText is set.
     */
    public void focusAndProcessBackPress() {
        if (!popupInfo.isRequestFocus) {
            return;
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(backPressListener);
        if (!popupInfo.autoFocusEditText) {
            showSoftInput(this);
        }
        ArrayList<EditText> editTexts = new ArrayList<>();
        XPopupUtils.findAllEditText(editTexts, (ViewGroup) getPopupContentView());
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            editText.setOnKeyListener(backPressListener);
            if (i == 0 && popupInfo.autoFocusEditText) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                showSoftInput(editText);
            }
        }
    }

    /**
     * Opens the soft keyboard for view when autoOpenSoftInput is set.
     */
    protected void showSoftInput(View view) {
        if (popupInfo.autoOpenSoftInput) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * The popup takes every touch, so nothing behind it reacts; a tap outside the content closes
     * it when dismissOnTouchOutside is set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            Rect contentRect = new Rect();
            contentContainer.getHitRect(contentRect);
            if (!contentRect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}

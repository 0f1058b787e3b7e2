// Stand-in for XPopup's InputConfirmPopupView (com.lxj.xpopup, not on Maven Central).
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * The confirm card with a text field between the message and the buttons, prefilled with the
 * given text. Confirm hands the typed text to the listener and leaves the popup open: the
 * listener dismisses it once the input is accepted. Cancel dismisses it.
 */
public class InputConfirmPopupView extends ConfirmPopupView {

    private final CharSequence inputContent;
    private final CharSequence hint;
    private final int inputType;
    private final OnInputConfirmListener inputConfirmListener;

    protected EditText etInput;

    /**
     * inputType is an android.text.InputType value; 0 keeps the field's plain text type.
     */
    public InputConfirmPopupView(@NonNull Context context, CharSequence title, CharSequence content,
                                 CharSequence inputContent, CharSequence hint, int inputType,
                                 OnInputConfirmListener inputConfirmListener,
                                 OnCancelListener cancelListener) {
        super(context, title, content, null, null, null, cancelListener, false);
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputType = inputType;
        this.inputConfirmListener = inputConfirmListener;
    }

    @Override
    protected View createInputView() {
        etInput = new EditText(getContext());
        if (inputType != 0) {
            etInput.setInputType(inputType);
        }
        etInput.setHint(hint);
        if (inputContent != null) {
            etInput.setText(inputContent);
            etInput.setSelection(etInput.getText().length());
        }
        return etInput;
    }

    @Override
    protected void onConfirmClicked() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(etInput.getText().toString());
        }
    }
}

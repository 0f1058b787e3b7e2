/*
 * Builds and shows system AlertDialogs. createDialogBuilder adds a positive and a negative button,
 * each only when both its label and listener are given. showAlertDialog builds on it and sets
 * title and message. It then makes the dialog modal: no cancel by touching outside, and the back
 * key is swallowed, so only a button can close it.
 */
package app.util.dialog;

import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.text.TextUtils;
import android.view.KeyEvent;

import logging.ErrorLogger;

public class DialogHelper {

    public static Builder createDialogBuilder(Context context, String message,
                                              String negativeLabel, OnClickListener negativeClickListener,
                                              String positiveLabel, OnClickListener positiveClickListener) {
        Builder builder = new Builder(context);
        // An empty label or a null listener leaves that button out; with neither given, the dialog
        // has no button at all.
        if ((!TextUtils.isEmpty(positiveLabel)) && positiveClickListener != null) {
            builder.setPositiveButton(positiveLabel, positiveClickListener);
        }
        if (!TextUtils.isEmpty(negativeLabel) && negativeClickListener != null) {
            builder.setNegativeButton(negativeLabel, negativeClickListener);
        }
        return builder;
    }

    public static Dialog showAlertDialog(Context context, String title, String msg, String negativeLabel,
                                         OnClickListener clickNegativeListener, String positiveLabel, OnClickListener clickPositiveListener) {
        Builder builder = createDialogBuilder(context, title, negativeLabel, clickNegativeListener, positiveLabel, clickPositiveListener);
        builder.setTitle(title);
        builder.setMessage(msg);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog is not cancelled; other keys
                // return false and are handled as usual.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // A failure to show, for example when the context can no longer host a window, is logged
        // rather than thrown, and the unshown dialog is still returned.
        try {
            dialog.show();
        } catch (Throwable e) {
            ErrorLogger.logError("mspl", "showDialog ", e);
        }
        return dialog;
    }
}

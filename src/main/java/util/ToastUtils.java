/*
 * Shows short toasts, either with a caller's context or, in showStatus, with the application from
 * Utils.getApp, for code that has no context at hand.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short toast messages. showStatus has no context of its own and uses the application's.
 */
public class ToastUtils {

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the message of an operation that succeeded (true) or failed (false). */
    public static void showStatus(boolean success, String message) {
        // The application context is used, so the toast does not depend on the calling screen
        // still being alive.
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Hides the soft keyboard by passing the window's token to InputMethodManager.
 */
package w0;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Window helpers.
 */
public class WindowUtils {

    /** Closes the soft keyboard shown for the given window. */
    public static void hideSoftInput(Context context, Window window) {
        View view = window.getCurrentFocus();
        // With no focused view the decor view is used instead, since it belongs to the same window
        // and carries its token.
        if (view == null) {
            view = window.getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

/*
 * MessageHandler that logs each shown message under the inherited TAG after the base class has
 * handled it.
 */
package app.html;

import android.app.Activity;
import android.util.Log;

import com.just.agentweb.MessageHandler;

public class MessageLogger extends MessageHandler {

    private Activity activity;

    public MessageLogger(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowMessage(String message, String from) {
        super.onShowMessage(message, from);
        Log.i(TAG, "message:" + message);
    }
}

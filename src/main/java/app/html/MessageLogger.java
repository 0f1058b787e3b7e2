package app.html;

import android.app.Activity;
import android.util.Log;

import com.just.agentweb.g_2;

public class MessageLogger extends g_2 {

    private Activity activity;

    public MessageLogger(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void m(String s, String s1) {
        super.m(s, s1);
        // Only the first argument is logged, after the superclass has handled it.
        Log.i(e, "message:" + s);
    }
}

// Stand-in for AgentWeb's message handler of its UI controller (com.just.agentweb, not on Maven
// Central).
package com.just.agentweb;

import android.util.Log;

/**
 * Receives the messages a web page's helpers report (the message and where it came from) and
 * writes them to the log under TAG.
 */
public class MessageHandler {

    protected String TAG = getClass().getSimpleName();

    public void onShowMessage(String message, String from) {
        Log.i(TAG, from + ": " + message);
    }
}

/*
 * Sends a caught throwable to the Android log at error level, with its tag and message, keeping
 * the stack trace.
 */
package logging;

import android.util.Log;

/**
 * Writes caught errors to the Android log.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}

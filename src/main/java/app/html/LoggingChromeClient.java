/*
 * WebChromeClient that logs each JavaScript alert with its page URL and each progress change under
 * the tag "Info". The base class still handles every call, so page behaviour is unchanged.
 */
package app.html;

import android.util.Log;
import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.WebChromeClientBase;

public class LoggingChromeClient extends WebChromeClientBase {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Log.i("Info", "onJsAlert:" + url);

        return super.onJsAlert(view, url, message, result);


    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        super.onProgressChanged(view, newProgress);
        Log.i("Info", "onProgressChanged:");

    }


}

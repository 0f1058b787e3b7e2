// Stand-in for AgentWeb's web chrome client base (com.just.agentweb, not on Maven Central).
package com.just.agentweb;

import android.webkit.WebChromeClient;

/**
 * The chrome client a page's own client extends; it handles alerts and progress as
 * android.webkit.WebChromeClient does.
 */
public class WebChromeClientBase extends WebChromeClient {
}

/*
 * Opens a bundled html page over the current screen. Both public methods pass a file URL to
 * openAssetPage, which builds the arguments for HtmlAssetFragment and starts it through the
 * fragment's navigator.
 */
package web;

import android.os.Bundle;

import app.html.HtmlAssetFragment;

import base.BaseFragment;

import cn.lordafen.luck.R;

import java.util.HashMap;

/**
 * Opens the html pages kept in the assets (privacy policy, user agreement) in HtmlAssetFragment,
 * pushed over the current screen.
 */
public class WebNavigator {

    static final String PRIVACY_POLICY_URL = "file:///android_asset/html/privacy_policy.html";

    static final String USER_AGREEMENT_URL = "file:///android_asset/html/user_agreement.html";

    /**
     * Written in the pages where the app's name goes.
     */
    static final String APP_NAME_PLACEHOLDER = "{{app_name}}";

    public void openPrivacyPolicy(BaseFragment fragment) {
        openAssetPage(fragment, PRIVACY_POLICY_URL);
    }

    public void openUserAgreement(BaseFragment fragment) {
        openAssetPage(fragment, USER_AGREEMENT_URL);
    }

    private void openAssetPage(BaseFragment fragment, String url) {
        HashMap<String, String> replacementMap = new HashMap<>();
        // The app name is read from the resources on each call, so the page shows the name for the
        // current locale.
        replacementMap.put(APP_NAME_PLACEHOLDER, fragment.getString(R.string.app_name));

        Bundle args = new Bundle();
        args.putString("url_key", url);
        // HashMap is Serializable, which putSerializable requires; url_key and replacement_map are
        // the keys the arguments are stored under.
        args.putSerializable("replacement_map", replacementMap);
        fragment.getNavigator().startFragment(HtmlAssetFragment.newInstance(args));
    }
}

/*
 * Shows an HTML file bundled in the app's assets as styled text in a TextView. The fragment
 * arguments supply the asset URL under "url_key" and, optionally, a placeholder map under
 * "replacement_map". onCreateView sets up the toolbar, then loadHtmlContent reads the file, sends
 * its <title> text to the toolbar title, drops the head section, substitutes placeholders and
 * hands the remaining markup to HtmlCompat.
 */
package app.html;

import android.app.Activity;
import android.os.Bundle;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;

import java.io.IOException;
import java.util.HashMap;

import cn.lordafen.luck.R;
import base.BaseFragment;
import util.AssetUtils;

public class HtmlAssetFragment extends BaseFragment {

    private String getAssetPath() {
        String url = getArguments().getString("url_key");
        if (url.startsWith("file:///android_asset/")) {
            return url.replace("file:///android_asset/", "");
        }
        return url; // 如果路径不匹配，返回原始URL
    }

    /**
     * A null bundle leaves the fragment with no arguments.
     */
    public static HtmlAssetFragment newInstance(Bundle args) {
        HtmlAssetFragment fragment = new HtmlAssetFragment();

        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    private String loadHtmlContent() {

        Activity activity = getActivity();

        // Returns null when the fragment is not attached, since the assets come from the activity.
        if (activity == null) return null;

        // Starts empty so a failed read still gives the tag searches below a string to work on.
        String htmlContent = "";
        try {

            String assetPath = getAssetPath();

            htmlContent = AssetUtils.readAsset(activity.getAssets(), assetPath);

        } catch (IOException e) {
            // An asset that cannot be read leaves the page empty.
        }

        // 提取 <title> 标签内的文字作为标题
        int start = htmlContent.indexOf("<title>");
        int end = htmlContent.indexOf("</title>");
        // Uses only the first pair and needs the opening tag first, e.g. "<title> Help </title>"
        // yields "Help" after trimming.
        if (start != -1 && end != -1 && start < end) {
            int startIndex = start + "<title>".length();
            String extractedContent = htmlContent.substring(startIndex, end).trim();

            showPageTitle(extractedContent);
        }

        // 去掉 </head> 及之前的部分
        start = htmlContent.indexOf("</head>");
        // Everything up to and including the first </head> is cut so head text does not render as
        // body; without </head> the whole file is kept.
        if (start != -1) {
            int startIndex = start + "</head>".length();
            String extractedContent = htmlContent.substring(startIndex);

            htmlContent = extractedContent;
        }

        // 替换HTML内容中的占位符
        HashMap<String, String> replacementMap = (HashMap<String, String>) getArguments().getSerializable("replacement_map");
        if (replacementMap != null) {
            for (String placeholder : replacementMap.keySet()) {
                htmlContent = htmlContent.replace(placeholder, replacementMap.get(placeholder));
            }
        }

        return htmlContent;
    }

    private void showPageTitle(String title) {
        showTitle(title);
    }

    @Nullable
    @Override
    public View onCreateView(
             LayoutInflater inflater,
             @Nullable ViewGroup container,
             @Nullable Bundle savedInstanceState
    ) {

        // Not attached here, because the fragment manager adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_html, container, false);

        initToolbar(rootView, R.id.toolbar);

        String htmlContent = loadHtmlContent();

        // Compact mode separates block elements with a single newline.
        Spanned spannedText = HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_COMPACT);

        TextView myHtmlTextView = rootView.findViewById(R.id.html_text);

        myHtmlTextView.setText(spannedText);

        return rootView;
    }

}

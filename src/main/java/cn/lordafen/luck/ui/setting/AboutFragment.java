/*
 * Settings about screen: onCreateView binds the views, loads the rounded logo, and fills in the
 * app name, the version and the share cell label. The click handlers open web pages, this app's
 * market listing and a share chooser. Two counters kept in fields reveal hidden details: the
 * version code on the version cell, and, after enough logo taps, a dialog with the padded user id
 * and a copy button. webNavigator must be set before the privacy or agreement cells are tapped.
 */
package cn.lordafen.luck.ui.setting;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cellapp.kkcore.view.KKListViewCell;

import cn.lordafen.luck.R;

import com.blankj.utilcode.util.AppUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import component.AppComponent;
import dagger.hilt.EntryPoints;
import entry.AppEntryPoint;
import util.IdFormatter;
import util.StoreLinks;
import web.WebNavigator;

public class AboutFragment extends SettingBaseFragment {

    //region Views
    @BindView(R.id.versionCell)
    KKListViewCell versionCell;

    @BindView(R.id.shareAppCell)
    KKListViewCell shareAppCell;

    @BindView(R.id.copyrightPanel)
    ViewGroup copyrightPanel;

    //endregion

    private int clickCount;

    /**
     * Counts version cell taps for the life of the fragment and is never reset, so the name(code)
     * text is written again on taps 3, 6, 9 and so on.
     */
    private int versionTapCount;

    /**
     * Null until it is assigned, as AboutFragmentInjector.inject does.
     */
    WebNavigator webNavigator;

    @OnClick
    void didPrivacyCellClicked() {
        webNavigator.openPrivacyPolicy(this);
    }

    @OnClick
    void didUserAgreementCellClicked() {
        webNavigator.openUserAgreement(this);
    }

    @OnClick
    void didRateCellClicked() {
        // If no installed app handles market: links, a message says so.
        String marketUrl = "market://details?id=" + activity.getPackageName();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market URI carries this app's package name, so a store that handles it opens this
        // app's own listing.
        intent.setData(Uri.parse(marketUrl));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick
    void didShareCellClicked() {
        // Read from the activity rather than from the bound field; its text, set in onCreateView
        // to the share label with the app name, becomes the chooser title.
        KKListViewCell cell = activity.findViewById(R.id.shareAppCell);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String appName = getString(R.string.app_name);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);

        String shareMessage = appName + "，你的颜色搭配助手。\n";
        shareMessage = shareMessage + "下载地址\n";
        shareMessage = shareMessage + "应用宝：" + StoreLinks.appTreasureLink() + "\n";
        shareMessage = shareMessage + "小米应用商店：" + StoreLinks.miStoreLink() + "\n";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        startActivity(Intent.createChooser(shareIntent, cell.getTextView().getText()));
    }

    @OnClick
    void didVersionCellClicked() {
        // Every third tap shows the version name together with the version code
        this.versionTapCount++;
        if (this.versionTapCount % 3 == 0) {
            String versionName = AppUtils.getAppVersionName();
            int versionCode = AppUtils.getAppVersionCode();
            // For versionName "a" and versionCode 7 this gives "a(7)".
            String versionString = String.format("%s(%s)", versionName, versionCode);
            versionCell.getDetailTextView().setText(versionString);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);

        {
            initToolbar(view, R.id.toolbar);
            toolbar.setTitle("关于");

            final ImageView logoImageView = view.findViewById(R.id.logoImageView);

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(24))
                    .build();
            ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_logo, logoImageView, options);
            logoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickCount is never reset, so the dialog opens on taps 6, 12, 18 and so on.
                    clickCount++;

                    // Every sixth tap on the logo shows the user id dialog
                    if (clickCount % 6 == 0) {
                        showUserIdDialog();
                    }
                }
            });

            final TextView appNameTextView = view.findViewById(R.id.appNameTextView);
            appNameTextView.setText(R.string.app_name);
        }
        {
            String versionName = null;
            try {
                // Only the version name is shown at first; if the lookup fails, the stack trace is
                // printed and versionName is still null when it is set on the cell.
                versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionCell.getDetailTextView().setText(versionName);

            shareAppCell.getTextView().setText(String.format("分享 “%s”", getResources().getString(R.string.app_name)));

            copyrightPanel.setVisibility(View.GONE);
        }

        return attachBaseLayout(view);
    }

    private void showUserIdDialog() {
        AppEntryPoint entry = EntryPoints.get(getContext().getApplicationContext(), AppEntryPoint.class);
        AppComponent appComponent = entry.appComponent();
        // The same padded string is shown after the label and copied by the copy button, so the
        // clipboard also gets the padding.
        final String userId = IdFormatter.padding(4) + appComponent.userSession().getUserId() + IdFormatter.padding(4);
        String message = String.format("编号%s", userId);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setNegativeButton("关闭", null);
        builder.setPositiveButton("复制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("label", userId));
                Toast.makeText(activity, "已复制", Toast.LENGTH_SHORT).show();
            }
        });
        builder.show();
    }
}

/*
 * Opens MainActivity's 更多 tab (tab 3) through a new UiDriver in each test. Each test clicks cells
 * by id and checks what follows: the top fragment, cell texts, toasts, started intents, dialogs
 * and the clipboard, all read through Robolectric's shadows. The membership flag in MemberLauncher
 * is static, so it is reset after every test. The login state lives in the application's
 * userSession, reached through AppComponent.
 */
package cn.lordafen.luck.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountStatusEvent;
import app.html.HtmlAssetFragment;
import cn.cellapp.account.fragment.AccountSettingFragment;
import cn.cellapp.account.fragment.LoginFragment;
import cn.cellapp.account.model.AppUserInfo;
import cn.cellapp.kkcore.view.KKListViewCell;
import cn.lordafen.luck.R;
import cn.lordafen.luck.app.UiDriver;
import component.AppComponent;
import feedback.FeedbackFragment;
import member.MemberLauncher;

/**
 * The 更多 tab as a user runs it from MainActivity: account (login, account settings with its
 * trusted devices, expired-login prompt), membership, feedback and the about screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    /**
     * The paid flag is static and would leak into the next test. The membership test sets it to
     * true, so it is cleared here after every test.
     */
    @After
    public void unpaid() {
        MemberLauncher.setPaidForTest(false);
    }

    @Test
    public void logsInOpensAccountSettingsAndKicksOutADevice() {
        UiDriver ui = new UiDriver().tab(3);
        assertEquals("未登录", cell(ui, R.id.accountCell).getTextView().getText().toString());
        ui.click(R.id.accountCell);
        assertTrue(ui.top() instanceof LoginFragment);

        // The login screen's views have no ids, so they are reached by position. In order, its
        // children are the title, the account field, the password field and the login button.
        ViewGroup login = (ViewGroup) ui.top().requireView();
        ((TextView) login.getChildAt(1)).setText("alice");
        ((TextView) login.getChildAt(2)).setText("secret");
        ui.click(login.getChildAt(3));

        // A successful login closes the login screen. The account cell then shows the account as
        // its title and "账号：" plus the account as its subtitle.
        assertTrue(ui.top() instanceof MoreFragment);
        KKListViewCell account = cell(ui, R.id.accountCell);
        assertEquals("alice", account.getTextView().getText().toString());
        assertEquals("账号：alice", account.getSubtitleTextView().getText().toString());

        ui.click(R.id.accountCell);
        assertTrue(ui.top() instanceof AccountSettingFragment);
        assertTrue(ui.shows("本机") && ui.shows("华为 P40") && ui.shows("iPad"));
        // A device row holds the name first and the remove button as child 1. Removing iPad must
        // leave the other devices listed.
        ViewGroup row = (ViewGroup) ui.text("iPad").getParent();
        ui.click(row.getChildAt(1));
        assertEquals("已移除", ShadowToast.getTextOfLatestToast());
        assertFalse(ui.shows("iPad"));
        assertTrue(ui.shows("本机"));

        // Logging out returns to the tab, and the account cell goes back to 未登录.
        ui.clickText("退出登录");
        assertTrue(ui.top() instanceof MoreFragment);
        assertEquals("未登录", cell(ui, R.id.accountCell).getTextView().getText().toString());
    }

    @Test
    public void expiredLoginOffersToLogInAgain() {
        UiDriver ui = new UiDriver().tab(3);
        // The expiry arrives as an event on the default EventBus. UiDriver.idle() must run before
        // the prompt is looked for.
        EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.LOGIN_EXPIRED));
        UiDriver.idle();
        assertTrue(ui.shows("您的登录状态已过期。是否需要重新登录？"));
        ui.clickText("重新登录");
        assertTrue(ui.top() instanceof LoginFragment);
    }

    @Test
    public void membershipIsShownOnlyForAMemberAndThePurchaseStaysUnpaid() {
        UiDriver ui = new UiDriver().tab(3);
        ui.click(R.id.purchaseMemberCell);
        assertEquals("暂无法购买会员", ShadowToast.getTextOfLatestToast());
        assertFalse(MemberLauncher.isPaid());
        // For a non-member, the membership cell's detail text is empty.
        assertEquals("", cell(ui, R.id.purchaseMemberCell).getDetailTextView().getText().toString());

        MemberLauncher.setPaidForTest(true);
        // The tab is built again after setting the flag, so the cell reads the paid state when it
        // is created.
        UiDriver member = new UiDriver().tab(3);
        assertEquals("已购买", cell(member, R.id.purchaseMemberCell).getDetailTextView().getText().toString());
    }

    @Test
    public void feedbackOpensItsScreen() {
        UiDriver ui = new UiDriver().tab(3).click(R.id.feedbackCell);
        assertTrue(ui.top() instanceof FeedbackFragment);
    }

    @Test
    public void aboutSharesRatesAndOpensThePrivacyPolicy() {
        UiDriver ui = new UiDriver().tab(3).click(R.id.aboutCell);
        assertTrue(ui.top() instanceof AboutFragment);
        assertEquals("1.0", cell(ui, R.id.versionCell).getDetailTextView().getText().toString());

        ui.click(R.id.shareAppCell);
        // Sharing starts a chooser titled 分享 “幸运”. The chooser wraps an ACTION_SEND intent whose
        // text carries the app's store link.
        Intent chooser = shadowOf(ui.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享 “幸运”", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.mi.com/details?id=cn.lordafen.luck"));

        ui.click(R.id.rateCell);
        Intent rate = shadowOf(ui.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=cn.lordafen.luck", rate.getDataString());

        ui.click(R.id.privacyCell);
        assertTrue(ui.top() instanceof HtmlAssetFragment);
        assertEquals("隐私政策", title(ui));
    }

    @Test
    public void rateWithoutAnAppMarketShowsAMessage() {
        UiDriver ui = new UiDriver().tab(3).click(R.id.aboutCell);
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // matches an intent. That is how a missing app market is simulated, and the About screen
        // must stay on top.
        shadowOf(ui.activity.getApplication()).checkActivities(true);
        ui.click(R.id.rateCell);
        assertEquals("未安装应用市场", ShadowToast.getTextOfLatestToast());
        assertTrue(ui.top() instanceof AboutFragment);
    }

    @Test
    public void everyThirdVersionTapShowsNameAndCodeAndLogoTapsDoNotCount() {
        UiDriver ui = new UiDriver().tab(3).click(R.id.aboutCell);
        KKListViewCell version = cell(ui, R.id.versionCell);
        View logo = ui.view(R.id.logoImageView);
        // Only version taps are counted. Here that is tap 1, then two ignored logo taps, then tap
        // 2, so nothing changes yet.
        ui.click(version).click(logo).click(logo).click(version);
        assertEquals("1.0", version.getDetailTextView().getText().toString());
        ui.click(version);
        assertEquals("1.0(1)", version.getDetailTextView().getText().toString());
        // After the third tap the text is cleared. Taps 4 and 5 leave it empty, and tap 6 shows
        // 1.0(1) again, so it appears on every third tap.
        version.getDetailTextView().setText("");
        ui.click(version).click(version);
        assertEquals("", version.getDetailTextView().getText().toString());
        ui.click(version);
        assertEquals("1.0(1)", version.getDetailTextView().getText().toString());
    }

    @Test
    public void sixthLogoTapShowsThePaddedUserIdAndCopiesIt() {
        AppUserInfo user = new AppUserInfo();
        user.setUserId(4711);
        user.setAccount("bob");
        UiDriver ui = new UiDriver();
        ((AppComponent) ui.activity.getApplication()).userSession().login(user);
        ui.tab(3).click(R.id.aboutCell);
        View logo = ui.view(R.id.logoImageView);
        // Five logo taps show no dialog. The sixth shows the user id 4711 with four digits on each
        // side, after the prefix 编号.
        for (int i = 0; i < 5; i++) {
            ui.click(logo);
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ui.click(logo);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.matches("编号\\d{4}4711\\d{4}"));
        ui.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) ui.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the message without its two-character 编号 prefix.
        assertEquals(message.substring(2), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void htmlPageTakesItsTitleAndReplacesThePlaceholders() {
        UiDriver ui = new UiDriver().tab(3).click(R.id.aboutCell).click(R.id.userAgreementCell);
        assertEquals("用户协议", title(ui));
        String text = ((TextView) ui.view(R.id.html_text)).getText().toString();
        assertTrue(text, text.startsWith("欢迎使用幸运（以下简称"));
        // The body must have no {{ placeholders left, and the title 用户协议 must appear only in the
        // toolbar, not in the text.
        assertFalse(text.contains("{{") || text.contains("用户协议"));
    }

    private static String title(UiDriver ui) {
        // Reads the first Toolbar found in the top fragment's view, which holds the screen's
        // title.
        return UiDriver.find(ui.top().requireView(), Toolbar.class).getTitle().toString();
    }

    private static KKListViewCell cell(UiDriver ui, int id) {
        return (KKListViewCell) ui.view(id);
    }
}

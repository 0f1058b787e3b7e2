/*
 * Top-level more screen: onCreateView binds and fills the cells and registers with EventBus, and
 * onDestroy unregisters. Cell taps open account settings or login, feedback, the member flow or
 * AboutFragment through getNavigator. updateAccountViews redraws the account and member cells from
 * userManager on creation and on every AccountStatusEvent. A login-expired status also offers a
 * popup that leads to login. userManager must be set before onCreateView, which reads it.
 */
package cn.lordafen.luck.ui.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cellapp.account.fragment.AccountSettingFragment;
import cn.cellapp.account.fragment.LoginFragment;
import cn.cellapp.account.model.AppUserInfo;
import cn.cellapp.kkcore.view.KKListViewCell;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import cn.lordafen.luck.R;

import account.AccountStatusEvent;
import account.UserManager;

import feedback.FeedbackFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import member.MemberLauncher;

import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends MoreBaseFragment {

    //region Views

    @BindView(R.id.accountCell)
    KKListViewCell accountCell;

    @BindView(R.id.purchaseMemberCell)
    KKListViewCell purchaseMemberCell;

    @BindView(R.id.feedbackCell)
    KKListViewCell feedbackCell;

    @BindColor(R.color.appBarBackgroundColor)
    int toolbarTextColor;

    //endregion

    private Toolbar toolbar;

    /**
     * Set by MoreFragmentInjector.inject; read by the account click handler and by
     * updateAccountViews.
     */
    UserManager userManager;

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick
    void didAccountCellClicked() {
        if (userManager.isLoggedIn()) {
            getNavigator().startFragment(new AccountSettingFragment());
        } else {
            getNavigator().startFragment(new LoginFragment());
        }
    }

    @OnClick
    void didFeedbackCellClicked() {
        getNavigator().startFragment(new FeedbackFragment());
    }

    @OnClick
    void didMemberCellClicked() {
        MemberLauncher.launch(this);
    }

    @OnClick
    void didAboutCellClicked() {
        getNavigator().startFragment(new AboutFragment());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);

        feedbackCell.getDetailTextView().setText("feedback@mail.example");

        updateAccountViews();

        toolbar = view.findViewById(R.id.top_toolbar);
        toolbar.setTitle("更多");

        // Registered only after the cells are bound and filled, since each event calls
        // updateAccountViews, which writes to them.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Delivered on the main thread so the cells can be updated directly; every status refreshes
     * them, and only LOGIN_EXPIRED also opens the popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountStatusEvent(AccountStatusEvent event) {
        updateAccountViews();
        if (event.getStatus() == AccountStatusEvent.LOGIN_EXPIRED) {
            // Confirm popup with a shaded background, drag enabled and destroyed on dismiss; the
            // confirm button opens LoginFragment, and the cancel button has no listener, so it
            // only closes the popup.
            new com.lxj.xpopup.XPopup.Builder(getActivity())
                    .hasShadowBg(Boolean.TRUE)
                    .enableDrag(Boolean.TRUE)
                    .isDestroyOnDismiss(true)
                    .asConfirm("已退出登录",
                            "您的登录状态已过期。是否需要重新登录？",
                            "好的",
                            "重新登录",
                            new com.lxj.xpopup.interfaces.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    getNavigator().startFragment(new LoginFragment());
                                }
                            }, null, false)
                    .show();
        }
    }

    private void updateAccountViews() {
        // A null user means no one is logged in: placeholder texts and a light gray icon;
        // otherwise the nickname, the account and a blue icon.
        AppUserInfo user = userManager.getUserInfo();

        int color;
        if (user == null) {
            accountCell.getTextView().setText("未登录");
            accountCell.getSubtitleTextView().setText("我来过~");
            color = Color.LTGRAY;
        } else {
            accountCell.getTextView().setText(user.getNickname());
            accountCell.getSubtitleTextView().setText("账号：" + user.getAccount());
            color = Color.rgb(54, 146, 197);
        }
        // The user icon is always drawn at size 48; only its color varies.
        accountCell.setIcon(FontAwesome.Icon.faw_user, color, 48);

        // Membership is checked apart from login, and non-members get an empty detail text so an
        // earlier label does not linger.
        String detailText = userManager.isMember() ? "已购买" : "";
        purchaseMemberCell.getDetailTextView().setText(detailText);
    }
}

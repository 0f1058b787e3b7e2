/*
 * Holds the signed-in user in a single field that login sets and logout clears, each change
 * followed by a post on the default EventBus. isLoggedIn and getUserId derive their answers from
 * that field alone, while isMember ignores it and asks MemberLauncher.
 */
package account;

import cn.cellapp.account.model.AppUserInfo;

import member.MemberLauncher;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user of this run of the app (one instance, served by the application as
 * userSession()). Each change is posted as an AccountStatusEvent.
 */
public class UserManager {

    private AppUserInfo userInfo;

    /**
     * The signed-in user, or null when nobody is signed in.
     */
    public AppUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isLoggedIn() {
        return userInfo != null;
    }

    /**
     * The signed-in user's id, or 0 when nobody is signed in.
     */
    public long getUserId() {
        return userInfo == null ? 0 : userInfo.getUserId();
    }

    /**
     * Membership is what the billing service answers (MemberLauncher.isPaid(), the same answer the
     * free-tier limits read); it answers unpaid in this build.
     */
    public boolean isMember() {
        return MemberLauncher.isPaid();
    }

    public void login(AppUserInfo user) {
        // The field is assigned before the post, so any subscriber that reads this manager while
        // the event is delivered already sees the new user.
        userInfo = user;
        EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.LOGGED_IN));
    }

    public void logout() {
        userInfo = null;
        EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.LOGGED_OUT));
    }
}

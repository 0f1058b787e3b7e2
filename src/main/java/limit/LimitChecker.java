/*
 * Decides whether a screen may add one more item under the free-tier cap, and when it may not,
 * shows a dialog offering membership. A caller builds it with its fragment and asks checkLimit
 * before each create. A false answer means the dialog is already showing and the create must stop.
 */
package limit;

import android.content.Context;
import android.content.DialogInterface;

import app.util.dialog.DialogHelper;

import base.BaseFragment;

import member.MemberLauncher;

/**
 * Free-tier limit on how many items a screen may create. Members always pass; a non-member who
 * has reached the limit is refused and offered membership.
 */
public class LimitChecker {

    private final Context context;
    private final BaseFragment fragment;

    public LimitChecker(Context context, BaseFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Whether one more item may be created, given count existing ones and the free limit max.
     * key names the limited action (e.g. "create_lottery").
     */
    public boolean checkLimit(String key, int count, int max) {
        // Example: with max 10, count 9 passes and count 10 is refused; a paid member passes at
        // any count.
        if (MemberLauncher.isPaid() || count < max) {
            return true;
        }
        DialogHelper.showAlertDialog(context, "提示",
                "免费版最多可添加" + max + "个，开通会员后不受此限制。",
                "取消", new DialogInterface.OnClickListener() {
                    // Cancel only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                },
                "开通会员", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Membership is launched from the fragment given at construction.
                        MemberLauncher.launch(fragment);
                    }
                });
        // Returned as soon as the dialog is shown; the user's choice arrives later through the
        // listeners.
        return false;
    }
}

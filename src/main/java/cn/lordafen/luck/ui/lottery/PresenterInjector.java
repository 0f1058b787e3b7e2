/*
 * Sets a fragment's presenter field from outside its class.
 */
package cn.lordafen.luck.ui.lottery;

import s.LotteryListPresenter;

public final class PresenterInjector {
    public static void injectPresenter(LotteryListFragment fragment, LotteryListPresenter presenter) {
        fragment.presenter = presenter;
    }
}

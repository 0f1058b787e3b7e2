/*
 * Declares the method that injects a LotteryListFragment's dependencies.
 */
package m0;

import cn.lordafen.luck.ui.lottery.LotteryListFragment;

/**
 * Member injector of LotteryListFragment, implemented by the fragment component.
 */
public interface LotteryListFragmentInjector {
    void injectLotteryListFragment(LotteryListFragment fragment);
}

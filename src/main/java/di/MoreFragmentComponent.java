/*
 * Declares the method that fills a MoreFragment's injected members.
 */
package di;

import cn.lordafen.luck.ui.setting.MoreFragment;

/**
 * Member injector of MoreFragment, implemented by the fragment component.
 */
public interface MoreFragmentComponent {
    void injectMoreFragment(MoreFragment fragment);
}

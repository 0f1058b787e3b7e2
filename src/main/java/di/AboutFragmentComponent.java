/*
 * Declares the method that fills an AboutFragment's injected members.
 */
package di;

import cn.lordafen.luck.ui.setting.AboutFragment;

/**
 * Member injector of AboutFragment, implemented by the fragment component.
 */
public interface AboutFragmentComponent {
    void injectAboutFragment(AboutFragment fragment);
}

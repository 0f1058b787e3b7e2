/*
 * Performs member injection for four fragment types by handing each the object it needs. The
 * lottery and rotary screens get a fresh presenter built on the application, the more tab gets the
 * shared UserManager, and the about screen gets a new WebNavigator. Builder ignores the fragment
 * it is given, so every component built is equivalent and differs only by the application it
 * holds.
 */
package cn.lordafen.luck.app;

import androidx.fragment.app.Fragment;

import cn.lordafen.luck.ui.lottery.LotteryListFragment;
import cn.lordafen.luck.ui.lottery.PresenterInjector;
import cn.lordafen.luck.ui.rotary.RotaryFragment;
import cn.lordafen.luck.ui.rotary.RotaryFragmentInjector;
import cn.lordafen.luck.ui.setting.AboutFragment;
import cn.lordafen.luck.ui.setting.AboutFragmentInjector;
import cn.lordafen.luck.ui.setting.MoreFragment;
import cn.lordafen.luck.ui.setting.MoreFragmentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import di.AboutFragmentComponent;
import di.MoreFragmentComponent;
import injector.RotaryFragmentGeneratedInjector;
import m0.LotteryListFragmentInjector;
import presenter.RotaryPresenter;
import s.LotteryListPresenter;
import web.WebNavigator;

/**
 * The fragment component, written by hand in place of the one Hilt would generate: the Hilt bases
 * of the fragments get it from their FragmentComponentManager and it runs their member injectors.
 */
final class FragmentComponentImpl implements FragmentComponent, LotteryListFragmentInjector,
        RotaryFragmentGeneratedInjector, MoreFragmentComponent, AboutFragmentComponent {

    private final MainApplication application;

    private FragmentComponentImpl(MainApplication application) {
        this.application = application;
    }

    @Override
    public void injectLotteryListFragment(LotteryListFragment fragment) {
        // Each call builds a new presenter; nothing here keeps or reuses one across injections.
        PresenterInjector.injectPresenter(fragment, new LotteryListPresenter(application));
    }

    @Override
    public void injectRotaryFragment(RotaryFragment fragment) {
        RotaryFragmentInjector.injectPresenter(fragment, new RotaryPresenter(application));
    }

    @Override
    public void injectMoreFragment(MoreFragment fragment) {
        // Unlike the presenters, this is the one UserManager the application owns, so the more tab
        // sees the same login state as everything else that asks the application.
        MoreFragmentInjector.inject(fragment, application.userSession());
    }

    @Override
    public void injectAboutFragment(AboutFragment fragment) {
        AboutFragmentInjector.inject(fragment, new WebNavigator());
    }

    /** Builds the component of one fragment. */
    static final class Builder implements FragmentComponentBuilder {
        private final MainApplication application;

        Builder(MainApplication application) {
            this.application = application;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            // Returns itself without storing the fragment, so build always yields the same kind of
            // component.
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentComponentImpl(application);
        }
    }
}

package cn.lordafen.luck.ui.rotary;

import presenter.RotaryPresenter;

/**
 * Injects the presenter into RotaryFragment */
public final class RotaryFragmentInjector {
    /**
     * This sets the package-visible field. It must run before onCreateView, which calls the
     * presenter.
     */
    public static void injectPresenter(RotaryFragment fragment, RotaryPresenter presenter) {
        fragment.presenter = presenter;
    }
}

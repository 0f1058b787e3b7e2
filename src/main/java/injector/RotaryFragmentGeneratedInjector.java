/*
 * Declares the method that injects a RotaryFragment's dependencies.
 */
package injector;

import cn.lordafen.luck.ui.rotary.RotaryFragment;

/**
 * Member injector of RotaryFragment, implemented by the fragment component.
 */
public interface RotaryFragmentGeneratedInjector {
    void injectRotaryFragment(RotaryFragment fragment);
}

/*
 * Assigns the given UserManager to the fragment's package-visible userManager field.
 */
package cn.lordafen.luck.ui.setting;

import account.UserManager;

public final class MoreFragmentInjector {
  public static void inject(MoreFragment fragment, UserManager userManager) {
    fragment.userManager = userManager;
  }
}

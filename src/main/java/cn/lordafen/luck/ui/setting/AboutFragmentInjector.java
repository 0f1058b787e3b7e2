/*
 * Assigns the given WebNavigator to the fragment's package-visible webNavigator field.
 */
package cn.lordafen.luck.ui.setting;

import web.WebNavigator;

public final class AboutFragmentInjector {
  public static void inject(AboutFragment fragment, WebNavigator webNavigator) {
    fragment.webNavigator = webNavigator;
  }
}

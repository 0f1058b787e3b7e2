/*
 * Declares how code outside injection obtains the application component.
 */
package entry;

import component.AppComponent;

/**
 * Entry point to the application component, read through EntryPoints.get(applicationContext, …).
 */
public interface AppEntryPoint {
    AppComponent appComponent();
}

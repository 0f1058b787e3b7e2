// Stand-in for the ad SDK's loader (com.qq.e, not on Maven Central). It shows no ad and makes
// no network call; it only counts the loads asked for.
package loader;

import android.app.Activity;

/**
 * Loads an ad for activity with the app's ad configuration; here a load is only counted.
 */
public class Loader {

    private static int loadCount;

    public Loader(Activity activity, Object config) {
    }

    public void load() {
        loadCount++;
    }

    /**
     * How many loads were asked for in this process.
     */
    public static int getLoadCount() {
        return loadCount;
    }
}

// Stand-in for me.jfenn.androidutils (not on Maven Central): its dp-to-pixel conversion.
package me.jfenn.androidutils;

import android.content.res.Resources;

/**
 * Converts density-independent pixels with the screen's density.
 */
public final class DimenUtils {

    private DimenUtils() {
    }

    /**
     * Pixels for dp density-independent pixels, e.g. 2 dp is 6 px at density 3.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

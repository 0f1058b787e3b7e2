/*
 * Builds a right-arrow drawable from the Google Material icon font, gray and 18 dp, for rows that
 * lead to another screen.
 */
package icon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

/**
 * The "go to" arrow shown at the end of a row that opens another screen.
 */
public class GotoIconProvider {

    public static Drawable getGotoIcon(Context context) {
        // Each call creates a new drawable, so one row changing its copy leaves the others alone.
        return new IconicsDrawable(context, GoogleMaterial.Icon.gmd_keyboard_arrow_right)
                .color(Color.GRAY)
                .sizeDp(18);
    }
}

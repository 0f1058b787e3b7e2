/*
 * Opens app-private SharedPreferences files by name, and editors for them; an edit is kept only
 * after apply or commit.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Private SharedPreferences files by name.
 */
public class PreferenceUtils {

    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor(Context context, String name) {
        return getPreferences(context, name).edit();
    }
}

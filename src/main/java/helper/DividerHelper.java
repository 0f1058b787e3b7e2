/*
 * Builds a vertical divider decoration for a RecyclerView; each call returns a new instance, so
 * each list gets its own.
 */
package helper;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * The thin line drawn between the rows of a vertical list.
 */
public class DividerHelper {

    public static DividerItemDecoration createDivider(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }
}

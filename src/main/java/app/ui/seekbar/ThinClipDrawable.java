package app.ui.seekbar;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.view.GravityCompat;

/**
 * Clips horizontally from the start edge by level, drawn inside a strip centred vertically.
 */
public class ThinClipDrawable extends ClipDrawable {

    private float stripHeight;
    private Rect clipBounds;

    public ThinClipDrawable(Drawable drawable) {
        super(drawable, GravityCompat.START, ClipDrawable.HORIZONTAL);
        this.stripHeight = me.jfenn.androidutils.DimenUtils.dpToPx(2);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void draw(Canvas canvas) {
        // The strip is computed from the bounds on the first draw and again whenever new bounds
        // are set; setBounds replaces them with it, and later draws reuse it.
        if (clipBounds == null || !clipBounds.equals(getBounds())) {
            Rect bounds = getBounds();
            clipBounds = new Rect(bounds.left, (int) (bounds.centerY() - stripHeight / 2f), bounds.right, (int) (bounds.centerY() + stripHeight / 2f));
            setBounds(clipBounds);
        }
        super.draw(canvas);
    }

}

/*
 * Draws a wrapped drawable through a horizontal strip 2dp tall, centred vertically in its bounds.
 * Each draw renders the whole drawable into a fresh bitmap the size of the canvas, then clips the
 * canvas to the strip and paints the bitmap with this drawable's paint, so setAlpha fades the
 * result.
 */
package app.ui.seekbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StripClipDrawable extends Drawable {

    private Drawable wrapped;
    private Paint paint;
    /**
     * Height of the strip in pixels, converted from 2dp once in the constructor.
     */
    private float stripHeight;

    public StripClipDrawable(Drawable wrapped) {
        this.wrapped = wrapped;
        this.stripHeight = me.jfenn.androidutils.DimenUtils.dpToPx(2);
        this.paint = new Paint();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * Colour filters are not applied: the wrapped drawable is painted through the paint, which
     * gets no filter.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {

        // A new full-canvas bitmap is allocated on every draw.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        wrapped.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        wrapped.draw(new Canvas(bitmap));

        Rect bounds = getBounds();
        // Example: bounds top 0, bottom 40 give centerY 20; with a 6px strip, the clip runs from
        // 17 to 23 across the full width.
        Rect clip = new Rect(bounds.left, (int) (bounds.centerY() - stripHeight / 2f), bounds.right, (int) (bounds.centerY() + stripHeight / 2f));
        canvas.clipRect(clip);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
    }
}

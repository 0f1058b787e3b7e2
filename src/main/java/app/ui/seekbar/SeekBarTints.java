/*
 * Recolours an AppCompatSeekBar. tintSeekBar tints the existing track and thumb. setTintedDrawable
 * swaps in a new track: the given drawable, clipped by progress through ThinClipDrawable, layered
 * with a half-transparent copy of itself drawn as a thin strip by StripClipDrawable.
 */
package app.ui.seekbar;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

public class SeekBarTints {

    public static void tintSeekBar(AppCompatSeekBar seekBar, @ColorInt int color) {
        // SRC_IN keeps each pixel's alpha and replaces its colour, so the shapes stay and only the
        // colour changes.
        seekBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static void setTintedDrawable(AppCompatSeekBar seekBar, @NonNull Drawable drawable, @ColorInt int color) {

        // half-transparent copy of the drawable, used for the background
        Drawable newBackground = drawable.mutate().getConstantState().newDrawable();
        newBackground = new StripClipDrawable(newBackground);
        newBackground.setAlpha(127);

        ThinClipDrawable progressClip = new ThinClipDrawable(drawable);

        // LayerDrawable draws in array order, so the background strip is painted after, and over,
        // the progress layer.
        LayerDrawable layer = new LayerDrawable(new Drawable[]{progressClip, newBackground});
        // The ids let the SeekBar find the progress layer to set its clip level and the background
        // layer.
        layer.setId(0, android.R.id.progress);
        layer.setId(1, android.R.id.background);
        seekBar.setProgressDrawable(layer);

        seekBar.getThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

}

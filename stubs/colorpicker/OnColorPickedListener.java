// Stand-in for the colour picker library's picked-colour listener (not on Maven Central).
package colorpicker;

import androidx.annotation.Nullable;

/**
 * Receives the colour chosen in a picker.
 *
 * @param <T> the picker that reports it
 */
public interface OnColorPickedListener<T> {
    void onColorPicked(@Nullable T picker, int color);
}

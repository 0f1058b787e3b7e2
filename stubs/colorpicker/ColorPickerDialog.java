// Stand-in for the colour picker library's ColorPickerDialog (not on Maven Central).
package colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.DialogFragment;

import app.ui.seekbar.SeekBarTints;
import me.jfenn.androidutils.DimenUtils;

/**
 * A dialog that picks a colour: a preview, one seek bar each for red, green and blue (and alpha
 * when enabled), tinted through SeekBarTints, and a row of preset colours. OK reports the colour
 * to the listener; with alpha disabled it is always opaque.
 */
public class ColorPickerDialog extends DialogFragment {

    private int color = Color.BLACK;
    private boolean alphaEnabled = true;
    private int[] presets = new int[0];
    private OnColorPickedListener<ColorPickerDialog> listener;

    private View preview;
    private AppCompatSeekBar alphaBar;
    private AppCompatSeekBar redBar;
    private AppCompatSeekBar greenBar;
    private AppCompatSeekBar blueBar;

    /**
     * The colour the dialog starts with.
     */
    public ColorPickerDialog withColor(int color) {
        this.color = color;
        return this;
    }

    public ColorPickerDialog withAlphaEnabled(boolean alphaEnabled) {
        this.alphaEnabled = alphaEnabled;
        return this;
    }

    /**
     * Colours offered as one-tap choices.
     */
    public ColorPickerDialog withPresets(int... presets) {
        this.presets = presets;
        return this;
    }

    public ColorPickerDialog withListener(OnColorPickedListener<ColorPickerDialog> listener) {
        this.listener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = DimenUtils.dpToPx(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, 0);

        preview = new View(context);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.dpToPx(48)));

        alphaBar = addChannelBar(root, Color.GRAY, Color.alpha(color));
        alphaBar.setVisibility(alphaEnabled ? View.VISIBLE : View.GONE);
        redBar = addChannelBar(root, Color.RED, Color.red(color));
        greenBar = addChannelBar(root, Color.GREEN, Color.green(color));
        blueBar = addChannelBar(root, Color.BLUE, Color.blue(color));

        LinearLayout presetRow = new LinearLayout(context);
        presetRow.setOrientation(LinearLayout.HORIZONTAL);
        presetRow.setPadding(0, padding / 2, 0, 0);
        int swatchSize = DimenUtils.dpToPx(36);
        for (final int preset : presets) {
            View swatch = new View(context);
            swatch.setBackgroundColor(preset);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBars(preset);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            params.rightMargin = padding / 2;
            presetRow.addView(swatch, params);
        }
        root.addView(presetRow);

        if (!alphaEnabled) {
            color |= 0xFF000000;
        }
        preview.setBackgroundColor(color);

        return new AlertDialog.Builder(context)
                .setView(root)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onColorPicked(ColorPickerDialog.this, color);
                        }
                    }
                })
                .create();
    }

    /**
     * A 0–255 seek bar for one channel, drawn as a gradient up to channelColor.
     */
    private AppCompatSeekBar addChannelBar(LinearLayout root, int channelColor, int value) {
        AppCompatSeekBar bar = new AppCompatSeekBar(root.getContext());
        bar.setMax(255);
        bar.setProgress(value);
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.BLACK, channelColor});
        SeekBarTints.setTintedDrawable(bar, gradient, channelColor);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    updateColor();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DimenUtils.dpToPx(12);
        root.addView(bar, params);
        return bar;
    }

    private void setBars(int newColor) {
        alphaBar.setProgress(Color.alpha(newColor));
        redBar.setProgress(Color.red(newColor));
        greenBar.setProgress(Color.green(newColor));
        blueBar.setProgress(Color.blue(newColor));
        updateColor();
    }

    private void updateColor() {
        int alpha = alphaEnabled ? alphaBar.getProgress() : 255;
        color = Color.argb(alpha, redBar.getProgress(), greenBar.getProgress(), blueBar.getProgress());
        preview.setBackgroundColor(color);
    }
}

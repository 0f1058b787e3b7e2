/*
 * Edits an in-memory list of options: each row shows the option's name, weight, introduction
 * preview and color. A row can be removed, have its introduction edited in an input popup, or have
 * its color chosen in a dialog. Every change is made directly on the list passed to the
 * constructor and followed by notifyDataSetChanged, and nothing here touches the database. The
 * click listeners capture the row position at bind time, and the full refresh after each change
 * rebinds every row so those positions stay current. The color dialog needs the context to be an
 * AppCompatActivity.
 */
package cn.lordafen.luck.ui.rotary.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import java.util.List;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import colorpicker.ColorPickerDialog;

import colorpicker.OnColorPickedListener;

import com.blankj.utilcode.util.StringUtils;

public class TurnTableOptionTempAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TurnTableOption> options;
    /**
     * Starts true and is cleared by the first color pick, so the keyboard toggle runs only once
     * for each adapter.
     */
    private Boolean pendingKeyboardFocus = Boolean.TRUE;
    /**
     * Keeps the latest input popup so that its confirm listener can dismiss it. Each new edit
     * overwrites the field.
     */
    private BasePopupView introductionPopup;

    public TurnTableOptionTempAdapter(Context context, List<TurnTableOption> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        IViewHolder iHolder = (IViewHolder) holder;
        TurnTableOption option = this.options.get(position);
        iHolder.tvTurntableOptionName.setText(option.getTurntableOptionName());
        iHolder.tvOptionWeight.setText(String.valueOf(option.getWeight()));
        if (StringUtils.isEmpty(option.getIntroduction())) {
            // Shows an "add introduction" prompt when the introduction is null or empty.
            iHolder.tvOptionIntroduction.setText("添加简介");
        } else {
            String introduction = option.getIntroduction();
            // Previews at most three characters. For example, "abcdef" shows as "abc...", while
            // "abc" is shown whole.
            if (introduction.length() > 3) {
                iHolder.tvOptionIntroduction.setText(introduction.substring(0, 3) + "...");
            } else {
                iHolder.tvOptionIntroduction.setText(introduction);
            }
        }
        iHolder.llDeleteOption.setOnClickListener(view->{
            removeOption(position, view);
        });
        iHolder.llEditIntroduction.setOnClickListener(view->{
            editIntroduction(option, position, view);
        });
        // Color.parseColor throws on an unreadable string, so colorString must be a form such as
        // "#RRGGBB". pickColor below always writes that form.
        iHolder.ivOptionColor.setBackgroundColor(Color.parseColor(option.getColorString()));
        iHolder.llEditColor.setOnClickListener(view->{
            pickColor(option, view);
        });
    }

    /**
     * Removes by index, then refreshes everything. A plain item-removed notice would leave the
     * later rows holding stale captured positions, and their next remove or edit would hit the
     * wrong option.
     */
    private void removeOption(int position, View view) {
        this.options.remove(position);
        notifyDataSetChanged();
    }

    private void editIntroduction(TurnTableOption option, int position, View view) {
        // The popup opens with the current introduction already filled in and does not open the
        // keyboard by itself.
        introductionPopup = new XPopup.Builder(this.context)
                .autoOpenSoftInput(false)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(Boolean.TRUE)
                .asInputConfirm("简介", null, option.getIntroduction(), "输入简介",
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                // Writes through options.get(position) rather than the captured
                                // option. Both are the same object as long as the list has not
                                // changed since the bind.
                                TurnTableOptionTempAdapter.this.options.get(position).setIntroduction(text);
                                TurnTableOptionTempAdapter.this.notifyDataSetChanged();
                                // Closes the stored popup after a confirm.
                                introductionPopup.dismiss();
                            }
                        } )
                .show();
    }

    private void pickColor(TurnTableOption option, View view) {
        // The soft keyboard is toggled only on the first color pick.
        if (this.pendingKeyboardFocus) {
            InputMethodManager imm = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            this.pendingKeyboardFocus = Boolean.FALSE;
        }
        ColorPickerDialog dialog = new ColorPickerDialog();
        // The dialog starts from the option's current color, with alpha turned off and red, green
        // and blue as presets.
        dialog.withColor(Color.parseColor(option.getColorString()))
                .withAlphaEnabled(false)
                .withPresets(Color.RED, Color.GREEN, Color.BLUE)
                .withListener(new OnColorPickedListener<ColorPickerDialog>() {
                    @Override
                    public void onColorPicked(@Nullable ColorPickerDialog picker, int color) {
                        // Drop the alpha byte to get a "#RRGGBB" string.
                        String colorStr = "#" + Integer.toHexString(color).substring(2);
                        // Example: picking pure red gives 0xFFFF0000, whose hex text is
                        // "ffff0000", so "#ff0000" is stored, and parseColor in onBindViewHolder
                        // reads it back.
                        option.setColorString(colorStr);
                        TurnTableOptionTempAdapter.this.notifyDataSetChanged();
                    }
                });
        // The cast throws ClassCastException unless the adapter was built with an
        // AppCompatActivity as its context.
        dialog.show(((AppCompatActivity)this.context).getSupportFragmentManager(), "colorPicker");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params, with attachToRoot false so the
        // RecyclerView attaches the row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.fragment_turntable_option_temp_item, parent, false);
        return new IViewHolder(view);
    }

    /**
     * Holds one editable row's views, filled by ButterKnife.bind through the matching binding
     * class.
     */
    class IViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_delete_option)
        LinearLayout llDeleteOption;
        @BindView(R.id.tv_turntable_option_name)
        TextView tvTurntableOptionName;
        @BindView(R.id.tv_option_weight)
        TextView tvOptionWeight;
        @BindView(R.id.ll_edit_introduction)
        LinearLayout llEditIntroduction;
        @BindView(R.id.ll_edit_color)
        LinearLayout llEditColor;
        @BindView(R.id.tv_option_introduction)
        TextView tvOptionIntroduction;
        @BindView(R.id.iv_option_color)
        ImageView ivOptionColor;

        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

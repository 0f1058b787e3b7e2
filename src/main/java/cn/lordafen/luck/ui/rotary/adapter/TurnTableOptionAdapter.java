/*
 * Shows the options of one turntable. Each row shows the option's name, a color swatch, a status
 * marker, and either a shortened introduction or the last update time. The editMode flag swaps the
 * delete control and the update control. Deleting removes the option from the database at once,
 * with no confirmation, and posts two EventBus events: a general option update and one carrying
 * the parent turntable id. Updating opens a bottom popup built from the option's id.
 */
package cn.lordafen.luck.ui.rotary.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.rotary.custom.UpdateTurntableOptionBottomPopup;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.List;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import com.blankj.utilcode.util.StringUtils;
import time.TimeFormatter;

public class TurnTableOptionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TurnTableOption> options;
    private Boolean editMode;
    /**
     * Name of the event posted after an option is deleted.
     */
    private String updateEvent = "eventTurntableOptionUpdate";
    /**
     * Name of the event posted after a deletion, with the parent turntable id in its bundle.
     */
    private String currentTurntableEvent = "eventUpdateCurrentTurntable";

    public TurnTableOptionAdapter(Context context, List<TurnTableOption> options, Boolean editMode) {
        this.context = context;
        this.options = options;
        this.editMode = editMode;
    }

    @Override
    public int getItemCount() {
        return this.options.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder iHolder = (IViewHolder) holder;
        // The Boolean is unboxed here, so a null editMode throws.
        if (this.editMode == false) {
            iHolder.llDeleteX.setVisibility(View.GONE);
            iHolder.llUpdate.setVisibility(View.VISIBLE);
        } else {
            iHolder.llDeleteX.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden update control takes no space in edit
            // mode.
            iHolder.llUpdate.setVisibility(View.GONE);
        }
        TurnTableOption option = this.options.get(position);
        iHolder.tvTurntableOptionName.setText(option.getTurntableOptionName());
        iHolder.llDeleteOption.setOnClickListener(view->{
            deleteOption(option, view);
        });
        iHolder.llUpdate.setOnClickListener(view->{
            openUpdatePopup(option, view);
        });
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so each
        // stored colorString must be in a form such as "#RRGGBB".
        iHolder.tvOptionBackgroundColor.setBackgroundColor(Color.parseColor(option.getColorString()));
        // Only status 0 hides the marker. Any other value shows it.
        if (option.getStatus() == 0) {
            iHolder.tvStatus.setVisibility(View.GONE);
        } else {
            iHolder.tvStatus.setVisibility(View.VISIBLE);
        }
        // StringUtils.isEmpty is true for both null and "", and in either case the row falls back
        // to the formatted update time.
        boolean empty = StringUtils.isEmpty(option.getIntroduction());
        if (empty) {
            iHolder.tvTurntableOptionOptionCreateTimeOrIntroduction.setText(TimeFormatter.format(option.getUpdateTime()));
        } else {
            // Longer introductions are cut to 16 characters plus "...". For example, a
            // 20-character text shows its first 16 characters and then "...", while a text of
            // exactly 16 characters is shown whole.
            if (option.getIntroduction().length() > 16) {
                iHolder.tvTurntableOptionOptionCreateTimeOrIntroduction.setText(option.getIntroduction().substring(0, 16) + "...");
            } else {
                iHolder.tvTurntableOptionOptionCreateTimeOrIntroduction.setText(option.getIntroduction());
            }
        }
    }

    /**
     * Deletes by key straight away. this.options is not touched, so the row stays until a receiver
     * of the posted events reloads and notifies.
     */
    private void deleteOption(TurnTableOption option, View view) {
        DatabaseManager.getInstance().getDaoSession(this.context)
                .getTurnTableOptionDao().deleteByKey(option.getTurntableOptionId());
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setEventName(this.updateEvent);
        EventBus.getDefault().post(messageEvent);
        // A second event tells receivers which turntable lost an option, via its parent id.
        MessageEvent currentTurntableEvent = new MessageEvent();
        currentTurntableEvent.setEventName(this.currentTurntableEvent);
        Bundle bundle = new Bundle();
        bundle.putLong("turntableId", option.getParentTurntableId());
        currentTurntableEvent.setBundle(bundle);
        EventBus.getDefault().post(currentTurntableEvent);
    }

    private void openUpdatePopup(TurnTableOption option, View view) {
        // The popup cannot be dragged, closes on an outside touch, is destroyed when dismissed,
        // and is not shifted up for the keyboard.
        new XPopup.Builder(this.context)
                .enableDrag(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(new UpdateTurntableOptionBottomPopup(this.context, option.getTurntableOptionId()))
                .show();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params, with attachToRoot false so the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.fragment_turntable_option_item, parent, false);
        return new IViewHolder(view);
    }

    /**
     * Holds one option row's views, filled by ButterKnife.bind through the matching binding class.
     */
    class IViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_delete_turntable_option)
        ImageView ivDeleteTurntableOption;
        @BindView(R.id.tv_turntable_option_name)
        TextView tvTurntableOptionName;
        @BindView(R.id.tv_turntable_option_option_create_time_or_introduction)
        TextView tvTurntableOptionOptionCreateTimeOrIntroduction;
        @BindView(R.id.iv_turntable_option_update)
        ImageView ivTurntableOptionUpdate;
        @BindView(R.id.ll_delete_option)
        LinearLayout llDeleteOption;
        @BindView(R.id.ll_delete_x)
        LinearLayout llDeleteX;
        @BindView(R.id.ll_update)
        LinearLayout llUpdate;
        @BindView(R.id.tv_option_background_color)
        TextView tvOptionBackgroundColor;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists the saved turntables in a RecyclerView and wires each row to select, edit or delete its
 * turntable. onBindViewHolder reads the current turntable id from the "current_turntable"
 * preferences to mark the row in use. The editMode flag given at construction decides whether a
 * row shows delete or edit controls and whether tapping it selects it. Selecting posts an EventBus
 * event carrying the id and pops the owning fragment. Editing opens an option fragment with a
 * TurnTable copy, and deleting, after a confirm popup, removes the turntable and its options and
 * then posts a refresh event.
 */
package cn.lordafen.luck.ui.rotary.adapter;

import android.content.Context;
import android.content.SharedPreferences;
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
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.fragment.TurnTableOptionFragment;
import cn.lordafen.luck.ui.rotary.vo.TurntableVo;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.List;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.EventBus;

import base.BaseFragment;

import util.PreferenceUtils;

public class TurnTableAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<TurntableVo> turntables;
    /**
     * Read by unboxing in onBindViewHolder, so it must not be null.
     */
    private Boolean editMode;
    /**
     * Supplies the navigator that selecting and editing use to change screens.
     */
    private BaseFragment fragment;
    /**
     * Name of the event posted after a turntable and its options have been deleted.
     */
    private static String turntableUpdateEvent = "eventTurntableUpdate";
    /**
     * Name of the event posted when a row is selected, with the turntable id in its bundle.
     */
    private String updateShapeEvent = "eventUpdateTurntableShape";

    public TurnTableAdapter(Context context, List<TurntableVo> turntables, Boolean editMode, BaseFragment fragment) {
        this.context = context;
        this.turntables = turntables;
        this.editMode = editMode;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return turntables.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder iHolder = (IViewHolder) holder;
        TurntableVo turntable = this.turntables.get(position);
        SharedPreferences preferences = PreferenceUtils.getPreferences(this.context, "current_turntable");
        // Falls back to 1 when no id has been stored, so the row with id 1 counts as in use. For
        // example, if 5 is stored, only the row whose id equals 5 shows the label.
        Long currentTurntableId = preferences.getLong("turntableId", 1L);
        if (turntable.getTurntableId().equals(currentTurntableId)) {
            iHolder.tvUseNow.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows line up whether or not
            // they are current.
            iHolder.tvUseNow.setVisibility(View.INVISIBLE);
        }
        // The Boolean is unboxed here, so a null editMode throws.
        if (this.editMode == false) {
            iHolder.llDeleteX.setVisibility(View.GONE);
            iHolder.llUpdate.setVisibility(View.VISIBLE);
            iHolder.llToTurntable.setOnClickListener(view->{
                selectTurntable(turntable, view);
            });
        } else {
            iHolder.llDeleteX.setVisibility(View.VISIBLE);
            iHolder.llUpdate.setVisibility(View.INVISIBLE);
            // The click listener is replaced, not left alone, because holders are recycled and a
            // reused row would otherwise keep a select listener from an earlier bind.
            iHolder.llToTurntable.setOnClickListener(TurnTableAdapter::doNothing);
        }
        iHolder.tvTurntableTitle.setText(turntable.getTurntableTitle());
        iHolder.tvTurntableOption.setText(turntable.getOptionStr());
        // The update and delete listeners are set in both modes. The visibility set above decides
        // which of them the user can reach.
        iHolder.llUpdate.setOnClickListener(view->{
            openTurntableEditor(turntable, view);
        });
        iHolder.llDeleteTurntable.setOnClickListener(view->{
            confirmDeleteTurntable(turntable, view);
        });
    }

    // Clicks on a turntable are ignored while in edit mode.
    private static void doNothing(View view) {

    }

    /**
     * Posts the id first and then pops this screen, so a receiver can load the chosen turntable
     * before the list goes away.
     */
    private void selectTurntable(TurntableVo turntable, View view) {
        MessageEvent messageEvent = new MessageEvent();
        messageEvent.setEventName(this.updateShapeEvent);
        Bundle arg = new Bundle();
        arg.putLong("turntableId", turntable.getTurntableId());
        messageEvent.setBundle(arg);
        EventBus.getDefault().post(messageEvent);
        this.fragment.getNavigator().popFragment();
    }

    /**
     * Copies only the id, title, times and order index into a TurnTable for the option fragment.
     * The option string from the view object is not carried over.
     */
    private void openTurntableEditor(TurntableVo turntable, View view) {
        TurnTable rawTurntable = new TurnTable();
        rawTurntable.setTurntableId(turntable.getTurntableId());
        rawTurntable.setTurntableTitle(turntable.getTurntableTitle());
        rawTurntable.setCreateTime(turntable.getCreateTime());
        rawTurntable.setUpdateTime(turntable.getUpdateTime());
        rawTurntable.setOrderIndex(turntable.getOrderIndex());
        this.fragment.getNavigator().startFragment(TurnTableOptionFragment.newInstance(rawTurntable));
    }

    /**
     * Nothing is deleted until the user confirms. Cancel has no listener and simply closes the
     * popup.
     */
    private void confirmDeleteTurntable(TurntableVo turntable, View view) {
        new XPopup.Builder(this.context)
                .isDestroyOnDismiss(true)
                .asConfirm("删除转盘", "确定删除?", "取消", "确定", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Removes the turntable row by its key first, then, below, every option
                        // whose parent id matches it.
                        DatabaseManager.getInstance().getDaoSession(TurnTableAdapter.this.context)
                                .getTurnTableDao().deleteByKey(turntable.getTurntableId());
                        // The bulk delete does not detach entities, so option objects already
                        // loaded into the DAO session's identity scope stay there.
                        DatabaseManager.getInstance().getDaoSession(TurnTableAdapter.this.context)
                                .getTurnTableOptionDao().queryBuilder()
                                .where(TurnTableOptionDao.Properties.ParentTurntableId.eq(turntable.getTurntableId()))
                                .buildDelete().executeDeleteWithoutDetachingEntities();
                        // The adapter's own list is not changed here. The row only disappears once
                        // a receiver reloads the list and notifies the adapter.
                        EventBus.getDefault().post(new MessageEvent(turntableUpdateEvent));
                    }
                }, null, false)
                .show();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but leaves attaching to the RecyclerView,
        // as attachToRoot is false.
        View view = LayoutInflater.from(this.context).inflate(R.layout.fragment_turntable_item, parent, false);
        return new IViewHolder(view);
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the fields through the matching binding class.
     */
    class IViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ll_delete_x)
        LinearLayout llDeleteX;
        @BindView(R.id.ll_delete_turntable)
        LinearLayout llDeleteTurntable;
        @BindView(R.id.tv_turntable_title)
        TextView tvTurntableTitle;
        @BindView(R.id.tv_turntable_option)
        TextView tvTurntableOption;
        @BindView(R.id.ll_update)
        LinearLayout llUpdate;
        @BindView(R.id.iv_turntable_update)
        ImageView ivTurntableUpdate;
        @BindView(R.id.ll_to_turntable)
        LinearLayout llToTurntable;
        @BindView(R.id.tv_use_now)
        TextView tvUseNow;

        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Shows and edits the options of one turntable passed in through the fragment arguments.
 * onCreateView binds the views, loads the options from the database in descending OrderIndex into
 * a list shared with the adapter, and registers for EventBus events. The floating button opens a
 * bottom popup for a new option after a limit check, and the title row opens an input dialog that
 * saves a new title and posts two update events. A toolbar menu switches between normal mode and
 * sort mode by rebuilding the adapter and attaching or detaching an ItemTouchHelper. In sort mode,
 * drags swap entries in the shared list, and when a drag ends a Handler message rewrites every
 * OrderIndex, posts an option update event and reloads.
 */
package cn.lordafen.luck.ui.rotary.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.greendao.TurnTableDao;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.adapter.TurnTableOptionAdapter;
import cn.lordafen.luck.ui.rotary.custom.CreateTurntableOptionBottomPopup;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lxj.xpopup.core.BasePopupView;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import base.BaseFragment;

import limit.LimitChecker;
import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

public class TurnTableOptionFragment extends BaseFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    private TurnTableOptionAdapter adapter;
    private TurnTable turnTable;
    private List<TurnTableOption> options = new ArrayList<>();
    @BindView(R.id.tv_turntable_title)
    TextView tvTurntableTitle;
    /**
     * Passed to the adapter when onCreateView builds it; the menu handlers build their adapters
     * with literal values and update this field alongside.
     */
    private Boolean sortMode = false;
    private final int flags = 1;
    private ItemTouchHelper itemTouchHelper;
    /**
     * This fragment both posts this event after a reorder and handles it in onGetMessage, so a
     * reorder reloads the list once directly and again through its own post.
     */
    private String optionUpdateEvent = "eventTurntableOptionUpdate";
    private String turntableUpdateEvent = "eventTurntableUpdate";
    private String currentTurntableUpdateEvent = "eventUpdateCurrentTurntable";
    /**
     * Created by onMove and set back to null after the order is saved, so clearView only triggers
     * a save when at least one move happened since the last save.
     */
    private Handler messageHandler;
    /**
     * Kept as a field so the confirm listener can dismiss the dialog after a successful save.
     */
    BasePopupView titlePopup;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;

    public TurnTableOptionFragment() {
    }

    /**
     * The same list instance the adapter holds is cleared and refilled rather than replaced, so
     * notifyDataSetChanged shows the new rows. This needs turnTable and adapter to be set first,
     * which onCreateView does before the first call.
     */
    private void reloadOptions() {
        this.options.clear();
        List<TurnTableOption> optionList = DatabaseManager.getInstance().getDaoSession(context).getTurnTableOptionDao()
                .queryBuilder().where(TurnTableOptionDao.Properties.ParentTurntableId.eq(turnTable.getTurntableId()))
                .orderDesc(TurnTableOptionDao.Properties.OrderIndex).list();
        for (TurnTableOption turnTableOption : optionList) {
            this.options.add(turnTableOption);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * One onClick handles both the add button and the title row, and it tells them apart by view
     * id.
     */
    private void bindListeners() {
        this.fabAdd.setOnClickListener(this);
        this.llUpdate.setOnClickListener(this);
        this.toolbar.setOnMenuItemClickListener(this);
    }

    /**
     * The turntable is stored as Serializable under "turntable" and read back in onCreateView,
     * which uses its id and title.
     */
    public static TurnTableOptionFragment newInstance(TurnTable turnTable) {
        Bundle args = new Bundle();
        args.putSerializable("turntable", turnTable);
        TurnTableOptionFragment fragment = new TurnTableOptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Allows only up and down drags. The helper is built here but is attached only when sort mode
     * is entered.
     */
    private void initItemTouchHelper() {
        // 实例化ItemTouchHelper对象,对ItemTouchHelper.Callback的实例SimpleCallback对象作为参数来初始化of ItemTouchHelper
        ItemTouchHelper.Callback callback = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {
            //拖动item
            @Override
            @SuppressLint("HandlerLeak")
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // 得到拖动ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                // 得到目标ViewHolder的position
                int toPosition = target.getAdapterPosition();
                // The visible move and the list swap are done together so that positions in
                // options keep matching adapter positions.
                recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);
                Collections.swap(options, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                // A new handler replaces the previous one on each move step, and only the latest
                // one is signalled by clearView.
                messageHandler = new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        if (msg.what == 1) {
                            TurnTableOptionDao turnTableOptionDao = DatabaseManager.getInstance().getDaoSession(context).getTurnTableOptionDao();
                            // Indices count down from the list size. For example, three options
                            // get OrderIndex 3, 2 and 1 from top to bottom, which matches the
                            // descending sort in reloadOptions, so the dragged order survives the
                            // reload.
                            long index = options.size();
                            for (int i = 0; i < options.size(); i++) {
                                // Each row is loaded again by id before the update, so only
                                // OrderIndex changes and the other columns keep their stored
                                // values.
                                TurnTableOption option = turnTableOptionDao.load(options.get(i).getTurntableOptionId());
                                option.setOrderIndex(index);
                                turnTableOptionDao.update(option);
                                index--;
                            }
                            MessageEvent event = new MessageEvent();
                            event.setEventName(optionUpdateEvent);
                            EventBus.getDefault().post(event);
                            // Cleared so that a later clearView with no move in between does not
                            // save again.
                            messageHandler = null;
                            //刷新
                            reloadOptions();
                        }
                    }
                };
                return true;
            }

            // 侧滑事件
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                // 不支持侧滑
                return false;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Runs when the user lets go of an item. The save is queued on the handler instead
                // of run inside the callback, and it is skipped when no move created a handler.
                Message msg = new Message();
                msg.what = 1;
                if (messageHandler != null) {
                    messageHandler.sendMessage(msg);
                }
            }
        };
        //用Callback构造ItemtouchHelper
        itemTouchHelper = new ItemTouchHelper(callback);
    }

    @Override
    public void onClick(View v) {
        XPopup.Builder createPopupBuilder;
        XPopup.Builder titlePopupBuilder;
        switch (v.getId()) {
            case R.id.fab_add:
                LimitChecker limitChecker = new LimitChecker(getContext(), this);
                // Gets the action key, the current option count and 16; when it returns false, the
                // popup is not shown.
                if (!limitChecker.checkLimit("create_turntable_option", options.size(), 16)) {
                    return;
                }
                // The popup gets the fragment and the turntable id, which it can use to attach the
                // new option to this turntable.
                CreateTurntableOptionBottomPopup createTurntableOptionBottomPopup = new CreateTurntableOptionBottomPopup(this.getContext(), this, this.turnTable.getTurntableId());
                createPopupBuilder = new XPopup.Builder(this.getContext());
                // The popup closes on an outside tap but not on back, and it is destroyed when
                // dismissed, so each click builds a new one.
                createPopupBuilder.isDarkTheme(false).isRequestFocus(false).isDestroyOnDismiss(true).dismissOnTouchOutside(true).dismissOnBackPressed(false);
                createPopupBuilder.asCustom(createTurntableOptionBottomPopup).show();
                break;
            case R.id.ll_update:
                titlePopupBuilder = new XPopup.Builder(context);
                // The input starts with the title shown on screen.
                titlePopup = titlePopupBuilder.dismissOnTouchOutside(true).isDestroyOnDismiss(true).autoOpenSoftInput(false).asInputConfirm("修改转盘标题", "", this.tvTurntableTitle.getText().toString(), "输入要修改的标题",
                        input -> {
                            // dismiss is called only in the success branch, so empty input shows a
                            // toast and does not close the dialog here.
                            if (StringUtils.isEmpty(input)) {
                                ToastUtils.show(this.context, "标题名称不能为空");
                            } else {
                                TurnTableDao turnTableDao = DatabaseManager.getInstance().getDaoSession(context).getTurnTableDao();
                                // The row is loaded again by id and only its title is changed, so
                                // other columns keep their stored values.
                                TurnTable table = turnTableDao.load(this.turnTable.getTurntableId());
                                table.setTurntableTitle(input);
                                turnTableDao.update(table);
                                this.tvTurntableTitle.setText(input);
                                // Two events are posted: one carries the turntable id under
                                // "turntableId" and the other has no bundle.
                                MessageEvent event = new MessageEvent();
                                event.setEventName(currentTurntableUpdateEvent);
                                Bundle bundle = new Bundle();
                                bundle.putLong("turntableId", this.turnTable.getTurntableId());
                                event.setBundle(bundle);
                                EventBus.getDefault().post(event);
                                MessageEvent event2 = new MessageEvent();
                                event2.setEventName(turntableUpdateEvent);
                                EventBus.getDefault().post(event2);
                                this.titlePopup.dismiss();
                            }
                        }).show();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before any view field is used, and turnTable and the adapter must
        // exist before reloadOptions runs.
        View view = inflater.inflate(R.layout.fragment_turn_table_manage, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);
        this.toolbar.setTitle("转盘选项");
        //菜单布局
        this.toolbar.inflateMenu(R.menu.menu_common);
        this.turnTable = (TurnTable) getArguments().getSerializable("turntable");
        this.tvTurntableTitle.setText(this.turnTable.getTurntableTitle());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.adapter = new TurnTableOptionAdapter(this.context, this.options, this.sortMode);
        this.recyclerView.setAdapter(this.adapter);
        this.reloadOptions();
        bindListeners();
        // Matched by unregister in onDestroyView, so events stop arriving once the views are gone.
        EventBus.getDefault().register(this);
        initItemTouchHelper();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent event) {
        // Events with any other name are ignored.
        if (this.optionUpdateEvent.equals(event.getEventName())) {
            reloadOptions();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_sort_mode:
                // Entering sort mode creates a new adapter over the same list with its sort flag
                // true, swaps the toolbar menu, and attaches the drag helper. It also hides the
                // add button and title row and shows the info text.
                this.adapter = new TurnTableOptionAdapter(this.context, this.options, true);
                this.sortMode = true;
                this.recyclerView.setAdapter(this.adapter);
                this.adapter.notifyDataSetChanged();
                this.toolbar.getMenu().clear();
                this.toolbar.inflateMenu(R.menu.menu_achievement_sort);
                this.itemTouchHelper.attachToRecyclerView(this.recyclerView);
                this.tvInfo.setVisibility(View.VISIBLE);
                this.fabAdd.setVisibility(View.GONE);
                this.llUpdate.setVisibility(View.GONE);
                break;
            case R.id.menu_sort_mode_complete:
                // Leaving sort mode reverses each step, and passing null detaches the drag helper
                // so rows can no longer be dragged.
                adapter = new TurnTableOptionAdapter(this.context, this.options, false);
                this.sortMode = false;
                this.recyclerView.setAdapter(adapter);
                this.adapter.notifyDataSetChanged();
                this.toolbar.getMenu().clear();
                this.toolbar.inflateMenu(R.menu.menu_common);
                this.itemTouchHelper.attachToRecyclerView(null);
                this.tvInfo.setVisibility(View.GONE);
                this.fabAdd.setVisibility(View.VISIBLE);
                this.llUpdate.setVisibility(View.VISIBLE);
                break;
        }
        // Returns true for any item, including ids not handled above.
        return true;
    }
}

/*
 * Shows the stored turntables as a list in which each row carries its title and a short summary of
 * its options with status 0, and lets the user reorder the rows by dragging. reloadTurntables
 * rebuilds the shared turntableVos list from the database and refreshes the adapter. It runs when
 * the view is created and whenever a matching update event arrives on the event bus. The sort menu
 * item switches into edit mode by rebuilding the adapter and attaching the drag helper, while the
 * finish item or onResume switches back. When a drag that moved rows ends, the new order is
 * written back as descending orderIndex values and the list is reloaded.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.greendao.TurnTableDao;
import cn.lordafen.luck.model.greendao.TurnTableOptionDao;
import cn.lordafen.luck.ui.rotary.adapter.TurnTableAdapter;
import cn.lordafen.luck.ui.rotary.custom.PagerBottomPopup;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;
import cn.lordafen.luck.ui.rotary.vo.TurntableVo;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.lxj.xpopup.XPopup;

import limit.LimitChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TurnTableFragment extends BaseFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.fragment_home_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.floating_action_button)
    FloatingActionButton floatingActionButton;
    @BindView(R.id.sort_info_tv)
    TextView tvInfo;

    /**
     * Event names checked in onGetMessage. An event carrying either one triggers a full reload.
     */
    private String turntableUpdateEvent = "eventTurntableUpdate";
    private String turntableOptionUpdateEvent = "eventTurntableOptionUpdate";

    private final int defaultMode = 1;
    private TurnTableAdapter adapter;
    private List<TurntableVo> turntableVos = new ArrayList<>();
    /**
     * Built once in setupDragSort and attached to the RecyclerView only while sort mode is on.
     * Attaching null detaches it.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Set only between a drag step that moved a row and the end of that drag, so clearView saves
     * the order only when something actually moved.
     */
    private Handler handler;
    /**
     * True while the list is in sort mode, and passed to every adapter this class creates.
     */
    private Boolean editMode = false;

    // 构建转盘项概览
    private String buildOptionSummary(Long parentTurntableId) {

        // 查询对应转盘下的转盘项
        List<TurnTableOption> turnTableOptions = DatabaseManager
                .getInstance()
                .getDaoSession(context)
                .getTurnTableOptionDao()
                .queryBuilder()
                .where(
                        TurnTableOptionDao.Properties.ParentTurntableId.eq(parentTurntableId),
                        TurnTableOptionDao.Properties.Status.eq(0))
                .orderDesc(TurnTableOptionDao.Properties.OrderIndex)
                .list();

        // When no option has status 0, the row shows a fixed placeholder text instead of a list of
        // names.
        if (turnTableOptions.size() == 0) {
            return "空的转盘";
        } else {
            // Names are joined with commas in descending orderIndex order, with no comma after the
            // last one. For options A, B and C the result is A,B,C.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < turnTableOptions.size(); i++) {
                TurnTableOption turnTableOption = turnTableOptions.get(i);
                builder.append(turnTableOption.getTurntableOptionName());
                if (i != (turnTableOptions.size() - 1)) {
                    builder.append(",");
                }
            }
            String summary = builder.toString();
            // A summary longer than 16 characters keeps its first 16 and gains an ellipsis, so a
            // 20-character summary becomes 19 characters long.
            if (summary.length() > 16) {
                summary = summary.substring(0, 16) + "...";
            }

            return summary;
        }
    }

    // 重新加载转盘
    private void reloadTurntables() {

        // The list is cleared and refilled in place rather than replaced, because every adapter in
        // this class is constructed over this same list instance.
        turntableVos.clear();
        // Turntables come back highest orderIndex first, which matches the order the drag save
        // writes. Each turntable then costs one more query for its option summary.
        List<TurnTable> turnTables = DatabaseManager
                .getInstance()
                .getDaoSession(context)
                .getTurnTableDao()
                .queryBuilder()
                .orderDesc(TurnTableDao.Properties.OrderIndex)
                .list();

        for (TurnTable turnTable : turnTables) {
            TurntableVo turntableVo = new TurntableVo();
            String opSummary = buildOptionSummary(turnTable.getTurntableId());
            turntableVo.setTurntableId(turnTable.getTurntableId());
            turntableVo.setTurntableTitle(turnTable.getTurntableTitle());
            turntableVo.setOrderIndex(turnTable.getOrderIndex());
            turntableVo.setCreateTime(turnTable.getCreateTime());
            turntableVo.setUpdateTime(turnTable.getUpdateTime());
            turntableVo.setOptionStr(opSummary);

            turntableVos.add(turntableVo);
        }
        // The adapter must already exist at this point, which is why onCreateView creates it
        // before the first reload.
        adapter.notifyDataSetChanged();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        floatingActionButton.setOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);
    }


    /**
     * Vertical drags reorder rows. A right swipe is declared, but isItemViewSwipeEnabled returns
     * false, so swipes never start and onSwiped stays empty.
     */
    private void setupDragSort() {
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // The on-screen move and the swap in the backing list use the same two positions,
                // which keeps turntableVos in on-screen order for the later save.
                recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                Collections.swap(turntableVos, viewHolder.getAdapterPosition(),
                        target.getAdapterPosition());

                // Each move step creates a new handler that replaces any earlier one. The
                // no-argument Handler binds to the current thread's looper, which is the main
                // thread for touch callbacks, so the save runs there after clearView posts to it.
                handler = new Handler() {
                    @SuppressLint("HandlerLeak")
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        if (msg.what == 1) {

                            TurnTableDao turnTableDao = DatabaseManager
                                    .getInstance()
                                    .getDaoSession(context)
                                    .getTurnTableDao();
                            // 配置排序权重
                            long count = turntableVos.size();
                            // Walks the list from top to bottom, giving the top row the list size
                            // and each following row one less. With three rows the values are 3, 2
                            // and 1, which matches the descending sort in reloadTurntables.
                            for (int i = 0; i < (turntableVos.size()); i++) {
                                TurnTable turnTable = turnTableDao.load(turntableVos.get(i).getTurntableId());
                                turnTable.setOrderIndex(count);

                                turnTableDao.update(turnTable);
                                count--;
                            }

                            // Cleared before the reload, so a later drag that moves nothing finds
                            // no handler and skips the save.
                            handler = null;
                            reloadTurntables();

                        }
                    }
                };

                return true;
            }

            // 拖动完成后
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The handler acts only on what equal to 1.
                Message message = new Message();
                message.what = 1;

                if (handler != null) {
                    handler.sendMessage(message);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.floating_action_button) {

            // The create popup opens only if the checker approves, given the current number of
            // turntables and the value 5.
            LimitChecker limitChecker = new LimitChecker(getContext(), this);
            if (!limitChecker.checkLimit("create_turntable", turntableVos.size(), 5)) {
                return ;
            }

            // isDraggable feeds both enableDrag and moveUpToKeyboard, so both settings stay false
            // together.
            XPopup.Builder popupBuilder = new XPopup.Builder(getContext());
            Boolean isDraggable = false;
            popupBuilder
                    .enableDrag(isDraggable)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(true)
                    .moveUpToKeyboard(isDraggable)
                    .asCustom(new PagerBottomPopup(getContext(), this))
                    .show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_turntable, container, false);
        ButterKnife.bind(this, view);

        initToolbar(view, R.id.base_toolbar);
        toolbar.setTitle("转盘列表");
        toolbar.inflateMenu(R.menu.toolbar_toolbar_turntable);

        // RecyclerView 设置
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // editMode is still false here, so the list always starts in normal mode.
        adapter = new TurnTableAdapter(getActivity(), turntableVos, editMode, this);
        recyclerView.setAdapter(adapter);

        // Views are bound and the adapter is set before this reload fills the list.
        reloadTurntables();
        bindListeners();
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        // The drag helper is built here but stays detached until the sort menu item attaches it.
        setupDragSort();

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, so the reload can update the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageEvent messageEvent) {
        if (turntableUpdateEvent.equals(messageEvent.getEventName()) || turntableOptionUpdateEvent.equals(messageEvent.getEventName())) {
            reloadTurntables();
        }
    }

    /**
     * Always returns true, including for menu item ids that are not handled here.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Leaving sort mode creates a new adapter in normal mode, restores the default menu,
            // detaches the drag helper, hides the hint and shows the add button again. The order
            // was already saved when each drag ended.
            case R.id.menu_turntable_finish:
                editMode = false;
                adapter = new TurnTableAdapter(getActivity(), turntableVos, editMode, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.toolbar_toolbar_turntable);

                itemTouchHelper.attachToRecyclerView(null);
                tvInfo.setVisibility(View.GONE);
                floatingActionButton.setVisibility(View.VISIBLE);

                break;

            // Entering sort mode mirrors the finish case with the edit-mode adapter, the second
            // menu, the drag helper attached, the hint shown and the add button hidden, so no
            // turntable can be created while sorting.
            case R.id.menu_turntable_sort:
                editMode = true;
                adapter = new TurnTableAdapter(getActivity(), turntableVos, editMode, this);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.toolbar_toolbar_turntable_2);

                itemTouchHelper.attachToRecyclerView(recyclerView);
                tvInfo.setVisibility(View.VISIBLE);
                floatingActionButton.setVisibility(View.GONE);

                break;
        }

        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment always drops sort mode the same way the finish item does.
        // Nothing else needs saving, because the order is written when each drag ends.
        if (editMode) {
            editMode = false;
            adapter = new TurnTableAdapter(getActivity(), turntableVos, editMode, this);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.toolbar_toolbar_turntable);

            itemTouchHelper.attachToRecyclerView(null);
            tvInfo.setVisibility(View.GONE);
            floatingActionButton.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Shows the lotteries stored in the greenDAO database, newest order index first, each with a
 * people count and a short prize summary. The view is inflated once and reused. The list is built
 * only once the presenter is ready, either at once or through onLoaded. EventBus update events
 * reload the rows. The edit menu swaps in an edit-mode adapter and enables drag reordering, and
 * each drop writes the new order back to the database. Every adapter shares the same lotteries
 * list, which is refilled in place.
 */
package cn.lordafen.luck.ui.lottery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.ui.lottery.adapter.LotteryAdapter;
import cn.lordafen.luck.ui.lottery.fragment.InsertLotteryFragment;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;
import cn.lordafen.luck.ui.lottery.model.vo.LotteryVo;

import database.DatabaseManager;
import event.MessageEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import s.LotteryListPresenter;

import limit.LimitChecker;

public class LotteryListFragment extends LotteryBaseFragment implements Toolbar.OnMenuItemClickListener, LotteryListPresenter.Callback {
    /**
     * Assigned from outside by PresenterInjector. It must be set before onCreateView, which calls
     * isReady or prepare on it.
     */
    LotteryListPresenter presenter;

    /**
     * Compared against MessageEvent names in getEventMessage. Either name triggers a reload.
     */
    private String listUpdateEvent = "eventLotteryListUpdate";
    private String lotteryUpdateEvent = "eventLotteryUpdate";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvInfo)
    TextView tvInfo;


    @BindColor(R.color.toolbarTextColor)
    int toolbarTextColor;

    /**
     * Shared by reference with every adapter instance. loadLotteries clears and refills it, and
     * drags swap entries in it, so it must not be replaced.
     */
    private List<LotteryVo> lotteries = new ArrayList<>();
    private Toolbar toolbar;

    private LotteryAdapter adapter;

    private View rootView;
    /**
     * Created on each onMove and cleared after saving. A drag that ends without a move leaves it
     * null, so clearView saves nothing.
     */
    private Handler reorderHandler;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Read by setupList when it builds the first adapter. It is true only between the delayed edit
     * switch and resetMenu or action_idle.
     */
    private Boolean editMode = false;

    private int countPeople(Long lotteryId) {
        // Loads every matching people row and takes the list size.
        return DatabaseManager.getInstance()
                .getDaoSession(context)
                .getLotteryPeopleDao()
                .queryBuilder()
                .where(LotteryPeopleDao.Properties.ParentLotteryId.eq(lotteryId))
                .list()
                .size();
    }

    /**
     * Fetches at most four prizes; a fourth row only signals that more than three exist. For
     * prizes A, B, C, D the result is "A,B,C,...". With no prizes it returns the fixed placeholder
     * text.
     */
    private String buildPrizeSummary(Long lotteryId) {
        List<LotteryPrize> prizes = DatabaseManager.getInstance()
                .getDaoSession(context)
                .getLotteryPrizeDao()
                .queryBuilder()
                .where(LotteryPrizeDao.Properties.ParentLotteryId.eq(lotteryId))
                .limit(4)
                .offset(0)
                .list();
        if (prizes.size() == 0) {
            return "暂无奖品";
        }
        StringBuilder prizeText = new StringBuilder();
        if (prizes.size() <= 3) {
            for (int j = 0; j < prizes.size(); j++) {
                prizeText.append(prizes.get(j).getLotteryPrizeName());
                if (j != prizes.size() - 1) {
                    prizeText.append(",");
                }
            }
        } else {
            for (int j = 0; j < 3; j++) {
                prizeText.append(prizes.get(j).getLotteryPrizeName());
                if (j != 2) {
                    prizeText.append(",");
                }
            }
        }

        String finalText = prizeText.toString();
        // For example, "Apple,Banana,Cherry" (19 chars) becomes "Apple,Banana,Ch...". A truncated
        // summary never gets the ",..." marker.
        if (finalText.length() > 15) {
            return finalText.substring(0, 15) + "...";
        }
        if (prizes.size() > 3) {
            return finalText + ",...";
        }
        return finalText;
    }

    private void loadLotteries() {
        lotteries.clear();
        // Descending order index matches the reorder handler, which writes the highest index to
        // the top row.
        List<Lottery> lotteryEntities = DatabaseManager.getInstance()
                .getDaoSession(context)
                .getLotteryDao()
                .queryBuilder()
                .orderDesc(LotteryDao.Properties.OrderIndex)
                .list();
        for (int i = 0; i < lotteryEntities.size(); i++) {
            LotteryVo vo = new LotteryVo();
            vo.setLotteryId(lotteryEntities.get(i).getLotteryId());
            vo.setLotteryName(lotteryEntities.get(i).getLotteryName());
            vo.setOrderIndex(lotteryEntities.get(i).getOrderIndex());
            vo.setCreateTime(lotteryEntities.get(i).getCreateTime());
            vo.setUpdateTime(lotteryEntities.get(i).getUpdateTime());
            // Each lottery costs two more queries, one for people and one for prizes.
            int peopleNum = countPeople(lotteryEntities.get(i).getLotteryId());
            vo.setLotteryPeopleNum(peopleNum);
            String prizeText = buildPrizeSummary(lotteryEntities.get(i).getLotteryId());
            vo.setLotteryPrizesString(prizeText);
            lotteries.add(vo);

        }
        // The adapter must already exist, which is why setupList creates it before calling this
        // method.
        adapter.notifyDataSetChanged();
    }

    private void setupList() {
        // Built before loadLotteries, which notifies this adapter once the list is filled.
        adapter = new LotteryAdapter(context, lotteries, editMode, this);
        recyclerView.setAdapter(adapter);
        loadLotteries();
        setupMenuListener();
        setupItemTouchHelper();
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public void onClearData() {
    }

    @Override
    public void release() {
        // Undoes the EventBus registration made on the first onCreateView; the view and the
        // registration are kept for the fragment's whole life.
        EventBus.getDefault().unregister(this);
        // Unregistering here is paired with the single register call in onCreateView.
        super.release();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A returning fragment reuses its view. The view is removed from its old parent first,
        // because a view can have only one parent. Binding and EventBus registration are then
        // skipped, so they happen only once.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_lottery_list, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.setTitle("抽奖");
        toolbar.inflateMenu(R.menu.menu_lottery_fragment);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // When the presenter is not ready, prepare is given this fragment as callback, and
        // onLoaded runs setupList later.
        if (presenter.isReady()) {
            setupList();
        } else {
            presenter.prepare(this);
        }
        return rootView;
    }

    private void setupMenuListener() {
        toolbar.setOnMenuItemClickListener(this);
    }

    private void setupItemTouchHelper() {
        // Allows dragging up and down. RIGHT is declared as a swipe direction, but
        // isItemViewSwipeEnabled returns false, so swipes never start.
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The move is announced to the adapter, and the same two positions are swapped in
                // the backing list, so adapter and data stay in step.
                recyclerView.getAdapter().notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                Collections.swap(lotteries, source.getAdapterPosition(), target.getAdapterPosition());
                // Saves the new order once the drag has ended (see clearView)
                reorderHandler = new Handler() {
                    @SuppressLint("HandlerLeak")
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        // 2 is the code clearView sends.
                        if (msg.what == 2) {
                            LotteryDao lotteryDao = DatabaseManager.getInstance().getDaoSession(context).getLotteryDao();
                            // With 3 lotteries, the rows get indexes 3, 2, 1 from top to bottom,
                            // so the descending reload keeps the dragged order.
                            long index = lotteries.size();
                            for (int i = 0; i < lotteries.size(); i++) {
                                Lottery lottery = lotteryDao.load(lotteries.get(i).getLotteryId());
                                lottery.setOrderIndex(index);
                                lotteryDao.update(lottery);
                                index -= 1;
                            }
                            // Cleared before reloading, so a later clearView without a move does
                            // not save again.
                            reorderHandler = null;
                            loadLotteries();
                        }
                    }
                };
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                return false;
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // clearView runs when the drag or its settle animation ends. The save is queued on
                // the handler's looper, not run inside this callback.
                Message msg = new Message();
                msg.what = 2;
                if (reorderHandler != null) {
                    reorderHandler.sendMessage(msg);
                }
            }
        });
    }

    private Handler delayHandler;

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_create:
                LimitChecker checker = new LimitChecker(getContext(), this);
                // Gives checkLimit the current lottery count and 5. When it returns false, the
                // create screen is not opened.
                if (!checker.checkLimit("create_lottery", lotteries.size(), 5)) {
                    return true;
                }
                getNavigator().startFragment(new InsertLotteryFragment());
                break;
            case R.id.action_edit:
                // Two nested delays, 50 ms and then 30 ms, so edit mode begins about 80 ms after
                // the click.
                delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toolbar.getMenu().clear();
                                toolbar.inflateMenu(R.menu.menu_edit_mode_lottery);
                                // A new adapter built with the edit flag over the same list.
                                // Attaching the touch helper is what enables dragging.
                                adapter = new LotteryAdapter(context, lotteries, true, LotteryListFragment.this);
                                editMode = true;
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                itemTouchHelper.attachToRecyclerView(recyclerView);
                                tvInfo.setVisibility(View.VISIBLE);
                            }
                        }, 30);
                    }
                }, 50);

                break;
            case R.id.action_idle:
                // Reverses the edit switch. Attaching null to the touch helper detaches it and
                // turns dragging off.
                adapter = new LotteryAdapter(context, lotteries, false, this);
                editMode = false;
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_lottery_fragment);
                itemTouchHelper.attachToRecyclerView(null);
                tvInfo.setVisibility(View.GONE);
                break;
        }

        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Asks the host activity to rebuild its options menu whenever this page becomes
            // visible.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Delivered on the main thread, so loadLotteries can notify the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent message) {
        if (listUpdateEvent.equals(message.getEventName()) ||
                lotteryUpdateEvent.equals(message.getEventName())
        ) {
            loadLotteries();
        }
    }

    @Override
    public void onLoaded(int i) {
        // The int argument is ignored. Any load completion builds the list.
        setupList();
    }

    @Override
    public void resetMenu() {
        super.resetMenu();
        // Does the same teardown as action_idle, but only when edit mode is on.
        if (editMode) {
            adapter = new LotteryAdapter(context, lotteries, false, this);
            editMode = false;
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            toolbar.getMenu().clear();
            toolbar.inflateMenu(R.menu.menu_lottery_fragment);
            itemTouchHelper.attachToRecyclerView(null);
            tvInfo.setVisibility(View.GONE);
        }
    }
}

/*
 * Edits the prizes of a lottery already stored through greenDAO. loadPrizes reads the rows whose
 * parent id is lotteryId, highest OrderIndex first, into the list the adapter shows. Single and
 * clipboard additions go through savePrize, which inserts each prize and touches the lottery's
 * update time. After inserting, the session is cleared and "eventLotteryUpdate" is posted; this
 * fragment subscribes to that name, so the post is what reloads the list. Dragging swaps rows in
 * memory in onMove, and clearView sends a Handler message whose handler renumbers every prize and
 * writes each one back.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.ui.lottery.adapter.LotteryPrizeAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

import com.lxj.xpopup.core.BasePopupView;

import database.DatabaseManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

import helper.OrderIndexHelper;

import base.BaseFragment;

import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

import event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.XPopup;

/**
 * 抽奖奖品修改
 */
public class LotteryPrizeUpdateFragment extends BaseFragment implements View.OnClickListener {
    private LotteryPrizeAdapter prizeAdapter;
    private List<LotteryPrize> prizes = new ArrayList<>();
    /**
     * Filters the loaded prizes, becomes the parent id of inserted ones, and selects the Lottery
     * whose update time is bumped.
     */
    private Long lotteryId;
    /**
     * Kept so the popup's confirm callback can dismiss its own popup.
     */
    private BasePopupView popupView;

    /**
     * The message code that clearView sends and the reorder handler checks for.
     */
    private static int reorderMessageWhat = 1;

    /**
     * 拖动结束后将新排序写入数据库
     */
    private Handler reorderHandler;

    /**
     * Set by ButterKnife.bind in onCreateView; they are null before that call.
     */
    @BindView(R.id.et_lottery_prize_name)
    EditText etLotteryPrizeName;

    @BindView(R.id.et_lottery_prize_num)
    EditText etLotteryPrizeNum;

    @BindView(R.id.tv_add_prize)
    TextView tvAddPrize;

    @BindView(R.id.tv_add_from_clipboard)
    TextView tvAddFromClipboard;

    @BindView(R.id.rv_prize)
    RecyclerView recyclerView;

    /**
     * Shown on this page, unlike the in-memory prize page, which hides it.
     */
    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;

    /**
     * 事件名
     */
    private String eventName = "eventLotteryUpdate";

    /**
     * The adapter is set before loadPrizes notifies it, and the touch helper is attached last,
     * once the adapter is in place.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lottery_prize_list, container, false);
        ButterKnife.bind(this, view);
        // Registered here so the add paths below can refresh the list by posting their own event;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
        initToolbar(view, R.id.toolbar);

        String lotteryName = getArguments().getString("lotteryName");
        //抽奖id
        lotteryId = getArguments().getLong("lotteryId");

        toolbar.setTitle(lotteryName);

        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // MODE_DATABASE here and MODE_LOCAL in LotteryPrizeFragment.
        prizeAdapter = new LotteryPrizeAdapter(activity, prizes, LotteryPrizeAdapter.MODE_DATABASE);
        recyclerView.setAdapter(prizeAdapter);
        loadPrizes();
        bindClickListeners();
        tvOrderInfo.setVisibility(View.VISIBLE);
        setupDragSorting();
        return view;
    }

    /**
     * 添加奖品到数据库
     */
    private void savePrize(String name, int number) {
        // Builds one prize row for lotteryId, then updates the parent lottery, for two writes per
        // call.
        AbstractDao lotteryPrizeDao = DatabaseManager.getInstance().getDaoSession(activity).getLotteryPrizeDao();
        LotteryPrize prize = new LotteryPrize();
        prize.setLotteryPrizeName(name);
        prize.setLotteryPrizeNum(number);
        prize.setParentLotteryId(lotteryId);
        // One timestamp is used for both fields, so a new prize has equal create and update times.
        long time = new Date().getTime();
        prize.setCreateTime(time);
        prize.setUpdateTime(time);
        // The order index comes from OrderIndexHelper for the prize table, using this DAO.
        prize.setOrderIndex(OrderIndexHelper.getNextOrderIndex(
                SQLiteConstant.LUCK_LOTTERY_PRIZE.getMyTable(),
                lotteryPrizeDao)
        );
        lotteryPrizeDao.insert(prize);

        //更新lottery更新时间
        LotteryDao lotteryDao = DatabaseManager.getInstance().getDaoSession(activity).getLotteryDao();
        // lotteryId must name an existing Lottery row, since the loaded object is used without a
        // null check.
        Lottery lottery = lotteryDao.load(lotteryId);
        lottery.setUpdateTime(new Date().getTime());
        lotteryDao.update(lottery);
    }

    /**
     * 从数据库加载奖品
     */
    private void loadPrizes() {
        // Clearing first means a reload replaces the rows instead of appending duplicates.
        prizes.clear();
        // The local list shadows the field; rows are filtered by parent id and sorted by
        // OrderIndex, highest first.
        List<LotteryPrize> prizes = DatabaseManager.getInstance().getDaoSession(activity).getLotteryPrizeDao().queryBuilder()
                .where(LotteryPrizeDao.Properties.ParentLotteryId.eq(lotteryId))
                .orderDesc(LotteryPrizeDao.Properties.OrderIndex)
                .list();
        for (LotteryPrize prize : prizes) {
            this.prizes.add(prize);
        }
        prizeAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        tvAddPrize.setOnClickListener(this);
        tvAddFromClipboard.setOnClickListener(this);
    }


    /**
     * 创建奖品修改页面
     *
     * @return 抽奖修改奖品页面
     */
    public static LotteryPrizeUpdateFragment newInstance(long lotteryId, String lotteryName) {
        // No prize list is passed, since loadPrizes reads the prizes from the database.
        Bundle bundle = new Bundle();
        bundle.putLong("lotteryId", lotteryId);
        bundle.putString("lotteryName", lotteryName);
        LotteryPrizeUpdateFragment fragment = new LotteryPrizeUpdateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 排序设置
     */
    private void setupDragSorting() {
        // Rows can be dragged up or down; RIGHT is given as the swipe direction, but swiping is
        // switched off below.
        ItemTouchHelper.Callback itemTouchHelperCallBack = new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT) {
            @Override
            public boolean isItemViewSwipeEnabled() {
                //禁用滑动取消功能
                return false;
            }

            // Runs when a drag ends, so the database is written once per drop rather than on every
            // step of the move.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //数据更新发送消息
                if (reorderHandler != null) {
                    Message message = new Message();
                    message.what = reorderMessageWhat;
                    reorderHandler.sendMessage(message);
                }
            }


            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // Each call moves a row by one step and swaps the pair in prizes, so a long drag
                // is a chain of swaps; returning true accepts each step.
                recyclerView.getAdapter().notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());

                //更新数据
                Collections.swap(prizes, viewHolder.getAdapterPosition(), target.getAdapterPosition());

                // Created once, lazily, with no Looper argument, so it is tied to the looper of
                // the thread that runs the touch callbacks.
                if (reorderHandler == null) {
                    //消息类初始化
                    reorderHandler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message message) {
                            //重新排序更新至数据库
                            if (message.what == reorderMessageWhat) {
                                // Numbers run from the list size down to 1, e.g. [A, B, C] get 3,
                                // 2, 1, so the descending sort in loadPrizes reproduces the
                                // on-screen order.
                                long orderIndex = prizes.size();

                                AbstractDao lotteryPrizeDao = DatabaseManager.getInstance().getDaoSession(getContext()).getLotteryPrizeDao();
                                for (LotteryPrize prize : prizes) {
                                    prize.setOrderIndex(orderIndex);
                                    // Each prize is written with its own update call, one write
                                    // per row.
                                    lotteryPrizeDao.update(prize);
                                    orderIndex--;
                                }
                            }
                            // Returning true marks every message as handled, including ones with
                            // another code.
                            return true;
                        }
                    });
                }

                return true;
            }


            // Never called, because isItemViewSwipeEnabled returns false.
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }
        };

        // The helper delivers drag events from recyclerView to the callback above.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallBack);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * 接收软件内部消息
     *
     * @param messageEvent 消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent messageEvent) {
        // Every MessageEvent reaches this method, so only the matching name reloads the list.
        if (eventName.equals(messageEvent.getEventName())) {
            //刷新数据
            loadPrizes();
        }
    }

    /**
     * 点击监听
     *
     * @param view 控件
     */
    @Override
    public void onClick(View view) {
        // The same checks as the in-memory page, stopping at the first failing one.
        switch (view.getId()) {
            case R.id.tv_add_prize:

                //判空
                if (StringUtils.isEmpty(etLotteryPrizeName.getText().toString())) {
                    ToastUtils.show(activity, "奖品名称不能为空");
                    return;
                }

                if (StringUtils.isEmpty(etLotteryPrizeNum.getText().toString())) {
                    ToastUtils.show(activity, "奖品数量不能为空");
                    return;
                }

                if (Integer.parseInt(etLotteryPrizeNum.getText().toString()) <= 0) {
                    ToastUtils.show(activity, "奖品数量需大于0");
                    return;
                }

                if (Integer.parseInt(etLotteryPrizeNum.getText().toString()) > 1000) {
                    ToastUtils.show(activity, "奖品数量不能大于1000");
                    return;
                }

                // Writes to the database at once; the list itself is refreshed by the event below.
                savePrize(etLotteryPrizeName.getText().toString(), Integer.parseInt(etLotteryPrizeNum.getText().toString()));
                //数据回传
                DatabaseManager.getInstance().clearSession();
                // onClick runs on the main thread and the subscriber uses ThreadMode.MAIN, so this
                // post reloads the list before the fields are reset.
                EventBus.getDefault().post(new MessageEvent(eventName));

                //恢复默认值
                etLotteryPrizeName.setText("");
                // No notifyDataSetChanged here, because loadPrizes, reached through the event,
                // already calls it.
                etLotteryPrizeNum.setText("1");
                break;
            case R.id.tv_add_from_clipboard:
                //从剪贴板获取信息
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    ClipData data = clipboardManager.getPrimaryClip();
                    if (data != null && data.getItemCount() > 0) {
                        ClipData.Item item = data.getItemAt(0);
                        // Only the first clip item is read; an empty clip or one without text does
                        // nothing.
                        if (item != null && item.getText() != null) {
                            //当前的剪贴板数据
                            String clipboardText = item.getText().toString().trim();
                            if (StringUtils.isEmpty(clipboardText)) {
                                ToastUtils.show(getContext(), "粘贴板内容为空");
                                return;
                            }

                            // Each line becomes one prize. Blank lines, carriage returns and the
                            // spaces around line breaks are dropped with the breaks.
                            String[] lines = clipboardText.split("\\s*\n\\s*");

                            // Joins the lines with commas for the preview, which is cut to 10
                            // characters plus "..." when longer.
                            StringBuilder stringBuilder = new StringBuilder();

                            for (int i = 0; i < lines.length; i++) {
                                stringBuilder.append(lines[i]);
                                if (i != lines.length - 1) {
                                    stringBuilder.append(",");
                                }
                            }

                            String listPrizeNames = stringBuilder.toString();

                            if (stringBuilder.toString().length() > 10) {
                                listPrizeNames = stringBuilder.toString().substring(0, 10) + "...";
                            }

                            // Touches outside and the back key do not close it; the count input is
                            // prefilled with "1".
                            popupView = new XPopup.Builder(getContext())
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asInputConfirm("从粘贴板导入", listPrizeNames, "1", "数量", new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String number) {
                                            // An empty count shows a toast and leaves the popup
                                            // open.
                                            if (StringUtils.isEmpty(number)) {
                                                ToastUtils.show(getContext(), "数量不能为空");
                                                return;
                                            }
                                            // The same 1 to 1000 as a single add.
                                            if (!LotteryPrizeAdapter.isCount(getContext(), number)) {
                                                return;
                                            }
                                            int count = Integer.parseInt(number);
                                            for (int i = 0; i < lines.length; i++) {
                                                // One savePrize per line, so three lines cause three
                                                // prize inserts and three lottery updates.
                                                savePrize(lines[i], count);
                                            }
                                            //取消弹窗
                                            popupView.dismiss();
                                            //提交数据
                                            DatabaseManager.getInstance().clearSession();
                                            // As with a single add, this post reloads the list
                                            // through getEventMessage.
                                            EventBus.getDefault().post(new MessageEvent(eventName));
                                            //恢复默认值
                                            etLotteryPrizeName.setText("");
                                            etLotteryPrizeNum.setText("1");
                                        }
                                    }, null, R.layout.layout_center_input)
                                    .show();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration made in onCreateView, which registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

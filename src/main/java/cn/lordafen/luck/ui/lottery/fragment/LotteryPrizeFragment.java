/*
 * Lets the user build a lottery's prize list in memory, with no database calls in this class.
 * onCreateView reads the lottery name and a starting prize list from the arguments built by
 * newInstance, then shows the list in a RecyclerView. Prizes are added one at a time from the name
 * and count fields, or in bulk from clipboard lines that share one count. After each addition the
 * new prizes sit at the head of the shared prizes list, a MessageEvent named
 * "eventLotteryPrizeUpdate" is posted carrying the whole list in a Bundle, the fields are reset
 * and the adapter is refreshed.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.adapter.LotteryPrizeAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

import com.lxj.xpopup.core.BasePopupView;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import base.BaseFragment;

import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import com.lxj.xpopup.XPopup;

/**
 * 抽奖奖品创建
 */
public class LotteryPrizeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Renders prizes, and is created in onCreateView before any method here calls
     * notifyDataSetChanged on it.
     */
    private LotteryPrizeAdapter prizeAdapter;
    /**
     * The one list the adapter shows and the events carry; additions go to index 0, so the newest
     * prize is listed first.
     */
    private List<LotteryPrize> prizes = new ArrayList<>();
    private Long lotteryId;
    /**
     * Kept so the popup's confirm callback can dismiss the popup it belongs to.
     */
    private BasePopupView popupView;

    /**
     * These view fields are set by ButterKnife.bind in onCreateView, so they are usable only after
     * that call.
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

    @BindView(R.id.tv_order_info)
    TextView tvOrderInfo;

    /**
     * 事件名
     */
    private String eventName = "eventLotteryPrizeUpdate";

    /**
     * Order matters: binding precedes any view access, and the adapter is set before
     * loadPrizesFromArguments fills the list and notifies it.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is handed back for the fragment manager
        // to attach.
        View view = inflater.inflate(R.layout.fragment_lottery_prize_list, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);
        //抽奖名称
        String lotteryName = getArguments().getString("lotteryName");
        //抽奖id
        lotteryId = getArguments().getLong("lotteryId");

        toolbar.setTitle(lotteryName);

        //列表
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // MODE_LOCAL here and MODE_DATABASE in LotteryPrizeUpdateFragment.
        prizeAdapter = new LotteryPrizeAdapter(activity, prizes, LotteryPrizeAdapter.MODE_LOCAL);
        recyclerView.setAdapter(prizeAdapter);
        loadPrizesFromArguments();
        bindClickListeners();
        // INVISIBLE hides the order hint but keeps its space in the layout; the database-backed
        // page shows it instead.
        tvOrderInfo.setVisibility(View.INVISIBLE);
        return view;
    }

    /**
     * 添加奖品到prizes列表
     */
    private void addPrize(String name, int number) {
        // Only the name and count are set; the prize gets no parent lottery id, times or order
        // index here.
        LotteryPrize prize = new LotteryPrize();
        prize.setLotteryPrizeName(name);
        prize.setLotteryPrizeNum(number);
        // Inserting at index 0 puts the newest on top, e.g. [A] becomes [B, A] after adding B.
        prizes.add(0, prize);
    }

    /**
     * 从参数获取奖品信息并加载
     */
    private void loadPrizesFromArguments() {
        // The local list shadows the field, so the loop appends the argument prizes, in argument
        // order, to this.prizes.
        List<LotteryPrize> prizes = getArguments().getParcelableArrayList("lotteryPrizeList");
        for (LotteryPrize prize : prizes) {
            this.prizes.add(prize);
        }
        // Needed because the list changed after setAdapter, and the adapter is not told otherwise.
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
     * 创建奖品列表页面
     *
     * @return 奖品创建页面
     */
    public static LotteryPrizeFragment newInstance(Long lotteryId, String lotteryName, List<LotteryPrize> prizes) {
        // lotteryId is unboxed by putLong, so it must be non-null, and prizes must really be an
        // ArrayList for the cast below.
        Bundle bundle = new Bundle();
        bundle.putLong("lotteryId", lotteryId);
        bundle.putString("lotteryName", lotteryName);
        bundle.putParcelableArrayList("lotteryPrizeList", (ArrayList<? extends Parcelable>) prizes);
        LotteryPrizeFragment fragment = new LotteryPrizeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 点击监听
     *
     * @param view 控件
     */
    @Override
    public void onClick(View view) {
        // Checks run in order and stop at the first failure: empty name, empty count, count at
        // most 0, count above 1000.
        switch (view.getId()) {
            case R.id.tv_add_prize:
                //添加奖品

                //判空
                if (StringUtils.isEmpty(etLotteryPrizeName.getText().toString())) {
                    ToastUtils.show(activity, "奖品名称不能为空");
                    return;
                }

                if (StringUtils.isEmpty(etLotteryPrizeNum.getText().toString())) {
                    ToastUtils.show(activity, "奖品数量不能为空");
                    return;
                }

                // So "0" is rejected, "1000" accepted and "1001" rejected.
                if (Integer.parseInt(etLotteryPrizeNum.getText().toString()) <= 0) {
                    ToastUtils.show(activity, "奖品数量需大于0");
                    return;
                }

                if (Integer.parseInt(etLotteryPrizeNum.getText().toString()) > 1000) {
                    ToastUtils.show(activity, "奖品数量不能大于1000");
                    return;
                }

                // The prize is added before the event is built, so the posted list already
                // contains it.
                addPrize(etLotteryPrizeName.getText().toString(), Integer.parseInt(etLotteryPrizeNum.getText().toString()));
                MessageEvent messageEvent = new MessageEvent();
                //事件
                messageEvent.setEventName(eventName);
                Bundle toLotteryBundle = new Bundle();
                // The Bundle carries the whole prizes list, newest first, not only the prize just
                // added.
                toLotteryBundle.putParcelableArrayList("lotteryPrizeList", (ArrayList<? extends Parcelable>) prizes);
                messageEvent.setBundle(toLotteryBundle);
                EventBus.getDefault().post(messageEvent);

                //恢复默认值
                etLotteryPrizeName.setText("");
                // "1" matches the count the clipboard popup prefills.
                etLotteryPrizeNum.setText("1");
                // Refreshed after posting so the new row appears at the top.
                prizeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_add_from_clipboard:
                //从剪贴板获取信息
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    ClipData data = clipboardManager.getPrimaryClip();
                    // Only the first item of the clip is read; an empty clip or one without text
                    // does nothing.
                    if (data != null && data.getItemCount() > 0) {
                        ClipData.Item item = data.getItemAt(0);
                        if (item != null && item.getText() != null) {
                            //当前的剪贴板数据
                            String clipboardText = item.getText().toString().trim();
                            if (StringUtils.isEmpty(clipboardText)) {
                                ToastUtils.show(getContext(), "粘贴板内容为空");
                                return;
                            }

                            // Each line becomes one prize. Blank lines, carriage returns and the
                            // spaces around line breaks are dropped with the breaks, so no name is
                            // empty.
                            String[] lines = clipboardText.split("\\s*\n\\s*");

                            // Joins the lines with commas for the popup preview, e.g. "Tea\r\n\r\n
                            // Cup" splits to ["Tea", "Cup"] and joins to "Tea,Cup".
                            StringBuilder stringBuilder = new StringBuilder();

                            for (int i = 0; i < lines.length; i++) {
                                stringBuilder.append(lines[i]);
                                if (i != lines.length - 1) {
                                    stringBuilder.append(",");
                                }
                            }

                            String listPrizeNames = stringBuilder.toString();

                            // Previews longer than 10 characters are cut to their first 10 plus
                            // "...", e.g. "Tea,Cup,Pen,Mug" shows as "Tea,Cup,Pe...".
                            if (stringBuilder.toString().length() > 10) {
                                listPrizeNames = stringBuilder.toString().substring(0, 10) + "...";
                            }

                            // Touches outside and the back key do not close this popup; its input
                            // is prefilled with "1" and the preview is its message.
                            popupView = new XPopup.Builder(getContext())
                                    .isDestroyOnDismiss(true)
                                    .dismissOnTouchOutside(false)
                                    .dismissOnBackPressed(false)
                                    .asInputConfirm("从粘贴板导入", listPrizeNames, "1", "数量", new OnInputConfirmListener() {
                                        @Override
                                        public void onConfirm(String number) {
                                            // An empty count stops here with a toast and leaves
                                            // the popup open.
                                            if (StringUtils.isEmpty(number)) {
                                                ToastUtils.show(getContext(), "数量不能为空");
                                                return;
                                            }
                                            // The same 1 to 1000 as a single add.
                                            if (!LotteryPrizeAdapter.isCount(getContext(), number)) {
                                                return;
                                            }
                                            // Parsed only after isCount has accepted the text.
                                            int count = Integer.parseInt(number);
                                            // Each line is inserted at index 0 in turn, so lines
                                            // [A, B, C] end up as [C, B, A, ...older prizes].
                                            for (int i = 0; i < lines.length; i++) {
                                                addPrize(lines[i], count);
                                            }
                                            //取消弹窗
                                            popupView.dismiss();
                                            //提交数据
                                            MessageEvent messageEvent = new MessageEvent();
                                            //事件
                                            messageEvent.setEventName(eventName);
                                            Bundle toLotteryBundle = new Bundle();
                                            toLotteryBundle.putParcelableArrayList("lotteryPrizeList", (ArrayList<? extends Parcelable>) prizes);
                                            messageEvent.setBundle(toLotteryBundle);
                                            // The same event as a single add, again carrying the
                                            // full list.
                                            EventBus.getDefault().post(messageEvent);

                                            //恢复默认值
                                            etLotteryPrizeName.setText("");
                                            etLotteryPrizeNum.setText("1");
                                            // One refresh covers all the rows added from the
                                            // clipboard.
                                            prizeAdapter.notifyDataSetChanged();
                                        }
                                    }, null, R.layout.layout_center_input)
                                    .show();
                        }
                    }
                }
                break;
        }
    }
}

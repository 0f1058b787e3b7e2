/*
 * Runs the draw screen for one lottery. It loads the lottery's prizes and people from the greenDAO
 * database into two in-memory lists and spins two RandomTextViews over them. EventBus messages
 * carrying each removed prize and person become result rows in a RecyclerView. Each start click
 * toggles both spinners together. When a stop happens while either list had one entry left, the
 * collected results are written to the database under one shared start time. View creation, reset
 * and lottery-update events all go through loadLottery, which rebuilds the lists and clears the
 * results; the drawing flag, both lists and edit mode decide when exits and resets ask first and
 * whether the start button is live.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.model.greendao.DaoSession;
import cn.lordafen.luck.model.greendao.LotteryDao;
import cn.lordafen.luck.model.greendao.LotteryPeopleDao;
import cn.lordafen.luck.model.greendao.LotteryPrizeDao;
import cn.lordafen.luck.ui.lottery.adapter.LotteryResultAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;
import cn.lordafen.luck.ui.lottery.view.RandomTextView;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import database.DatabaseManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import app.lottery.dialog.ExitConfirmDialog;
import app.lottery.dialog.LotteryPeopleDialog;
import app.lottery.dialog.LotteryPrizeDialog;

import base.BaseFragment;

import com.mikepenz.iconics.IconicsDrawable;

import event.MessageEvent;

import helper.OrderIndexHelper;
import helper.DividerHelper;

import com.blankj.utilcode.util.StringUtils;
import util.ToastUtils;

/**
 * Acts as its own click, toolbar-menu and exit-dialog listener, so every button routes into
 * onClick and switches on the view id.
 */
public class LotteryFragment extends BaseFragment implements View.OnClickListener, Toolbar.OnMenuItemClickListener,
        ExitConfirmDialog.ConfirmListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_random_prize)
    RandomTextView tvRandomPrize;
    @BindView(R.id.tv_random_people)
    RandomTextView tvRandomPeople;
    @BindView(R.id.tv_start_lottery)
    TextView tvStartLottery;
    @BindView(R.id.ll_lottery_reset)
    LinearLayout llLotteryReset;
    @BindView(R.id.tv_lottery_name)
    TextView tvLotteryName;
    @BindView(R.id.ll_lottery_name_edit)
    LinearLayout llLotteryNameEdit;
    @BindView(R.id.tv_lottery_prize_num)
    TextView tvLotteryPrizeNum;
    @BindView(R.id.ll_lottery_prize_edit)
    LinearLayout llLotteryPrizeEdit;
    @BindView(R.id.tv_lottery_people_num)
    TextView tvLotteryPeopleNum;
    @BindView(R.id.ll_lottery_people_edit)
    LinearLayout llLotteryPeopleEdit;
    @BindView(R.id.ll_edit_lottery_name)
    LinearLayout llEditLotteryName;
    @BindView(R.id.ll_edit_lottery_prize)
    LinearLayout llEditLotteryPrize;
    @BindView(R.id.ll_edit_lottery_people)
    LinearLayout llEditLotteryPeople;
    @BindView(R.id.ll_copy_remaining_prize_string)
    LinearLayout llCopyRemainingPrizeString;
    @BindView(R.id.ll_copy_remaining_people_string)
    LinearLayout llCopyRemainingPeopleString;
    @BindView(R.id.ll_to_copy_remaining_people_string)
    LinearLayout llToCopyRemainingPeopleString;
    @BindView(R.id.ll_to_copy_remaining_prize_string)
    LinearLayout llToCopyRemainingPrizeString;

    /**
     * Read from the fragment arguments in onCreateView and used as the parent key for every prize,
     * people, result and lottery query.
     */
    private Long lotteryId;
    private String lotteryName;
    /**
     * True while both spinners are stopped. onClick passes the current value to setAnimating and
     * only then flips it, so a true value starts the animation.
     */
    private Boolean paused = true;
    private Boolean editMode = false;
    /**
     * Holds one entry per prize unit, so a name repeats once per count. Events remove a name by
     * value, which drops only its first occurrence.
     */
    private List<String> remainingPrizes = new ArrayList<>();
    private List<String> remainingPeople = new ArrayList<>();
    private LotteryResultAdapter resultAdapter;
    /**
     * The adapter is built on this same list object, so every clear or add here must be followed
     * by notifyDataSetChanged.
     */
    private List<LotteryResult> lotteryResults = new ArrayList<>();
    /**
     * A scratch result: the prize event fills its prize name and the people event fills its person
     * name, and only then is a copy added to lotteryResults.
     */
    private LotteryResult currentResult = new LotteryResult();
    /**
     * These names are compared with MessageEvent.getEventName in getEventMessage; the lottery-list
     * name is only posted, after a rename.
     */
    private String prizeListUpdateEvent = "eventUpdateLotteryPrizeList";
    private String peopleListUpdateEvent = "eventUpdateLotteryPeopleList";
    private String lotteryListUpdateEvent = "eventLotteryListUpdate";
    private String lotteryUpdateEvent = "eventLotteryUpdate";
    /**
     * The button text also serves as state: onClick detects a stop by checking that the text
     * equals startText.
     */
    private String startText = "开始抽奖";
    private String stopText = "停止";
    private String readyText = "准备";
    private String finishedText = "抽奖结束";
    /**
     * Null between rounds. Set on the first start click of a round and stamped onto every saved
     * result.
     */
    private Long startTime;
    /**
     * Set when a start click finds either list at exactly one entry. The next stop then saves the
     * round and clears the flag.
     */
    private Boolean singleRemaining = false;
    BasePopupView editPopup;
    BasePopupView confirmPopup;
    /**
     * True from the first start click until the next reload. While true and both lists are
     * non-empty, back, toolbar navigation and reset ask for confirmation.
     */
    private Boolean drawing = false;
    /**
     * Set only after a round is saved, for each list that still has entries, and cleared on every
     * reload; they drive the copy-button visibility.
     */
    private Boolean hasRemainingPrizes = false;
    private Boolean hasRemainingPeople = false;

    /**
     * The id and name are read back in onCreateView under these same keys. The id must not be
     * null, because putLong takes a primitive and unboxes it.
     */
    public static LotteryFragment newInstance(Long id, String name) {
        Bundle args = new Bundle();
        args.putLong("lotteryId", id);
        args.putString("lotteryName", name);
        LotteryFragment fragment = new LotteryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows each copy-remaining row only when its flag is true.
     */
    private void updateCopyButtons(Boolean hasRemainingPrizes, Boolean hasRemainingPeople){
        if(hasRemainingPrizes){
            llCopyRemainingPrizeString.setVisibility(View.VISIBLE);
        }else {
            llCopyRemainingPrizeString.setVisibility(View.GONE);
        }
        if(hasRemainingPeople){
            llCopyRemainingPeopleString.setVisibility(View.VISIBLE);
        }else {
            llCopyRemainingPeopleString.setVisibility(View.GONE);
        }
    }

    /**
     * A root view must be focusable in touch mode to take focus on a touch screen. Without focus
     * the key listener gets no back key events.
     */
    private void requestKeyFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(keyListener);
    }

    /**
     * Only back presses going down are handled here. Every back key event returns true and is
     * consumed, the handled back press too, so the activity does not take that back press a second
     * time. Other keys (volume and the like) go on to the activity.
     */
    private final View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.e("点击", "点击");
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Confirms only mid-draw: once either list is empty, or before the first
                    // start, back leaves directly.
                    if(drawing && remainingPrizes.size() != 0 && remainingPeople.size() != 0){
                        ExitConfirmDialog exitDialog = new ExitConfirmDialog();
                        exitDialog.setListener(LotteryFragment.this);
                        exitDialog.show(getChildFragmentManager(), "dialog");
                    }else {
                        activity.onBackPressed();
                    }
                    return true;
                }
            }
            // Reached for ACTION_UP and for non-back keys. The back key-up is consumed too, so it
            // cannot trigger a second back in the activity.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    };

    /**
     * The exit dialog's answers; the dialog also finds this screen by itself when it is recreated.
     */
    @Override
    public void onConfirm() {
        getNavigator().popFragment();
    }

    @Override
    public void onCancel() {

    }

    /**
     * Rebuilds the screen from the database. It restores the ready texts, refills both lists,
     * clears start time and results, and re-applies the start-button state and edit mode. It is
     * called on create, on reset and on the lottery-update event.
     */
    private void loadLottery() {
        // Called before the lists are refilled, so it reflects the flags the callers set, which
        // every caller clears first; the copy rows start hidden.
        updateCopyButtons(hasRemainingPrizes, hasRemainingPeople);
        tvRandomPrize.setRandomText(readyText);
        tvRandomPeople.setRandomText(readyText);
        tvStartLottery.setText(startText);
        remainingPrizes.clear();
        remainingPeople.clear();
        startTime = null;
        tvLotteryName.setText(lotteryName);
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession(activity);
        QueryBuilder<LotteryPrize> qb = daoSession.getLotteryPrizeDao().queryBuilder();
        // Prizes come back ordered by OrderIndex, so the expanded list keeps that order.
        List<LotteryPrize> lotteryPrizes = qb.where(LotteryPrizeDao.Properties.ParentLotteryId.eq(lotteryId))
                .orderAsc(LotteryPrizeDao.Properties.OrderIndex)
                .list();
        // Each prize is expanded into lotteryPrizeNum copies of its name. For example, A with a
        // count of 2 and B with a count of 1 give [A, A, B] and a remaining count of 3.
        for (int i = 0; i < lotteryPrizes.size(); i++) {
            for (int j = 0; j < lotteryPrizes.get(i).getLotteryPrizeNum(); j++) {
                remainingPrizes.add(lotteryPrizes.get(i).getLotteryPrizeName());
            }
        }
        tvLotteryPrizeNum.setText("奖品剩余：" + remainingPrizes.size());
        QueryBuilder<LotteryPeople> peopleQb = daoSession.getLotteryPeopleDao().queryBuilder();
        List<LotteryPeople> lotteryPeoples = peopleQb.where(LotteryPeopleDao.Properties.ParentLotteryId.eq(lotteryId))
                .orderAsc(LotteryPeopleDao.Properties.OrderIndex)
                .list();
        for (int i = 0; i < lotteryPeoples.size(); i++) {
            remainingPeople.add(lotteryPeoples.get(i).getLotteryPeopleName());
        }
        tvLotteryPeopleNum.setText("人数剩余：" + remainingPeople.size());
        lotteryResults.clear();
        // Results are cleared here, so a reload discards any unsaved draws from the current round.
        resultAdapter.notifyDataSetChanged();
        // The start button is live only when both lists have entries; otherwise it is grayed and
        // has no click listener.
        if(remainingPrizes.size() != 0 && remainingPeople.size() != 0){
            Drawable roundDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_theme_radius);
            tvStartLottery.setBackground(roundDrawable);
            tvStartLottery.setOnClickListener(this);
        }else {
            Drawable roundDrawable = ContextCompat.getDrawable(activity, R.drawable.lottery_no_item_round);
            tvStartLottery.setBackground(roundDrawable);
            tvStartLottery.setOnClickListener(null);
        }
        // In edit mode this disables the start button again even if both lists are non-empty.
        updateEditMode(editMode);
        //点击查看剩余奖品
        tvLotteryPrizeNum.setOnClickListener(v -> {
            showPrizeDialog(v);
        });
        //点击查看剩余人物
        tvLotteryPeopleNum.setOnClickListener(v -> {
            showPeopleDialog(v);
        });
    }

    /**
     * Called once from onCreateView; loadLottery and updateEditMode later detach and reattach only
     * the start button's listener.
     */
    private void bindClickListeners() {
        tvStartLottery.setOnClickListener(this);
        toolbar.setOnMenuItemClickListener(this);
        llLotteryReset.setOnClickListener(this);
        llLotteryNameEdit.setOnClickListener(this);
        llLotteryPrizeEdit.setOnClickListener(this);
        llLotteryPeopleEdit.setOnClickListener(this);
        llToCopyRemainingPrizeString.setOnClickListener(this);
        llToCopyRemainingPeopleString.setOnClickListener(this);
    }

    //点击查看剩余奖品
    private void showPrizeDialog(View view) {
        // Groups the expanded prize list back into one LotteryPrize per name, counting repeats in
        // first-seen order. The map stores each name's index in listPrize, so [A, A, B] becomes
        // A×2, B×1.
        Map<String, Integer> mapPrize = new HashMap<>();
        List<LotteryPrize> listPrize = new ArrayList<>();
        for (int i = 0; i < remainingPrizes.size(); i++) {
            // Matching is by name only, so prizes from different database rows that share a name
            // merge into one entry.
            if(mapPrize.containsKey(remainingPrizes.get(i) )){
                LotteryPrize lotteryPrize = listPrize.get(mapPrize.get(remainingPrizes.get(i)));
                lotteryPrize.setLotteryPrizeNum(lotteryPrize.getLotteryPrizeNum() + 1);
                listPrize.set(mapPrize.get(remainingPrizes.get(i)), lotteryPrize);
            }else {
                LotteryPrize lotteryPrize = new LotteryPrize();
                lotteryPrize.setLotteryPrizeName(remainingPrizes.get(i));
                lotteryPrize.setLotteryPrizeNum(1);
                listPrize.add(lotteryPrize);
                mapPrize.put(remainingPrizes.get(i), listPrize.size() - 1);
            }
        }
        LotteryPrizeDialog dialog = LotteryPrizeDialog.newInstance(listPrize);
        dialog.show(getFragmentManager(), "dialog");
    }

    //点击查看剩余人物
    private void showPeopleDialog(View view) {
        // Passes the live remainingPeople list rather than a grouped copy, since each person
        // appears once.
        LotteryPeopleDialog dialog = LotteryPeopleDialog.newInstance(remainingPeople);
        dialog.show(getFragmentManager(), "dialog");
    }

    @Override
    protected void initToolbar(View view, int toolbarId) {
        toolbar = view.findViewById(toolbarId);
        int colorIcon = ContextCompat.getColor(activity, R.color.toolbarTextColor);
        Drawable iconBack = new IconicsDrawable(getContext(), "gmd_arrow_back")
                .color(colorIcon)
                .sizeDp(18);
        toolbar.setNavigationIcon(iconBack);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same mid-draw check as the back key: confirming leaves through the
                // activity's back handling, and cancelling keeps the draw.
                if(drawing && remainingPrizes.size() != 0 && remainingPeople.size() != 0){
                    confirmPopup = new XPopup.Builder(activity)
                            .isDestroyOnDismiss(true)
                            .asConfirm("本次抽奖尚未完成",
                                    "确定退出本次抽奖?",
                                    "取消", "确定", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            activity.onBackPressed();
                                        }
                                    }, null, false);
                    // Guards against showing the confirm popup a second time while it is already
                    // visible.
                    if(confirmPopup != null && !confirmPopup.isShow()){
                        confirmPopup.show();
                    }
                }else {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent msg) {
        // Removes one copy of the named prize, updates the count and stores the name in
        // currentResult for pairing with the next person.
        if (prizeListUpdateEvent.equals(msg.getEventName())) {
            remainingPrizes.remove(msg.getBundle().getString("deleteString"));
            tvLotteryPrizeNum.setText("奖品剩余：" + remainingPrizes.size());
            currentResult.setLotteryPrizeName(msg.getBundle().getString("deleteString"));
        }
        if (peopleListUpdateEvent.equals(msg.getEventName())) {
            // The people event completes a result, so the prize event for a draw must arrive
            // first; otherwise the result pairs this person with the previous prize name.
            remainingPeople.remove(msg.getBundle().getString("deleteString"));
            tvLotteryPeopleNum.setText("人数剩余：" + remainingPeople.size());
            currentResult.setLotteryPeopleName(msg.getBundle().getString("deleteString"));
            // The Gson round trip builds a new LotteryResult. Each list entry therefore keeps its
            // values while currentResult is overwritten by later draws.
            Gson gson = new Gson();
            String gsonStr = gson.toJson(currentResult);
            LotteryResult lotteryResult = gson.fromJson(gsonStr, LotteryResult.class);
            lotteryResults.add(lotteryResult);
            resultAdapter.notifyDataSetChanged();
        }
        // Another screen changed this lottery's data, so the draw state is dropped and everything
        // is rebuilt from the database.
        if (lotteryUpdateEvent.equals(msg.getEventName())) {
            drawing = false;
            hasRemainingPrizes = false;
            hasRemainingPeople = false;
            loadLottery();
        }
    }

    /**
     * Leaving edit mode re-enables the start button only while both lists have entries left.
     */
    public void updateEditMode(Boolean editMode) {
        // Both drawables are fetched on every call, whichever branch uses them.
        Drawable roundDrawable = ContextCompat.getDrawable(activity, R.drawable.bg_theme_radius);
        Drawable grayRoundDrawable = ContextCompat.getDrawable(activity, R.drawable.lottery_no_item_round);
        // Entering edit mode hides reset and both copy rows, so no draw, reset or copy can start
        // while lists are being edited.
        if (editMode) {
            tvStartLottery.setBackground(grayRoundDrawable);
            tvStartLottery.setOnClickListener(null);
            llEditLotteryName.setVisibility(View.VISIBLE);
            llEditLotteryPrize.setVisibility(View.VISIBLE);
            llEditLotteryPeople.setVisibility(View.VISIBLE);
            llLotteryReset.setVisibility(View.GONE);
            llCopyRemainingPrizeString.setVisibility(View.GONE);
            llCopyRemainingPeopleString.setVisibility(View.GONE);
        } else {
            if (remainingPrizes.size() != 0 && remainingPeople.size() != 0) {
                tvStartLottery.setBackground(roundDrawable);
                tvStartLottery.setOnClickListener(this);
            }
            llEditLotteryName.setVisibility(View.GONE);
            llEditLotteryPrize.setVisibility(View.GONE);
            llEditLotteryPeople.setVisibility(View.GONE);
            llLotteryReset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each click either starts or stops both spinners; drawing turns true on the first
            // start and stays true until a reload.
            case R.id.tv_start_lottery:
                drawing = true;
                // Uses OR, so whichever list runs out first ends the round. With 2 prizes and 4
                // people, the second start finds one prize left and its stop saves both results.
                if(remainingPrizes.size() == 1 || remainingPeople.size() == 1){
                    singleRemaining = true;
                }
                if (remainingPrizes.size() != 0 && remainingPeople.size() != 0) {
                    // Set once on the first start of a round and cleared after saving or on
                    // reload, so all results in a round share the same start time.
                    if(startTime == null){
                        startTime = new Date().getTime();
                    }
                    // Both views get the current lists before each toggle, so a spin always covers
                    // only what remains.
                    tvRandomPrize.setData(remainingPrizes, 1);
                    tvRandomPrize.setAnimating(paused);
                    tvRandomPeople.setData(remainingPeople, 2);
                    tvRandomPeople.setAnimating(paused);
                    // After the flip, paused means this click stopped the spin: reset comes back
                    // and the button reads start. While spinning, reset is hidden.
                    paused = !paused;
                    if (paused) {
                        tvStartLottery.setText(startText);
                        llLotteryReset.setVisibility(View.VISIBLE);
                    } else {
                        llLotteryReset.setVisibility(View.GONE);
                        tvStartLottery.setText(stopText);
                    }
                    //最后一次抽奖停止后，保存本次抽奖结果
                    if(singleRemaining){
                        // Only a stop sets the start text, so this saves after the final stop and
                        // not at the final start.
                        if(tvStartLottery.getText().toString().equals(startText)){
                            tvStartLottery.setText(finishedText);
                            Drawable roundDrawable = ContextCompat.getDrawable(activity, R.drawable.lottery_no_item_round);
                            tvStartLottery.setBackground(roundDrawable);
                            tvStartLottery.setOnClickListener(null);
                            DaoSession daoSession = DatabaseManager.getInstance().getDaoSession(activity);
                            AbstractDao lotteryResultDao = daoSession.getLotteryResultDao();
                            // Every result in the round gets the same lottery id and start time.
                            // The next order index is looked up before each insert, so it sees the
                            // row inserted in the previous pass.
                            for (LotteryResult result : lotteryResults) {
                                result.setParentLotteryId(lotteryId);
                                result.setStartTime(startTime);
                                result.setOrderIndex(OrderIndexHelper.getNextOrderIndex(SQLiteConstant.LUCK_LOTTERY_RESULT.getMyTable(), lotteryResultDao));
                                lotteryResultDao.insert(result);
                                // greenDAO writes the generated key back into the entity on
                                // insert. Clearing it makes a later insert of this same object
                                // create a new row instead of reusing the key.
                                result.setLotteryResultId(null);
                            }
                            startTime = null;
                            singleRemaining = false;
                            // Shows a copy button for each list that still has entries. For
                            // example, 3 prizes and 5 people leave 2 people and only the people
                            // copy row.
                            if(remainingPrizes.size() > 0){
                                hasRemainingPrizes = true;
                            }
                            if(remainingPeople.size() > 0){
                                hasRemainingPeople = true;
                            }
                            updateCopyButtons(hasRemainingPrizes, hasRemainingPeople);
                        }
                    }
                } else {
                    ToastUtils.show(activity, "抽奖完了");
                }
                break;
            case R.id.ll_lottery_reset:
                // Mid-draw resets ask first and break out early; otherwise the reset runs at once
                // with the same steps as the confirm callback.
                if(drawing && remainingPrizes.size() != 0 && remainingPeople.size() != 0){
                    confirmPopup = new XPopup.Builder(activity)
                            .isDestroyOnDismiss(true)
                            .asConfirm("本次抽奖尚未完成",
                                    "确定重设本次抽奖？",
                                    "取消", "确定", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            drawing = false;
                                            hasRemainingPrizes = false;
                                            hasRemainingPeople = false;
                                            loadLottery();
                                        }
                                    }, null, false);
                    if(confirmPopup != null && !confirmPopup.isShow()){
                        confirmPopup.show();
                    }
                    break;
                }
                drawing = false;
                hasRemainingPrizes = false;
                hasRemainingPeople = false;
                loadLottery();
                break;
            case R.id.ll_lottery_name_edit:
                // The popup is dismissed only on a non-empty name, so an empty entry shows a toast
                // and keeps the input open.
                editPopup = new XPopup.Builder(getContext())
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .autoFocusEditText(true)
                        .asInputConfirm("修改抽奖标题", null,
                                tvLotteryName.getText().toString(),
                                "输入要修改的名称", new OnInputConfirmListener() {
                                    @Override
                                    public void onConfirm(String text) {
                                        if (StringUtils.isEmpty(text)) {
                                            ToastUtils.show(activity, "名称不能为空");
                                        } else {
                                            DaoSession daoSession = DatabaseManager.getInstance().getDaoSession(activity);
                                            LotteryDao lotteryDao = daoSession.getLotteryDao();
                                            // Loads the row by lotteryId, writes the new name and
                                            // update time, then updates the screen field so later
                                            // navigation passes the new name.
                                            Lottery lottery = lotteryDao.load(lotteryId);
                                            lottery.setLotteryName(text);
                                            lottery.setUpdateTime(new Date().getTime());
                                            lotteryDao.update(lottery);
                                            tvLotteryName.setText(text);
                                            lotteryName = text;
                                            // Announces the rename under the list-update event
                                            // name for any subscriber; this fragment does not
                                            // handle that name itself.
                                            EventBus.getDefault().post(new MessageEvent(lotteryListUpdateEvent));
                                            editPopup.dismiss();
                                        }
                                    }
                                });
                editPopup.show();
                break;
            case R.id.ll_lottery_prize_edit:
                // Prize edits happen on another screen; their lottery-update event makes this
                // screen reload through getEventMessage.
                getNavigator().startFragment(LotteryPrizeUpdateFragment.newInstance(lotteryId, lotteryName));
                break;
            case R.id.ll_lottery_people_edit:
                getNavigator().startFragment(LotteryPeopleUpdateFragment.newInstance(lotteryId, lotteryName));
                break;
            case R.id.ll_to_copy_remaining_people_string:
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Joins the names with newlines and no trailing newline, so [A, B] copies as two
                // lines.
                StringBuilder remainingPeopleString = new StringBuilder();
                for(int i = 0; i < remainingPeople.size(); i++){
                    remainingPeopleString.append(remainingPeople.get(i));
                    if(i != remainingPeople.size() - 1){
                        remainingPeopleString.append("\n");
                    }
                }
                ClipData clipData = ClipData.newPlainText("Label", remainingPeopleString.toString());
                clipboardManager.setPrimaryClip(clipData);
                ToastUtils.showStatus(true, "复制剩余人物成功");
                break;
            case R.id.ll_to_copy_remaining_prize_string:
                ClipboardManager prizeClipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Uses the expanded list, so a prize with a count of 2 appears on two lines.
                StringBuilder remainingPrizeString = new StringBuilder();
                for(int i = 0; i < remainingPrizes.size(); i++){
                    remainingPrizeString.append(remainingPrizes.get(i));
                    if(i != remainingPrizes.size() - 1){
                        remainingPrizeString.append("\n");
                    }
                }
                ClipData prizeClipData = ClipData.newPlainText("Label", remainingPrizeString.toString());
                prizeClipboardManager.setPrimaryClip(prizeClipData);
                ToastUtils.showStatus(true, "复制剩余奖品成功");
                break;
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lottery, container, false);
        // Registered before loadLottery so the subscriber is active from the first draw.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, rootView);
        initToolbar(rootView, R.id.toolbar);
        // The id must be read before loadLottery queries by it; getLong returns 0 when the key is
        // absent.
        lotteryId = getArguments().getLong("lotteryId");
        lotteryName = getArguments().getString("lotteryName");
        toolbar.setTitle("开始抽奖");
        toolbar.inflateMenu(R.menu.menu_lottery_result);
        bindClickListeners();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(DividerHelper.createDivider(activity));
        // The adapter must exist before loadLottery, which calls notifyDataSetChanged on it.
        resultAdapter = new LotteryResultAdapter(activity, lotteryResults);
        recyclerView.setAdapter(resultAdapter);
        loadLottery();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration made in onCreateView, which registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Stops both spinners only if a draw was left running.
        if (!paused) {
            tvRandomPrize.setAnimating(false);
            tvRandomPeople.setAnimating(false);
        }
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Leaving edit mode: the copy rows come back according to the saved flags and the
            // normal menu replaces the cancel menu.
            case R.id.action_edit_card:
                toolbar.getMenu().clear();
                updateCopyButtons(hasRemainingPrizes, hasRemainingPeople);
                updateEditMode(false);
                editMode = false;
                toolbar.inflateMenu(R.menu.menu_lottery_result);
                // The same empty-list check as in updateEditMode(false), so the start button
                // stays off when a list is empty.
                if(remainingPrizes.size() == 0 || remainingPeople.size() == 0){
                    Drawable roundDrawable = ContextCompat.getDrawable(activity, R.drawable.lottery_no_item_round);
                    tvStartLottery.setBackground(roundDrawable);
                    tvStartLottery.setOnClickListener(null);
                }
                break;
            case R.id.action_edit:
                // Entering edit mode swaps in the cancel menu, whose item leads back through
                // action_edit_card.
                updateEditMode(true);
                editMode = true;
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.menu_lottery_result_cancel);
                break;
            case R.id.action_to_result_history:
                getNavigator().startFragment(LotteryResultHistoryFragment.newInstance(lotteryId, lotteryName));
            default:
                break;
        }
        // Every menu item is reported as handled, including ids not listed in the switch.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is requested again on each resume, so the back key reaches keyListener again after
        // returning from another screen.
        requestKeyFocus();
    }
}

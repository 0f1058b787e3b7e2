/*
 * Creates a new lottery: the user types a name, opens separate screens to pick prizes and people,
 * and saves all three to the greenDAO database. Prize and people lists come back as EventBus
 * messages handled on the main thread, which replace the held lists, update the count labels and
 * re-check the save button; edits to the name re-check it too. The back key and the toolbar arrow
 * both ask for confirmation whenever any input exists. EventBus registration in onCreateView is
 * paired with unregistration in onDestroyView, and the back-key listener is attached to the root
 * view again on every resume.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.model.greendao.DaoSession;
import cn.lordafen.luck.ui.lottery.model.entity.Lottery;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPeople;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

import app.lottery.dialog.ExitConfirmDialog;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.eventbus.ThreadMode;

import helper.OrderIndexHelper;

import base.BaseFragment;

import com.mikepenz.iconics.IconicsDrawable;

import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

/**
 * One instance serves as the listener for menu clicks, row clicks, name edits and exit-dialog
 * answers; toolbar and activity are inherited fields, since neither is declared here.
 */
public class InsertLotteryFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener,TextWatcher,
        ExitConfirmDialog.ConfirmListener {
    /**
     * Filled by ButterKnife in onCreateView, so these are null before the view exists.
     */
    @BindView(R.id.et_lottery_name)
    EditText etLotteryName;
    @BindView(R.id.tv_lottery_save)
    TextView tvLotterySave;
    @BindView(R.id.ll_to_edit_lottery_prize)
    LinearLayout llToEditLotteryPrize;
    @BindView(R.id.ll_to_edit_lottery_people)
    LinearLayout llToEditLotteryPeople;
    @BindView(R.id.tv_lottery_prize_num)
    TextView tvLotteryPrizeNum;
    @BindView(R.id.tv_lottery_people_num)
    TextView tvLotteryPeopleNum;


    /**
     * getEventMessage reacts only to events whose name equals one of the first two; the third is
     * posted once a save has finished.
     */
    private String prizeUpdateEvent = "eventLotteryPrizeUpdate";
    private String peopleUpdateEvent = "eventLotteryPeopleUpdate";
    private String listUpdateEvent = "eventLotteryListUpdate";
    /**
     * Start empty rather than null so the size checks in updateSaveButton and the back handlers
     * work before any event arrives; getEventMessage replaces each list wholesale with the one in
     * the event's bundle.
     */
    private List<LotteryPrize> prizes = new ArrayList<>();
    private List<LotteryPeople> people = new ArrayList<>();
    private Boolean changed = false;

    // The save button is only active once a name, prizes and people are all present
    private void updateSaveButton(){
        Drawable bg_active = ContextCompat.getDrawable(activity, R.drawable.button_blue_round);
        Drawable bg_inActive = ContextCompat.getDrawable(activity, R.drawable.button_disabled_round);
        if (!StringUtils.isEmpty(etLotteryName.getText().toString()) && prizes.size() > 0 && people.size() > 0) {
            tvLotterySave.setClickable(true);
            tvLotterySave.setBackground(bg_active);
            // The listener is reassigned on every call, so after the name is cleared a click goes
            // to the no-op handler instead of saving.
            tvLotterySave.setOnClickListener(view -> saveLottery(view));
        } else {
            tvLotterySave.setClickable(false);
            tvLotterySave.setBackground(bg_inActive);
            // Swapping in a no-op listener is what actually blocks saving, because
            // setOnClickListener makes the view clickable again and undoes the setClickable(false)
            // above.
            tvLotterySave.setOnClickListener(view -> onSaveDisabledClick(view));
        }
    }
    // Asks for confirmation on back press when there is unsaved input
    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Acting on ACTION_DOWN only means one press opens a single dialog rather than two.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (prizes.size() > 0 || people.size() > 0 || !StringUtils.isEmpty(etLotteryName.getText().toString())) {
                        ExitConfirmDialog dialog = new ExitConfirmDialog();
                        dialog.setListener(InsertLotteryFragment.this);
                        dialog.show(getChildFragmentManager(), "dialog");
                    } else {
                        // Back must be triggered by hand here, because the listener consumes the
                        // key event.
                        activity.onBackPressed();
                    }
                }
            }
            // Back key events are consumed, ACTION_UP included; other keys (volume and the like)
            // go on to the activity.
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
    };

    /**
     * The exit dialog's answers; the dialog also finds this screen by itself when it is recreated.
     */
    @Override
    public void onConfirm() {
        // Confirming leaves the screen; cancelling leaves all input as it is.
        activity.onBackPressed();
    }

    @Override
    public void onCancel() {

    }

    /**
     * A view receives key events only while it has focus, so the root is made focusable in touch
     * mode and takes focus before the listener is set; while the name field holds focus, its own
     * listener gets the keys instead.
     */
    private void bindBackKey() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(backKeyListener);
    }
    private void setListeners(){
        toolbar.setOnMenuItemClickListener(this);
        llToEditLotteryPrize.setOnClickListener(this);
        llToEditLotteryPeople.setOnClickListener(this);
        etLotteryName.addTextChangedListener(this);

    }
    /**
     * Inserts the lottery first so its row id exists, then stamps each prize and person with that
     * id as parent and inserts them one by one.
     */
    private void saveLottery(View view){
        ToastUtils.show(activity, "保存了");
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession(activity);
        Lottery lottery = new Lottery();
        lottery.setLotteryName(etLotteryName.getText().toString());
        // A single timestamp is shared by the lottery and all its prizes and people, so their
        // create and update times match exactly.
        Long currentTime = new Date().getTime();
        lottery.setOrderIndex(OrderIndexHelper.getNextOrderIndex(SQLiteConstant.LUCK_LOTTERY.getMyTable(), daoSession.getLotteryDao()));
        lottery.setCreateTime(currentTime);
        lottery.setUpdateTime(currentTime);
        // The row id returned by insert becomes parentLotteryId for every child row below.
        Long rowId = daoSession.getLotteryDao().insert(lottery);
        for (LotteryPrize prize : prizes) {
            prize.setParentLotteryId(rowId);
            prize.setCreateTime(currentTime);
            prize.setUpdateTime(currentTime);
            // The order index is requested anew before each insert rather than once for the whole
            // list.
            prize.setOrderIndex(OrderIndexHelper.getNextOrderIndex(SQLiteConstant.LUCK_LOTTERY_PRIZE.getMyTable(), daoSession.getLotteryPrizeDao()));
            daoSession.getLotteryPrizeDao().insert(prize);
        }
        for (LotteryPeople person : people) {
            person.setParentLotteryId(rowId);
            person.setCreateTime(currentTime);
            person.setUpdateTime(currentTime);
            person.setOrderIndex(OrderIndexHelper.getNextOrderIndex(SQLiteConstant.LUCK_LOTTERY_PEOPLE.getMyTable(), daoSession.getLotteryPeopleDao()));
            daoSession.getLotteryPeopleDao().insert(person);
        }
        DatabaseManager.getInstance().clearSession();
        EventBus.getDefault().post(new MessageEvent(listUpdateEvent));
        // The list-update event is posted before popping back to the previous screen.
        getNavigator().popFragment();
    }
    private static void onSaveDisabledClick(View view) {}
    @Override
    protected void initToolbar(View v, int toolbar_id) {
        toolbar = v.findViewById(toolbar_id);
        int color = ContextCompat.getColor(activity, R.color.toolbarTextColor);
        // The back arrow is drawn from a named font icon, tinted with the toolbar text colour at
        // 18dp.
        IconicsDrawable icon = new IconicsDrawable(getContext(), "gmd_arrow_back").color(color).sizeDp(18);
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same unsaved-input test as the back key, but this path uses an XPopup confirm
                // dialog whose cancel button has no listener.
                if (prizes.size() > 0 || people.size() > 0 || !StringUtils.isEmpty(etLotteryName.getText().toString())) {
                    new XPopup.Builder(activity)
                            .dismissOnTouchOutside(true)
                            .asConfirm("本次操作尚未保存", "确定退出?", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    activity.onBackPressed();
                                }
                            }, null, false)
                            .show();
                } else {
                    activity.onBackPressed();
                }
            }
        });
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit, so clearing the name disables saving at once.
        updateSaveButton();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * MAIN delivery keeps the label and button updates on the UI thread whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(MessageEvent message) {
        if (prizeUpdateEvent.equals(message.getEventName())) {
            Bundle bundle = message.getBundle();
            prizes = bundle.getParcelableArrayList("lotteryPrizeList");
            // The label shows the count with a unit, e.g. three prizes give "3种".
            tvLotteryPrizeNum.setText(prizes.size() + "种");
            updateSaveButton();
        }
        if (peopleUpdateEvent.equals(message.getEventName())) {
            Bundle bundle = message.getBundle();
            people = bundle.getParcelableArrayList("lotteryPeopleList");
            // Five people give "5人".
            tvLotteryPeopleNum.setText(people.size() + "人");
            updateSaveButton();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_to_edit_lottery_prize: {
                // Hands the prize screen the literal 1L, the current name and the current list;
                // the edited list comes back through the prize update event.
                getNavigator().startFragment(LotteryPrizeFragment.newInstance(1L, etLotteryName.getText().toString(), prizes));
                break;
            }
            case R.id.ll_to_edit_lottery_people: {
                getNavigator().startFragment(LotteryPeopleFragment.newInstance(1L, etLotteryName.getText().toString(), people));
                break;
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lottery_insert, container, false);
        // Registration here and unregistration in onDestroyView mean events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        // Binding must come before setListeners, which uses the bound fields.
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);
        // The title can be set only after initToolbar has assigned toolbar.
        toolbar.setTitle("添加抽奖");
        setListeners();
        // Once the name field releases the back key, hand it back to the fragment's root view
        etLotteryName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Moving focus back to the root lets the next back press reach the fragment's own
                // listener.
                if(keyCode== KeyEvent.KEYCODE_BACK&&keyEvent.getAction()==KeyEvent.ACTION_DOWN){
                    bindBackKey();
                }
                // Returning false lets the field's normal back handling still run.
                return false;
            }
        });
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Menu clicks are consumed with no action.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("on","resume========");
        // Attached again on every resume because focus may have left the root while another screen
        // was on top.
        bindBackKey();
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void onDestroyView() {
        // Undoes the EventBus registration made in onCreateView, which registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}

/*
 * Creates a turntable from a title entered in a bottom sheet. On save it computes the next order
 * index as the largest stored index plus one, inserts the row, posts "eventTurntableUpdate", opens
 * TurnTableOptionFragment for the new turntable through the host fragment's navigator, hides the
 * keyboard and dismisses. Back only dismisses, and an empty title shows a toast and keeps the
 * sheet open.
 */
package cn.lordafen.luck.ui.rotary.custom;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.fragment.TurnTableOptionFragment;

import com.lxj.xpopup.core.BottomPopupView;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.greendao.AbstractDao;

import com.lxj.xpopup.util.XPopupUtils;

import base.BaseFragment;

import com.blankj.utilcode.util.StringUtils;
import w0.WindowUtils;

import util.ToastUtils;

/**
 * 创建转盘底部弹出层
 */
public class PagerBottomPopup extends BottomPopupView implements View.OnClickListener {
    // 标题输入框
    private EditText titleInput;
    // 保存按钮
    private TextView confirmButton;
    // 返回按钮
    private LinearLayout backButton;
    // 事件名称
    private static String eventName = "eventTurntableUpdate";
    /**
     * Used after a save to navigate to the options screen, so it must be non-null.
     */
    private BaseFragment fragmentHost;

    public PagerBottomPopup(@NonNull Context context, BaseFragment fragment) {
        super(context);
        this.fragmentHost = fragment;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_popup_create_luck_turntable;
    }
    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // 初始化页面
        titleInput = findViewById(R.id.bottom_popup_create_turntable_title_input);
        confirmButton = findViewById(R.id.bottom_popup_create_turntable_confirm);
        backButton = findViewById(R.id.bottom_popup_back_button);
        // 绑定
        bindListeners();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }
    @Override
    protected void onDismiss() {
        super.onDismiss();

    }

    /**
     *  绑定各种监听器
     */
    private void bindListeners(){
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back and a successful save both reach dismiss() at the end. An empty title and unknown ids
        // return before it.
        switch (v.getId()){
            case R.id.bottom_popup_back_button:
                break;
            case R.id.bottom_popup_create_turntable_confirm:
                // isEmpty does not trim, so a title made only of spaces passes this check.
                if(!StringUtils.isEmpty(titleInput.getText().toString())){
                    AbstractDao turnTableDao = DatabaseManager.getInstance().getDaoSession(getContext()).getTurnTableDao();
                    // 获取最大的序号
                    Long index = 1l;
                    // The maximum is taken over every turntable, not per group, so a new turntable
                    // always sorts after all existing ones. For example, a maximum of 7 gives the
                    // new one 8.
                    String sql = "select max(order_Index) as orderIndex from " + SQLiteConstant.LUCK_TURN_TABLE.getMyTable();
                    Cursor cursor = turnTableDao.getDatabase().rawQuery(sql, null);
                    int count = cursor.getCount();
                    if (count > 0) {
                        while (cursor.moveToNext()) {
                            int columnIndex = cursor.getColumnIndex("orderIndex");
                            index = cursor.getLong(columnIndex);
                            index++;
                        }
                    }
                    cursor.close();
                    // 插入一条新数据
                    TurnTable turntable = new TurnTable();
                    turntable.setTurntableTitle(titleInput.getText().toString());
                    turntable.setOrderIndex(index);
                    Long currentTime = new Date().getTime();
                    turntable.setCreateTime(currentTime);
                    turntable.setUpdateTime(currentTime);
                    // insert returns the new row id, which is copied into the entity before it is
                    // handed to the fragment, so the fragment receives a turntable with its id
                    // set.
                    long turnTableId = turnTableDao.insert(turntable);
                    DatabaseManager.getInstance().release();
                    turntable.setTurntableId(turnTableId);
                    MessageEvent messageEvent = new MessageEvent(eventName);
                    EventBus.getDefault().post(messageEvent);
                    fragmentHost.getNavigator().startFragment(TurnTableOptionFragment.newInstance(turntable));
                    WindowUtils.hideSoftInput(getContext(),getHostWindow());
                }else{
                    ToastUtils.show(getContext(),"标题不能为空");
                    return;
                }
                break;
            default:
                return;
        }
        dismiss();
    }


}

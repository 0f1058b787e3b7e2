/*
 * Collects new options for one turntable in memory and writes them to the database only when the
 * user confirms. Options come from the name and weight inputs or from the lines of the clipboard
 * text, and each one is inserted at the front of optionList, which the adapter shows directly. On
 * confirm, the next order index is read as the parent's largest stored order_index plus one, the
 * options are inserted with consecutive indexes, and two EventBus events are posted, one before
 * dismiss() and one after it. Both the back button and the hardware back key ask for confirmation
 * before closing while the list holds unsaved options.
 */
package cn.lordafen.luck.ui.rotary.custom;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lordafen.luck.R;
import cn.lordafen.luck.model.db.SQLiteConstant;
import cn.lordafen.luck.ui.rotary.adapter.TurnTableOptionTempAdapter;
import cn.lordafen.luck.ui.rotary.entity.TurnTable;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import database.DatabaseManager;

import event.MessageEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import org.greenrobot.greendao.AbstractDao;

import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

import base.BaseFragment;

import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

/**
 * 创建转盘选项底部弹出层
 */
public class CreateTurntableOptionBottomPopup extends BottomPopupView implements View.OnClickListener {
    // 返回按钮
    private LinearLayout backButton;
    // 确定按钮
    private LinearLayout confirmButton;
    // 名称输入框
    private EditText nameInput;
    // 权重输入框
    private EditText weightInput;
    // 添加按钮
    private TextView addButton;
    // 粘贴按钮
    private TextView pasteButton;
    // 选项列表
    private RecyclerView optionRecycler;
    // 适配器
    private TurnTableOptionTempAdapter optionAdapter;
    // 父控件
    private BaseFragment fragmentHost;
    // 选项集合
    List<TurnTableOption> optionList = new ArrayList<>();
    // 选项颜色选中
    private RadioGroup colorRadioGroup;
    // 随机颜色
    private RadioButton randomColorRadio;
    // 使用图片
    private RadioButton imageColorRadio;
    // 随机颜色图标
    private ImageView randomColorIcon;
    // 使用图片图标
    private ImageView imageColorIcon;


    // 粘贴板导入确认弹窗
    private BasePopupView importPopup;

    // 事件名称
    private String eventOptionUpdate = "eventTurntableOptionUpdate";
    /**
     * The same event name is posted by UpdateTurntableOptionBottomPopup after it saves an option,
     * so both popups notify the same listeners.
     */
    private  String eventCurrentTurntableUpdate = "eventUpdateCurrentTurntable";

    // 转盘ID
    private Long turntableId;
    private Handler handler= new Handler();

    /**
     * turntableId becomes the parent id of every saved option and is written into the query and
     * the Bundle on confirm, so it must not be null.
     */
    public CreateTurntableOptionBottomPopup(@NonNull Context context, BaseFragment fragment,Long turntableId) {
        super(context);
        this.fragmentHost = fragment;
        this.turntableId = turntableId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_popup_create_luck_turntable_option;
    }

    @Override
    protected int getMaxHeight() {
        // The sheet is capped at 90% of the screen height; for example, a 2000 px screen gives at
        // most 1800 px.
        return (int)(XPopupUtils.getScreenHeight(getContext())*0.9f);
    }

    // 返回键监听
    class BackKeyListener implements View.OnKeyListener{

        private int mode = 0;
        public BackKeyListener(int mode){
            this.mode = mode;
        }

        /**
         * Only the ACTION_DOWN of the back key is handled. Every other key, and the up event of
         * the back key, returns false so normal handling continues.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                // While the keyboard test reports open, the back key is consumed but nothing is
                // dismissed.
                if(!isKeyboardOpen()){
                    // 判断是否有选项
                    if(optionList.size() > 0){
                        // dismissOnBackPressed(false) keeps this dialog open on back. Only its
                        // confirm button closes the sheet; cancel has no listener and leaves the
                        // sheet open.
                        BasePopupView popupView = new XPopup.Builder(getContext())
                                .isDestroyOnDismiss(true).dismissOnBackPressed(false)
                                .asConfirm("选项尚未保存", "确定退出?", "取消", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        CreateTurntableOptionBottomPopup.this.dismiss();
                                    }
                                }, null, false);
                        popupView.show();
                    }else{
                        CreateTurntableOptionBottomPopup.this.dismiss();
                    }
                }
                return true;
            }else{
                return false;
            }
        }
    }


    /**
     * 绑定输入的监听器
     */
    @Override
    public void focusAndProcessBackPress() {
        // The sheet itself is made focusable and gets a BackKeyListener, so back presses reach it
        // when no input holds focus.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        setOnKeyListener(new BackKeyListener(1));
        // popupInfo.autoFocusEditText decides whether showSoftInput() gets the popup itself or the
        // first EditText below.
        if(!popupInfo.autoFocusEditText){
            showSoftInput(this);
        }

        // 添加所有的输入框
        ArrayList<EditText> editTexts = new ArrayList<>();
        // Every EditText also gets a listener, because a focused text field receives key events
        // instead of the sheet. The first one found is the field that gets auto-focus.
        XPopupUtils.findAllEditText(editTexts,(ViewGroup)getPopupContentView());
        for(int i=0;i<editTexts.size();i++){
            EditText editText = editTexts.get(i);
            editText.setOnKeyListener(new BackKeyListener(2));
            if(i == 0 && popupInfo.autoFocusEditText){
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                showSoftInput(editText);
            }
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        // initViews() must run first, because optionRecycler and the other views are looked up
        // there. The adapter is given optionList itself, so a later add(0, ...) followed by
        // notifyDataSetChanged() appears on screen. stackFromEnd makes the items fill from the
        // bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setStackFromEnd(true);

        optionRecycler.setLayoutManager(layoutManager);
        optionAdapter = new TurnTableOptionTempAdapter(getContext(),optionList);
        optionRecycler.setAdapter(optionAdapter);
        bindListeners();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
    }

    /**
     * 初始化控件
     */
    private void initViews(){
        backButton = findViewById(R.id.bottom_popup_back_button);
        confirmButton = findViewById(R.id.bottom_popup_confirm_button);
        nameInput = findViewById(R.id.bottom_popup_create_turntable_option_name_input);
        weightInput = findViewById(R.id.bottom_popup_create_turntable_option_weight_input);
        addButton = findViewById(R.id.bottom_popup_create_turntable_option_add_button);
        pasteButton = findViewById(R.id.bottom_popup_create_turntable_option_paste_button);
        optionRecycler = findViewById(R.id.bottom_popup_create_turntable_option_recycler);
        colorRadioGroup = findViewById(R.id.create_turntable_option_color_radio_group);
        randomColorRadio = findViewById(R.id.create_turntable_option_color_random);
        imageColorRadio = findViewById(R.id.create_turntable_option_color_image);
        randomColorIcon = findViewById(R.id.create_turntable_option_color_random_Icon);
        imageColorIcon = findViewById(R.id.create_turntable_option_color_image_Icon);
        // At first only the random-colour marker is visible; the checked-change listener below
        // swaps the two markers.
        imageColorIcon.setVisibility(View.INVISIBLE);
        // Both radio icons are rescaled to 150×150 px whatever their intrinsic size, so the two
        // buttons match.
        Integer size = 150;
        Drawable colorsDrawable = scaleDrawable(getResources().getDrawable(R.drawable.ic_colors),
                size,size);
        Drawable imageDrawable = scaleDrawable(getResources().getDrawable(R.drawable.ic_image),
                size,size);
        randomColorRadio.setButtonDrawable(colorsDrawable);
        imageColorRadio.setButtonDrawable(imageDrawable);


        colorRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch shows the marker of the checked radio and hides the other one.
                // INVISIBLE keeps the space, so the layout does not shift.
                if(checkedId == R.id.create_turntable_option_color_random){
                    randomColorIcon.setVisibility(View.VISIBLE);
                    imageColorIcon.setVisibility(View.INVISIBLE);
                }

                if(checkedId == R.id.create_turntable_option_color_image){
                    randomColorIcon.setVisibility(View.INVISIBLE);
                    imageColorIcon.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     *  绑定各种监听器
     */
    private void bindListeners(){
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        pasteButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BasePopupView popupView = null;
        switch (v.getId()){
            case R.id.bottom_popup_back_button:
                // The keyboard is hidden before the unsaved-options dialog or the dismiss.
                KeyboardUtils.hideSoftInput(this);
                if(optionList.size() > 0){
                    popupView = new XPopup.Builder(getContext())
                            .isDestroyOnDismiss(true)
                            .asConfirm("选项尚未保存", "确定退出?", "取消", "确定", new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    CreateTurntableOptionBottomPopup.this.dismiss();
                                }
                            }, null, false);
                    popupView.show();
                }else{
                    dismiss();
                }
                break;
            case R.id.bottom_popup_confirm_button:
                AbstractDao optionDao = DatabaseManager.getInstance().getDaoSession(getContext()).getTurnTableOptionDao();
                // An aggregate with no GROUP BY returns one row, so the loop runs once and index
                // becomes the stored maximum plus one. For example, a maximum of 4 makes the first
                // new option 5.
                Long index = 1l;
                List<TurnTable> countList = new ArrayList<>();
                String sql = "select max(order_index) as orderIndex from " + SQLiteConstant.LUCK_TURN_TABLE_OPTION.getMyTable() + "  where parent_turntable_id  = " + turntableId;
                Cursor cursor = optionDao.getDatabase().rawQuery(sql, null);
                int count = cursor.getCount();
                if (count > 0) {
                    while (cursor.moveToNext()) {
                        int columnIndex = cursor.getColumnIndex("orderIndex");
                        index = cursor.getLong(columnIndex);
                        index++;
                    }
                }
                cursor.close();
                // Options are inserted in list order. Because new entries are added at position 0,
                // the most recently added one gets the lowest index; adding A then B gives [B, A],
                // which becomes B=5 and A=6.
                for(int i=0;i<optionList.size();i++){
                    TurnTableOption option = optionList.get(i);
                    option.setOrderIndex(index);
                    option.setParentTurntableId(turntableId);
                    optionDao.insert(option);
                    index++;
                }

                // 发送更新广播
                MessageEvent messageEvent = new MessageEvent();
                // This first event is posted before the sheet is dismissed.
                messageEvent.setEventName(eventOptionUpdate);
                EventBus.getDefault().post(messageEvent);

                dismiss();

                // This event is posted after dismiss(). It carries the parent id under the key
                // "turntableId".
                MessageEvent updateCurrentTurntable = new MessageEvent();
                updateCurrentTurntable.setEventName(eventCurrentTurntableUpdate);
                Bundle bundle = new Bundle();
                bundle.putLong("turntableId",turntableId);
                updateCurrentTurntable.setBundle(bundle);
                EventBus.getDefault().post(updateCurrentTurntable);

                break;
            case R.id.bottom_popup_create_turntable_option_add_button:
                addNewOption();
                break;
            case R.id.bottom_popup_create_turntable_option_paste_button:
                ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if(clipboardManager != null){
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if(primaryClip != null && primaryClip.getItemCount() > 0){
                        ClipData.Item item = primaryClip.getItemAt(0);
                        if(item != null){
                            CharSequence clipText = item.getText();
                            // Missing text and an empty string are both rejected with a toast. The
                            // method returns here instead of breaking out of the switch.
                            String clipBoardStr   = clipText == null ? "" : clipText.toString();
                            if(clipText == null || StringUtils.isEmpty(clipBoardStr)){
                                ToastUtils.show(getContext(),"粘贴板内容为空");
                                return;
                            }
                            // Each line becomes one option. split drops trailing empty strings,
                            // but an empty line in the middle is kept and becomes an option with
                            // an empty name.
                            final String[] clipBoardStrArray   = clipBoardStr.split("\n");
                            StringBuilder tipsStr = new StringBuilder();
                            // The preview joins the lines with commas and is cut to 10 characters
                            // plus "...". For example, "apple\npear\nplum" becomes
                            // "apple,pear,plum", which is shown as "apple,pear...".
                            for(int i=0;i<clipBoardStrArray.length;i++){
                                tipsStr.append(clipBoardStrArray[i]);
                                if(i != clipBoardStrArray.length -1){
                                    tipsStr.append(",");
                                }
                            }
                            String showTipsStr = tipsStr.toString();

                            if (showTipsStr.length() > 10) {
                                showTipsStr = showTipsStr.substring(0, 10) + "...";
                            }
                            // The dialog closes on back or on an outside touch without importing
                            // anything. On confirm, each line is added with weight 1 in clipboard
                            // order, so the last line ends up at the top of the list.
                            importPopup = new XPopup.Builder(getContext())
                                    .dismissOnBackPressed(true).dismissOnTouchOutside(true).isDestroyOnDismiss(true)
                                .asConfirm("从粘贴板导入", showTipsStr, "取消", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        for(int i=0;i<clipBoardStrArray.length;i++){
                                            addOption(clipBoardStrArray[i],1);
                                        }
                                    }
                                }, null, false);
                            importPopup.show();
                        }
                    }
                }
                break;
            default:break;
        }
    }

    /**
     * 添加一个新选项
     *
     */
    private void addOption(String name,int weight){
        // Used by the clipboard import. Unlike addNewOption, it sets no icon type or icon path; it
        // only gives the option a random colour and the given weight.
        TurnTableOption option =  new TurnTableOption();
        Long currentTime = new Date().getTime();
        option.setCreateTime(currentTime);
        option.setUpdateTime(currentTime);
        option.setTurntableOptionName(name);
        option.setColorString(getRandColor());
        option.setWeight(weight);
        optionList.add(0,option);
        optionAdapter.notifyDataSetChanged();
    }

    /**
     * 添加一个新选项
     *
     */
    private void addNewOption(){
        // Trimming is used only to test for emptiness; the stored name is the untrimmed field
        // text. A blank weight is written back into the field as "1" so that the parse below reads
        // a number.
        String optionNameStr = nameInput.getText().toString().trim();
        if(optionNameStr.length() > 0){
            String weightStr = weightInput.getText().toString().trim();
            if(weightStr.length() <= 0){
                weightStr = "1";
                weightInput.setText(weightStr);
            }
            TurnTableOption option =  new TurnTableOption();
            Long currentTime = new Date().getTime();
            option.setCreateTime(currentTime);
            option.setUpdateTime(currentTime);
            option.setColorString(getRandColor());
            option.setTurntableOptionName(nameInput.getText().toString());
            option.setWeight(Integer.parseInt(weightInput.getText().toString()));
            // The icon type is always "1". The icon path is "1" when the random-colour radio is
            // checked and "2" otherwise.
            option.setIconType("1");
            option.setIconPath(randomColorRadio.isChecked() ? "1" : "2");
            optionList.add(0,option);
            optionAdapter.notifyDataSetChanged();
            // After each add the name field is cleared and the weight goes back to 1, ready for
            // the next entry.
            nameInput.setText("");
            weightInput.setText(String.valueOf(1));
        }else{
            ToastUtils.show(getContext(),"名称不能为空");
        }
    }

    /**
     * The drawable is drawn at its intrinsic size and then scaled by w/width and h/height, with
     * filtering on. For example, a 48×48 icon scaled to 150 gets a factor of 3.125 on each axis.
     */
    private Drawable scaleDrawable(Drawable drawable,int w,int h){
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap oldbmp = drawableToBitmap(drawable);
        Matrix matrix = new Matrix();
        float scalewidth = ((float) w / width);
        float scaleheight = ((float) h / height);
        matrix.postScale(scalewidth, scaleheight);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(null,newbmp);
    }
    /**
     * Draws the drawable onto a bitmap of its intrinsic size. The bitmap uses ARGB_8888 unless the
     * drawable reports itself opaque, in which case it uses RGB_565 with no alpha.
     */
    private Bitmap drawableToBitmap(Drawable drawable){
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 获得随机的颜色
     */
    public static String getRandColor() {
        // Builds an uppercase "#RRGGBB" string and left-pads each channel to two hex digits. For
        // example, 10, 255 and 0 give "A", "FF" and "0", which pad to "#0AFF00". This format is
        // what Color.parseColor reads in the update popup.
        String r,g,b;
        r = Integer.toHexString(getRandom()).toUpperCase();
        g = Integer.toHexString(getRandom()).toUpperCase();
        b = Integer.toHexString(getRandom()).toUpperCase();
        r = r.length() ==1 ? "0" + r : r ;
        g = g.length() ==1 ? "0" + g : g ;
        b = b.length() ==1 ? "0" + b : b ;
        return "#"+r+g+b;
    }
    /**
     * nextInt(256) returns 0 to 255 inclusive, one byte per colour channel.
     */
    private static int getRandom(){
        Random random = new Random();
        return random.nextInt(256);
    }


    // 判断键盘是否打开
    private boolean isKeyboardOpen() {
        // 窗口总高度
        Integer windowHeight = getHostWindow().getDecorView().getHeight();

        // Uses integer arithmetic. For example, a decor height of 2400 gives a threshold of 1600,
        // so a visible bottom of 1500 counts as open and 1700 does not.
        Rect r = new Rect();
        // 测量可视高度
        getHostWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // 可视区域底部低于总高度的三分之二时认为键盘已打开
        if(windowHeight * 2 /3> r.bottom){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Looks up the platform dimension "status_bar_height" by name and returns its size in pixels.
     */
    private int getStatusBarHeight(){
        Resources resources = getContext().getResources();
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }

}

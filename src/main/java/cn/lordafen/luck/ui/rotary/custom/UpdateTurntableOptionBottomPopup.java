/*
 * Edits one stored turntable option in a bottom sheet. It loads the option by id and fills in the
 * name, colour preview, introduction, text-colour preview and status switch. The two colour
 * pickers and the switch change the loaded entity in memory. Confirm copies the name and
 * introduction, updates the whole entity and posts three refresh events. Back closes the sheet
 * without writing.
 */
package cn.lordafen.luck.ui.rotary.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.cellapp.kkcore.view.KKListViewCell;
import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.rotary.entity.TurnTableOption;

import com.lxj.xpopup.core.BottomPopupView;

import database.DatabaseManager;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

import com.lxj.xpopup.util.XPopupUtils;

import colorpicker.ColorPickerDialog;

import colorpicker.OnColorPickedListener;

import com.blankj.utilcode.util.StringUtils;

import util.ToastUtils;

/**
 * 修改转盘选项底部弹出层
 */
public class UpdateTurntableOptionBottomPopup extends BottomPopupView implements View.OnClickListener {
    // 返回按钮
    private LinearLayout backButton;
    // 确定按钮
    private LinearLayout confirmButton;
    // 名称输入框
    private EditText nameInput;
    // 颜色选择器
    private LinearLayout colorPickerButton;
    // 颜色预览
    private ImageView colorPreview;
    // 描述输入框
    private EditText introductionInput;
    // 文字颜色选择器
    private LinearLayout textColorButton;
    // 文字颜色预览
    private ImageView textColorPreview;

    // 状态开关
    private KKListViewCell statusSwitchCell;
    // 键盘是否弹出
    private Boolean keyboardToggled = true;

    // 选项ID
    private Long turntableOptionId;

    // 实例对象
    private TurnTableOption option;

    // 事件名称
    private final String eventOptionUpdate = "eventTurntableOptionUpdate";
    private  final String eventTurntableUpdate = "eventTurntableUpdate";
    /**
     * This is the same event name that CreateTurntableOptionBottomPopup posts; here it carries the
     * option's parent id under "turntableId".
     */
    private  final String eventCurrentTurntableUpdate = "eventUpdateCurrentTurntable";


    /**
     * turntableOptionId is used as the key of the option loaded in loadOption, and it must name an
     * existing row.
     */
    public UpdateTurntableOptionBottomPopup(@NonNull Context context,Long turntableOptionId) {
        super(context);
        this.turntableOptionId = turntableOptionId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_popup_update_luck_turntable_option;
    }

    @Override
    protected int getMaxHeight() {
        return (int)(XPopupUtils.getScreenHeight(getContext())*0.9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views must be found before loadOption(), which writes into them.
        backButton  = findViewById(R.id.bottom_popup_back_button);
        confirmButton = findViewById(R.id.bottom_popup_confirm_button);
        nameInput = findViewById(R.id.bottom_popup_update_turntable_option_update_name_input);
        colorPickerButton = findViewById(R.id.bottom_popup_update_turntable_option_color_picker_button);
        colorPreview  = findViewById(R.id.bottom_popup_update_turntable_option_color_preview);
        introductionInput  = findViewById(R.id.bottom_popup_update_turntable_option_update_introduction_input);
        textColorButton  = findViewById(R.id.bottom_popup_update_turntable_option_text_color_button);
        textColorPreview  = findViewById(R.id.bottom_popup_update_turntable_option_text_color_preview);
        statusSwitchCell  = findViewById(R.id.bottom_popup_update_luck_turntable_option_status_switch_button);

        // 加载数据
        loadOption();
        // 绑定各种监听器
        bindListeners();
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    // 加载选项
    private void loadOption(){
        // Clearing the session cache first makes the load read the current row instead of an
        // entity instance the session may already hold.
        DatabaseManager.getInstance().getDaoSession(getContext()).clear();
        // The stored colour string is passed to Color.parseColor, so it must be in a form that
        // method accepts, such as "#0AFF00" from getRandColor.
        option  = DatabaseManager.getInstance().getDaoSession(getContext()).getTurnTableOptionDao().load(turntableOptionId);
        nameInput.setText(option.getTurntableOptionName());
        // Places the cursor at the end of the loaded name.
        nameInput.setSelection(nameInput.getText().length());
        // 加载颜色
        colorPreview.setBackgroundColor(Color.parseColor(option.getColorString()));
        // 加载介绍
        introductionInput.setText(option.getIntroduction());
        // 选项名称颜色
        if(StringUtils.isEmpty(option.getTurntableOptionNameTextColor())){
            // An empty text colour is shown as white, matching the "#FFFFFF" the text-colour
            // picker starts from.
            textColorPreview.setBackgroundColor(Color.WHITE);
        }else{
            textColorPreview.setBackgroundColor(Color.parseColor(option.getTurntableOptionNameTextColor()));
        }
        // A nonzero status checks the switch; zero leaves the layout's default. The listener is
        // attached afterwards, so this initial setChecked does not write to status.
        if(option.getStatus() != 0){
            statusSwitchCell.getSwitchButton().setChecked(true);
        }
        statusSwitchCell.getSwitchButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 选项状态
                option.setStatus(isChecked ? 1 : 0);
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     *  绑定各种监听器
     */
    private void bindListeners(){
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        colorPickerButton.setOnClickListener(this);
        textColorButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        ColorPickerDialog colorPickerDialog;
        switch (v.getId()){
            case R.id.bottom_popup_update_turntable_option_color_picker_button:
                // keyboardToggled is shared by both colour buttons. toggleSoftInput flips the
                // keyboard once on the first press of either button, and later presses skip it.
                if(keyboardToggled){
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    keyboardToggled = false;
                }
                // The picker starts from the option's current colour, has alpha disabled and
                // offers red, green and blue as presets.
                colorPickerDialog = new ColorPickerDialog()
                        .withColor(Color.parseColor(option.getColorString())).withAlphaEnabled(false)
                        .withPresets(Color.RED,Color.GREEN, Color.BLUE);
                colorPickerDialog.withListener(new OnColorPickedListener<ColorPickerDialog>() {
                    @Override
                    public void onColorPicked(@Nullable ColorPickerDialog dialog, int pickerColor) {
                        // The picked int is ARGB, and substring(2) drops the two alpha digits. For
                        // example, 0xFF3366CC gives "ff3366cc" and then "#3366cc".
                        String colorString = "#"+Integer.toHexString(pickerColor).substring(2);
                        option.setColorString(colorString);
                        colorPreview.setBackgroundColor(Color.parseColor(option.getColorString()));
                    }
                });
                // The cast requires the popup's context to be an AppCompatActivity, because the
                // picker is shown through its fragment manager.
                colorPickerDialog.show(((AppCompatActivity)   getContext()).getSupportFragmentManager(), "colorPicker");
                // Returning here keeps the popup open, skipping dismiss().
                return;
            case R.id.bottom_popup_back_button:
                // Back reaches dismiss() without update(), so picked colours and status changes are not
                // written.
                break;
            case R.id.bottom_popup_confirm_button:
                // The check does not trim, so a name made only of spaces is accepted.
                if(StringUtils.isEmpty(nameInput.getText().toString())){
                    ToastUtils.show(getContext(),"选项名不能为空");
                    return;
                }
                option.setTurntableOptionName(nameInput.getText().toString());
                option.setIntroduction(introductionInput.getText().toString());
                // update writes the whole entity, so the colours and status picked earlier are
                // saved together with the name and introduction.
                DatabaseManager.getInstance().getDaoSession(getContext()).getTurnTableOptionDao().update(option);

                // 发送更新广播
                MessageEvent updateCurrentTurntable = new MessageEvent();
                updateCurrentTurntable.setEventName(eventCurrentTurntableUpdate);
                Bundle bundle = new Bundle();
                // The parent id comes from the loaded option and is unboxed here, so it must be
                // set on that row.
                bundle.putLong("turntableId",this.option.getParentTurntableId());
                updateCurrentTurntable.setBundle(bundle);
                EventBus.getDefault().post(updateCurrentTurntable);

                MessageEvent messageEventUpdate = new MessageEvent();
                messageEventUpdate.setEventName(eventTurntableUpdate);
                EventBus.getDefault().post(messageEventUpdate);

                MessageEvent messageEvent = new MessageEvent();
                messageEvent.setEventName(eventOptionUpdate);
                EventBus.getDefault().post(messageEvent);
                break;
            case R.id.bottom_popup_update_turntable_option_text_color_button:
                if(keyboardToggled){
                    InputMethodManager imm = (InputMethodManager) getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    keyboardToggled = false;
                }
                // A missing text colour starts the picker at white.
                String colorString = StringUtils.isEmpty(option.getTurntableOptionNameTextColor()) ? "#FFFFFF":option.getTurntableOptionNameTextColor();
                colorPickerDialog = new ColorPickerDialog()
                        .withColor(Color.parseColor(colorString)).withAlphaEnabled(false)
                        .withPresets(Color.RED,Color.GREEN, Color.BLUE);
                colorPickerDialog.withListener(new OnColorPickedListener<ColorPickerDialog>() {
                    @Override
                    public void onColorPicked(@Nullable ColorPickerDialog dialog, int pickerColor) {
                        String colorString = "#"+Integer.toHexString(pickerColor).substring(2);
                        option.setTurntableOptionNameTextColor(colorString);
                        textColorPreview.setBackgroundColor(Color.parseColor(option.getTurntableOptionNameTextColor()));
                    }
                });
                colorPickerDialog.show(((AppCompatActivity)   getContext()).getSupportFragmentManager(), "colorPicker");
                // Like the fill-colour picker, this returns so the sheet stays open while the
                // picker is shown.
                return;
            default:
                return;

        }
        // Reached only by back and by a successful confirm; the pickers, an empty name and unknown
        // ids return before it.
        dismiss();
    }
}

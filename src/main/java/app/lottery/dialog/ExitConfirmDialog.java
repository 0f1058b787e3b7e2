package app.lottery.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cn.lordafen.luck.R;

/**
 * 对话框
 */
public class ExitConfirmDialog extends DialogFragment {

    /**
     * Held only in this field, not in the arguments bundle. A dialog recreated by the system is
     * not given it again, so onAttach takes the screen that shows the dialog when it listens.
     */
    private ConfirmListener listener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (listener == null && getParentFragment() instanceof ConfirmListener) {
            listener = (ConfirmListener) getParentFragment();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder= new AlertDialog.Builder(getContext());
        // Inflated with a null parent because the dialog supplies the container, so root layout
        // params are not applied.
        View rootView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm,null);
        ((TextView) rootView.findViewById(R.id.cell_title_text_view)).setText("本次抽奖尚未完成");
        ((TextView) rootView.findViewById(R.id.cell_only_title_content_text_view)).setText("确定退出本次抽奖");
        TextView confirmButton=rootView.findViewById(R.id.dialog_confirm);
        TextView cancelButton= rootView.findViewById(R.id.dialog_cancel);
        // Both buttons call the listener, so it must be set (setListener or onAttach) before either
        // is tapped.
        // Confirm dismisses first: its listener leaves the screen that holds this dialog.
        cancelButton.setOnClickListener(this::onCancelClick);
        confirmButton.setOnClickListener(this::onConfirmClick);
        builder.setView(rootView);

        return builder.create();
    }

    private void onCancelClick(View v){
        listener.onCancel();
        dismiss();
    }

    private void onConfirmClick(View v){
        dismiss();
        listener.onConfirm();
    }

    public void setListener(ConfirmListener listener){
        this.listener=listener;
    }


    public interface ConfirmListener{
        void onConfirm();
        void onCancel();
    }

}

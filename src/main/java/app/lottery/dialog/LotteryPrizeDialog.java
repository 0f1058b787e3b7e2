/*
 * Dialog that lists the remaining prizes. newInstance stores the prize list as a parcelable list
 * in the arguments bundle, and onCreateDialog reads it back, copies it into the field list and
 * binds it to a RecyclerView inside an AlertDialog. Reading from the arguments rather than a field
 * lets a dialog recreated by the system rebuild the same list.
 */
package app.lottery.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.adapter.DialogLotteryPrizeAdapter;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

import java.util.ArrayList;
import java.util.List;

public class LotteryPrizeDialog extends DialogFragment {

    private DialogLotteryPrizeAdapter adapter;
    List<LotteryPrize> prizes = new ArrayList<>();

    /**
     * 传入用于显示剩余奖品的List
     */
    public static LotteryPrizeDialog newInstance(List<LotteryPrize> prizes){
        Bundle args = new Bundle();
        // The cast needs an ArrayList; a List of another class throws ClassCastException.
        args.putParcelableArrayList("lotteryPrizeList", (ArrayList<? extends Parcelable>) prizes);
        LotteryPrizeDialog lotteryPrizeDialog = new LotteryPrizeDialog();
        lotteryPrizeDialog.setArguments(args);
        return lotteryPrizeDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        List<LotteryPrize> data = getArguments().getParcelableArrayList("lotteryPrizeList");
        // Clearing before the copy keeps repeated onCreateDialog calls from duplicating entries in
        // the list the adapter shows.
        prizes.clear();
        for(LotteryPrize prize:data){
            prizes.add(prize);
        }
        // RecyclerView的配置
        adapter = new DialogLotteryPrizeAdapter(prizes,getContext());
        // 获取对话框的布局
        View root = getActivity().getLayoutInflater().inflate(R.layout.dialog_lottery_prize,null);
        // The layout is inflated with no parent, so the RecyclerView is looked up in the detached
        // root before the builder takes it.
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        // 配置对话框参数
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle("剩余奖品");
        alertDialog.setView(root);
        return alertDialog.create();
    }
}

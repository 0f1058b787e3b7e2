/*
 * Dialog that lists the remaining people's names. newInstance puts the list into the arguments
 * bundle, and onCreateDialog reads it back, copies it into the field list and shows it through a
 * RecyclerView adapter in an AlertDialog.
 */
package app.lottery.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.adapter.DialogLotteryPeopleAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示剩余人员的对话框
 */
public class LotteryPeopleDialog extends DialogFragment {

    private DialogLotteryPeopleAdapter adapter;
    List<String> people=new ArrayList<>();

    public static LotteryPeopleDialog newInstance(List<String> people){
        Bundle args = new Bundle();
        // The cast needs the caller's list to be an ArrayList; any other List implementation
        // throws ClassCastException here.
        args.putStringArrayList("lotteryPeopleList", (ArrayList<String>) people);
        LotteryPeopleDialog fragment = new LotteryPeopleDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Reads the bundle filled by newInstance, so the dialog must be created through that
        // factory; created any other way, there are no arguments and this line fails.
        List<String> data=getArguments().getStringArrayList("lotteryPeopleList");
        // Cleared first so that a second onCreateDialog on the same instance does not append the
        // names twice.
        people.clear();
        for(String s:data){
            people.add(s);
        }
        AlertDialog.Builder builder=new AlertDialog.Builder(getContext());
        builder.setTitle("剩余人物");
        adapter=new DialogLotteryPeopleAdapter(people,getContext());

        View rootView= LayoutInflater.from(getContext()).inflate(R.layout.dialog_lottery_people,null);
        RecyclerView recyclerView= rootView.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(adapter);
        builder.setView(rootView);
        return builder.create();
    }

}

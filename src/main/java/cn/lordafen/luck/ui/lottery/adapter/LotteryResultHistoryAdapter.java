/*
 * Lists past lottery runs by their start time and opens the detail screen of a run when its row is
 * tapped. Each bind sets the arrow icon, the formatted start time and a click handler. The handler
 * asks the host fragment's navigator to start a detail fragment built from the parent lottery id
 * and the start time of that result.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.fragment.LotteryResultHistoryDetailFragment;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;

import java.util.List;

import icon.GotoIconProvider;

import base.BaseFragment;

import time.TimeFormatter;

public class LotteryResultHistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LotteryResult> results;
    /**
     * Host fragment whose navigator starts the detail screen.
     */
    private BaseFragment host;

    public LotteryResultHistoryAdapter(Context context, List<LotteryResult> results, BaseFragment host) {
        this.context = context;
        this.results = results;
        this.host = host;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lottery_result_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LotteryResult result = this.results.get(position);

        IViewHolder iHolder = (IViewHolder) holder;
        // The icon is fetched from the context on each bind.
        iHolder.ivGoto.setImageDrawable(GotoIconProvider.getGotoIcon(this.context));
        // The label is a fixed prefix followed by the start time as TimeFormatter renders it.
        iHolder.tvLotteryResultStartTime.setText("开始时间：" + TimeFormatter.format(result.getStartTime()));
        iHolder.llToLotteryHistoryDetail.setOnClickListener(view -> {
            openHistoryDetail(result, view);
        });
    }

    private void openHistoryDetail(LotteryResult result, View view) {
        // Only the parent lottery id and the start time are passed on, not the result object;
        // together they pick out the run the detail screen shows.
        host.getNavigator().startFragment(LotteryResultHistoryDetailFragment.newInstance(result.getParentLotteryId(), result.getStartTime()));
    }

    @Override
    public int getItemCount() {
        return this.results.size();
    }

    class IViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lottery_result_start_time)
        TextView tvLotteryResultStartTime;
        @BindView(R.id.ll_to_lottery_history_detail)
        LinearLayout llToLotteryHistoryDetail;
        @BindView(R.id.iv_goto)
        ImageView ivGoto;

        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

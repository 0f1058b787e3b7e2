/*
 * Shows a read-only list of lottery results, one row per entry with the prize name and the people
 * name. Rows are inflated from item_lottery_result, and the inner holder finds their two text
 * views through ButterKnife. The list is kept by reference, so a change to it shows once the owner
 * notifies the adapter.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryResult;

import java.util.List;

public class LotteryResultAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<LotteryResult> results;

    public LotteryResultAdapter(Context context, List<LotteryResult> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lottery_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder iHolder = (IViewHolder) holder;
        // No click handlers are set, so binding only copies the two names of the entry at this
        // position.
        LotteryResult currentResult = this.results.get(position);
        iHolder.tvLotteryPrizeName.setText(currentResult.getLotteryPrizeName());
        iHolder.tvLotteryPeopleName.setText(currentResult.getLotteryPeopleName());
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return this.results.size();
    }

    class IViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lottery_prize_name)
        TextView tvLotteryPrizeName;
        @BindView(R.id.tv_lottery_people_name)
        TextView tvLotteryPeopleName;

        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding comes after super so itemView is set before the text views are looked up.
            ButterKnife.bind(this, itemView);
        }
    }

}

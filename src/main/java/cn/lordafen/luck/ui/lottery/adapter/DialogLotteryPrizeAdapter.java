/*
 * Lists lottery prizes in a RecyclerView, with each row showing a prize name and its count. Rows
 * get a fixed 45dp height and a width equal to the full display width minus 80dp, both computed
 * when each holder is created.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.lottery.model.entity.LotteryPrize;

import java.util.List;

public class DialogLotteryPrizeAdapter extends RecyclerView.Adapter {
    private List<LotteryPrize> prizes;
    private Context context;

    public DialogLotteryPrizeAdapter(List<LotteryPrize> prizes, Context context) {
        this.prizes = prizes;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return prizes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IViewHolder viewHolder = ((IViewHolder)holder);
        // The row text comes from the prize at this position every time a recycled holder is
        // rebound.
        LotteryPrize lotteryPrize = prizes.get(position);
        viewHolder.bindPrize(lotteryPrize);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.item_dialog_lottery_prize_layout, parent, false);
        // Both dp sizes are converted with the context's display metrics.
        Float itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, context.getResources().getDisplayMetrics());
        Float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80f, context.getResources().getDisplayMetrics());
//        宽度为屏幕宽度减去80dp
        Resources systemResource = Resources.getSystem();
        DisplayMetrics dm = systemResource.getDisplayMetrics();
        // The width comes from the system-wide Resources, so it is the whole display width in
        // pixels, not the RecyclerView's own width.
        int width = dm.widthPixels;
        // Example: on a display 1080 px wide at density 3.0, 80dp is 240 px, so the row is 840 px
        // wide and 135 px (45dp) tall.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(width - padding.intValue(), itemHeight.intValue());
        view.setLayoutParams(layoutParams);
        return new IViewHolder(view);
    }

    class IViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lottery_prize_name)
        TextView tvLotteryPrizeName;
        @BindView(R.id.tv_lottery_prize_num)
        TextView tvLotteryPrizeNum;
        @BindView(R.id.ll_twice_parent)
        LinearLayout llTwiceParent;


        public IViewHolder(@NonNull View itemView) {
            super(itemView);
//            初始化每一个控件
            ButterKnife.bind(this, itemView);
        }

        public void bindPrize(LotteryPrize lotteryPrize) {
            tvLotteryPrizeName.setText(lotteryPrize.getLotteryPrizeName());
            // The count is turned into a String first, because TextView.setText given an int
            // treats it as a string resource id.
            tvLotteryPrizeNum.setText(String.valueOf(lotteryPrize.getLotteryPrizeNum()));
        }
    }
}

/*
 * Shows a plain list of name strings in a RecyclerView, one fixed-height row per string, with each
 * row's TextView filled from the list entry at its position.
 */
package cn.lordafen.luck.ui.lottery.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;

import java.util.List;

/**
 * Keeps the list it is given and reads it on every count and bind, so later changes to that list
 * only appear after the RecyclerView is told to refresh.
 */
public class DialogLotteryPeopleAdapter extends RecyclerView.Adapter {
    private List<String> names;
    private Context context;

    public DialogLotteryPeopleAdapter(List<String> names, Context context) {
        this.names = names;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IViewHolder instances.
        IViewHolder viewHolder = ((IViewHolder)holder);
        String name = names.get(position);
        viewHolder.bindName(name);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(context);
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = from.inflate(R.layout.item_dialog_lottery_people_layout, parent, false);
//        每一项固定高度45dp
        Float itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45f, context.getResources().getDisplayMetrics());
        // Example: at density 2.0, 45dp becomes 90.0f and intValue gives 90 px, with any fraction
        // truncated; the width always matches the parent.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight.intValue());
        view.setLayoutParams(layoutParams);
        return new IViewHolder(view);
    }

    class IViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lottery_people_name)
        TextView tvLotteryPeopleName;


        public IViewHolder(@NonNull View itemView) {
            super(itemView);
//            初始化每一个控件
            ButterKnife.bind(this, itemView);
        }

        public void bindName(String name) {
            tvLotteryPeopleName.setText(name);
        }
    }
}

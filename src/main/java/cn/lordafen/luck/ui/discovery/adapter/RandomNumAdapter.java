/*
 * Shows a list of integers as one text item per entry and reads the item count from the list on
 * every call. The list is stored by reference, so entries the caller changes appear once the
 * adapter is notified.
 */
package cn.lordafen.luck.ui.discovery.adapter;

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

import java.util.List;

public class RandomNumAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Must be non-null, because getItemCount dereferences it.
     */
    private List<Integer> numbers;

    public RandomNumAdapter(Context context, List<Integer> numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        IViewHolder iViewHolder = (IViewHolder) holder;
        // String.valueOf on an Integer uses the Object overload, so a null entry is shown as the
        // text "null".
        iViewHolder.tvRandomNum.setText(String.valueOf(numbers.get(position)));


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout parameters. With false, the view is not attached,
        // because the RecyclerView attaches item views itself.
        return new RandomNumAdapter.IViewHolder(LayoutInflater.from(context).inflate(R.layout.item_random_num, parent, false));
    }

    class IViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_random_num)
        TextView tvRandomNum;


        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

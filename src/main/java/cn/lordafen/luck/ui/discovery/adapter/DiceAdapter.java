/*
 * Shows a fixed number of dice in a RecyclerView, and each item is an image whose drawable is a
 * frame animation. Binding an item can start that animation, and it always schedules a check one
 * second later that stops a running animation on a random frame. The face shown therefore comes
 * from Random, not from when the stop happens. The count is fixed at construction, so a different
 * number of dice needs a new adapter.
 */
package cn.lordafen.luck.ui.discovery.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;

import java.util.Random;

public class DiceAdapter extends RecyclerView.Adapter {

    private Context context;
    private int itemCount;
    /**
     * With false, the delayed check finds the animation idle and leaves its frame unchanged.
     */
    private Boolean autoStart = false;

    Handler handler = new Handler();

    public DiceAdapter(Context context, int itemCount, Boolean autoStart) {
        this.context = context;
        this.itemCount = itemCount;
        this.autoStart = autoStart;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        IViewHolder iViewHolder = (IViewHolder) holder;
        // Assumes the item_dice image holds an AnimationDrawable; any other drawable makes this
        // cast throw ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) iViewHolder.ivDice.getDrawable();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only a die that was started gets a random face.
                if (animation.isRunning()) {
                    animation.stop();
                    // nextInt(6) returns 0 to 5, so the drawable needs at least six frames; for
                    // example, 3 selects the fourth frame.
                    int face = new Random().nextInt(6);
                    animation.selectDrawable(face);

                }
            }
        }, 1000);

        // The posted check runs at least 1000 ms later on the handler's looper, so starting after
        // posting still gives the die a full second of rolling.
        if (autoStart) {
            animation.start();
        }


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dice, parent, false));
    }

    class IViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_dice)
        ImageView ivDice;

        public IViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

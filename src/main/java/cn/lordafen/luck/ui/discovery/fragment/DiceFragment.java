/*
 * Lets the user roll from 1 to 10 dice. The start button checks the typed count, rebuilds the grid
 * and the adapter so each die animates, and disables itself for 1.5 s. The first view shows a
 * single idle die. Every grid manager here blocks vertical scrolling, so the dice stay in place.
 * The button comes back on a Handler delay, not when the dice animations finish.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.discovery.adapter.DiceAdapter;

import com.blankj.utilcode.util.StringUtils;

import base.BaseFragment;

import util.ToastUtils;

public class DiceFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.et_dice_num)
    EditText etDiceNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_start_dice)
    TextView tvStartDice;

    /**
     * Used only for the first adapter, which has autoStart off, so one die appears without
     * rolling.
     */
    private int diceNum = 1;

    Handler handler = new Handler();
    private DiceAdapter adapter;

    private void initClickListener() {
        tvStartDice.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dice, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);
        getToolbar().setTitle("掷骰子");

        // One column, and scrolling is turned off so the die grid cannot be dragged.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DiceAdapter(context, diceNum, false);
        recyclerView.setAdapter(adapter);

        initClickListener();
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_start_dice:


                // Accepts only 1 to 10 inclusive; for example, 0 or 11 go to the toast branch.
                // Because && short-circuits, the empty check runs before any parseInt call.
                if (!StringUtils.isEmpty(etDiceNum.getText().toString()) && (Integer.parseInt(etDiceNum.getText().toString()) >= 1 && Integer.parseInt(etDiceNum.getText().toString()) <= 10)) {

                    Drawable bg_bt_disable = ContextCompat.getDrawable(getContext(), R.drawable.bg_bt_disable);
                    // Removing the listener and showing the disabled background blocks a second
                    // roll until the delayed runnable restores them.
                    tvStartDice.setOnClickListener(null);
                    tvStartDice.setBackground(bg_bt_disable);

                    GridLayoutManager layoutManager;
                    // One die gets one column, and 2 to 10 dice get two columns; for example, 5
                    // dice fill rows of 2, 2 and 1.
                    if (Integer.parseInt(etDiceNum.getText().toString()) == 1) {
                        layoutManager = new GridLayoutManager(context, 1) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                    } else {
                        layoutManager = new GridLayoutManager(context, 2) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                    }
                    recyclerView.setLayoutManager(layoutManager);

                    // A new adapter with autoStart on makes each bound die roll and then settle on
                    // a random face after 1 s.
                    adapter = new DiceAdapter(context, Integer.parseInt(etDiceNum.getText().toString()), true);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    // 1500 ms is longer than the adapter's 1000 ms stop delay, so the button
                    // returns after the dice have settled.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Drawable bg_bt_enable = ContextCompat.getDrawable(context, R.drawable.bg_bt_enable);
                            tvStartDice.setOnClickListener(DiceFragment.this);
                            tvStartDice.setBackground(bg_bt_enable);

                        }
                    }, 1500);
                } else {

                    // Shown for empty input or a count outside 1 to 10. The button stays enabled.
                    ToastUtils.show(context, "请输入1-10之间的数量");
                }


                break;
        }
    }
}

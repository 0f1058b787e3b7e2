/*
 * Animates the hand image through its frames when the start button is tapped. After 1000 to 1149
 * ms it stops on frame 0 and restores the button. The image's drawable must be an
 * AnimationDrawable; it is captured once in onCreateView and reused every round. While a round
 * runs, the button has no listener and shows the disabled background.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;

import java.util.Random;

import base.BaseFragment;

public class FingerGuessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreateView, and onClick relies on it being non-null.
     */
    AnimationDrawable animation;
    @BindView(R.id.iv_finger_guess)
    ImageView ivFingerGuess;
    @BindView(R.id.tv_start_finger_guess)
    TextView tvStartFingerGuess;

    Handler handler = new Handler();

    private void initClickListener() {
        tvStartFingerGuess.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finger_guess, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);
        getToolbar().setTitle("猜拳");
        initClickListener();

        // The cast throws ClassCastException if the layout's image is not a frame animation.
        animation = (AnimationDrawable) ivFingerGuess.getDrawable();
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_start_finger_guess:
                Drawable bg_bt_disable = ContextCompat.getDrawable(getContext(), R.drawable.bg_bt_disable);
                // Removing the listener stops overlapping rounds until the delayed runnable puts
                // it back.
                tvStartFingerGuess.setOnClickListener(null);
                tvStartFingerGuess.setBackground(bg_bt_disable);

                Random random = new Random();
                // A value from 0 to 149, so the total delay is 1000 to 1149 ms; for example, 42
                // gives 1042 ms.
                int extraDelay = random.nextInt(150);
                animation.start();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animation.stop();
                        // After stopping, the image is reset to frame 0.
                        animation.selectDrawable(0);

                        Drawable bg_bt_enable = ContextCompat.getDrawable(context, R.drawable.bg_bt_enable);
                        tvStartFingerGuess.setOnClickListener(FingerGuessFragment.this);
                        tvStartFingerGuess.setBackground(bg_bt_enable);
                    }
                }, 1000 + extraDelay);
                break;
        }
    }
}

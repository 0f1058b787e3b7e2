/*
 * Runs a coin-toss screen. Tapping the coin makes it spin while it rises and falls, then counts
 * the random result as front or reverse. A tap sets up the TossImageView and starts an upward
 * move. When the rise ends, the downward move starts and a face is picked. When the drop ends, the
 * click listener is restored and the counters are updated. The listener is removed when the first
 * move starts so that taps cannot overlap a toss.
 */
package cn.lordafen.luck.ui.discovery.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.discovery.view.TossImageView;

import java.util.Random;

import base.BaseFragment;

public class CoinFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.toss_image_view)
    TossImageView tossImageView;

    @BindView(R.id.tv_coin_front_count)
    TextView tvCoinFrontCount;
    @BindView(R.id.tv_coin_reverse_count)
    TextView tvCoinReverseCount;

    /**
     * The totals belong to this fragment instance and are not reset in onCreateView, so they keep
     * counting while the instance lives.
     */
    private int frontCount = 0;
    private int reverseCount = 0;

    /**
     * Milliseconds, used for both moves and for the spin, so one toss takes about 3000 ms.
     */
    private int animDuration = 1500;

    /**
     * 1 counts as front, and updateCount treats any other value, here -1, as reverse.
     */
    int[] faces = new int[]{1, -1};

    private void initClickListener() {
        tossImageView.setOnClickListener(this);
    }

    private void updateCount(int face) {
        if (face == 1) {
            frontCount++;
        } else {
            reverseCount++;
        }
        // Both labels are rewritten each time, so they always show the current totals.
        tvCoinFrontCount.setText(String.valueOf(frontCount));
        tvCoinReverseCount.setText(String.valueOf(reverseCount));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coin, container, false);
        ButterKnife.bind(this, view);
        initToolbar(view, R.id.toolbar);
        getToolbar().setTitle("抛硬币");
        initClickListener();
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.toss_image_view:
                tossImageView.setFrontImage(context.getResources().getDrawable(R.mipmap.coin_front));
                tossImageView.setReverseImage(context.getResources().getDrawable(R.mipmap.coin_reverse));
                tossImageView.setTossDuration(animDuration);

                // X stays fixed, and Y moves from 0 to -2 times the view's own height; for
                // example, a 100 px coin rises 200 px.
                TranslateAnimation translateAnimation = new TranslateAnimation(
                        Animation.ABSOLUTE, 0.0f,
                        Animation.ABSOLUTE, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.0f,
                        Animation.RELATIVE_TO_SELF, -2.0f);
                translateAnimation.setDuration(animDuration); // 1.5s
                tossImageView.startTossAnimation(translateAnimation);//开始动画
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Removes the listener for the whole toss. It is only put back when the
                        // drop finishes.
                        tossImageView.setOnClickListener(null);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The return leg goes from -2 heights back to the starting position.
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                Animation.ABSOLUTE, 0.0f,
                                Animation.ABSOLUTE, 0.0f,
                                Animation.RELATIVE_TO_SELF, -2.0f,
                                Animation.RELATIVE_TO_SELF, 0.0f);
                        translateAnimation.setDuration(animDuration); // 1.5s
                        tossImageView.reset();
                        tossImageView.startTossAnimation(translateAnimation);//开始动画

                        Random random = new Random();
                        // nextInt(2) gives 0 or 1, so each face has an equal chance. index is
                        // captured by the inner listener so that the counted face matches the one
                        // set here.
                        int index = random.nextInt(2);
                        tossImageView.setFace(faces[index]);
                        tossImageView.startToss();
                        tossImageView.reset();

                        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Re-enables tapping only after landing, then counts the face
                                // chosen before the drop.
                                tossImageView.setOnClickListener(CoinFragment.this);

                                updateCount(faces[index]);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });


                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Starts the spin at the same time as the upward move.
                tossImageView.startToss();
                break;
        }
    }
}

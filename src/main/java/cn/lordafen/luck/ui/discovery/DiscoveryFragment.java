/*
 * Builds the discovery screen: it inflates the layout, binds the views, sets the toolbar title and
 * makes four entry rows open the coin, finger-guess, dice and random-number screens. All four rows
 * share one click handler, onClick, which chooses the screen by the clicked view's id and passes a
 * new fragment instance to the navigator that the base class supplies. The rows must be bound
 * before listeners are attached, so onCreateView binds first and registers listeners last.
 */
package cn.lordafen.luck.ui.discovery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.discovery.fragment.CoinFragment;
import cn.lordafen.luck.ui.discovery.fragment.DiceFragment;
import cn.lordafen.luck.ui.discovery.fragment.FingerGuessFragment;
import cn.lordafen.luck.ui.discovery.fragment.RandomNumberFragment;

import base.BaseFragment;

public class DiscoveryFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.viewFlipper1)
    ViewFlipper viewFlipper1;
    @BindView(R.id.ll_to_coin)
    LinearLayout llToCoin;
    @BindView(R.id.ll_to_dice)
    LinearLayout llToDice;
    @BindView(R.id.ll_to_finger_guess)
    LinearLayout llToFingerGuess;
    @BindView(R.id.ll_to_random_num)
    LinearLayout llToRandomNum;

    /**
     * Looked up by hand instead of bound, so it stays null until onCreateView has run.
     */
    private Toolbar toolbar;

    @BindColor(R.color.toolbarTextColor)
    int toolbarTextColor;

    /**
     * Not read anywhere in this class.
     */
    private int defaultCount = 10;

    private void initClickListeners() {
        llToCoin.setOnClickListener(this);
        llToFingerGuess.setOnClickListener(this);
        llToDice.setOnClickListener(this);
        llToRandomNum.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery, container, false);
        // Must run before initClickListeners, because the row fields are null until binding fills
        // them.
        ButterKnife.bind(this, view);
        toolbar = view.findViewById(R.id.top_toolbar);
        toolbar.setTitle("发现");
        toolbar.setOnMenuItemClickListener(this);
        initClickListeners();
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false reports every menu click as unhandled, so none is consumed here.
        return false;
    }

    @Override
    public void onClick(View v) {

        // An id that matches no case does nothing. Each click creates a new fragment, so no state
        // carries over between visits to a screen.
        switch (v.getId()) {
            case R.id.ll_to_coin:
                getNavigator().startFragment(new CoinFragment());
                break;
            case R.id.ll_to_finger_guess:
                getNavigator().startFragment(new FingerGuessFragment());
                break;
            case R.id.ll_to_dice:
                getNavigator().startFragment(new DiceFragment());
                break;
            case R.id.ll_to_random_num:
                getNavigator().startFragment(new RandomNumberFragment());
                break;
        }

    }
}

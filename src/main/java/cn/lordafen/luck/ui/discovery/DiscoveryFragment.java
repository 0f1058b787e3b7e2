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

import cn.lordafen.luck.ui.discovery.fragment.CoinFragment;
import cn.lordafen.luck.ui.discovery.fragment.DiceFragment;
import cn.lordafen.luck.ui.discovery.fragment.FingerGuessFragment;
import cn.lordafen.luck.ui.discovery.fragment.RandomNumberFragment;

import base.BaseFragment;

/**
 * Entry screen for four tools. Each row opens its tool through the navigator. The toolbar menu
 * listener handles no items.
 */
public class DiscoveryFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener, View.OnClickListener {

    @BindView(2131297087)
    ViewFlipper viewFlipper;
    @BindView(2131297088)
    ViewFlipper viewFlipper1;
    @BindView(2131296702)
    LinearLayout llToCoin;
    @BindView(2131296705)
    LinearLayout llToDice;
    @BindView(2131296708)
    LinearLayout llToFingerGuess;
    @BindView(2131296711)
    LinearLayout llToRandomNum;

    private Toolbar toolbar;

    @BindColor(2131100298)
    int toolbarTextColor;

    private int defaultCount = 10;

    /**
     * All four rows share this fragment as their listener, so onClick needs a case for every row
     * registered here.
     */
    private void initClickListeners() {
        llToCoin.setOnClickListener(this);
        llToFingerGuess.setOnClickListener(this);
        llToDice.setOnClickListener(this);
        llToRandomNum.setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131492969, container, false);
        // Binding has to run before the toolbar lookup and the listener setup, because both use
        // the bound fields.
        ButterKnife.bind(this, view);
        toolbar = view.findViewById(2131296995);
        toolbar.setTitle("发现");
        toolbar.setOnMenuItemClickListener(this);
        initClickListeners();
        return view;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves every menu click unhandled.
        return false;
    }

    @Override
    public void onClick(View v) {

        // The case ids match the @BindView ids of the four rows. A click from any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case 2131296702:
                getNavigator().startFragment(new CoinFragment());
                break;
            case 2131296708:
                getNavigator().startFragment(new FingerGuessFragment());
                break;
            case 2131296705:
                getNavigator().startFragment(new DiceFragment());
                break;
            case 2131296711:
                getNavigator().startFragment(new RandomNumberFragment());
                break;
        }

    }
}

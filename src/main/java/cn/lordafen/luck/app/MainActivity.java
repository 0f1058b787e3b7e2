/*
 * Builds its layout in code: a fragment container above a bottom navigation bar. The four tab
 * fragments live in that one container and are switched by hide and show, never replaced. Screens
 * pushed with startFragment are added over the tabs in the same container and go on the back
 * stack, and the bottom bar is shown only while that back stack is empty. The activity also serves
 * as its own Hilt component, hands out a FragmentComponentImpl builder for fragment injection, and
 * wraps the default view model factory so it can build the trusting-device view model itself.
 */
package cn.lordafen.luck.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import java.util.List;

import app.trusting.TrustingDeviceModelKey;
import base.BaseFragment;
import app.trusting.TrustingDeviceViewModel;
import app.trusting.TrustingDeviceViewModelBinder;
import app.trusting.TrustingDeviceViewModelFactory;
import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.discovery.DiscoveryFragment;
import cn.lordafen.luck.ui.lottery.LotteryListFragment;
import cn.lordafen.luck.ui.rotary.RotaryFragment;
import cn.lordafen.luck.ui.setting.MoreFragment;
import codec.StringEncoder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The launcher: four tabs (抽奖, 转盘, 发现, 更多) and the one navigator that pushes screens over
 * them and pops them. It is also the activity component the fragments' Hilt bases ask for their
 * component, and its default view model factory makes the view models the program injects.
 */
public class MainActivity extends AppCompatActivity implements GeneratedComponent, GeneratedComponentManager<Object>,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {

    /**
     * Each title's index serves at once as its menu item id, its menu order, its fragment tag and
     * its position in tabs, so showTab can index tabs by item id directly.
     */
    static final String[] TAB_TITLES = {"抽奖", "转盘", "发现", "更多"};

    private int containerId;
    private BottomNavigationView bottomNavigation;
    private BaseFragment[] tabs;
    /**
     * Index of the shown tab, saved in onSaveInstanceState so that a recreated activity reselects
     * it.
     */
    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        containerId = R.id.main_container;
        container.setId(containerId);
        // Height 0 with weight 1 lets the container take all the space left above the navigation
        // bar.
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        bottomNavigation = new BottomNavigationView(this);
        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            bottomNavigation.getMenu().add(0, i, i, TAB_TITLES[i]);
        }
        root.addView(bottomNavigation, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            tabs = new BaseFragment[]{new LotteryListFragment(), new RotaryFragment(), new DiscoveryFragment(), new MoreFragment()};
            // commitNow attaches all four tabs before onCreate continues; the tags 0 to 3 are how
            // the recreated branch finds them again.
            manager.beginTransaction()
                    .add(containerId, tabs[0], "0").add(containerId, tabs[1], "1").add(containerId, tabs[2], "2")
                    .add(containerId, tabs[3], "3")
                    .hide(tabs[1]).hide(tabs[2]).hide(tabs[3])
                    .commitNow();
        } else {
            // Recreated (turned, say): the fragment manager has brought back the tabs and the
            // screens over them; the tabs are taken back by their tags.
            tabs = new BaseFragment[TAB_TITLES.length];
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = (BaseFragment) manager.findFragmentByTag(String.valueOf(i));
            }
            currentTab = savedInstanceState.getInt("tab");
            // The item is reselected before the listener is attached below, so this does not call
            // showTab; the fragment manager has already restored which tabs are hidden.
            bottomNavigation.setSelectedItemId(currentTab);
            bottomNavigation.setVisibility(manager.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE);
        }
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            showTab(item.getItemId());
            return true;
        });
        // Keeps the bottom bar hidden whenever a pushed screen is on the back stack: one entry
        // after startFragment hides it, and popping back to zero shows it again.
        manager.addOnBackStackChangedListener(() -> bottomNavigation.setVisibility(
                manager.getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", currentTab);
    }

    /** Shows the tab at the given index; the one shown before is hidden with its menu reset. */
    private void showTab(int index) {
        // Reselecting the current tab does nothing, so resetMenu is not called on it.
        if (index == currentTab) {
            return;
        }
        tabs[currentTab].resetMenu();
        getSupportFragmentManager().beginTransaction().hide(tabs[currentTab]).show(tabs[index]).commitNow();
        currentTab = index;
    }

    /** Pushes a screen over the current one; back or popFragment() returns to it. */
    public void startFragment(Fragment fragment) {
        // The hide and the add share one back stack entry, so a single pop both removes the new
        // screen and shows the one it covered. Plain commit is used because commitNow does not
        // allow addToBackStack.
        getSupportFragmentManager().beginTransaction()
                .hide(topFragment())
                .add(containerId, fragment)
                .addToBackStack(null)
                .commit();
    }

    /** Pops the screen on top. */
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    private Fragment topFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Scans from the end for a shown fragment in the container, which is the pushed screen or
        // tab currently visible; if none is found, the current tab is taken.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.getId() == containerId && !fragment.isHidden()) {
                return fragment;
            }
        }
        return tabs[currentTab];
    }

    @Override
    public Object generatedComponent() {
        return this;
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // A new builder each time, carrying the application that FragmentComponentImpl injects
        // from.
        return new FragmentComponentImpl.Builder((MainApplication) getApplication());
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        final ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
        final MainApplication application = (MainApplication) getApplication();
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The requested class name is encoded and compared with the stored key. Only a
                // match is built here and tied to the application; every other class goes to the
                // framework's default factory.
                if (TrustingDeviceModelKey.getModelKey().equals(StringEncoder.encode(modelClass.getName()))) {
                    TrustingDeviceViewModel viewModel = TrustingDeviceViewModelFactory.createViewModel();
                    TrustingDeviceViewModelBinder.setAppComponent(viewModel, application);
                    return modelClass.cast(viewModel);
                }
                return delegate.create(modelClass);
            }
        };
    }
}

/*
 * Gives every screen a common lifecycle skeleton: onAttach captures the host, and initToolbar
 * wires a back arrow to MainActivity.popFragment. The platform's two visibility signals,
 * setUserVisibleHint for paged tabs and onHiddenChanged for screens hidden by fragment
 * transactions, are folded into the onVisible and onInvisible hooks. onDestroy calls release
 * before the framework teardown, and subclasses override whichever empty hooks they need.
 */
package base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.lordafen.luck.R;
import cn.lordafen.luck.app.MainActivity;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

/**
 * Base of every screen. It keeps the host context and activity from onAttach, sets up the
 * screen's own toolbar (title, back arrow that pops the screen), reports visibility changes of
 * tabs and hidden screens through onVisible/onInvisible, and reaches the navigator.
 * The toolbar stays a plain view: screens inflate their menus on it directly, so it is not made
 * the activity's support action bar (that would clear those menus).
 */
public class BaseFragment extends Fragment {

    /**
     * Both are set in onAttach and stay null before it; activity is read from getActivity at that
     * point rather than cast from context.
     */
    protected Context context;
    protected Activity activity;

    protected Toolbar toolbar;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    /** The navigator that pushes and pops screens. */
    public MainActivity getNavigator() {
        // The cast assumes the host is MainActivity; any other host makes this throw
        // ClassCastException.
        return (MainActivity) getActivity();
    }

    /**
     * Finds the toolbar in the screen's view and gives it a back arrow that pops this screen.
     */
    protected void initToolbar(View view, int toolbarId) {
        // Call after onAttach, since the icon colour is resolved through activity, and before
        // showTitle, which dereferences toolbar.
        toolbar = view.findViewById(toolbarId);
        int color = ContextCompat.getColor(activity, R.color.toolbarTextColor);
        toolbar.setNavigationIcon(new IconicsDrawable(activity, GoogleMaterial.Icon.gmd_arrow_back)
                .color(color)
                .sizeDp(18));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the back stack undoes the transaction that pushed this screen, which
                // brings back whatever was under it.
                getNavigator().popFragment();
            }
        });
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void showTitle(String title) {
        toolbar.setTitle(title);
    }

    /** Returns the screen's view as the fragment's view; the screens carry their own toolbar. */
    protected View attachBaseLayout(View view) {
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when a fragment transaction hid the screen, as MainActivity does when it
        // switches tabs or pushes a screen over this one.
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onDestroy() {
        // release runs first, so subclasses free their resources before the fragment's own
        // teardown has happened.
        release();
        super.onDestroy();
    }

    /** Called when the screen becomes visible to the user. */
    public void onVisible() {
    }

    /** Called when the screen is no longer visible to the user. */
    public void onInvisible() {
    }

    /** Reloads what the screen shows; screens override it. */
    public void refresh() {
    }

    /** Frees what the screen holds; runs in onDestroy. */
    public void release() {
    }

    /** Brings the screen's menu back to its normal state, e.g. when its tab is left. */
    public void resetMenu() {
    }
}

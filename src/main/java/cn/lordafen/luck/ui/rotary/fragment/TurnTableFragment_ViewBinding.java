/*
 * Connects the fragment's three view fields to views found by id in the inflated layout, failing
 * if any view is missing or has another type. It clears the fields again on unbind.
 */
package cn.lordafen.luck.ui.rotary.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lordafen.luck.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TurnTableFragment_ViewBinding implements Unbinder {
    private TurnTableFragment target;

    @UiThread
    public TurnTableFragment_ViewBinding(TurnTableFragment target, View source) {
        this.target = target;

        // Each lookup passes the field name so that a failed lookup can name the field in its
        // error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.floating_action_button, "field 'floatingActionButton'", FloatingActionButton.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.sort_info_tv, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TurnTableFragment target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the views of the layout.
        target.recyclerView = null;
        target.floatingActionButton = null;
        target.tvInfo = null;
    }
}

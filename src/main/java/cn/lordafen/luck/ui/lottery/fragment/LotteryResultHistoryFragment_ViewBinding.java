/*
 * Connects LotteryResultHistoryFragment to its layout by finding the recycler view in the inflated
 * view and assigning it to the fragment field, and nulls that field again on unbind.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class LotteryResultHistoryFragment_ViewBinding implements Unbinder {
    private LotteryResultHistoryFragment target;

    @UiThread
    public LotteryResultHistoryFragment_ViewBinding(LotteryResultHistoryFragment target,
                                                    View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is absent or of another type, so the field
        // is set whenever construction returns.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LotteryResultHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

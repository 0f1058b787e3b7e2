/*
 * Connects LotteryResultHistoryDetailFragment to its layout by finding the recycler view in the
 * inflated view and storing it in the fragment, then clears that field again when unbind is
 * called.
 */
package cn.lordafen.luck.ui.lottery.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import cn.lordafen.luck.R;

public class LotteryResultHistoryDetailFragment_ViewBinding implements Unbinder {
    private LotteryResultHistoryDetailFragment target;

    @UiThread
    public LotteryResultHistoryDetailFragment_ViewBinding(LotteryResultHistoryDetailFragment target,
                                                          View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LotteryResultHistoryDetailFragment target = this.target;
        // A second unbind finds target already null and throws, so one binding releases its
        // fragment only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

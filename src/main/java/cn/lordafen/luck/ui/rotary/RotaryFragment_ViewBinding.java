package cn.lordafen.luck.ui.rotary;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lordafen.luck.R;
import cn.lordafen.luck.ui.rotary.view.WheelOfFortuneView;

/**
 * This binds four required views and the toolbar colour by resource id. findRequiredViewAsType
 * throws if any view is missing from the layout or has another type.
 */
public class RotaryFragment_ViewBinding implements Unbinder {
    private RotaryFragment target;

    @UiThread
    public RotaryFragment_ViewBinding(RotaryFragment target, View source) {
        this.target = target;

        target.wheelOfFortuneView = Utils.findRequiredViewAsType(source, R.id.wheelOfFortuneView, "field 'wheelOfFortuneView'", WheelOfFortuneView.class);
        target.tvTurntableTitle = Utils.findRequiredViewAsType(source, R.id.tvTurntableTitle, "field 'tvTurntableTitle'", TextView.class);
        target.tvTurntableResult = Utils.findRequiredViewAsType(source, R.id.tvTurntableResult, "field 'tvTurntableResult'", TextView.class);
        target.tvOptionIntroduction = Utils.findRequiredViewAsType(source, R.id.tvOptionIntroduction, "field 'tvOptionIntroduction'", TextView.class);
        Context context = source.getContext();
        target.toolbarTextColor = ContextCompat.getColor(context, R.color.toolbarTextColor);
    }

    @Override
    @CallSuper
    public void unbind() {
        RotaryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wheelOfFortuneView = null;
        target.tvTurntableTitle = null;
        target.tvTurntableResult = null;
        target.tvOptionIntroduction = null;
    }
}

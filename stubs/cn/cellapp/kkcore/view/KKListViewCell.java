// Stand-in for cn.cellapp.kkcore's KKListViewCell (the maker's library, not on Maven Central).
package cn.cellapp.kkcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

/**
 * One row of a settings list: an icon, a title with an optional subtitle under it, a detail text
 * at the end and a switch. In XML it reads android:icon, android:text (title), android:summary
 * (subtitle), android:description (detail text) and android:checkable (shows the switch). The
 * icon shows once one is set, the subtitle while it has text.
 */
public class KKListViewCell extends LinearLayout {

    // Framework attributes read from XML; obtainStyledAttributes needs them in ascending order.
    private static final int[] ATTRS = {
            android.R.attr.icon,
            android.R.attr.description,
            android.R.attr.text,
            android.R.attr.checkable,
            android.R.attr.summary,
    };

    private ImageView iconView;
    private TextView textView;
    private TextView subtitleTextView;
    private TextView detailTextView;
    private SwitchCompat switchButton;

    public KKListViewCell(Context context) {
        this(context, null);
    }

    public KKListViewCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KKListViewCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Padding set in XML is kept; otherwise the row gets the usual list padding.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(dp(16), dp(12), dp(16), dp(12));
        }
        if (getMinimumHeight() == 0) {
            setMinimumHeight(dp(52));
        }

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.rightMargin = dp(12);
        addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(Color.rgb(51, 51, 51));
        texts.addView(textView);
        subtitleTextView = new TextView(context);
        subtitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subtitleTextView.setTextColor(Color.GRAY);
        subtitleTextView.setVisibility(GONE);
        subtitleTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                subtitleTextView.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
        texts.addView(subtitleTextView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        detailTextView = new TextView(context);
        detailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        detailTextView.setTextColor(Color.GRAY);
        addView(detailTextView);

        switchButton = new SwitchCompat(context);
        switchButton.setVisibility(GONE);
        addView(switchButton);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            if (a.hasValue(0)) {
                iconView.setImageDrawable(a.getDrawable(0));
                iconView.setVisibility(VISIBLE);
            }
            detailTextView.setText(a.getText(1));
            textView.setText(a.getText(2));
            switchButton.setVisibility(a.getBoolean(3, false) ? VISIBLE : GONE);
            subtitleTextView.setText(a.getText(4));
            a.recycle();
        }
    }

    /** The title. */
    public TextView getTextView() {
        return textView;
    }

    public TextView getSubtitleTextView() {
        return subtitleTextView;
    }

    /** The text at the end of the row. */
    public TextView getDetailTextView() {
        return detailTextView;
    }

    public SwitchCompat getSwitchButton() {
        return switchButton;
    }

    /**
     * Shows the icon font glyph icon in color, sizeDp dp square.
     */
    public void setIcon(IIcon icon, int color, int sizeDp) {
        iconView.setImageDrawable(new IconicsDrawable(getContext(), icon).color(color).sizeDp(sizeDp));
        iconView.setVisibility(VISIBLE);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

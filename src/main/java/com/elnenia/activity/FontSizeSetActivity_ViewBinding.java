/*
 * Binds FontSizeSetActivity's views by id and wires its back button to onViewClicked, then clears
 * them in unbind. The constructor fills the target's fields. unbind nulls those fields, removes
 * the click listener kept in backView and clears target, so it can run only once.
 */
package com.elnenia.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qjjjymnf.njeupu.R;
import com.elnenia.widget.CustomSeekbar;

public class FontSizeSetActivity_ViewBinding implements Unbinder {
    public View backView;
    public FontSizeSetActivity target;

    public FontSizeSetActivity_ViewBinding(FontSizeSetActivity activity, View view) {
        this.target = activity;
        // findRequiredView throws when the id is missing from the layout, using the description
        // text in its message.
        View backButtonView = Utils.findRequiredView(view, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        activity.backBtn = Utils.castView(backButtonView, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        this.backView = backButtonView;
        // The debouncing listener drops extra clicks that arrive before it re-enables itself, so a
        // fast double tap calls onViewClicked once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked();
            }
        });
        activity.titleName = Utils.findRequiredViewAsType(view, R.id.title_name, "field 'titleName'", TextView.class);
        activity.tvExample = Utils.findRequiredViewAsType(view, R.id.tv_example, "field 'tvExample'", TextView.class);
        activity.mCustomSeekBar = Utils.findRequiredViewAsType(view, R.id.myCustomSeekBar, "field 'mCustomSeekBar'", CustomSeekbar.class);
    }

    @Override
    public void unbind() {
        FontSizeSetActivity activity = this.target;
        // A second unbind finds target already null and throws.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.backBtn = null;
        activity.titleName = null;
        activity.tvExample = null;
        activity.mCustomSeekBar = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}

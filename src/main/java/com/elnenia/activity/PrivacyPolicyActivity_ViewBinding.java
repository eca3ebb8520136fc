/*
 * Wires PrivacyPolicyActivity to its layout: the constructor looks up backBtn, title_name and
 * mWebView under the root view and stores them in the activity's fields, failing when any is
 * absent or of the wrong type. unbind reverses this exactly once, nulling the fields and removing
 * the click listener; a second call throws.
 */
package com.elnenia.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qjjjymnf.njeupu.R;
import com.elnenia.widget.ProgressWebView;

/**
 * Binds PrivacyPolicyActivity's fields to views under the given root and routes back button
 * clicks to onViewClicked.
 */
public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    public View backView;
    public PrivacyPolicyActivity target;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity activity, View view) {
        this.target = activity;
        // The description string goes into the error message if the id is missing from the layout.
        View backButtonView = Utils.findRequiredView(view, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
        activity.backBtn = Utils.castView(backButtonView, R.id.backBtn, "field 'backBtn'", ImageButton.class);
        // Kept so unbind can remove the listener after the activity's field has been nulled.
        this.backView = backButtonView;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onViewClicked once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked();
            }
        });
        activity.titleName = Utils.findRequiredViewAsType(view, R.id.title_name, "field 'titleName'", TextView.class);
        activity.mWebView = Utils.findRequiredViewAsType(view, R.id.mWebView, "field 'mWebView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind fails the check above.
        this.target = null;
        activity.backBtn = null;
        activity.titleName = null;
        activity.mWebView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}

/*
 * Adds no behaviour beyond AdvancedWebView; layouts refer to it by this name and inflate it
 * through the two-argument constructor.
 */
package com.elnenia.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zalnotor.adlibrary.view.AdvancedWebView;

/**
 * A WebView that shows its loading progress in a thin bar at the top: the ad library's web view,
 * whose listener is left unset.
 */
public class ProgressWebView extends AdvancedWebView {

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

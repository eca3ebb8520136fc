/*
 * Forwards every scroll change, after ScrollView's own handling, to one optional listener together
 * with the view itself, so a single listener can tell several scroll views apart.
 */
package com.elnenia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position, so a screen can react to scrolling.
 */
public class ObservableScrollView extends ScrollView {
    public ScrollViewListener scrollViewListener = null;

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass is called first so ScrollView's own handling is kept.
        super.onScrollChanged(x, y, oldx, oldy);
        // With no listener set, scrolling is handled by ScrollView alone.
        if (this.scrollViewListener != null) {
            this.scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

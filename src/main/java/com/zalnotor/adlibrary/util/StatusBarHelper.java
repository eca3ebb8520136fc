/*
 * Pre-Lollipop status bar handling. setTranslucentStatus toggles the window's translucent-status
 * flag, and setStatusBarColor fakes a coloured bar by placing a tagged view of the status bar's
 * height at the top of the decor view. Repeated calls find that view by its tag and only recolour
 * it.
 */
package com.zalnotor.adlibrary.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Status bar helpers for devices below API 21, which have no Window.setStatusBarColor().
 */
public class StatusBarHelper {
    // Marks the colour view so a second call reuses it instead of stacking another.
    public static final String STATUS_VIEW_TAG = "status_bar_color_view";

    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window window = activity.getWindow();
        // The attributes are changed and then set back, since editing the object alone does not
        // apply the change to the window.
        WindowManager.LayoutParams params = window.getAttributes();
        if (on) {
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(params);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // findViewWithTag searches the whole decor tree, so the view from an earlier call is found
        // and only its colour changes.
        View statusView = decorView.findViewWithTag(STATUS_VIEW_TAG);
        if (statusView == null) {
            statusView = new View(activity);
            statusView.setTag(STATUS_VIEW_TAG);
            // The decor view is a FrameLayout, so FrameLayout params with gravity TOP pin the view
            // to the top edge.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
            params.gravity = Gravity.TOP;
            statusView.setLayoutParams(params);
            // Added as the last child, so it is drawn over the content beneath it.
            decorView.addView(statusView);
        }
        statusView.setBackgroundColor(color);
    }

    private static int getStatusBarHeight(Activity activity) {
        // Looked up by name in the android package because the dimension is not public API; a
        // missing resource gives 0 and a zero-height view.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

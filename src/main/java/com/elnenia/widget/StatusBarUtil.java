/*
 * Static helpers each screen calls after setContentView: fit the root view to system windows, make
 * the status bar transparent, try dark icons, and set a colour when dark icons are unavailable.
 * Each uses the platform API where the API level allows it and otherwise delegates to
 * StatusBarHelper.
 */
package com.elnenia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zalnotor.adlibrary.util.StatusBarHelper;

/**
 * Status bar setup shared by every screen, with fallbacks for older API levels.
 */
public class StatusBarUtil {

    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // The content frame's first child is the layout the activity set, so this must run after
        // setContentView; before that there is no child and nothing changes.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            // fitsSystemWindows pads that root by the system bar insets, keeping its content below
            // the transparent status bar.
            content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
        }
    }

    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // setStatusBarColor has no effect while FLAG_TRANSLUCENT_STATUS is set, and the window
            // must draw the bar background itself, hence the clear here and the add below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Content is laid out under the status bar, which is drawn transparent over it.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Below API 21 only the translucent flag is available.
            StatusBarHelper.setTranslucentStatus(activity, true);
        }
    }

    /** Returns false when dark status bar icons are not supported, so the caller can fall back. */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // Read, modify and write back, so the other visibility flags, such as the layout flags
            // from setTranslucentStatus, are kept.
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                // LIGHT_STATUS_BAR marks a light bar, so its icons are drawn dark.
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
            return true;
        }
        return false;
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // colorId is passed straight through as a colour value, not as a resource id.
            activity.getWindow().setStatusBarColor(colorId);
        } else {
            StatusBarHelper.setStatusBarColor(activity, colorId);
        }
    }
}

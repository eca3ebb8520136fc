/*
 * Thin static helpers over the default SharedPreferences, the display metrics and StatusBarHelper,
 * so all callers share one preferences file and one entry point for status bar changes.
 */
package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.zalnotor.adlibrary.util.StatusBarHelper;

public class AppUtils {

    /**
     * The app's one preferences file: the font scale and the saved ad configuration live here.
     */
    public static SharedPreferences getPreferences(Context context) {
        // Every getter below reads this same default file, so a key written through getPreferences
        // anywhere is visible to all of them.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    /**
     * The scale FontSizeSetActivity stored under "key_font_size", or 1.0 when none is stored.
     */
    public static float getFontScale(Context context) {
        // The default of 1.0 means text stays unscaled until a scale is stored.
        return getPreferences(context).getFloat("key_font_size", 1.0f);
    }

    /**
     * The display's size in pixels as "width x height", e.g. "1080x1920".
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The values follow the current orientation, so a rotated screen reports width and height
        // swapped.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static void setTranslucentStatus(Activity activity, boolean on) {
        StatusBarHelper.setTranslucentStatus(activity, on);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarHelper.setStatusBarColor(activity, color);
    }
}

/*
 * Checks the font size screen in three ways. Picking the third seek bar position stores 1.3,
 * returns RESULT_OK and makes the main screen restart with larger poem and detail titles. Backing
 * out unchanged returns RESULT_CANCELED and stores nothing. A stored 0.85 selects the first
 * position. Sizes are measured before and after the change, so the test compares them instead of
 * hard-coding pixel values.
 */
package com.elnenia.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.qjjjymnf.njeupu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import common.util.AppUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FontSizeSetActivityTest {

    private static float firstPoemTitleSize(MainActivity main) {
        ListView poems = MainActivityTest.list(main, 0);
        return ((TextView) poems.getChildAt(0).findViewById(R.id.tv_poem_title)).getTextSize();
    }

    private static float detailTitleSize() {
        return ((TextView) DetailActivityTest.openFirstPoem().findViewById(R.id.tv_detail_title)).getTextSize();
    }

    private static FontSizeSetActivity open(Intent intent) {
        FontSizeSetActivity activity = Robolectric.buildActivity(FontSizeSetActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    @Test
    public void choosingTheLargeSizeRestartsTheAppWithLargerText() {
        float detailSize = detailTitleSize();
        MainActivity main = MainActivityTest.tapMoreRow(R.id.more_font_size);
        float poemSize = firstPoemTitleSize(main);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        FontSizeSetActivity activity = open(request.intent);
        // Position 1 is the default, matching the 1.0 scale used when nothing is stored.
        assertEquals(1, activity.mCustomSeekBar.progress);

        // A down and an up at the x of position 2, with the same coordinates, act as a tap on that
        // position.
        float x = activity.mCustomSeekBar.getPositionX(2);
        activity.mCustomSeekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
        activity.mCustomSeekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(1.3f, activity.fontScale, 0f);
        // The expected size is 16 times 1.3 times the density, for example 20.8 px at density 1,
        // with half a pixel of tolerance.
        assertEquals(16 * 1.3f * activity.getResources().getDisplayMetrics().density,
                activity.tvExample.getTextSize(), 0.5f);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1.3f, AppUtils.getFontScale(activity), 0f);

        // Delivering the result to the main screen makes it finish and start a fresh MainActivity.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A new launch reads the stored scale, so its first poem title is larger than the one
        // measured earlier.
        assertTrue(firstPoemTitleSize(MainActivityTest.launch()) > poemSize);
        assertTrue(detailTitleSize() > detailSize);
    }

    @Test
    public void theStoredScaleIsSelectedAndAnUnchangedBackStoresNothing() {
        FontSizeSetActivity activity = open(null);
        assertEquals(1, activity.mCustomSeekBar.progress);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // contains is used rather than getFontScale, because the 1.0 default would hide whether
        // anything was written.
        assertFalse(AppUtils.getPreferences(activity).contains("key_font_size"));

        AppUtils.getPreferences(activity).edit().putFloat("key_font_size", 0.85f).commit();
        // A stored 0.85 maps to position 0, the smallest size.
        assertEquals(0, open(null).mCustomSeekBar.progress);
    }
}

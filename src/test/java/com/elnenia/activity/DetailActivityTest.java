/*
 * Drives DetailActivity from the main screen's first poem and checks its texts, the tab pairs, the
 * floating tab bar after a scroll, the share text, the saved ad configuration and closing. A
 * second test checks that share does nothing when there is no poem. Other tests reuse
 * openFirstPoem. tap clicks one tab and requires that both it and its twin in the other bar become
 * selected. The network-dependent test runs against StubServer, which is stopped in finally.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.qjjjymnf.njeupu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import common.util.AppUtils;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * Opens the DetailActivity of the first poem on the main screen: 静夜思.
     */
    static DetailActivity openFirstPoem() {
        // Starting from the main list means the intent carries the poem exactly as the app passes
        // it.
        MainActivity main = MainActivityTest.launch();
        ListView poems = MainActivityTest.list(main, 0);
        poems.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // setup runs the lifecycle through resume; the idle call drains posted work before the
        // caller reads any view.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String text(DetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * id and twin are the same tab in the inline bar and the floating bar; selecting either one
     * must select both, and tv_desc must then contain shown.
     */
    private static void tap(DetailActivity activity, int id, int twin, String shown) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.findViewById(id).isSelected());
        assertTrue(activity.findViewById(twin).isSelected());
        assertTrue(text(activity, R.id.tv_desc), text(activity, R.id.tv_desc).contains(shown));
    }

    @Test
    public void aPoemShowsItsTabsSharesClosesAndKeepsTheAdConfig() throws Exception {
        StubServer server = StubServer.start(80, new File("stubs"));
        try {
            DetailActivity activity = openFirstPoem();
            assertEquals("静夜思", text(activity, R.id.tv_detail_title));
            assertEquals("李白", text(activity, R.id.tv_detail_author));
            assertEquals("床前明月光，疑是地上霜。\n举头望明月，低头思故乡。", text(activity, R.id.tv_detail_content));
            // The comment tab is the one selected when the screen opens.
            assertTrue(activity.categoryComment.isSelected());

            tap(activity, R.id.category_translation, R.id.float_category_translation, "明亮的月光");
            tap(activity, R.id.float_category_appreciation, R.id.category_appreciation, "这首诗");
            tap(activity, R.id.category_author, R.id.float_category_author, "李白（701");
            tap(activity, R.id.float_category_comment, R.id.category_comment, "床：");
            assertFalse(activity.categoryAuthor.isSelected());

            // contentHeight must already be measured, or the scroll threshold below would mean
            // nothing.
            assertTrue(activity.contentHeight > 0);
            // Scrolling one pixel past contentHeight swaps the bars: the floating bar shows and
            // the inline bar turns invisible.
            activity.mScrollView.scrollTo(0, activity.contentHeight + 1);
            assertEquals(android.view.View.VISIBLE, activity.floatCategoryParent.getVisibility());
            assertEquals(android.view.View.INVISIBLE, activity.categoryParent.getVisibility());
            tap(activity, R.id.float_category_translation, R.id.category_translation, "明亮的月光");
            // Tapping a floating tab leaves the scroll position at exactly contentHeight.
            assertEquals(activity.contentHeight, activity.mScrollView.getScrollY());

            activity.findViewById(R.id.shareBtn).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            // Share wraps its intent in a chooser, and the lines of the poem are joined without
            // the newline between them.
            assertEquals("【静夜思】\n床前明月光，疑是地上霜。举头望明月，低头思故乡。\n\n【唐诗三百首】",
                    share.getStringExtra(Intent.EXTRA_TEXT));

            // The ad configuration is saved asynchronously, so this polls up to 100 times at 50 ms
            // each, about 5 seconds, and idles the looper each round.
            for (int i = 0; i < 100 && AppUtils.getPrefString(activity, "ad_saved_entity", "").isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(getMainLooper()).idle();
            }
            assertTrue(AppUtils.getPrefString(activity, "ad_saved_entity", "").contains("APPEXIT"));

            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutAPoemShareDoesNothing() {
        // Built without an intent, so the activity has no poem to share.
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        activity.findViewById(R.id.shareBtn).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}

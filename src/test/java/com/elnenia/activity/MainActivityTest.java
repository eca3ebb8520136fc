/*
 * Robolectric tests of MainActivity: the four tabs and SDK set-up on launch, the order of the
 * all-poems list and its back-to-top header, one fragment shown per tab across a recreate, the
 * rate prompt driven by AppRate's preference file, and a database copy that fails partway. The
 * other activity tests reuse the static helpers launch, tapMoreRow and list. Clicks and tab
 * switches post their work to the main thread, so each is followed by idling the main looper
 * before anything is read. The stub SDK flags checked here are static and nothing shown resets
 * them.
 */
package com.elnenia.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.FragmentManager;

import com.elnenia.pojo.Poem;
import com.google.android.gms.ads.MobileAds;
import com.qjjjymnf.njeupu.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.database.PoemDatabase;
import app.fragment.AllPoemsFragment;
import hotchemi.android.rate.AppRate;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void forgetTheRatePromptOfAnEarlierTest() throws Exception {
        // AppRate keeps the first context it is given for the life of the process.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        // The field is static, so the target is null; with it cleared, each test's launch gives
        // AppRate that test's own activity, not one an earlier test already destroyed.
        singleton.set(null, null);
    }

    static MainActivity launch() {
        // setup() takes the activity through create, start and resume. Idling then runs what was
        // posted, such as fragment transactions, so callers get a screen that is ready to check.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Launches the main screen and taps a row of its more tab.
     */
    static MainActivity tapMoreRow(int row) {
        MainActivity main = launch();
        // Tab index 3 is the more tab; idling lets its fragment lay out, so the row exists before
        // the click.
        main.bottomNavBar.selectTab(3);
        shadowOf(getMainLooper()).idle();
        main.findViewById(row).performClick();
        return main;
    }

    static ListView list(MainActivity activity, int tab) {
        // Tab indexes select from the fragments list; this throws if that tab's fragment has no
        // view yet, as for a tab never selected.
        return (ListView) activity.fragments.get(tab).getView().findViewById(R.id.mListView);
    }

    @Test
    public void launchShowsFourTabsWithThePoemListAndSetsUpTheSdks() {
        MainActivity activity = launch();
        ViewGroup tabs = activity.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        // One item view per tab; 7 rows is the whole bundled poem list, the same count the
        // database-copy test expects.
        assertEquals(4, tabs.getChildCount());
        assertTrue(activity.currentFragment instanceof AllPoemsFragment);
        assertTrue(activity.currentFragment.isVisible());
        assertEquals(7, list(activity, 0).getAdapter().getCount());
        assertTrue(UMConfigure.initialized);
        assertTrue(MobileAds.initialized);
    }

    /**
     * The screen is short enough that selecting row 5 really scrolls the list, so the header click
     * has a scroll to undo.
     */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void allPoemsAreOrderedByTypeAndTheHeaderAndRowsWork() {
        MainActivity activity = launch();
        ListView listView = list(activity, 0);
        // Types never increase down the list: for types B, B, A each previous-to-next compareTo
        // gives 0 or more, while A followed by B fails.
        for (int i = 1; i < listView.getCount(); i++) {
            Poem previous = (Poem) listView.getItemAtPosition(i - 1);
            assertTrue(previous.mType.compareTo(((Poem) listView.getItemAtPosition(i)).mType) >= 0);
        }
        listView.setSelection(5);
        shadowOf(getMainLooper()).idle();
        assertTrue(listView.getFirstVisiblePosition() > 0);
        activity.findViewById(R.id.main_top).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, listView.getFirstVisiblePosition());

        // After the scroll, child 0 is row 0. The poem arrives as a parcelled copy under
        // com.elnenia.poem, so titles are compared, not identity.
        listView.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        Poem poem = intent.getParcelableExtra("com.elnenia.poem");
        assertEquals(((Poem) listView.getItemAtPosition(0)).getTitle(), poem.getTitle());
    }

    @Test
    public void tabsShowOneFragmentEachAndARestoreReusesThem() {
        // Fragments are tagged with their tab index; selecting tab 2 hides tab 0's fragment rather
        // than removing it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().bottomNavBar.selectTab(2);
        shadowOf(getMainLooper()).idle();
        FragmentManager fm = controller.get().getSupportFragmentManager();
        assertTrue(fm.findFragmentByTag("2").isVisible());
        assertTrue(fm.findFragmentByTag("0").isHidden());

        // recreate saves state and builds a new activity, which must take back the fragments
        // FragmentManager restored: still only two, tab 1's never made, and tab 2 current.
        controller.recreate();
        shadowOf(getMainLooper()).idle();
        MainActivity restored = controller.get();
        fm = restored.getSupportFragmentManager();
        assertEquals(2, restored.currentIndex);
        assertSame(fm.findFragmentByTag("2"), restored.currentFragment);
        assertTrue(restored.currentFragment.isVisible());
        assertEquals(2, fm.getFragments().size());
        assertNull(fm.findFragmentByTag("1"));
    }

    @Test
    public void theRateDialogShowsFromTheFifthLaunchAfterThreeDays() {
        // An install date four days back (4 × 86,400,000 ms) and three earlier launches. This
        // launch counts as the fourth and prompts nothing; the next is the fifth and shows the
        // dialog.
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("android_rate_pref_file", 0);
        prefs.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 4 * 86400000L)
                .putInt("android_rate_launch_times", 3).commit();
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());
        assertEquals(4, prefs.getInt("android_rate_launch_times", 0));

        launch();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecentInstallGetsNoRateDialog() {
        // Ten launches but no install date: the launch stores the current time, so no day has
        // passed and no dialog shows despite the count.
        RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0).edit()
                .putInt("android_rate_launch_times", 10).commit();
        launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0)
                .getLong("android_rate_install_date", 0) == 0);
    }

    @Test
    public void aCopyThatFailsPartwayLeavesNoDatabaseAndIsReported() {
        // With the file gone, PoemDatabase has to copy the database again from the raw resource.
        File file = new File(PoemDatabase.databasePath + "tangpoems");
        file.delete();
        Context app = RuntimeEnvironment.getApplication();
        // Raw streams that return one chunk, then throw: read starts at 0, so the first call
        // passes and stores its count, and every call after a positive count fails, leaving a
        // partly written copy.
        Resources failing = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new FilterInputStream(super.openRawResource(id)) {
                    int read;

                    @Override
                    public int read(byte[] buffer, int off, int len) throws IOException {
                        if (read > 0) throw new IOException("disk full");
                        return read = super.read(buffer, off, len);
                    }
                };
            }
        };
        Context context = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return failing;
            }
        };
        // The failed copy must end in an Error and remove the partial file, and a normal launch
        // afterwards must still copy it and list all seven poems.
        assertThrows(Error.class, () -> new PoemDatabase(context));
        assertFalse(file.exists());
        assertEquals(7, list(launch(), 0).getAdapter().getCount());
    }
}

/*
 * Robolectric tests of SearchActivity: the search button of each of the first three tabs opens it,
 * a keyword lists poems matching by title or poet, and a chosen result opens DetailActivity with
 * that poem. The search helper types into the screen's own field, taps its button and idles, so
 * the result list is complete before it is counted.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.elnenia.pojo.Poem;
import com.qjjjymnf.njeupu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Returns the same ListView on every call, so one activity serves several searches in a row.
     */
    private static ListView search(SearchActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_keyword)).setText(keyword);
        activity.findViewById(R.id.searchBtn).performClick();
        shadowOf(getMainLooper()).idle();
        return activity.findViewById(R.id.mListView);
    }

    @Test
    public void eachTabsSearchButtonOpensASearchWhoseResultsOpenTheirPoem() {
        MainActivity main = MainActivityTest.launch();
        Intent intent = null;
        // Tabs 0 to 2 each have a search button; the more tab is left out. The intent kept is the
        // one from tab 2.
        for (int tab = 0; tab < 3; tab++) {
            main.bottomNavBar.selectTab(tab);
            shadowOf(getMainLooper()).idle();
            main.fragments.get(tab).getView().findViewById(R.id.searchBtn).performClick();
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();

        ListView results = search(activity, "明月");
        assertEquals(2, results.getCount());
        assertEquals("静夜思", ((Poem) results.getItemAtPosition(0)).getTitle());
        assertEquals("山居秋暝", ((Poem) results.getItemAtPosition(1)).getTitle());
        // Both results are on screen, so child 1 is the second result row.
        results.getChildAt(1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("山居秋暝", ((Poem) detail.getParcelableExtra("com.elnenia.poem")).getTitle());

        // A keyword with no match leaves the list empty rather than keeping the last results.
        assertEquals(0, search(activity, "长安").getCount());
    }

    @Test
    public void aKeywordMatchesTitlesAndPoetsToo() {
        // Built with no intent, which the screen must accept.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(1, search(activity, "春望").getCount());
        assertEquals(2, search(activity, "杜甫").getCount());
        // A lone quote must give an empty result, not a failure.
        assertEquals(0, search(activity, "'").getCount());
    }
}

/*
 * Opens ListActivity from an author row or a type row on the main screen's tabs and checks its
 * title, its poem titles in order and the poem that a tap on the first row passes to
 * DetailActivity. The helpers are static so other tests can reuse them. The locale test switches
 * the default locale to Taiwan and checks that titles, list items, details and font labels appear
 * in traditional characters. It then checks that convertText leaves text unchanged under the US
 * locale. The default locale is saved per instance and restored after each test, so later tests
 * see the original.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elnenia.pojo.Poem;
import com.qjjjymnf.njeupu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /**
     * Taps the row of the given name on a tab of the main screen and opens the ListActivity it
     * starts.
     */
    static ListActivity openList(int tab, String name) {
        MainActivity main = MainActivityTest.launch();
        // Tab 1 lists authors and tab 2 lists poem types, as the tests below use them.
        main.bottomNavBar.selectTab(tab);
        shadowOf(getMainLooper()).idle();
        ListView names = MainActivityTest.list(main, tab);
        names.getChildAt(indexOf(names, name)).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return list;
    }

    static int indexOf(ListView listView, String value) {
        for (int i = 0; i < listView.getCount(); i++) {
            // Items are compared with equals, so the row must match the name exactly; the first
            // match wins.
            if (value.equals(listView.getItemAtPosition(i))) {
                return i;
            }
        }
        // Failing here gives a clear message instead of a null child at the click.
        throw new AssertionError(value + " is not listed");
    }

    static String titles(ListActivity list) {
        ListView poems = list.findViewById(R.id.mListView);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < poems.getCount(); i++) {
            titles.append(((Poem) poems.getItemAtPosition(i)).getTitle()).append(' ');
        }
        // trim drops the space added after the last title, so two poems give two titles joined by
        // one space.
        return titles.toString().trim();
    }

    static Poem tapFirstPoem(ListActivity list) {
        ListView poems = list.findViewById(R.id.mListView);
        poems.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The poem travels as a Parcelable under this key.
        return intent.getParcelableExtra("com.elnenia.poem");
    }

    /**
     * The list a name of a tab opens: its title, its poems and the poem a tap on the first opens.
     */
    private static void assertList(int tab, String name, String titles) {
        ListActivity list = openList(tab, name);
        assertEquals(name, ((TextView) list.findViewById(R.id.tv_list_title)).getText().toString());
        assertEquals(titles, titles(list));
        // The first listed title must belong to the poem that the tap opens.
        assertEquals(titles.split(" ")[0], tapFirstPoem(list).getTitle());
    }

    @Test
    public void anAuthorListsTheirPoemsAndATapOpensOne() {
        assertList(1, "杜甫", "春望 绝句");
    }

    @Test
    public void aTypeListsItsPoemsByNameAndATapOpensOne() {
        assertList(2, "五言律诗", "山居秋暝 春望");
    }

    @Test
    public void underATaiwanLocaleShownTextIsTraditional() {
        // Set before the activities are built, so their text conversion sees the new locale.
        Locale.setDefault(Locale.TAIWAN);
        ListActivity list = openList(2, "五言绝句");
        assertEquals("五言絕句", ((TextView) list.findViewById(R.id.tv_list_title)).getText().toString());
        TextView firstTitle = ((ListView) list.findViewById(R.id.mListView)).getChildAt(0).findViewById(R.id.tv_poem_title);
        assertEquals("春曉", firstTitle.getText().toString());
        TextView poemTitle = DetailActivityTest.openFirstPoem().findViewById(R.id.tv_detail_title);
        assertEquals("靜夜思", poemTitle.getText().toString());
        assertEquals("標準", Robolectric.buildActivity(FontSizeSetActivity.class).setup().get().labels.get(1));

        Locale.setDefault(Locale.US);
        // Under a locale other than Taiwan, convertText returns its input unchanged.
        assertEquals("五言绝句", list.convertText("五言绝句"));
    }
}

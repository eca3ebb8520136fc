/*
 * Shows the poems that match one poet name or one type, chosen by two fragment arguments.
 * newInstance packs a search mode and a value into the arguments. onCreateView reads them back,
 * runs the matching parameterized query against a fresh PoemDatabase and turns each row into a
 * Poem. It closes the database before binding a PoemAdapter. Taps go through
 * PoemListSelectionRelay to the listener, which is the host context when it implements
 * PoemListListener and is cleared on detach.
 */
package app.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.PoemAdapter;
import app.database.PoemDatabase;

import com.qjjjymnf.njeupu.R;
import com.elnenia.pojo.Poem;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents the poems of one author or of one type, as given in the fragment arguments.
 */
public class PoemListFragment extends BaseListFragment {
    public ListView listView;

    /**
     * Null unless the host implements PoemListListener, and reset to null in onDetach, so the
     * relay checks it before each call.
     */
    public PoemListListener listener;

    public interface PoemListListener {

        void onPoemSelected(Poem selectedPoem);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        listView = (ListView) view.findViewById(R.id.mListView);

        List<Poem> poems;
        Poem poem;
        // getArguments() must be non-null, so build the fragment with newInstance or supply both
        // keys; a missing int key reads as 0.
        int search = getArguments().getInt("com.elnenia.search");
        String value = getArguments().getString("co.zhima.type");
        PoemDatabase poemDb = new PoemDatabase(getContext());
        Cursor cursor = null;

        // 1: poems of an author, 2: poems of a type
        if (search == 1) {
            poems = new ArrayList<Poem>();
            try {

                String query = "select name, poet_name, type, content, shangxi,yiwen,zhushi,poet_id,fav from poem where poet_name=?;";
                // The poet name is bound as a selection argument rather than pasted into the SQL,
                // so it is matched as plain text.
                cursor = poemDb.database.rawQuery(query, new String[]{value});
                if (cursor.moveToFirst()) {
                    // This query has no ORDER BY, so the row order is unspecified. The list is
                    // resized to the row count and stays empty when no poem matches.
                    poems = new ArrayList<>(cursor.getCount());
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String poet_name = cursor.getString(cursor
                                .getColumnIndex("poet_name"));
                        String type = cursor.getString(cursor
                                .getColumnIndex("type"));
                        String content = cursor.getString(cursor
                                .getColumnIndex("content"));
                        String shangxi = cursor.getString(cursor
                                .getColumnIndex("shangxi"));
                        String yiwen = cursor.getString(cursor
                                .getColumnIndex("yiwen"));
                        String zhushi = cursor.getString(cursor
                                .getColumnIndex("zhushi"));
                        int poet_id = cursor.getInt(cursor
                                .getColumnIndex("poet_id"));
                        int fav = cursor.getInt(cursor
                                .getColumnIndex("fav"));

                        poem = new Poem(name, poet_name, type, content, shangxi, yiwen, zhushi, poet_id, fav);
                        poems.add(poem);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // Read errors are only printed; poems keeps any rows added before the failure.
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else if (search == 2) {
            poems = new ArrayList<Poem>();
            try {

                // Sorted by name and then by poem_id ascending, so poems with the same name keep a
                // fixed order.
                String query = "select name, poem_id, poet_name, type, content, shangxi,yiwen,zhushi,poet_id ,fav from poem where type=? order by name,poem_id asc;";
                cursor = poemDb.database.rawQuery(query,
                        new String[]{value});
                if (cursor.moveToFirst()) {
                    poems = new ArrayList<>(cursor.getCount());
                    do {
                        String name = cursor.getString(cursor.getColumnIndex("name"));
                        String poet_name = cursor.getString(cursor
                                .getColumnIndex("poet_name"));
                        String type = cursor.getString(cursor
                                .getColumnIndex("type"));
                        String content = cursor.getString(cursor
                                .getColumnIndex("content"));
                        String shangxi = cursor.getString(cursor
                                .getColumnIndex("shangxi"));
                        String yiwen = cursor.getString(cursor
                                .getColumnIndex("yiwen"));
                        String zhushi = cursor.getString(cursor
                                .getColumnIndex("zhushi"));
                        int poet_id = cursor.getInt(cursor
                                .getColumnIndex("poet_id"));

                        int fav = cursor.getInt(cursor
                                .getColumnIndex("fav"));
                        poem = new Poem(name, poet_name, type, content, shangxi, yiwen, zhushi, poet_id, fav);
                        poems.add(poem);
                    } while (cursor.moveToNext());
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        } else poems = null;
        // For any search value other than 1 or 2, poems is null here and the adapter receives that
        // null. The database is closed once either branch has copied out its rows.
        poemDb.database.close();
        PoemAdapter poemAdapter = new PoemAdapter(getContext(), poems);
        listView.setAdapter(poemAdapter);
        // Poem clicks go through the relay, which forwards them only while a listener is attached.
        poemAdapter.setPoemClickCallback(new PoemListSelectionRelay(this));
        return view;
    }

    /**
     * Stores the mode and value in the arguments, which survive recreation of the fragment. For
     * example, newInstance(2, t) lists every poem whose type equals t, sorted by name.
     */
    public static PoemListFragment newInstance(int searchtype, String data) {

        Bundle arguments = new Bundle();
        arguments.putInt("com.elnenia.search", searchtype);
        arguments.putString("co.zhima.type", data);
        PoemListFragment fragment = new PoemListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PoemListListener) {
            listener = (PoemListListener) context;
        }
    }
}

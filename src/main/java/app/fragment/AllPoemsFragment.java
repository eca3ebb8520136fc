/*
 * Lists every poem in the database and handles taps on poems, the search button and the title bar.
 * onCreateView opens a PoemDatabase, reads all rows into Poem objects, and closes the cursor and
 * database. It then binds a PoemAdapter whose clicks go through AllPoemsSelectionRelay to the
 * listener field. That listener is the host context when it implements PoemSelectedListener.
 * onAttach sets it and onDetach clears it, so the relay's null check drops clicks that arrive
 * after detaching.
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

public class AllPoemsFragment extends BaseListFragment {
    /**
     * Set in onCreateView and read by AllPoemsTopClickListener to scroll the list back to the top.
     */
    public ListView listView;
    public PoemSelectedListener listener;

    public interface PoemSelectedListener {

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
        View view = inflater.inflate(R.layout.fragment_all_poem, container, false);
        listView = (ListView) view.findViewById(R.id.mListView);
        View top_view = view.findViewById(R.id.main_top);
        // Constructing the helper first copies the bundled database if it cannot be opened yet.
        PoemDatabase poemDb = new PoemDatabase(getContext());
        List<Poem> poems = new ArrayList<Poem>();
        Poem poem;
        Cursor cursor = null;
        try {

            // Sorted by type in descending order, so poems of the same type sit together in the
            // list.
            String query = "select name, poet_name, type, content, shangxi,yiwen,zhushi,poet_id,fav from poem order by type desc;";
            cursor = poemDb.database.rawQuery(query, null);

            if (cursor.moveToFirst()) {
                // Replaces the empty default with a list sized to the row count; with no rows, the
                // adapter receives the empty list instead.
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
            // A query or read error is only printed; the list keeps the rows added before the
            // error, or stays empty.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            // Closing here is possible because every row has already been copied into Poem objects
            // and nothing later reads the database.
            poemDb.database.close();
        }
        PoemAdapter adapter = new PoemAdapter(getContext(), poems);
        listView.setAdapter(adapter);
        adapter.setPoemClickCallback(new AllPoemsSelectionRelay(this));
        View searchbtn = view.findViewById(R.id.searchBtn);
        searchbtn.setOnClickListener(new SearchClickListener(this));

        top_view.setOnClickListener(new AllPoemsTopClickListener(this));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PoemSelectedListener) {
            listener = (PoemSelectedListener) context;
        }
    }
}

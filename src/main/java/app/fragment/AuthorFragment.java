/*
 * Shows the distinct poet names from the poem table as a list of strings. onCreateView sets the
 * title and reads the names through a fresh PoemDatabase, which it closes once done. It then sends
 * adapter clicks through AuthorSelectionRelay to the listener, opens SearchActivity from the
 * search button and scrolls to the top from the title bar. The listener is the host context only
 * when it implements AuthorSelectedListener, and it is null after detaching.
 */
package app.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.StringAdapter;
import app.database.PoemDatabase;

import com.qjjjymnf.njeupu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Presents a list of poem authors and handles clicking on one.
 */
public class AuthorFragment extends BaseListFragment {
    public ListView listView;
    public TextView titleView;
    public AuthorSelectedListener listener;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author, container, false);
        listView = (ListView) view.findViewById(R.id.mListView);
        View top_view = view.findViewById(R.id.main_top);
        titleView = (TextView) view.findViewById(R.id.tv_main_title);
        titleView.setText(getResources().getString(R.string.top_auth));
        PoemDatabase poemDb = new PoemDatabase(getContext());
        List<String> authors = new ArrayList<String>();
        Cursor cursor = null;
        try {

            // distinct yields one entry per poet even when a poet has many poems, and the names
            // are sorted in descending order.
            String query = "select distinct poet_name from poem order by poet_name desc;";
            cursor = poemDb.database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                // With no rows, the adapter receives the empty list created above.
                authors = new ArrayList<>(cursor.getCount());
                do {
                    String name = cursor.getString(cursor.getColumnIndex("poet_name"));
                    authors.add(name);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            // Errors are only printed, so the screen still builds with whatever names were read
            // before the error.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            poemDb.database.close();
        }

        StringAdapter authorAdapter = new StringAdapter(getContext(), authors);
        listView.setAdapter(authorAdapter);
        authorAdapter.setStringClickCallback(new AuthorSelectionRelay(this));
        View searchbtn = view.findViewById(R.id.searchBtn);
        searchbtn.setOnClickListener(new AuthorSearchClickListener(this));

        top_view.setOnClickListener(new AuthorTopClickListener(this));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AuthorSelectedListener) {
            listener = (AuthorSelectedListener) context;
        }
    }


    /**
     * Implemented by the host context to receive the tapped poet name, which AuthorSelectionRelay
     * passes on.
     */
    public interface AuthorSelectedListener {

        void onAuthorSelected(String selectedAuthor);

    }

}

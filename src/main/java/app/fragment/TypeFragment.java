/*
 * Shows the distinct poem types as a list of strings, with a title and a search button.
 * onCreateView reads the types through a fresh PoemDatabase and closes the cursor and database in
 * finally. It then routes item clicks through TypeSelectionRelay to the listener. The listener
 * holds the host context only when it implements TypeSelectedListener, and only between attach and
 * detach.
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

public class TypeFragment extends BaseListFragment {
    public ListView listView;
    public TypeSelectedListener listener;
    public TextView titleView;

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the author screen's layout; only the title text differs, and no click handler is
        // set on its top bar here.
        View view = inflater.inflate(R.layout.fragment_author, container, false);
        listView = (ListView) view.findViewById(R.id.mListView);

        titleView = (TextView) view.findViewById(R.id.tv_main_title);
        titleView.setText(getResources().getString(R.string.top_type));
        PoemDatabase poemDb = new PoemDatabase(getContext());

        List<String> types = new ArrayList<String>();
        Cursor cursor = null;

        try {

            // distinct gives one row per type however many poems share it, in descending order.
            String query = "select distinct type from poem order by type desc;";
            cursor = poemDb.database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                // Sized to the row count when any rows exist; otherwise the adapter receives the
                // empty list created above.
                types = new ArrayList<>(cursor.getCount());
                do {
                    String name = cursor.getString(cursor.getColumnIndex("type"));
                    types.add(name);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Failures are only printed, leaving the types read so far.
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
            poemDb.database.close();
        }

        StringAdapter typeAdapter = new StringAdapter(getContext(), types);
        listView.setAdapter(typeAdapter);
        typeAdapter.setStringClickCallback(new TypeSelectionRelay(this));

        View searchbtn = view.findViewById(R.id.searchBtn);
        searchbtn.setOnClickListener(new TypeSearchClickListener(this));
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TypeSelectedListener) {
            listener = (TypeSelectedListener) context;
        }
    }


    public interface TypeSelectedListener {
        /**
         * Called when a poem type is selected
         */
        void onTypeSelected(String selectedType);
    }
}

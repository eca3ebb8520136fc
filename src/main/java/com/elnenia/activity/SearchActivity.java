/*
 * A search button runs one SQL LIKE query over the poem table and replaces the list's adapter with
 * the matching poems; a tap on a row sends that Poem to DetailActivity. The status bar setup runs
 * after setContentView because it adjusts the inflated root view. Each search opens and closes its
 * own PoemDatabase, so no connection outlives the query.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.adapter.PoemAdapter;
import app.base.BaseActivity;
import app.database.PoemDatabase;

import com.qjjjymnf.njeupu.R;
import com.elnenia.pojo.Poem;
import com.elnenia.widget.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the poems whose title, poet or content contain the keyword; a tap opens the poem.
 */
public class SearchActivity extends BaseActivity implements PoemAdapter.PoemClickCallback {
    public EditText keywordEdit;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // Below API 23, where dark icons cannot be set, the bar gets a fixed colour instead.
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        keywordEdit = (EditText) findViewById(R.id.et_keyword);
        listView = (ListView) findViewById(R.id.mListView);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.this.finish();
            }
        });
        findViewById(R.id.searchBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw text is passed; an empty keyword gives the pattern "%%", which matches
                // every row whose title, poet or content is non-null.
                search(keywordEdit.getText().toString());
            }
        });
    }

    public void search(String keyword) {
        PoemDatabase poemDb = new PoemDatabase(this);
        List<Poem> poems = new ArrayList<Poem>();
        // Bound as a parameter rather than spliced into the SQL, so quotes in the keyword cannot
        // alter the statement, while % and _ typed by the user still act as wildcards; e.g. "moon"
        // becomes "%moon%" in all three conditions.
        String like = "%" + keyword + "%";
        Cursor cursor = poemDb.database.rawQuery(
                "select name, poet_name, type, content, shangxi, yiwen, zhushi, poet_id, fav from poem"
                        + " where name like ? or poet_name like ? or content like ?;",
                new String[]{like, like, like});
        try {
            // The columns come in the order of the select list.
            while (cursor.moveToNext()) {
                poems.add(new Poem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5),
                        cursor.getString(6), cursor.getInt(7), cursor.getInt(8)));
            }
        } finally {
            // Closing in finally releases the cursor and database even if building a Poem throws;
            // the cursor is closed before the database it reads from.
            cursor.close();
            poemDb.database.close();
        }
        // A new adapter per search replaces the previous results wholesale; no matches gives an
        // empty list and no rows.
        PoemAdapter adapter = new PoemAdapter(this, poems);
        adapter.setPoemClickCallback(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onPoemClick(Poem poem) {
        // The same key ListActivity uses for DetailActivity.
        Intent intent = new Intent(this, DetailActivity.class);
        // Put as a Parcelable, so it is written with Poem.writeToParcel.
        intent.putExtra("com.elnenia.poem", poem);
        startActivity(intent);
    }
}

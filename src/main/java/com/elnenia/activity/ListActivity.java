/*
 * Shows a list of poems filtered either by author or by type, chosen by the search type extra, and
 * opens the detail screen for a picked poem. onCreate reads the extras, builds the list fragment
 * with the search value, sets the title and adds the fragment to the content area. The fragment
 * reports picks back through onPoemSelected.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.fragment.PoemListFragment;
import app.fragment.PoemListFragment.PoemListListener;

import app.base.BaseActivity;

import com.qjjjymnf.njeupu.R;
import com.elnenia.pojo.Poem;
import com.elnenia.widget.StatusBarUtil;

public class ListActivity extends BaseActivity implements PoemListListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        TextView title = (TextView) findViewById(R.id.tv_list_title);
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListActivity.this.finish();
            }
        });
        Intent intent = getIntent();
        // MainActivity sends 1 with an author name or 2 with a type under matching keys. Only
        // those two values create a fragment; a missing extra reads as 0.
        int searchType = intent.getIntExtra("com.elnenia.search", 0);
        PoemListFragment fragment = null;
        if (searchType == 2) {
            String type = intent.getStringExtra("co.zhima.type");
            fragment = PoemListFragment.newInstance(searchType, type);
            // The title is the same search value the fragment receives, passed through
            // convertText.
            title.setText(convertText(type));
        } else if (searchType == 1) {
            String author = intent.getStringExtra("com.elnenia.author");
            fragment = PoemListFragment.newInstance(searchType, author);
            title.setText(convertText(author));
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.list_main_content, fragment, null);
        transaction.commit();
    }

    @Override
    public void onPoemSelected(Poem poem) {
        // The poem travels under "com.elnenia.poem", the same key MainActivity uses for
        // DetailActivity.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("com.elnenia.poem", poem);
        startActivity(intent);
    }
}

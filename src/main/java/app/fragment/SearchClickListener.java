/*
 * Opens SearchActivity when the all-poems screen's search button is clicked, building an explicit
 * Intent from the fragment's context and launching it through the fragment.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.elnenia.activity.SearchActivity;

public class SearchClickListener implements View.OnClickListener {
    public final AllPoemsFragment fragment;

    public SearchClickListener(AllPoemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(),
                SearchActivity.class);
        fragment.startActivity(i);

    }
}

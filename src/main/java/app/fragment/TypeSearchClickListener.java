/*
 * Opens SearchActivity when the type screen's search button is clicked, creating an explicit
 * Intent from the fragment's context and starting it through the fragment.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import com.elnenia.activity.SearchActivity;

public class TypeSearchClickListener implements View.OnClickListener {
    public final TypeFragment fragment;

    public TypeSearchClickListener(TypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getContext(),
                SearchActivity.class);
        fragment.startActivity(i);
    }
}

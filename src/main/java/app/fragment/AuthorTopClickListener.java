/*
 * On click, jumps the author list back to its first entry by selecting position 0 in the
 * fragment's listView.
 */
package app.fragment;

import android.view.View;

public class AuthorTopClickListener implements View.OnClickListener {
    public final AuthorFragment fragment;

    public AuthorTopClickListener(AuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.setSelection(0);
    }
}

package app.fragment;

import app.adapter.StringAdapter;

/**
 * Passes an author selection event from an adapter to the fragment's listener.
 */

public class AuthorSelectionRelay implements StringAdapter.StringClickCallback {
    public final AuthorFragment fragment;

    public AuthorSelectionRelay(AuthorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringClick(String selectedAuthor) {
        // The listener is read at click time, so clicks after onDetach clears it are dropped
        // quietly.
        AuthorFragment.AuthorSelectedListener listener = fragment.listener;
        if (null != listener) {
            listener.onAuthorSelected(selectedAuthor);
        }
    }
}

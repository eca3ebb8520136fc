package app.fragment;

import com.elnenia.pojo.Poem;

import app.adapter.PoemAdapter;

/**
 * Passes a poem selection event from an adapter to the fragment's listener.
 */

public class PoemListSelectionRelay implements PoemAdapter.PoemClickCallback {
    public final PoemListFragment fragment;

    public PoemListSelectionRelay(PoemListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPoemClick(Poem selectedPoem) {
        // The listener is read at click time, so clicks after onDetach clears it are dropped
        // quietly.
        PoemListFragment.PoemListListener listener = fragment.listener;
        if (null != listener) {
            listener.onPoemSelected(selectedPoem);
        }
    }
}

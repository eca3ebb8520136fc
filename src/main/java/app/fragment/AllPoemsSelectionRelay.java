package app.fragment;

import com.elnenia.pojo.Poem;

import app.adapter.PoemAdapter;

/**
 * Passes a poem selection event from the adapter to the fragment's listener.
 */

public class AllPoemsSelectionRelay implements PoemAdapter.PoemClickCallback {
    public final AllPoemsFragment fragment;

    public AllPoemsSelectionRelay(AllPoemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPoemClick(Poem selectedPoem) {
        // The listener is read at click time, so clicks after onDetach clears it are dropped
        // quietly.
        AllPoemsFragment.PoemSelectedListener listener = fragment.listener;
        if (null != listener) {
            listener.onPoemSelected(selectedPoem);
        }
    }
}

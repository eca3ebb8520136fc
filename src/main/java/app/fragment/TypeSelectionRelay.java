package app.fragment;

import app.adapter.StringAdapter;

/**
 * Passes a type selection event from an adapter to the fragment's listener.
 */

public class TypeSelectionRelay implements StringAdapter.StringClickCallback {
    public final TypeFragment fragment;

    public TypeSelectionRelay(TypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStringClick(String selectedType) {
        // The listener is read at click time, so clicks after onDetach clears it are dropped
        // quietly.
        TypeFragment.TypeSelectedListener listener = fragment.listener;
        if (null != listener) {
            listener.onTypeSelected(selectedType);
        }
    }
}

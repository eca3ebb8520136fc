/*
 * Scrolls the all-poems list back to its first row on click by selecting position 0 in the
 * fragment's listView.
 */
package app.fragment;

import android.view.View;

public class AllPoemsTopClickListener implements View.OnClickListener {
    public final AllPoemsFragment fragment;

    public AllPoemsTopClickListener(AllPoemsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.setSelection(0);
    }
}

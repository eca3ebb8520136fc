/*
 * Shared superclass of the list fragments; its onCreate and onDestroy only call through to
 * Fragment and add no behavior of their own.
 */
package app.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base class for the app's list fragments.
 */

public class BaseListFragment extends Fragment {

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}

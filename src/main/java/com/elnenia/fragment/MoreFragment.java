/*
 * Inflates the more tab and routes its three rows through one click handler keyed by view id.
 * Feedback and the privacy policy open as plain activities; the font size screen is started for a
 * result with request code 1.
 */
package com.elnenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.elnenia.activity.FeedBackActivity;
import com.elnenia.activity.FontSizeSetActivity;
import com.elnenia.activity.PrivacyPolicyActivity;
import com.qjjjymnf.njeupu.R;

/**
 * The more tab: font size, feedback and privacy policy rows.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // The fragment itself is the listener, so all three rows arrive in onClick and are told
        // apart by their ids.
        view.findViewById(R.id.more_font_size).setOnClickListener(this);
        view.findViewById(R.id.more_feedback).setOnClickListener(this);
        view.findViewById(R.id.more_privacy_policy).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Switching on R.id values needs them to be compile-time constants, as they are in an app
        // module.
        switch (v.getId()) {
            case R.id.more_font_size:
                // For a result: MainActivity.onActivityResult restarts on RESULT_OK, so every
                // screen shows the new scale.
                startActivityForResult(new Intent(getContext(), FontSizeSetActivity.class), 1);
                break;
            case R.id.more_feedback:
                startActivity(new Intent(getContext(), FeedBackActivity.class));
                break;
            case R.id.more_privacy_policy:
                startActivity(new Intent(getContext(), PrivacyPolicyActivity.class));
                break;
            // Any other view id is ignored.
            default:
                break;
        }
    }
}

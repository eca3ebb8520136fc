/*
 * Opens the privacy policy from MainActivity's more tab, builds PrivacyPolicyActivity from the
 * intent that tap started, and checks its title, the bundled HTML page its WebView loads, and that
 * the back button finishes it.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.widget.TextView;

import com.qjjjymnf.njeupu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    @Test
    public void thePolicyOpensFromTheMoreTabWithTheBundledPage() {
        MainActivity main = MainActivityTest.tapMoreRow(R.id.more_privacy_policy);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started activities, so the captured intent is used to build the
        // screen.
        PrivacyPolicyActivity activity = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get();

        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        assertEquals("file:///android_asset/yinsixieyi.html", shadowOf(activity.mWebView).getLastLoadedUrl());
        activity.findViewById(R.id.backBtn).performClick();
        // Lets ButterKnife's debouncing take clicks again, for the tests after this one.
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests of CustomWebViewActivity, a web page screen started with url, title, desc and
 * theme extras: the first load and title bar, the share text, back through page history, the title
 * after each page load, a new view intent and downloads. ShadowWebView loads nothing, so the tests
 * set its back history and call its WebViewClient and DownloadListener by hand.
 */
package com.zalnotor.adlibrary.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;

import com.zalnotor.adlibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomWebViewActivityTest {
    private static final String URL = "http://ads.example/a";

    private static ActivityController<CustomWebViewActivity> open(String desc) {
        // The theme is an opaque ARGB int that the title bar's background must take as its colour.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWebViewActivity.class)
                .putExtra("url", URL).putExtra("title", "读诗").putExtra("desc", desc)
                .putExtra("theme", 0xFF795548);
        return Robolectric.buildActivity(CustomWebViewActivity.class, intent).setup();
    }

    private static String shared(CustomWebViewActivity activity) {
        activity.findViewById(R.id.shareBtn).performClick();
        // Sharing starts a chooser; the actual share intent sits in its EXTRA_INTENT, and only
        // that intent's text is returned.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void thePageLoadsWithItsTitleAndShares() {
        CustomWebViewActivity activity = open("每日一首").get();
        assertEquals(URL, shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("读诗", activity.titleView.getText().toString());
        assertEquals(0xFF795548, ((ColorDrawable) activity.titleLayout.getBackground()).getColor());
        // The text joins title, desc and the address line with commas; with a null desc, the desc
        // and its comma are left out.
        assertEquals("读诗,每日一首,查看更多：" + URL, shared(activity));
        assertEquals("读诗,查看更多：" + URL, shared(open(null).get()));

        // Close finishes the screen whatever the page history holds.
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backGoesThroughTheHistoryThenCloses() {
        CustomWebViewActivity activity = open("").get();
        ShadowWebView webView = shadowOf(activity.webView);
        webView.setCanGoBack(true);
        activity.onBackPressed();
        activity.findViewById(R.id.backBtn).performClick();
        // With history, both the system back and the back button call goBack, once each, and the
        // screen stays.
        assertEquals(2, webView.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        // Once there is no history, back finishes the screen.
        webView.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePageTitleRules() {
        ActivityController<CustomWebViewActivity> controller = open("");
        CustomWebViewActivity activity = controller.get();
        ShadowWebView webView = shadowOf(activity.webView);
        webView.setCanGoBack(true);
        // The shadow's page title is the loaded address.
        webView.getWebViewClient().onPageFinished(activity.webView, URL);
        // With history, a title equal to the loaded ad address leaves the bar empty.
        assertEquals("", activity.titleView.getText().toString());

        String page = "file:///android_asset/yinsixieyi.html";
        // A new view intent loads its data address in the same WebView instead of opening another
        // screen.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
        assertEquals(page, webView.getLastLoadedUrl());
        webView.getWebViewClient().onPageFinished(activity.webView, page);
        // The file page's title is shown.
        assertEquals(page, activity.titleView.getText().toString());

        webView.setCanGoBack(false);
        webView.getWebViewClient().onPageFinished(activity.webView, page);
        // With no history, the bar goes back to the title from the intent.
        assertEquals("读诗", activity.titleView.getText().toString());
    }

    @Test
    public void aDownloadIsHandedToAViewIntent() {
        CustomWebViewActivity activity = open("").get();
        String file = "http://ads.example/poems.apk";
        // The size argument is 10 bytes; the activity downloads nothing itself, it hands the
        // address to a view intent for another app.
        shadowOf(activity.webView).getDownloadListener()
                .onDownloadStart(file, "agent", "attachment", "application/octet-stream", 10);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(file, intent.getDataString());
    }
}

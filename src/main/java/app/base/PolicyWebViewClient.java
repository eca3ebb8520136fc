/*
 * Decides for each link whether the WebView navigates itself: pages under the asset path load in
 * place, and any other URL is sent out as an ACTION_VIEW intent through the activity.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the bundled policy pages in the view and hands any other link to the system.
 */
public class PolicyWebViewClient extends WebViewClient {
    public final Activity activity;

    public PolicyWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (url.startsWith("file:///android_asset/")) {
            return false;
        }
        // Returning true afterwards stops the WebView from also loading the link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}

/*
 * Extends WebView so that page starts, finishes, errors, downloads and non-web links all go to one
 * optional Listener, and adds a 3 dp horizontal ProgressBar as a child pinned to the top. The
 * constructor calls init, which adds the bar, turns on JavaScript and DOM storage, and installs a
 * WebViewClient, a WebChromeClient and a DownloadListener. All three read the shared listener and
 * progressBar fields. A page start resets and shows the bar, progress callbacks fill it, and a
 * finish or a progress of 100 hides it. Callers set the listener after construction and call
 * onDestroy when done with the view.
 */
package com.zalnotor.adlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView that reports page events to a listener and shows a thin loading bar at the top.
 */
public class AdvancedWebView extends WebView {
    /**
     * Read at each callback, so it can be set or replaced at any time; while it is null the bar
     * still updates but no event is reported.
     */
    public Listener listener;
    /**
     * Created in init during construction, so setProgressColor can be called as soon as the view
     * exists.
     */
    public ProgressBar progressBar;

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The activity is the caller's host; only the listener is needed to report page events.
     */
    public void setListener(Activity activity, Listener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int color) {
        // One color is used for every state of the progress drawable; setProgressTintList needs
        // API 21 or later.
        progressBar.setProgressTintList(ColorStateList.valueOf(color));
    }

    public void onDestroy() {
        // Stops the current load before the view is detached and destroyed; after destroy() the
        // view must not be used again.
        stopLoading();
        // Detached first, so the parent no longer holds a destroyed view.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // 3 dp converted to pixels, for example 6 px at density 2.0; the cast truncates any
        // fraction.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        // WebView is an AbsoluteLayout, so the bar is pinned at (0, 0).
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset to 0 so the bar does not briefly show the previous page's final value.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.onPageStarted(url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden here as well as at 100 in onProgressChanged, so it disappears
                // even if progress never reports 100.
                progressBar.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onPageFinished(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (listener != null) {
                    // An error does not hide the bar; it stays until onPageFinished runs or
                    // progress reaches 100.
                    listener.onPageError(errorCode, description, failingUrl);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web addresses stay in this view; other schemes (tel:, market:, ...) go to the listener.
                if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
                    // Returning false lets this WebView load http and https links itself.
                    return false;
                }
                if (listener != null) {
                    listener.onExternalPageRequest(url);
                }
                // Returning true cancels loading in this view whether or not a listener is set, so
                // with no listener such a link is simply dropped.
                return true;
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100; for example 40 shows the bar at 40 percent and 100
                // hides it.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });

        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                    long contentLength) {
                if (listener != null) {
                    // guessFileName builds a name from the Content-Disposition header, the last
                    // path segment of the URL or the MIME type; the listener also gets the raw
                    // values.
                    listener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimetype),
                            mimetype, contentLength, contentDisposition, userAgent);
                }
            }
        });
    }
}

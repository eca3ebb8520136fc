/*
 * In-app browser screen: loads the url extra into an AdvancedWebView under a title bar tinted with
 * the theme extra, with back, close and share buttons. The back button and the system back key
 * both walk the WebView history before finishing; close finishes at once. As pages finish, the
 * title bar shows the page title, blanks titles that contain "http", and uses the caller's title
 * when there is no back history. Share sends the title, optional description and url as plain
 * text, and the WebView's lifecycle follows the activity's pause, resume and destroy.
 */
package com.zalnotor.adlibrary.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.zalnotor.adlibrary.R;
import com.zalnotor.adlibrary.util.StatusBarHelper;

public class CustomWebViewActivity extends AppCompatActivity implements AdvancedWebView.Listener, View.OnClickListener {

    public AdvancedWebView webView;
    public ImageButton backButton;
    public ImageButton closeButton;
    public ImageButton shareButton;
    public MarqueeTextView titleView;

    public RelativeLayout titleLayout;

    public String url, title, desc;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_webview);

        // One colour tints the status bar (below API 21 only), the title bar and the progress bar;
        // it is Color.BLACK when the extra is absent.
        int theme = getIntent().getIntExtra("theme", Color.BLACK);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            StatusBarHelper.setTranslucentStatus(this, true);
            StatusBarHelper.setStatusBarColor(this, theme);
        }

        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        closeButton = (ImageButton) findViewById(R.id.closeBtn);
        closeButton.setOnClickListener(this);
        shareButton = (ImageButton) findViewById(R.id.shareBtn);
        shareButton.setOnClickListener(this);
        titleView = (MarqueeTextView) findViewById(R.id.titleTv);
        titleLayout = (RelativeLayout) findViewById(R.id.titleLayout);
        titleLayout.setBackgroundColor(theme);

        /**************加载WebView**************/
        url = getIntent().getStringExtra("url");
        String titleExtra = getIntent().getStringExtra("title");
        String descExtra = getIntent().getStringExtra("desc");
        // title and desc are made non-null here for share and onPageFinished, while the title view
        // gets the raw extra, which may be null.
        title = TextUtils.isEmpty(titleExtra) ? "" : titleExtra;
        desc = TextUtils.isEmpty(descExtra) ? "" : descExtra;
        titleView.setText(titleExtra);
        webView = (AdvancedWebView) findViewById(R.id.webview);
        webView.setProgressColor(theme);
        // This activity is the listener, so the page and download callbacks below arrive here.
        webView.setListener(this, this);
        webView.loadUrl(url);
    }


    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String tempTitle = view.getTitle();
        if (tempTitle != null) {
            if (tempTitle.contains("http")) {
                titleView.setText("");
            } else {
                titleView.setText(tempTitle);
            }

            if (!view.canGoBack()) {
                titleView.setText(TextUtils.isEmpty(title) ? "" : title);
            }
        }
    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {
    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
            String contentDisposition, String userAgent) {
        // Downloads are handed to another app through a VIEW intent on the download address; the
        // other details are not used.
        Uri webPage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webPage);
        startActivity(intent);
    }

    @Override
    public void onExternalPageRequest(String url) {
    }

    /**
     * Same history-first behaviour as the toolbar back button in onClick.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.backBtn) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        } else if (id == R.id.closeBtn) {
            finish();
        } else if (id == R.id.shareBtn) {
            share();
        }
    }

    /**
     * The WebView is torn down before the activity's own destroy.
     */
    @Override
    public void onDestroy() {
        webView.onDestroy();
        super.onDestroy();
    }

    /**
     * A VIEW intent with data reuses this screen and loads the new address in the same WebView;
     * intents without data are ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            String newurl = intent.getData().toString();
            webView.loadUrl(newurl);
        }
    }

    @Override
    public void onPause() {
        // The WebView pauses before, and resumes after, the activity's own pause and resume calls.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Title "T", desc "D" and url "u" give "T,D,查看更多：u"; an empty desc drops its comma and gives
     * "T,查看更多：u".
     */
    public void share() {
        String descText = TextUtils.isEmpty(desc) ? "" : new StringBuilder(",").append(desc).toString();

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder(title).append(descText)
                .append(",查看更多：")
                .append(url).toString());
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }
}

/*
 * Shows the privacy policy from an HTML page bundled in the app's assets inside the bound web
 * view, under a title bar whose back button closes the screen.
 */
package com.elnenia.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.base.PolicyWebViewClient;
import common.util.AppUtils;

import com.qjjjymnf.njeupu.R;
import com.elnenia.widget.ProgressWebView;

public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    public ImageButton backBtn;
    @BindView(R.id.title_name)
    public TextView titleName;
    @BindView(R.id.mWebView)
    public ProgressWebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);

        // Only below Lollipop does the screen make the status bar translucent and tint it with
        // colorPrimary; on newer versions both calls are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//透明状态栏
            AppUtils.setTranslucentStatus(this, true);
            int color = this.getResources().getColor(R.color.colorPrimary);
            AppUtils.setStatusBarColor(this, color);
        }

        titleName.setText(getResources().getString(R.string.privacy_policy));

        //WebView加载web资源
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口
        webSettings.setAppCacheEnabled(true);//启用应用缓存
        // Cached copies are used whenever present, even if expired, and the network only when no
        // copy exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultFontSize(14);
        webSettings.setDefaultTextEncodingName("UTF-8");

        webSettings.setDomStorageEnabled(true); //开启DOM storage API 功能
        // Page loading events go to a PolicyWebViewClient that is given this activity.
        mWebView.setWebViewClient(new PolicyWebViewClient(this));
        mWebView.loadUrl("file:///android_asset/yinsixieyi.html");
    }

    @OnClick({R.id.backBtn})
    public void onViewClicked() {
        finish();
    }
}

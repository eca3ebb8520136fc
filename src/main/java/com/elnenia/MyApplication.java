/*
 * Process-wide startup: initialises the analytics SDK for a phone device with automatic page
 * collection, then gives the ad configuration client its base address before any activity runs.
 */
package com.elnenia;

import android.app.Application;

import com.zalnotor.adlibrary.data.remote.ApiManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        /*************广告初始化**************/
        ApiManager.getInstance().init("http://adconfig.example/");
    }
}

/*
 * Receives the ad configuration from an Rx stream on behalf of DetailActivity. Each onNext
 * persists the whole bean and then sets the activity's adShown flag from it.
 */
package com.elnenia.activity;

import com.google.gson.Gson;
import com.zalnotor.adlibrary.model.bean.AdTotalBean;

import common.util.AppUtils;

import rx.Subscriber;

/**
 * Keeps the received ad configuration as JSON under "ad_saved_entity", where
 * MainActivity.onBackPressed reads it, and tells DetailActivity whether it may show its ad.
 */
public class AdConfigSubscriber extends Subscriber<AdTotalBean> {
    public final DetailActivity activity;

    public AdConfigSubscriber(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(AdTotalBean adTotalBean) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        AppUtils.getPreferences(activity).edit()
                .putString("ad_saved_entity", new Gson().toJson(adTotalBean))
                .apply();
        // Set after saving, so the stored config and the flag always come from the same bean.
        activity.adShown = adTotalBean.isShowAd();
    }

    @Override
    public void onError(Throwable e) {
        // Without a config the last saved one stays, and the screen shows no ad.
        e.printStackTrace();
    }

    @Override
    public void onCompleted() {
    }
}

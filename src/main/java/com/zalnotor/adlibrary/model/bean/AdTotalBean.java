/*
 * Gson fills the fields by name from the server's JSON, so a renamed field stops being read and a
 * missing key leaves false or null.
 */
package com.zalnotor.adlibrary.model.bean;

import java.util.List;

/**
 * The ad configuration the ad-config server sends, as Gson reads it.
 */
public class AdTotalBean {
    /**
     * Whether the poem screen may show its interstitial ad.
     */
    public boolean showAd;
    /**
     * Null when the JSON has no list; AdChannelFilter treats that as no ads.
     */
    public List<JuziAdListBean> juziAdList;

    public boolean isShowAd() {
        return showAd;
    }

    public List<JuziAdListBean> getJuziAdList() {
        return juziAdList;
    }

    /**
     * Static so Gson can create entries without an enclosing AdTotalBean instance.
     */
    public static class JuziAdListBean {
        /**
         * Where the ad opens, e.g. "APPEXIT" when the app is left.
         */
        public String openType;
        /**
         * A web address to open, or a text to copy.
         */
        public String kouling;
        /**
         * The channels the ad is for, separated by commas; empty for every channel.
         */
        public String channel;

        public String getOpenType() {
            return openType;
        }

        public String getKouling() {
            return kouling;
        }

        public String getChannel() {
            return channel;
        }
    }
}

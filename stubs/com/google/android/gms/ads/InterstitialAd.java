// Stand-in for the Google Mobile Ads SDK's interstitial ad, an ad service that is not rebuilt
// here: no ad is ever loaded, so there is never one to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;

    public InterstitialAd(Context context) {
    }

    /**
     * Unlike the SDK, which rejects a second call, this overwrites.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Whether an ad is loaded: never.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none.
     */
    public void show() {
    }
}

// Stand-in for the Google Mobile Ads SDK's initialiser, an ad service that is not rebuilt here: it
// only records that the SDK was set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}

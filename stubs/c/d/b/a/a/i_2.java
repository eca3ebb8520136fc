// Stand-in for the Google Mobile Ads SDK's interstitial ad (under the shrunk name the app calls),
// an ad service that is not rebuilt here: no ad is ever loaded, so there is never one to show.
package c.d.b.a.a;

import android.content.Context;

public class i_2 {
    /**
     * The part that shows the ad: the ad itself here.
     */
    public final i_2 a_5 = this;
    public String adUnitId;

    public i_2(Context context) {
    }

    /**
     * Sets the ad unit.
     */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Whether an ad is loaded: never.
     */
    public boolean a() {
        return false;
    }

    /**
     * Shows the loaded ad; there is none.
     */
    public void c() {
    }
}

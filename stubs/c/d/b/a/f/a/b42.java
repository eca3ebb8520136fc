// Stand-in for the Google Mobile Ads SDK's initialiser (under the shrunk name the app calls), an
// ad service that is not rebuilt here: it only records that the SDK was set up.
package c.d.b.a.f.a;

import android.content.Context;

public class b42 {
    private static final b42 INSTANCE = new b42();

    public boolean initialized;

    public static b42 a() {
        return INSTANCE;
    }

    public void a(Context context, String appId, Object settings) {
        initialized = true;
    }
}

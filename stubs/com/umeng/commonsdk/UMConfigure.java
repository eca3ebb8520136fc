// Stand-in for the Umeng analytics SDK's initialiser, which no registry serves: it only records
// that the SDK was set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    /**
     * The SDK also defines DEVICE_TYPE_BOX; not here.
     */
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean initialized;

    public static void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }
}

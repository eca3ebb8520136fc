// Stand-in for the Umeng analytics SDK's page statistics, which no registry serves: it only keeps
// the page collection mode; nothing is collected or sent.
package com.umeng.analytics;

public class MobclickAgent {
    /**
     * Only AUTO here; the SDK's enum also has MANUAL.
     */
    public enum PageMode {
        AUTO
    }

    public static PageMode pageMode = PageMode.AUTO;

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}

/*
 * Selects which ad entries apply to one channel, keeping their order in the config.
 */
package com.zalnotor.adlibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalnotor.adlibrary.model.bean.AdTotalBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channel filter of the ad configuration.
 */
public class AdChannelFilter {

    /**
     * The config's ads, in order, whose channel is empty or names the given one among its
     * comma-separated channels. A null config gives an empty list.
     */
    public static List<AdTotalBean.JuziAdListBean> filterByChannel(Context context, AdTotalBean adTotalBean, String channel) {
        List<AdTotalBean.JuziAdListBean> list = new ArrayList<>();
        if (adTotalBean == null || adTotalBean.getJuziAdList() == null) {
            return list;
        }
        for (AdTotalBean.JuziAdListBean bean : adTotalBean.getJuziAdList()) {
            // The split is not trimmed and matching is exact and case-sensitive: "a,b" matches "b"
            // but "a, b" does not, since its second item is " b". A null channel matches only
            // entries with an empty channel.
            if (TextUtils.isEmpty(bean.getChannel())
                    || Arrays.asList(bean.getChannel().split(",")).contains(channel)) {
                list.add(bean);
            }
        }
        return list;
    }
}

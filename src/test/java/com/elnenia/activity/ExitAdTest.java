/*
 * Checks what pressing back on the main screen does with the ad configuration saved under
 * ad_saved_entity, and how AdChannelFilter selects ads by channel. backWithSavedConfig writes the
 * JSON, launches MainActivity and presses back. Each test then inspects the activity that was
 * started or the clipboard. Only an APPEXIT entry whose channel admits the app's channel leads to
 * an action. An empty or unparseable configuration only closes the screen.
 */
package com.elnenia.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zalnotor.adlibrary.model.bean.AdTotalBean;
import com.zalnotor.adlibrary.util.AdChannelFilter;
import com.zalnotor.adlibrary.view.CustomWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import common.util.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitAdTest {

    /**
     * Builds a bare ad entry; every field not set here keeps its default.
     */
    private static AdTotalBean.JuziAdListBean ad(String openType, String kouling, String channel) {
        AdTotalBean.JuziAdListBean bean = new AdTotalBean.JuziAdListBean();
        bean.openType = openType;
        bean.kouling = kouling;
        bean.channel = channel;
        return bean;
    }

    /**
     * Saves a config, as AdConfigSubscriber does, then presses back on the main screen.
     */
    private static MainActivity backWithSavedConfig(String json) {
        // commit rather than apply, so the value is written before MainActivity reads it.
        AppUtils.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("ad_saved_entity", json).commit();
        MainActivity main = MainActivityTest.launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        return main;
    }

    @Test
    public void aWebAddressOpensTheAdPage() {
        // The APPSTART entry is ignored and, of the two APPEXIT entries, the first matching one
        // wins.
        MainActivity main = backWithSavedConfig("{\"juziAdList\":[{\"openType\":\"APPSTART\",\"kouling\":\"x\"},"
                + "{\"openType\":\"APPEXIT\",\"kouling\":\"http://ads.example/a\",\"channel\":\"official\"},"
                + "{\"openType\":\"APPEXIT\",\"kouling\":\"http://ads.example/b\"}]}");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://ads.example/a", intent.getStringExtra("url"));
        // The title extra is the app name taken from resources.
        assertEquals("唐诗三百首", intent.getStringExtra("title"));
    }

    @Test
    public void aTextKoulingIsCopied() {
        backWithSavedConfig("{\"juziAdList\":[{\"openType\":\"APPEXIT\",\"kouling\":\"读诗口令\"}]}");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("读诗口令", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void noOrAnUnreadableConfigJustCloses() {
        // Three cases that start nothing: an empty string, text that is not JSON, and an APPEXIT
        // entry for another channel.
        assertNull(shadowOf(backWithSavedConfig("")).getNextStartedActivity());
        assertNull(shadowOf(backWithSavedConfig("{not json")).getNextStartedActivity());
        assertNull(shadowOf(backWithSavedConfig("{\"juziAdList\":[{\"openType\":\"APPEXIT\",\"kouling\":\"http://ads.example/a\",\"channel\":\"other\"}]}"))
                .getNextStartedActivity());
    }

    @Test
    public void theChannelFilterKeepsTheAdsOfTheChannelInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        AdTotalBean config = new AdTotalBean();
        AdTotalBean.JuziAdListBean all = ad("APPEXIT", "a", null);
        AdTotalBean.JuziAdListBean listed = ad("APPEXIT", "b", "store,official");
        AdTotalBean.JuziAdListBean other = ad("APPEXIT", "c", "store");
        AdTotalBean.JuziAdListBean empty = ad("APPEXIT", "d", "");
        config.juziAdList = Arrays.asList(all, listed, other, empty);
        // A null channel and an empty channel match any app channel; a comma-separated list
        // matches when one of its items equals the app channel exactly.
        List<AdTotalBean.JuziAdListBean> kept = AdChannelFilter.filterByChannel(context, config, "official");
        assertEquals(Arrays.asList(all, listed, empty), kept);
        // offic is a prefix of official but not an item in the list, so only the two unrestricted
        // entries remain.
        assertEquals(Arrays.asList(all, empty), AdChannelFilter.filterByChannel(context, config, "offic"));

        // A null configuration, or one with no list, gives an empty list rather than null.
        assertTrue(AdChannelFilter.filterByChannel(context, null, "official").isEmpty());
        assertTrue(AdChannelFilter.filterByChannel(context, new AdTotalBean(), "official").isEmpty());
    }
}

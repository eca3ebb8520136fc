/*
 * Exercises FeedBackActivity, opened through the more tab, in four cases: a filled form posted to
 * the HTTPS server, a server error, an empty message and no server at all. submit opens the screen
 * from the intent the main activity started, fills both fields and clicks submit. awaitToast then
 * waits for the asynchronous result. The success test parses the body the server recorded and
 * checks its JSON fields, including the nested userInfo.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.widget.EditText;

import com.qjjjymnf.njeupu.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * Opens the feedback screen from the more tab, fills it in and submits it.
     */
    private static FeedBackActivity submit(String message, String contact) {
        // Taking the intent from the main screen opens the screen exactly as a tap on the feedback
        // row would.
        MainActivity main = MainActivityTest.tapMoreRow(R.id.more_feedback);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.feedBackInput)).setText(message);
        ((EditText) activity.findViewById(R.id.feedBackContact)).setText(contact);
        activity.findViewById(R.id.submitBtn).performClick();
        return activity;
    }

    /**
     * Polls up to 100 times at 50 ms, about 5 seconds, idling the main looper so that a toast
     * posted after the request appears; on timeout it returns quietly and the next assertion
     * fails.
     */
    private static void awaitToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void aMessageReachesTheServerAsJsonAndTheScreenCloses() throws Exception {
        // Port 443 is used so that requests to the default HTTPS port reach this server.
        StubServer server = StubServer.startHttps(443, new File("stubs"));
        try {
            FeedBackActivity activity = submit("字太小了", "reader@example.com");
            awaitToast();
            assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());

            // Exactly one body is recorded, so a submit sends only once.
            assertEquals(1, server.feedback.size());
            JSONObject body = new JSONObject(server.feedback.get(0));
            assertEquals("字太小了", body.getString("content"));
            assertEquals("reader@example.com", body.getString("contact"));
            assertEquals("tangpoem", body.getString("app"));
            // userInfo is a JSON string nested inside the body, so it is parsed a second time.
            JSONObject userInfo = new JSONObject(body.getString("userInfo"));
            for (String key : new String[]{"apiVersion", "releaseVersion", "deviceModel", "brand", "country", "screenRes", "versionName"}) {
                assertTrue(key, userInfo.has(key));
            }
            // screenRes has the width x height form that AppUtils.getScreenResolution builds, for
            // example 720x1280.
            assertTrue(userInfo.getString("screenRes").matches("\\d+x\\d+"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void aServerErrorShowsTheFailure() throws Exception {
        StubServer server = StubServer.startHttps(443, new File("stubs"));
        // The default handler is replaced by one that answers 500; a length of -1 in
        // sendResponseHeaders means no body follows.
        server.server.removeContext("/");
        server.server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        try {
            FeedBackActivity activity = submit("字太小了", "");
            awaitToast();
            assertEquals(activity.getString(R.string.feedback_fail), ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEmptyMessageIsNotSent() {
        // An empty message is rejected before any request is made, so no server is needed and the
        // screen stays open.
        FeedBackActivity activity = submit("", "reader@example.com");
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withNoServerTheFailureShowsAndTheScreenCloses() throws Exception {
        FeedBackActivity activity = submit("字太小了", "");
        // No toast exists right after the click, which shows the result arrives asynchronously.
        assertNull(ShadowToast.getLatestToast());
        awaitToast();
        assertEquals(activity.getString(R.string.feedback_fail), ShadowToast.getTextOfLatestToast());
        // The screen closes on a failure here just as it does on success.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Shows a feedback form with a contact field and a message field, and posts the entry as JSON to a
 * feedback endpoint. A tap on submit first rejects an empty message. Then submitFeedback collects
 * device details, builds the request body and enqueues the call on OkHttp's threads. The callback
 * reports the outcome to the handler as message 0 or 1, and the handler shows a toast and closes
 * the screen, so the form stays open only until a response or failure arrives.
 */
package com.elnenia.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.qjjjymnf.njeupu.R;
import com.elnenia.widget.StatusBarUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import app.base.BaseActivity;
import common.util.AppUtils;

import java.io.IOException;
import java.util.Locale;

import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    public ImageButton backButton;
    public TextView titleText;
    public Button submitButton;
    public EditText contactEdit;
    public EditText inputEdit;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the activity. Codes 0 (failure) and 1 (success) each show their toast and finish
     * the activity; any other code only reaches super.handleMessage.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Toast.makeText(FeedBackActivity.this, getString(R.string.feedback_fail), Toast.LENGTH_SHORT).show();
                    FeedBackActivity.this.finish();
                    break;
                case 1:
                    Toast.makeText(FeedBackActivity.this, getString(R.string.feedback_success), Toast.LENGTH_SHORT).show();
                    FeedBackActivity.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        backButton = (ImageButton) findViewById(R.id.title_back);
        titleText = (TextView) findViewById(R.id.title_text);
        submitButton = (Button) findViewById(R.id.submitBtn);
        contactEdit = (EditText) findViewById(R.id.feedBackContact);
        inputEdit = (EditText) findViewById(R.id.feedBackInput);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        titleText.setText(getResources().getString(R.string.more_feedback));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBtn:
                // isEmpty checks only the length, so a message made of blanks passes; the contact
                // field may be left empty.
                if (TextUtils.isEmpty(inputEdit.getText().toString())) {
                    Toast.makeText(this, getString(R.string.feedback_empty), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Exceptions thrown while building the request, such as a JSONException from put,
                // are printed and leave the form open. Network failures never land here because
                // they arrive through the callback.
                try {
                    submitFeedback();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.title_back:
                finish();
                return;
            default:
                return;
        }
    }

    public final void submitFeedback() throws Exception {
        // A new client is built for every submission.
        OkHttpClient client = new OkHttpClient();
        JSONObject object = new JSONObject();
        String userInfo = "";
        try {
            // On API 24 and up the first entry of the user's locale list is used, otherwise the
            // default locale; getCountry gives an empty string for a locale with no region.
            String country = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? LocaleList.getDefault().get(0) : Locale.getDefault())
                    .getCountry();
            String screenRes = AppUtils.getScreenResolution(this);
            PackageManager pm = getPackageManager();
            String versionName;
            // If the package lookup fails, versionName is null, and JSONObject.put with a null
            // value drops the key, so the device object then has six fields instead of seven.
            try {
                versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = null;
            }
            JSONObject designated = new JSONObject();
            designated.put("apiVersion", Build.VERSION.SDK);
            designated.put("releaseVersion", Build.VERSION.RELEASE);
            designated.put("deviceModel", Build.MODEL);
            designated.put("brand", Build.BRAND);
            designated.put("country", country);
            designated.put("screenRes", screenRes);
            designated.put("versionName", versionName);
            // The device object is stored as a string, so it reaches the server escaped inside the
            // outer JSON, e.g. "userInfo":"{\"brand\":...}", rather than as a nested object.
            userInfo = designated.toString();
        } catch (Exception ex) {
            // userInfo stays empty if the device info cannot be collected
        }
        // The body has four fields: userInfo, contact, content and a fixed app name.
        object.put("userInfo", userInfo);
        object.put("contact", contactEdit.getText().toString());
        object.put("content", inputEdit.getText().toString());
        object.put("app", "tangpoem");
        String message = object.toString();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // When the media type names no charset or one Charset.forName rejects, create falls back to
        // UTF-8 and appends "; charset=utf-8" to the media type.
        RequestBody body = RequestBody.create(mediaType, message);
        Request.Builder builder = new Request.Builder();
        String url = "https://api.example/currency/api/v1/feedback";
        // url(String) rewrites ws: and wss: to http: and https:; this one starts with https:.
        builder.url(url);
        builder.method("POST", body);
        Call call = client.newCall(builder.build());
        // Both outcomes post to the handler to reach the main thread. A received response counts
        // as success when its status is 2xx, without looking at its contents.
        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                FeedBackActivity.this.handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FeedBackActivity.this.handler.sendEmptyMessage(response.isSuccessful() ? 1 : 0);
                // Closing releases the connection back to the client; the body is never read.
                response.close();
            }
        };
        // enqueue returns at once; onFailure or onResponse runs later on one of the client's
        // background threads.
        call.enqueue(callback);
    }
}

/*
 * Lets the user pick one of three text scales on a custom seek bar and saves the choice on
 * leaving. onCreate reads the stored scale into fontScale and moves the bar to the matching stop,
 * and a touch listener is given the activity. onBackPressed compares fontScale with the stored
 * value and writes it only on a change. The title bar's back button runs through that same
 * onBackPressed path.
 */
package com.elnenia.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.base.BaseActivity;
import app.base.SeekbarTouchListener;
import common.util.AppUtils;

import com.qjjjymnf.njeupu.R;
import com.elnenia.widget.CustomSeekbar;
import com.elnenia.widget.StatusBarUtil;

import java.util.ArrayList;

public class FontSizeSetActivity extends BaseActivity {
    public ArrayList<String> labels = new ArrayList<>();
    /**
     * Placeholder until onCreate loads the stored scale; this is the value onBackPressed saves.
     */
    public float fontScale = -1.0f;
    @BindView(R.id.tv_example)
    public TextView tvExample;
    @BindView(R.id.backBtn)
    public ImageButton backBtn;
    @BindView(R.id.title_name)
    public TextView titleName;
    @BindView(R.id.myCustomSeekBar)
    public CustomSeekbar mCustomSeekBar;

    public interface Callback {
    }

    @Override
    public void onBackPressed() {
        // Writes only when the scale differs from the stored one. commit() writes synchronously,
        // so the value is stored before finish(). RESULT_OK is set only on a change.
        if (this.fontScale != AppUtils.getFontScale(this)) {
            SharedPreferences.Editor editor = AppUtils.getPreferences(this).edit();
            editor.putFloat("key_font_size", this.fontScale);
            editor.commit();
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_font_size_set);
        ButterKnife.bind(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        this.titleName.setText(getResources().getString(R.string.more_font_size));
        this.fontScale = AppUtils.getFontScale(this);
        // Three labels give the bar three stops, indexes 0, 1 and 2, and the middle label is
        // passed through convertText.
        this.labels.add("A");
        this.labels.add(convertText("标准"));
        this.labels.add("A");
        this.mCustomSeekBar.initData(this.labels);
        // Stops map to scales 0.85, 1.0 and 1.3. The exact float comparisons match only those
        // values, so any other stored scale, e.g. 1.15, sets no progress and leaves the bar where
        // initData put it.
        if (1.0f == this.fontScale) {
            this.mCustomSeekBar.setProgress(1);
        } else if (0.85f == this.fontScale) {
            this.mCustomSeekBar.setProgress(0);
        } else if (1.3f == this.fontScale) {
            this.mCustomSeekBar.setProgress(2);
        }
        this.mCustomSeekBar.setResponseOnTouch(new SeekbarTouchListener(this));
    }

    @OnClick({R.id.backBtn})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}

/*
 * Shows one poem passed in by intent, with a tab row that swaps a single description area between
 * the comment, translation, appreciation and author texts. onCreate binds views, reads the poem,
 * records the content block's height after its first layout, and installs a scroll listener that
 * swaps the in-page tab row for a floating copy once the scroll reaches that height.
 * changeCategoryState keeps both tab rows selected in step and fills tvDesc; the author tab reads
 * the poet row from the local database through getPoetDesc and keeps the result in cachedDesc. An
 * interstitial ad is prepared here and shown on leaving only if it is loaded and adShown is true.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.InterstitialAd;
import com.zalnotor.adlibrary.data.remote.ApiManager;
import app.base.BaseActivity;
import app.database.PoemDatabase;
import com.qjjjymnf.njeupu.R;
import com.elnenia.pojo.AuthorInfo;
import com.elnenia.pojo.Poem;
import com.elnenia.widget.ObservableScrollView;
import com.elnenia.widget.StatusBarUtil;

import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailActivity extends BaseActivity {

    /**
     * Shared output for every tab; changeCategoryState replaces its text on each switch.
     */
    @BindView(R.id.tv_desc)
    public TextView tvDesc;
    /**
     * Each in-page tab has a floating twin (float_*); changeCategoryState always selects both
     * together, so whichever row is visible shows the same active tab.
     */
    @BindView(R.id.category_comment)
    public TextView categoryComment;
    @BindView(R.id.category_translation)
    public TextView categoryTranslation;
    @BindView(R.id.category_appreciation)
    public TextView categoryAppreciation;
    @BindView(R.id.category_author)
    public TextView categoryAuthor;
    @BindView(R.id.descLayout)
    public FrameLayout descLayout;
    @BindView(R.id.mScrollView)
    public ObservableScrollView mScrollView;
    @BindView(R.id.categoryParent)
    public LinearLayout categoryParent;
    @BindView(R.id.poemContentLayout)
    public LinearLayout poemContentLayout;
    @BindView(R.id.float_category_comment)
    public TextView floatCategoryComment;
    @BindView(R.id.float_category_translation)
    public TextView floatCategoryTranslation;
    @BindView(R.id.float_category_appreciation)
    public TextView floatCategoryAppreciation;
    @BindView(R.id.float_category_author)
    public TextView floatCategoryAuthor;
    /**
     * Floating copy of the tab row, visible only while the scroll offset is at or past
     * contentHeight; onCreate starts it INVISIBLE.
     */
    @BindView(R.id.floatCategoryParent)
    public LinearLayout floatCategoryParent;

    /**
     * Poem read from the launching intent; when null, the header texts stay unset, share does
     * nothing and changeCategoryState only clears the selection.
     */
    public Poem poem;
    /**
     * Pixel height of poemContentLayout from its first layout pass; it stays 0 until then, so any
     * scroll offset (y >= 0) counts as past it in that window.
     */
    public int contentHeight;


    //广告
    public InterstitialAd adHelper;
    //页面是否展示广告
    public boolean adShown = false;

    /**
     * super.onBackPressed runs before the ad check, so the activity has already begun finishing
     * when show is called.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (adHelper != null && adHelper.isLoaded() && adShown) {
            adHelper.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        // The root fits system windows under a translucent status bar; when dark status-bar text
        // can't be set on the device, the bar gets a translucent black colour with alpha 0x55
        // instead.
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {//修改部分机型状态栏字体颜色
            StatusBarUtil.setStatusBarColor(this, 0x55000000);//设置透明度
        }

        TextView tvTitle = (TextView) findViewById(R.id.tv_detail_title);
        TextView tvAuthor = (TextView) findViewById(R.id.tv_detail_author);
        TextView tvContent = (TextView) findViewById(R.id.tv_detail_content);

        // Toolbar back mirrors onBackPressed: optional interstitial first, then finish.
        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adHelper != null && adHelper.isLoaded() && adShown)
                    adHelper.show();
                finish();
            }
        });
        findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poem == null) return;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // The text is built the same way whatever the country code: e.g. title X and body
                // "a<br/>b" give "【X】\n" plus the converted "ab", then "\n\n【" + app name + "】" is
                // appended below.
                StringBuilder builder = getCountryCode().contains("CN") ?
                        new StringBuilder("【").append(poem.getTitle()).append("】\n").append(convertText(poem.getContent().replaceAll("<br/>", ""))) :
                        new StringBuilder("【").append(poem.getTitle()).append("】\n").append(convertText(poem.getContent().replaceAll("<br/>", "")));
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        builder.append("\n\n【").append(getString(R.string.app_name)).append("】").toString());
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "分享到"));
            }
        });

        // Captures the height once and unregisters at once, so contentHeight keeps the
        // first-layout value and later size changes of the content block are not tracked.
        poemContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                contentHeight = poemContentLayout.getHeight();
                poemContentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Threshold switch: with contentHeight 800, y = 800 hides the in-page row and shows the
        // floating one, y = 799 does the reverse. INVISIBLE keeps the hidden row's space, so the
        // layout does not shift when rows swap.
        mScrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                if (y >= contentHeight) {
                    categoryParent.setVisibility(View.INVISIBLE);
                    floatCategoryParent.setVisibility(View.VISIBLE);
                } else {
                    categoryParent.setVisibility(View.VISIBLE);
                    floatCategoryParent.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Listeners are installed before this read, and they check poem themselves, so a missing
        // extra leaves an empty page rather than failing.
        poem = getIntent().getParcelableExtra("com.elnenia.poem");
        if (poem != null){
            tvTitle.setText(convertText(poem.getTitle()));
            tvAuthor.setText(convertText(poem.getAuthor()));
            tvContent.setText(Html.fromHtml(convertText(poem.getContent())));
        }
        // -1 marks "no author" and makes getPoetDesc return an empty string without touching the
        // database.
        poetId = poem != null ? poem.getPoet_id() : -1;//作者id
        // The comment tab is the default selection; it runs after poem and poetId are set so it
        // can fill tvDesc.
        changeCategoryState(categoryComment);
        // Set here so the floating row starts hidden before any scroll event has arrived.
        floatCategoryParent.setVisibility(View.INVISIBLE);

        /*************广告初始化**************/
        adHelper = new InterstitialAd(this);
        adHelper.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // The ad config request runs on the IO scheduler and its result is delivered on the main
        // thread to AdConfigSubscriber, which is handed this activity.
        ApiManager.getService()
                .getConfig("tangpoem/config_ad2.json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AdConfigSubscriber(this));
    }

    /**
     * Builds the author biography as HTML from the poet row: desc_lpcolumn text first, then
     * content text, each appended only when non-empty. It opens and closes its own PoemDatabase on
     * every call, on the calling thread. If several rows match, the last one read wins; a query
     * error is printed and treated as no data, which yields an empty string.
     */
    public String getPoetDesc(){
        if (poetId == -1) return "";
        PoemDatabase helper = new PoemDatabase(this);
        AuthorInfo authorInfo = new AuthorInfo();
        Cursor cursor = null;
        try {
            String sql = "select * from poet where poet_id =" + poetId;
            cursor = helper.database.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                authorInfo.setPoet_id(cursor.getInt(cursor.getColumnIndex("poet_id")));
                authorInfo.setInfoOne(cursor.getString(cursor.getColumnIndex("content")));
                authorInfo.setInfoTwo(cursor.getString(cursor.getColumnIndex("desc_lpcolumn")));
                authorInfo.setFav(cursor.getInt(cursor.getColumnIndex("fav")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs in finally, so the database is closed even when the query or a column read
            // throws.
            helper.database.close();
        }

        StringBuffer sb = new StringBuffer();

        if (!TextUtils.isEmpty(authorInfo.getInfoTwo())) {
            sb.append(authorInfo.getInfoTwo());
        }
        if (!TextUtils.isEmpty(authorInfo.getInfoOne())) {
            sb.append(authorInfo.getInfoOne());
        }
        // An empty result returns "" so the caller's isEmpty check leaves the author tab blank.
        if ("".equals(sb.toString())) {
            return "";
        }

        // Every <p> becomes <br/> before Html.fromHtml: "<p>A<p>B" gives "<br/>A<br/>B".
        return sb.toString().replaceAll("<p>", "<br/>");
    }

    /**
     * Country of the first preferred locale on API 24 and later, otherwise the default locale;
     * Locale.getCountry returns an empty string when the locale has no region.
     */
    public static String getCountryCode() {
        Locale locale = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }
        return locale.getCountry();
    }

    /**
     * All eight tabs, in-page and floating, route here; the switch only filters the ids before
     * delegating to changeCategoryState.
     */
    @OnClick({R.id.float_category_comment, R.id.float_category_translation, R.id.float_category_appreciation, R.id.float_category_author, R.id.category_comment, R.id.category_translation, R.id.category_appreciation, R.id.category_author})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.category_comment:
            case R.id.category_translation:
            case R.id.category_appreciation:
            case R.id.category_author:
            case R.id.float_category_comment:
            case R.id.float_category_translation:
            case R.id.float_category_appreciation:
            case R.id.float_category_author:
                changeCategoryState(view);
                break;
            default:
                break;
        }
    }

    /**
     * Clears all eight selection states first, so exactly one in-page/floating pair ends up
     * selected; with a null poem it stops right after clearing. The text tabs turn <p> into <br/>
     * before Html.fromHtml. The author tab prefers cachedDesc; otherwise it queries and stores the
     * rendered text as a plain string (getText().toString()), which later visits set directly.
     */
    public void changeCategoryState(View textView) {
        categoryComment.setSelected(false);
        categoryTranslation.setSelected(false);
        categoryAppreciation.setSelected(false);
        categoryAuthor.setSelected(false);

        floatCategoryComment.setSelected(false);
        floatCategoryTranslation.setSelected(false);
        floatCategoryAppreciation.setSelected(false);
        floatCategoryAuthor.setSelected(false);

        if (poem == null) return;

        switch (textView.getId()) {
            case R.id.category_comment:
            case R.id.float_category_comment:
                // Cleared first so a tab with an empty field shows a blank area instead of the
                // previous tab's text.
                tvDesc.setText("");
                categoryComment.setSelected(true);
                floatCategoryComment.setSelected(true);
                if (!TextUtils.isEmpty(poem.getmZhushi())) {
                    String temp = poem.getmZhushi().replaceAll("<p>", "<br/>");
                    tvDesc.setText(Html.fromHtml(convertText(temp)));
                }
                break;
            case R.id.category_translation:
            case R.id.float_category_translation:
                tvDesc.setText("");
                categoryTranslation.setSelected(true);
                floatCategoryTranslation.setSelected(true);
                if (!TextUtils.isEmpty(poem.getmYiwen())) {
                    String temp = poem.getmYiwen().replaceAll("<p>", "<br/>");
                    tvDesc.setText(Html.fromHtml(convertText(temp)));

                }
                break;
            case R.id.category_appreciation:
            case R.id.float_category_appreciation:
                tvDesc.setText("");
                categoryAppreciation.setSelected(true);
                floatCategoryAppreciation.setSelected(true);
                if (!TextUtils.isEmpty(poem.getmShangxi())) {
                    String temp = poem.getmShangxi().replaceAll("<p>", "<br/>");
                    tvDesc.setText(Html.fromHtml(convertText(temp)));
                }
                break;
            case R.id.category_author:
            case R.id.float_category_author:
                categoryAuthor.setSelected(true);
                floatCategoryAuthor.setSelected(true);
                tvDesc.setText("");
                // This break leaves the switch, so a cached description skips the database query.
                if (!TextUtils.isEmpty(cachedDesc)) {
                    tvDesc.setText(cachedDesc);
                    break;
                }
                String str = getPoetDesc();
                if (!TextUtils.isEmpty(str)){
                    tvDesc.setText(Html.fromHtml(convertText(str)));
                    cachedDesc = tvDesc.getText().toString();
                }
                break;
            default:
                break;
        }

        // While the floating row is showing, the scroll position is reset to contentHeight, so the
        // new text starts at the tab row instead of the previous tab's scroll offset.
        if (floatCategoryParent.getVisibility() == View.VISIBLE) {
            mScrollView.scrollTo(0, contentHeight);
        }
    }


    //缓存作者描述
    public String cachedDesc;
    /**
     * Set once in onCreate from the poem, or -1 when there is none; getPoetDesc uses it as the
     * poet_id to look up.
     */
    public int poetId;
}

package com.elnenia.activity;

import a.b.k.v;
import a.k.a.i_2;
import a.k.a.q;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import c.b.a.b_2;
import c.d.b.a.f.a.b42;
import app.base.BaseActivity;
import app.fragment.AllPoemsFragment;
import app.fragment.AuthorFragment;
import app.fragment.TypeFragment;
import common.ad.AppNavigator;
import common.util.AppUtils;
import support.text.StringHelper;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.Gson;
import com.zalnotor.adlibrary.model.bean.AdTotalBean;
import com.qjjjymnf.njeupu.R;
import com.umeng.analytics.AnalyticsConfig;
import com.elnenia.fragment.MoreFragment;
import com.elnenia.pojo.Poem;
import com.elnenia.widget.StatusBarUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Hosts four tab fragments under a bottom navigation bar. Tab position, list index and fragment
 * tag ("0" to "3") are the same number throughout.
 */
public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener,
        AllPoemsFragment.PoemSelectedListener, TypeFragment.TypeSelectedListener,
        AuthorFragment.AuthorSelectedListener {
    private static final String STATE_FRAGMENT_SHOW = "STATE_FRAGMENT_SHOW";
    public BottomNavigationBar bottomNavBar;
    public i_2 fragmentManager;

    public int currentIndex = 0;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public Fragment currentFragment = new Fragment();


    /**
     * Only the first ad entry with open type "APPEXIT" is acted on, and its kouling is handled
     * only when non-empty. An empty or unparseable saved list leaves adTotalBean null, which is
     * passed to v.a as is.
     */
    @Override
    public void onBackPressed() {
        exitHandler.handle();
        String adSaveListStr = AppUtils.getPrefString(MainActivity.this, "ad_saved_entity", "");
        Gson gson = new Gson();
        AdTotalBean adTotalBean = null;
        try {
            adTotalBean = gson.fromJson(adSaveListStr, AdTotalBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String channel = AnalyticsConfig.getChannel(this);
        List<AdTotalBean.JuziAdListBean> finalAdList = v.a(this, adTotalBean, channel);
        if (finalAdList.size() > 0) {
            for (AdTotalBean.JuziAdListBean bean : finalAdList) {
                if ("APPEXIT".equals(bean.getOpenType())) {
                    String kouling = bean.getKouling();
                    if (!TextUtils.isEmpty(kouling)) {
                        AppNavigator.handleKouling(this, kouling);
                    }
                    return;
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        b42.a().a(this, null, null);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        this.bottomNavBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        this.bottomNavBar.e(1);
        this.bottomNavBar.c(0);
        // Tabs are added in the order poem, author, type, more. The fragments list below must
        // follow the same order.
        b_2 poemItem = new b_2(R.mipmap.poem_selected, getString(R.string.top_poem));
        poemItem.a(R.mipmap.poem_unselected);
        poemItem.h = R.color.color_blue;
        poemItem.k = R.color.color_bbb;
        BottomNavigationBar bar = this.bottomNavBar.a(poemItem);
        b_2 authorItem = new b_2(R.mipmap.author_selected, getString(R.string.top_auth));
        authorItem.a(R.mipmap.author_unselected);
        authorItem.h = R.color.color_blue;
        authorItem.k = R.color.color_bbb;
        bar = bar.a(authorItem);
        b_2 typeItem = new b_2(R.mipmap.type_selected, getString(R.string.top_type));
        typeItem.a(R.mipmap.type_unselected);
        typeItem.h = R.color.color_blue;
        typeItem.k = R.color.color_bbb;
        bar = bar.a(typeItem);
        b_2 moreItem = new b_2(R.mipmap.more_selected, getString(R.string.top_more));
        moreItem.a(R.mipmap.more_unselected);
        moreItem.h = R.color.color_blue;
        moreItem.k = R.color.color_bbb;
        bar.a(moreItem).d(0).b();
        this.fragmentManager = o();
        // After a restore, fragments the manager still holds are found by their index tag and
        // reused. Only missing ones are recreated, so no tab ends up with two instances.
        if (savedInstanceState != null) {
            this.currentIndex = savedInstanceState.getInt(STATE_FRAGMENT_SHOW, 0);
            this.fragments.removeAll(this.fragments);
            Fragment p1Fragment = this.fragmentManager.a("0");
            Fragment p2Fragment = this.fragmentManager.a("1");
            Fragment p3Fragment = this.fragmentManager.a("2");
            Fragment p4Fragment = this.fragmentManager.a("3");
            if (p1Fragment == null) {
                p1Fragment = new AllPoemsFragment();
            }
            if (p2Fragment == null) {
                p2Fragment = new AuthorFragment();
            }
            if (p3Fragment == null) {
                p3Fragment = new TypeFragment();
            }
            if (p4Fragment == null) {
                p4Fragment = new MoreFragment();
            }

            this.fragments.add(p1Fragment);
            this.fragments.add(p2Fragment);
            this.fragments.add(p3Fragment);
            this.fragments.add(p4Fragment);

            q transaction = this.fragmentManager.a();
            // Only the fragment at the saved index gets b(); every other one gets a().
            for (int i = 0; i < this.fragments.size(); i++) {
                if (i == this.currentIndex) {
                    transaction.b(this.fragments.get(i));
                } else {
                    transaction.a(this.fragments.get(i));
                }
            }
            transaction.a();
            this.currentFragment = this.fragments.get(this.currentIndex);
        } else {
            this.fragments.add(new AllPoemsFragment());
            this.fragments.add(new AuthorFragment());
            this.fragments.add(new TypeFragment());
            this.fragments.add(new MoreFragment());
            showCurrentFragment();
        }
        // currentIndex is 0 on a fresh start, or the saved index after a restore.
        this.bottomNavBar.a(this.currentIndex);
        this.bottomNavBar.a(this);

        // rate dialog setup
        d.a.a.a_2 rate = d.a.a.a_2.a((Context) this);
        rate.c = 3;
        rate.d_4 = 5;
        rate.e = 1;
        rate.b.a = false;
        rate.f = false;
        // The install date is written once, on the first launch where none is stored (0).
        if (rate.a.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rate.a.getSharedPreferences("android_rate_pref_file", 0).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        Context rateContext = rate.a;
        // The launch count goes up by one on every onCreate, including recreation after rotation
        // and the restart in onActivityResult.
        int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", 0)
                .getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", 0).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();
        d.a.a.a_2 g = d.a.a.a_2.g;
        // The dialog shows when g.f is set. Otherwise all of these must hold: the agree flag is
        // still true, the launch count reaches g.d_4, and d.a.a.a_2.a passes for the install date
        // with g.c and for the remind interval with g.e. For example, with g.d_4 at 5, the fifth
        // launch is the first that can qualify.
        if (g.f || (g.a.getSharedPreferences("android_rate_pref_file", 0)
                .getBoolean("android_rate_is_agree_show_dialog", true)
                && g.a.getSharedPreferences("android_rate_pref_file", 0)
                .getInt("android_rate_launch_times", 0) >= g.d_4
                && d.a.a.a_2.a(g.a.getSharedPreferences("android_rate_pref_file", 0)
                .getLong("android_rate_install_date", 0L), g.c)
                && d.a.a.a_2.a(g.a.getSharedPreferences("android_rate_pref_file", 0)
                .getLong("android_rate_remind_interval", 0L), g.e))) {
            d.a.a.a_2.g.a(this);
        }
    }

    /**
     * Shows the fragment at currentIndex. It is added to layFrame only if it is neither already
     * added nor found under its tag, and it is tagged with its index (index 2 gets "2"). This way
     * each index is added at most once.
     */
    public final void showCurrentFragment() {
        q transaction = this.fragmentManager.a();
        Fragment fragment = this.fragments.get(this.currentIndex);
        // already added to the fragment manager, or restored under its tag
        if ((fragment.s != null && fragment.k)
                || this.fragmentManager.a(StringHelper.newBuilder("").append(this.currentIndex).toString()) != null) {
            transaction.a(this.currentFragment);
        } else {
            transaction.a(this.currentFragment);
            transaction.a(R.id.layFrame, this.fragments.get(this.currentIndex),
                    StringHelper.newBuilder("").append(this.currentIndex).toString(), 1);
        }
        transaction.b(this.fragments.get(this.currentIndex));
        this.currentFragment = this.fragments.get(this.currentIndex);
        transaction.a();
    }

    @Override
    public void onTabSelected(int position) {
        // Positions past the end of the list are ignored.
        if (this.fragments != null && position < this.fragments.size()) {
            this.currentIndex = position;
            showCurrentFragment();
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (this.fragments != null && position < this.fragments.size()) {
            q transaction = this.fragmentManager.a();
            transaction.a(this.fragments.get(position));
            transaction.a();
        }
    }

    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onPoemClicked(Poem poem) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("com.elnenia.poem", poem);
        startActivity(intent);
    }

    @Override
    public void onTypeSelected(String type) {
        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtra("com.elnenia.search", 2);
        intent.putExtra("co.zhima.type", type);
        startActivity(intent);
    }

    @Override
    public void onAuthorSelected(String name) {
        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtra("com.elnenia.search", 1);
        intent.putExtra("com.elnenia.author", name);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. The activity finishes and restarts with its own intent, which rebuilds
        // all tabs.
        if (resultCode == -1) {
            Intent mIntent = getIntent();
            finish();
            startActivity(mIntent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreate reads this index back to choose the visible tab.
        outState.putInt(STATE_FRAGMENT_SHOW, this.currentIndex);
        super.onSaveInstanceState(outState);
    }
}

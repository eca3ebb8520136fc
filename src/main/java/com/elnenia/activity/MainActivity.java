/*
 * Hosts four tabs (poems, authors, types, more) on a bottom navigation bar, each backed by a
 * fragment kept in fragments at the same index as its tab. A tab switch hides the current fragment
 * and shows the chosen one, adding it first under a tag equal to its index. The index survives
 * recreation through saved state. Picks from the poem, author and type fragments start
 * DetailActivity or ListActivity, a RESULT_OK result restarts the whole activity, and back may act
 * on a saved exit ad entry.
 */
package com.elnenia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.base.BaseActivity;
import app.fragment.AllPoemsFragment;
import app.fragment.AuthorFragment;
import app.fragment.TypeFragment;
import common.ad.AppNavigator;
import common.util.AppUtils;
import hotchemi.android.rate.AppRate;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.zalnotor.adlibrary.model.bean.AdTotalBean;
import com.zalnotor.adlibrary.util.AdChannelFilter;
import com.qjjjymnf.njeupu.R;
import com.umeng.analytics.AnalyticsConfig;
import com.elnenia.fragment.MoreFragment;
import com.elnenia.pojo.Poem;
import com.elnenia.widget.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener,
        AllPoemsFragment.PoemSelectedListener, TypeFragment.TypeSelectedListener,
        AuthorFragment.AuthorSelectedListener {
    /**
     * Bundle key for currentIndex, written in onSaveInstanceState and read back in onCreate.
     */
    private static final String STATE_FRAGMENT_SHOW = "STATE_FRAGMENT_SHOW";
    public BottomNavigationBar bottomNavBar;
    public FragmentManager fragmentManager;

    /**
     * Index of the shown tab, 0 to 3; it also serves as the fragment tag in showCurrentFragment.
     */
    public int currentIndex = 0;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Starts as a bare Fragment that is never added, so the first showCurrentFragment has an
     * object to hide before tab 0 exists.
     */
    public Fragment currentFragment = new Fragment();


    /**
     * Only the first ad entry with open type "APPEXIT" is acted on, and its kouling is handled
     * only when non-empty. An empty or unparseable saved list leaves adTotalBean null, which is
     * passed to AdChannelFilter.filterByChannel as is.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        String adSaveListStr = AppUtils.getPrefString(MainActivity.this, "ad_saved_entity", "");
        Gson gson = new Gson();
        AdTotalBean adTotalBean = null;
        try {
            adTotalBean = gson.fromJson(adSaveListStr, AdTotalBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The saved ads are filtered with the install channel from the analytics config before the
        // loop looks for the exit entry.
        String channel = AnalyticsConfig.getChannel(this);
        List<AdTotalBean.JuziAdListBean> finalAdList = AdChannelFilter.filterByChannel(this, adTotalBean, channel);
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
        MobileAds.initialize(this);
        StatusBarUtil.setRootViewFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }

        this.bottomNavBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        this.bottomNavBar.setMode(BottomNavigationBar.MODE_FIXED);
        this.bottomNavBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_DEFAULT);
        // Items are added in the order poems, authors, types, more, so bar positions 0 to 3 line
        // up with the fragments list and the tags.
        BottomNavigationItem poemItem = new BottomNavigationItem(R.mipmap.poem_selected, getString(R.string.top_poem));
        poemItem.setInactiveIconResource(R.mipmap.poem_unselected);
        poemItem.setActiveColorResource(R.color.color_blue);
        poemItem.setInActiveColorResource(R.color.color_bbb);
        BottomNavigationBar bar = this.bottomNavBar.addItem(poemItem);
        BottomNavigationItem authorItem = new BottomNavigationItem(R.mipmap.author_selected, getString(R.string.top_auth));
        authorItem.setInactiveIconResource(R.mipmap.author_unselected);
        authorItem.setActiveColorResource(R.color.color_blue);
        authorItem.setInActiveColorResource(R.color.color_bbb);
        bar = bar.addItem(authorItem);
        BottomNavigationItem typeItem = new BottomNavigationItem(R.mipmap.type_selected, getString(R.string.top_type));
        typeItem.setInactiveIconResource(R.mipmap.type_unselected);
        typeItem.setActiveColorResource(R.color.color_blue);
        typeItem.setInActiveColorResource(R.color.color_bbb);
        bar = bar.addItem(typeItem);
        BottomNavigationItem moreItem = new BottomNavigationItem(R.mipmap.more_selected, getString(R.string.top_more));
        moreItem.setInactiveIconResource(R.mipmap.more_unselected);
        moreItem.setActiveColorResource(R.color.color_blue);
        moreItem.setInActiveColorResource(R.color.color_bbb);
        // initialise builds the bar with position 0 selected; a restored index is applied later by
        // selectTab.
        bar.addItem(moreItem).setFirstSelectedPosition(0).initialise();
        this.fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragments added earlier,
        // so they are looked up by the tags "0" to "3" rather than created again. Only tabs never
        // opened come back null and get new instances.
        if (savedInstanceState != null) {
            this.currentIndex = savedInstanceState.getInt(STATE_FRAGMENT_SHOW, 0);
            this.fragments.removeAll(this.fragments);
            Fragment p1Fragment = this.fragmentManager.findFragmentByTag("0");
            Fragment p2Fragment = this.fragmentManager.findFragmentByTag("1");
            Fragment p3Fragment = this.fragmentManager.findFragmentByTag("2");
            Fragment p4Fragment = this.fragmentManager.findFragmentByTag("3");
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

            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            // Only the fragment at the saved index is shown; every other one is hidden.
            for (int i = 0; i < this.fragments.size(); i++) {
                if (i == this.currentIndex) {
                    transaction.show(this.fragments.get(i));
                } else {
                    transaction.hide(this.fragments.get(i));
                }
            }
            transaction.commit();
            // Aims the next hide in showCurrentFragment at the fragment now visible.
            this.currentFragment = this.fragments.get(this.currentIndex);
        } else {
            // On a fresh start all four fragments are created, but only tab 0 is added, by
            // showCurrentFragment; the others are added on first selection.
            this.fragments.add(new AllPoemsFragment());
            this.fragments.add(new AuthorFragment());
            this.fragments.add(new TypeFragment());
            this.fragments.add(new MoreFragment());
            showCurrentFragment();
        }
        // The bar is synced to currentIndex before the listener is set, so this call cannot reach
        // onTabSelected and the fragment is not shown a second time.
        this.bottomNavBar.selectTab(this.currentIndex);
        this.bottomNavBar.setTabSelectedListener(this);

        // rate dialog setup
        AppRate rate = AppRate.with(this);
        rate.setInstallDays(3);
        rate.setLaunchTimes(5);
        rate.setRemindInterval(1);
        rate.setShowLaterButton(false);
        rate.setDebug(false);
        // monitor() writes the install date once, on the first launch where none is stored, and
        // counts one more launch on every onCreate, including recreation after rotation and the
        // restart in onActivityResult.
        rate.monitor();
        // The dialog shows in debug mode. Otherwise all of these must hold: the agree flag is
        // still true, the launch count reaches 5, 3 days have passed since the install date and 1
        // day since the remind date. For example, the fifth launch is the first that can qualify.
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    /**
     * Hides currentFragment and shows fragments[currentIndex] in one transaction, adding the
     * target first when neither it nor a fragment with its tag is in the manager. For example, the
     * first time tab 2 is opened, TypeFragment is added under tag "2"; later switches to tab 2
     * only show it. currentFragment is updated before commit, so the next call hides this one.
     */
    public final void showCurrentFragment() {
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        Fragment fragment = this.fragments.get(this.currentIndex);
        // already added to the fragment manager, or restored under its tag
        if (fragment.isAdded()
                || this.fragmentManager.findFragmentByTag(String.valueOf(this.currentIndex)) != null) {
            transaction.hide(this.currentFragment);
        } else {
            transaction.hide(this.currentFragment);
            transaction.add(R.id.layFrame, this.fragments.get(this.currentIndex),
                    String.valueOf(this.currentIndex));
        }
        transaction.show(this.fragments.get(this.currentIndex));
        this.currentFragment = this.fragments.get(this.currentIndex);
        transaction.commit();
    }

    @Override
    public void onTabSelected(int position) {
        // Positions at or beyond the list size are ignored and leave currentIndex unchanged.
        if (this.fragments != null && position < this.fragments.size()) {
            this.currentIndex = position;
            showCurrentFragment();
        }
    }

    @Override
    public void onTabUnselected(int position) {
        if (this.fragments != null && position < this.fragments.size()) {
            // Hides the tab being left, in a transaction separate from the one that shows the new
            // tab.
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.hide(this.fragments.get(position));
            transaction.commit();
        }
    }

    /**
     * Reselecting the visible tab does nothing.
     */
    @Override
    public void onTabReselected(int position) {
    }

    @Override
    public void onPoemSelected(Poem poem) {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("com.elnenia.poem", poem);
        startActivity(intent);
    }

    /**
     * Search type 2 with the type under "co.zhima.type" is what ListActivity reads to build a type
     * list.
     */
    @Override
    public void onTypeSelected(String type) {
        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtra("com.elnenia.search", 2);
        intent.putExtra("co.zhima.type", type);
        startActivity(intent);
    }

    /**
     * Search type 1 with the name under "com.elnenia.author" makes ListActivity build an author
     * list.
     */
    @Override
    public void onAuthorSelected(String name) {
        Intent intent = new Intent(this, ListActivity.class);
        intent.putExtra("com.elnenia.search", 1);
        intent.putExtra("com.elnenia.author", name);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so RESULT_OK from any activity started for a result triggers
        // the restart.
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes and restarts with its own intent, which rebuilds all tabs.
        if (resultCode == RESULT_OK) {
            Intent mIntent = getIntent();
            finish();
            startActivity(mIntent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the index is saved; the fragments themselves come back through the fragment manager
        // and are found again by tag.
        outState.putInt(STATE_FRAGMENT_SHOW, this.currentIndex);
        super.onSaveInstanceState(outState);
    }
}

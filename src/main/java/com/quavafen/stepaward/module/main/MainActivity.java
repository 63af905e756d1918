/*
 * Runs the main screen. The presenter loads tab data and calls updateTabView, which rebuilds the
 * pager's pages and the row of tab views from it. Tab clicks go to the presenter first, which may
 * act on them instead of switching page. Each page change marks the selected tab and tells the
 * presenter. Back presses go to the current page, then to the presenter, which may call
 * trulyFinish; lifecycle calls are forwarded to the presenter.
 */
package com.quavafen.stepaward.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.fragment.BaseFragment;
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.MainTabPresenter;

/**
 * The app's main screen: the backend's tabs (MainTabPresenter builds their pages) in a pager over a
 * bar of tab titles, the float button, the new user's dialogs and the back-key rules.
 */
public class MainActivity extends AppCompatActivity implements MainView {

    private MainTabPresenter presenter;

    private ViewPager viewPager;

    private LinearLayout tabBar;

    private TextView floatBtn;

    /**
     * tabs and pages stay index-aligned: tab i's title and click belong to page i.
     */
    private final List<MainTabBean> tabs = new ArrayList<>();

    private final List<BaseFragment> pages = new ArrayList<>();

    /**
     * Counts tab rebuilds; it is mixed into item ids because FragmentPagerAdapter finds existing
     * fragments by item id and would otherwise reattach an old page at the same position.
     */
    private long pageGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.main_view_pager);
        tabBar = findViewById(R.id.main_tab_bar);
        floatBtn = findViewById(R.id.main_float_btn);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        presenter = new MainTabPresenter(this, this);
        presenter.initData();
    }

    @Override
    public void updateTabView(List list, boolean fromCache) {
        @SuppressWarnings("unchecked")
        List<MainTabBean> beans = list;
        List<BaseFragment> fragments = presenter.buildTabFragments(beans);
        // With no pages built, the current tabs and pages are kept as they are.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        tabs.clear();
        for (MainTabBean bean : beans) {
            // the presenter builds no page for a tab of type 3
            if (fragments.size() == beans.size() || bean.getType() != 3) {
                tabs.add(bean);
            }
        }
        pages.clear();
        // Trimmed to the shorter list, so tabs.get(i) and pages.get(i) are both in range for each
        // i below pages.size().
        pages.addAll(fragments.subList(0, Math.min(fragments.size(), tabs.size())));
        long generation = ++pageGeneration;
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Example: generation 2, position 1 gives 2 << 32 + 1 = 8589934593, which cannot
                // collide with any id of generation 1.
                return (generation << 32) + position;
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        tabBar.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, tabBar, false);
            tab.setText(tabs.get(i).getTitle());
            int index = i;
            tab.setOnClickListener(v -> onTabClick(index));
            tabBar.addView(tab);
        }
        // The new tab views start unselected, so the current item is marked here.
        selectTab(viewPager.getCurrentItem());
    }

    private void onTabClick(int index) {
        MainTabBean tab = tabs.get(index);
        // Short-circuit: if the presenter handles the click by id, launchAdTab is not tried;
        // either one returning true leaves the page unchanged.
        if (presenter.handleTabItemClick(this, tab.getId()) || presenter.launchAdTab(tab, this)) {
            return;
        }
        // false switches pages without a smooth scroll.
        viewPager.setCurrentItem(index, false);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
        presenter.updateSignTab(position);
    }

    @Override
    public void onGuideRewardDialog(GuideRewardInfo info) {
        // The new-user flag is checked last, so it is consumed only when the info is complete.
        if (info == null || info.getShowScene() == null || info.getData() == null
                || !presenter.consumeNewUserFlag()) {
            return;
        }
        try {
            presenter.showNewUserDialogs(this, info.getShowScene(), new JSONObject(info.getData()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initFloatBtn(int times) {
        floatBtn.setText(String.valueOf(times));
        floatBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void isShowFloatBtn(boolean show) {
        floatBtn.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        int current = viewPager.getCurrentItem();
        // The bound check covers back presses before the first updateTabView, when pages is empty.
        if (current < pages.size() && pages.get(current).onBackPressed()) {
            return;
        }
        presenter.onBackPressed();
    }

    @Override
    public void trulyFinish() {
        // finishAndRemoveTask also removes the task from the recent-apps list.
        finishAndRemoveTask();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity's own teardown runs.
        presenter.destroy();
        super.onDestroy();
    }
}

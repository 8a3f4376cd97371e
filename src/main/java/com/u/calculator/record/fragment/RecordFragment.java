/*
 * Hosts a two-page ViewPager, a record page and an expense grid page, under a tab bar built with
 * CommonNavigator and MagicIndicator, with a back button that closes the screen. onCreate must run
 * initViews before initPager, because initPager fills pageFragments, attaches them to viewPager
 * and only then builds the navigator that reads both. The grid fragment reports data changes
 * through DataChangeListener, and onDataChanged passes them on so the display fragment refreshes
 * its content.
 */
package com.u.calculator.record.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.u.calculator.R;
import com.u.calculator.adapter2.FragmentListPagerAdapter;
import com.u.calculator.core.ThemeFragmentActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.u.calculator.view.magicindicator.MagicIndicator;
import com.u.calculator.view.magicindicator.ViewPagerHelper;
import com.u.calculator.view.magicindicator.buildins.UIUtil;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends ThemeFragmentActivity implements ExpenseGridFragment.DataChangeListener {
    @BindView(R.id.title_back)
    ImageView backBt;

    private MagicIndicator magicIndicator;
    protected ViewPager viewPager;
    protected RecordDisplayFragment displayFragment;
    protected ExpenseGridFragment gridFragment;
    /**
     * Set by the title listeners to the last selected and the last deselected tab index.
     */
    int selectedIndex, deselectedIndex;
    CommonNavigator navigator;

    /**
     * Titles by page position; there must be at least as many as pageFragments, since getTitleView
     * reads pageTitles[index] for each page.
     */
    String[] pageTitles = {"记账", "统计"};
    List<Fragment> pageFragments = new ArrayList<>();

    private void initPager() {
        // Cleared first so that a repeat call does not append a second pair of pages.
        pageFragments.clear();
        displayFragment = new RecordDisplayFragment();
        pageFragments.add(displayFragment);

        gridFragment = new ExpenseGridFragment();
        // Links the grid page to onDataChanged below before the pages are handed to the adapter.
        gridFragment.setDataChangeListener(this);
        pageFragments.add(gridFragment);

        // Pages are served in list order, so index 0 is the display page and 1 the grid page,
        // matching pageTitles.
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(obtainFragmentManager(), pageFragments);
        viewPager.setAdapter(adapter);
        initNavigator();
    }

    private void initViews() {
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);

        ImageView backBt = findViewById(R.id.title_back);
        // Tapping the back icon closes this screen.
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecordFragment.this.finish();
            }
        });
    }

    private void initNavigator() {
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(false);
        // Titles keep 10 units of padding at each side of the bar.
        navigator.setSkimOver(true);
        navigator.setRightPadding(10);
        navigator.setLeftPadding(10);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows pageFragments, so a title view is requested for each page.
                return pageFragments == null ? 0 : pageFragments.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) { //图层指示器
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                indicator.setColors(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) { //选择器
                // Each title is built from simple_pager_title_layout, and its text comes from
                // pageTitles at the same index as its page.
                final CommonPagerTitleView titleView = new CommonPagerTitleView(RecordFragment.this);
                titleView.setContentView(R.layout.simple_pager_title_layout);

                final TextView titleText = titleView.findViewById(R.id.title_text);
                titleText.setText(pageTitles[index]);

                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title takes the skin's main text colour; a deselected one
                        // takes text_color.
                        selectedIndex = index;
                        titleText.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        deselectedIndex = index;
                        titleText.setTextColor(SkinManager.getInstance().getSkinColor("text_color", R.color.text_color));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title jumps straight to its page without a scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(navigator);
        // Binding lets pager scrolls and page changes drive the indicator and the title listeners.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDataChanged() {
        // displayFragment was created in initPager during onCreate, so it exists by the time the
        // grid page reports a change.
        displayFragment.refreshContent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar takes the skin's main background colour, falling back to main_bg_color.
        StatusBarUtils.setStatusBarColor(RecordFragment.this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.fragment_record);
        ButterKnife.bind(this);

        initViews();
        initPager();
    }
}

/*
 * Hosts a two-page ViewPager, each page an ExpenseFragment with a different "classify" argument,
 * and a tab strip that follows it. The constructor sets up the fragment list and tab titles.
 * onCreate colors the status bar from the current skin, inflates the layout and binds views with
 * ButterKnife, then initPagers builds the pages and calls initIndicator. initIndicator builds one
 * tab per fragment and links the tab strip to the pager. Tab text and underline colors come from
 * SkinManager, so they follow the active skin.
 */
package com.u.calculator.record.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.adapter2.FragmentListPagerAdapter;
import com.u.calculator.record.fragment.ExpenseFragment;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.u.calculator.view.magicindicator.MagicIndicator;
import com.u.calculator.view.magicindicator.ViewPagerHelper;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.u.calculator.view.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.u.calculator.view.magicindicator.buildins.UIUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordAddActivity extends ThemeAppCompatActivity implements View.OnClickListener {

    @BindView(R.id.layout)
    RelativeLayout layout;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Page order here sets tab order, and the tab at each index takes its title from tabTitles at
     * the same index.
     */
    List<Fragment> fragments;

    /*指示栏标题列表*/
    String[] tabTitles;

    /**
     * Fields are filled here, before onCreate, so initPagers and the tab adapter can use them.
     */
    public RecordAddActivity() {
        fragments = new ArrayList<>();
        tabTitles = new String[]{"支出", "收入"};
    }

    /**
     * 初始化ViewPager
     */
    private void initPagers() {
        // First page gets "classify" 1 and sits under the first title; the second page gets 0.
        Fragment outlay = new ExpenseFragment();
        Bundle outlayBundle = new Bundle();
        outlayBundle.putInt("classify", 1);
        outlay.setArguments(outlayBundle);
        fragments.add(outlay);

        Fragment income = new ExpenseFragment();
        Bundle incomeBundle = new Bundle();
        incomeBundle.putInt("classify", 0);
        income.setArguments(incomeBundle);
        fragments.add(income);
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 1, so the page that is not shown is kept when the user
        // swipes.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // Called after both fragments are added, because the tab adapter's getCount reads
        // fragments.size().
        initIndicator();
    }

    /**
     * 初始化指示栏
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSkimOver(true);
        commonNavigator.setRightPadding(10);
        commonNavigator.setLeftPadding(10);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when fragments is null, so no tabs are built.
                return fragments == null ? 0 : fragments.size();
            }

            // 设置指示器
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the underline use the fixed 30dp width set below.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                // UIUtil.dip2px turns dp values into pixels for the current screen density.
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 30.0));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // Reads the skin's "main_text_color", with R.color.main_text_color as the fallback
                // resource.
                linePagerIndicator.setColors(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                return linePagerIndicator;
            }

            // 设置标题
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(RecordAddActivity.this);
                commonPagerTitleView.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.title_text);
                // The tab count comes from fragments, so tabTitles needs at least as many entries
                // as there are pages.
                titleText.setText(tabTitles[index]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab uses the main text color and the others use
                        // "text_color", both read from the skin each time.
                        titleText.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(SkinManager.getInstance().getSkinColor("text_color", R.color.text_color));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Jumps to the tapped page without the scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return commonPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip in step with swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * ButterKnife sets this method as the back button's click listener during bind.
     */
    @OnClick({R.id.btn_back})
    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btn_back:
                finish();

                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is read from the skin's "main_bg_color".
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_record_classify);
        // Must run after setContentView and before initPagers, which uses the bound viewPager and
        // magicIndicator.
        ButterKnife.bind(this);
        initPagers();
    }
}

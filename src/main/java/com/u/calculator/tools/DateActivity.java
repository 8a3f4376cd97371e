/*
 * Tabbed date screen: three DateViewPagerFragment pages, each given a type string, are placed in a
 * ViewPager through DateFragmentAdapter, and a MagicIndicator tab strip is bound to the same
 * pager. Tab labels come from the titles array, while each fragment's type comes from string
 * resources. Labels and pages match only by position, and the fragments are added in the order
 * type 1, 3, 2. onCreate binds the views before initFragments, which needs viewPager and
 * magicIndicator.
 */
package com.u.calculator.tools;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.u.calculator.R;
import com.u.calculator.core.ThemeAppCompatActivity;
import com.u.calculator.core.SkinManager;
import com.calculator.theme.StatusBarUtils;
import com.u.calculator.tools.adapter.DateFragmentAdapter;
import com.u.calculator.tools.fragment.DateViewPagerFragment;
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

//日期计算
public class DateActivity extends ThemeAppCompatActivity {

    /**
     * One tab is created per entry, since getCount returns this array's length; it must stay the
     * same length as the fragments list.
     */
    String[] titles = new String[]{"日期间隔", "日期推算", "日期转换"};

    /**
     * The list order is the page order the adapter shows.
     */
    private List<DateViewPagerFragment> fragments;

    protected DateFragmentAdapter pagerAdapter;

    @BindView(R.id.conversion_return)
    ImageView conversionReturn;
    @BindView(R.id.conversion)
    LinearLayout conversion;
    @BindView(R.id.relative_title)
    RelativeLayout relativeTitle;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The back arrow behaves like the system back key.
     */
    @OnClick(R.id.conversion_return)
    public void onViewClicked() {
        onBackPressed();
    }

    private void initFragments() {
        fragments = new ArrayList<>();

        DateViewPagerFragment fragment1 = new DateViewPagerFragment(this);
        DateViewPagerFragment fragment2 = new DateViewPagerFragment(this);
        DateViewPagerFragment fragment3 = new DateViewPagerFragment(this);

        // Page 0 gets type title_1.
        fragment1.setSelectedType(getString(R.string.unit_date_title_1));
        fragments.add(fragment1);

        // fragment3 is added second, so page 1 carries title_3 and page 2 carries title_2. Because
        // each tab's label is titles[index], changing the order of either list means changing the
        // other to keep them in line.
        fragment3.setSelectedType(getString(R.string.unit_date_title_3));
        fragments.add(fragment3);

        fragment2.setSelectedType(getString(R.string.unit_date_title_2));
        fragments.add(fragment2);

        pagerAdapter = new DateFragmentAdapter(getSupportFragmentManager(), fragments);

        viewPager.setAdapter(pagerAdapter);
        // A limit of 4 exceeds the three pages, so every page stays alive once created.
        viewPager.setOffscreenPageLimit(4);

        // The indicator is built after the pager has its adapter, because the bind at the end of
        // initMagicIndicator attaches it to this pager.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off the titles are not stretched to share the width; each keeps the
        // fixed 100dp width set in getTitleView.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setSkimOver(true);
        commonNavigator.setRightPadding(10);
        commonNavigator.setLeftPadding(10);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check keeps the strip empty, with no crash, if titles is ever unset.
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width given below (50dp, converted
                // to pixels), not at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 50.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The line's start edge accelerates and its end edge decelerates, so it stretches
                // and then settles while moving between tabs.
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                final CommonPagerTitleView commonTitle = new CommonPagerTitleView(DateActivity.this);
                commonTitle.setContentView(R.layout.simple_pager_title_layout);
                final TextView titleText = commonTitle.findViewById(R.id.title_text);
                // index is always below titles.length because the navigator asks only for
                // getCount() titles.
                titleText.setText(titles[index]);
                titleText.setLayoutParams(new RelativeLayout.LayoutParams(StatusBarUtils.dpToPx(context, 100), ViewGroup.LayoutParams.WRAP_CONTENT));
                commonTitle.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected tab uses the skin's main text color and deselected tabs use
                        // des_color; both are read from SkinManager on every change, so the
                        // current skin is picked up.
                        titleText.setTextColor(SkinManager.getInstance().getSkinColor("main_text_color", R.color.main_text_color));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleText.setTextColor(SkinManager.getInstance().getSkinColor("des_color", R.color.des_color));
                    }
                });

                commonTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passing false jumps straight to the tapped page with no smooth scroll.
                        viewPager.setCurrentItem(index, false);
                    }
                });

                return commonTitle;
            }

        });

        magicIndicator.setNavigator(commonNavigator);
        // Binding relays the pager's scroll and selection events to the indicator, which drives
        // the onSelected and onDeselected callbacks above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, SkinManager.getInstance().getSkinColor("main_bg_color", R.color.main_bg_color));
        setContentView(R.layout.activity_unit_conversion);
        // Views must be bound first, since initFragments sets the adapter on viewPager and
        // configures magicIndicator.
        ButterKnife.bind(this);
        initFragments();
    }
}

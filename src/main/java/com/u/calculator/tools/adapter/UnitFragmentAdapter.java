/*
 * Feeds a view pager with the given UnitConverterFragment list, one page per fragment in list
 * order, and titles each page with that fragment's getCategory. A null list reports zero pages.
 */
package com.u.calculator.tools.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.u.calculator.tools.fragment.UnitConverterFragment;

import java.util.List;

public class UnitFragmentAdapter extends FragmentPagerAdapter {
    private List<UnitConverterFragment> fragments;
    public UnitFragmentAdapter(FragmentManager fm, List<UnitConverterFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * 得到总的页面数
     */
    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    /**
     * 通过数组下标返回集合里的标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // The list is indexed directly, so position must be below getCount.
        return fragments.get(position).getCategory();
    }

    /**
     * 通过数组下标返回集合里的对象
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}

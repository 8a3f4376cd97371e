/*
 * Supplies a view pager with the given DateViewPagerFragment instances in list order, using each
 * fragment's getSelectedType as its page title. A null list reports zero pages.
 */
package com.u.calculator.tools.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.u.calculator.tools.fragment.DateViewPagerFragment;

import java.util.List;

public class DateFragmentAdapter extends FragmentPagerAdapter {

    private List<DateViewPagerFragment> fragments;

    public DateFragmentAdapter(FragmentManager fm, List<DateViewPagerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Logs on every title request, and a pager or tab strip may request titles many times.
        Log.d("DateFragmentAdapter", "adapter getPageTitle" + fragments.get(position).getSelectedType());
        return fragments.get(position).getSelectedType();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the list's own instance rather than creating one, so the list must hold a
        // fragment for every index below getCount.
        return fragments.get(position);
    }
}

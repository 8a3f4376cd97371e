/*
 * Serves a list of fragments to a pager by index through FragmentPagerAdapter; the page count is
 * the list size, or zero when the list is null.
 */
package com.u.calculator.adapter2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class FragmentListPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (this.fragments != null)
            return this.fragments.size();
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie in 0 to size-1; the pager asks only for positions below getCount.
        return fragments.get(position);
    }
}

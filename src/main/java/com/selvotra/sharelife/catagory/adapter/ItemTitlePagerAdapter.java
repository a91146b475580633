/*
 * Serves the fragment and the title at the same position from the list and the array; the page
 * count comes from the list alone.
 */
package com.selvotra.sharelife.catagory.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the given fragments; page i is titled titles[i], which tab strips read through
 * getPageTitle.
 */
public class ItemTitlePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragmentList;
    private final String[] titles;

    public ItemTitlePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes titles with no bounds check, so titles needs at least as many entries as
        // fragmentList, or a title lookup throws ArrayIndexOutOfBoundsException.
        return titles[position];
    }
}

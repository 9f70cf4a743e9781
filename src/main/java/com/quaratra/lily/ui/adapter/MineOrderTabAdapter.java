package com.quaratra.lily.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed screen: fragment i under title i, with i as its "page" argument. A non-null
 * goodsType is handed to every page as its "goodsType" argument. showTitles says whether the pages have titles for a TabLayout
 * (screens with their own tab strip pass false).
 */
public class MineOrderTabAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;
    private final boolean showTitles;

    public MineOrderTabAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments, String goodsType,
                               boolean showTitles) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
        this.showTitles = showTitles;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            Bundle args = fragment.getArguments() != null ? fragment.getArguments() : new Bundle();
            if (goodsType != null) {
                args.putString("goodsType", goodsType);
            }
            args.putInt("page", i);
            if (fragment.getArguments() == null) {
                fragment.setArguments(args);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return showTitles ? titles.get(position) : null;
    }
}

/*
 * Pager adapter that serves fragments and tab titles from two parallel lists it holds by
 * reference. The page count comes from the titles list.
 */
package com.pridelio.mall.storePlugin.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;


    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragments list must be at least as long as titles, or paging past its end throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Because positions stay below getCount, the modulo does not change the index in normal
        // paging.
        return titles.get(position%titles.size());
    }
}

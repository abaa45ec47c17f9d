package com.pridelio.mall.storePlugin.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over two parallel lists: the fragment and the title at the same index belong to one page.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> message_list_fragments;
    private List<String> message_list_titles;


    public FragmentAdapter(FragmentManager fm, List<Fragment> message_list_fragments, List<String> message_list_titles) {
        super(fm);
        this.message_list_fragments = message_list_fragments;
        this.message_list_titles = message_list_titles;
    }

    @Override
    public Fragment getItem(int position) {
        return message_list_fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the titles list, so the fragments list needs at least that
        // many entries or getItem throws.
        return message_list_titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return message_list_titles.get(position%message_list_titles.size());
    }
}

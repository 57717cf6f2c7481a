/*
 * FragmentPagerAdapter over a fixed category array: the array length is the page count, and each
 * position indexes the same entry for both its fragment and its title.
 */
package com.lanrilin.news.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrilin.news.feed.NewsFeedFragment;

/**
 * One NewsFeedFragment page per news category; the category is also the page title.
 */
class NewsPagerAdapter extends FragmentPagerAdapter {
    final String[] categories;

    NewsPagerAdapter(FragmentManager fm, String[] categories) {
        super(fm);
        // The array is stored as passed, not copied.
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager holds no fragment for the
        // position, so each call builds a new one.
        return NewsFeedFragment.newInstance(categories[position]);
    }

    @Override
    public int getCount() {
        return categories.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories[position];
    }
}

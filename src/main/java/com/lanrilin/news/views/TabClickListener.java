/*
 * Handles a tap on the tab at a fixed position: the strip's optional tab-click callback runs
 * first, then the pager moves to that page.
 */
package com.lanrilin.news.views;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (strip.tabClickListener != null) {
            strip.tabClickListener.onTabClick(v, position);
        }
        strip.pager.setCurrentItem(position);
        // If the adapter also implements OnPageChangeListener, it is told of the selection
        // directly as well.
        if (strip.pager.getAdapter() instanceof ViewPager.OnPageChangeListener) {
            ((ViewPager.OnPageChangeListener) strip.pager.getAdapter()).onPageSelected(position);
        }
    }
}

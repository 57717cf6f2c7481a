/*
 * Click handler bound to one tab position that only switches the strip's pager to that page, with
 * no callback or adapter notification.
 */
package com.lanrilin.news.views;

import android.view.View;

class TabPageClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip strip;
    final int position;

    TabPageClickListener(PagerSlidingTabStrip strip, int position) {
        this.strip = strip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        strip.pager.setCurrentItem(position);
    }
}

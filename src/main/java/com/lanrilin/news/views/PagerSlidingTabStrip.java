/*
 * Builds a horizontally scrolling row of text tabs from a ViewPager's page titles and keeps the
 * highlight in step with the pager. setViewPager registers the strip as a page change listener,
 * rebuilds the tabs and selects the current page. Each later onPageSelected recolors every tab and
 * scrolls the chosen one toward the left edge. Each tab gets its own TabClickListener carrying its
 * index. Drag offsets are ignored, so the highlight jumps only when a page is selected.
 */
package com.lanrilin.news.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrilin.news.util.AppUtils;
import com.redeemunion.earnmoney.R;

/**
 * One tab per page title of a ViewPager. The tab of the current page is drawn in blue_nav, the
 * others in text_grey.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    ViewPager pager;
    OnTabClickListener tabClickListener;
    private LinearLayout tabsContainer;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // All tabs live in one LinearLayout, because a HorizontalScrollView may hold only a single
        // child.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must already have its adapter; a tab is built for each of its page titles.
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The listener is added rather than set, so other page listeners on the pager keep
        // working.
        pager.addOnPageChangeListener(this);
        // Clears the tabs from any earlier call, so the strip matches the adapter's current count
        // and titles.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(AppUtils.dpToPx(12), 0, AppUtils.dpToPx(12), 0);
            tab.setOnClickListener(new TabClickListener(this, i));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Colors the starting tab at once, because onPageSelected fires only on later changes.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Every tab is recolored on each change, so exactly one is blue_nav when the position
            // is in range; an out-of-range position leaves them all text_grey.
            tab.setTextColor(i == position ? getResources().getColor(R.color.blue_nav) : getResources().getColor(R.color.text_grey));
        }
        // getChildAt returns null for a position outside the tabs, and the check skips the scroll
        // in that case.
        View selected = tabsContainer.getChildAt(position);
        if (selected != null) {
            // Scrolls so the selected tab's left edge meets the strip's left edge; the scroll view
            // clamps this at the ends.
            smoothScrollTo(selected.getLeft(), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnTabClickListener {
        void onTabClick(View v, int position);
    }
}

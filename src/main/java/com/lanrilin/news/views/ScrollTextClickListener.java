/*
 * Click handler for the ticker that reads the scroller's currentIndex and text at the moment of
 * the tap, so they match the line last advanced to.
 */
package com.lanrilin.news.views;

import android.view.View;

/**
 * A tap on the ticker hands the shown index and text to the scroller's listener, if one is set.
 */
class ScrollTextClickListener implements View.OnClickListener {
    final AutoVerticalScroller scroller;

    ScrollTextClickListener(AutoVerticalScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void onClick(View v) {
        if (scroller.listener != null) {
            scroller.listener.onTextClick(scroller.currentIndex, scroller.text);
        }
    }
}

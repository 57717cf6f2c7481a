/*
 * A TextView whose next() plays a short slide-in, so the line of text seems to rise into place.
 * The caller sets the new text first and then calls next().
 */
package com.lanrilin.news.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * Text line of the vertical ticker. next() slides the line up from below; the text itself is set
 * with setText.
 */
public class AutoVerticalScrollTextView extends TextView {

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void next() {
        // Y runs from 1f to 0f of the view's own height, so the text starts one full line below
        // and ends at its normal spot; X stays put.
        TranslateAnimation slideIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        slideIn.setDuration(300);
        startAnimation(slideIn);
    }
}

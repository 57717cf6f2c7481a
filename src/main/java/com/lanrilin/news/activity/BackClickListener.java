/*
 * Click listener that forwards a view click to the activity's onBackPressed, so the clicked view
 * acts like the system back button.
 */
package com.lanrilin.news.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseCustomTitleFragmentActivity activity;

    BackClickListener(BaseCustomTitleFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}

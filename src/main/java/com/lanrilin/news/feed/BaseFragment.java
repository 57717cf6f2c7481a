/*
 * Base fragment that keeps the attaching activity as a BaseFragmentActivity and forwards
 * ResultCallback actions to it.
 */
package com.lanrilin.news.feed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lanrilin.news.activity.BaseFragmentActivity;
import com.lanrilin.news.callback.ResultCallback;

public class BaseFragment extends Fragment implements ResultCallback {
    protected BaseFragmentActivity activity;

    public BaseFragment() {
    }

    @Override
    public void onResult(String action) {
        // Actions arriving before attach are dropped.
        if (activity != null) {
            activity.onResult(action);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host activity is not a BaseFragmentActivity.
        this.activity = (BaseFragmentActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The superclass call runs only on SDK 11 and below.
        if (Build.VERSION.SDK_INT <= 11) {
            super.onSaveInstanceState(outState);
        }
    }
}

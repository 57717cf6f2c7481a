/*
 * Shows the video feed as the content of a base activity with a custom title.
 * createContentFragment builds one VideoFeedFragment lazily and returns that same instance on
 * later calls. provideTitle supplies the localized video string.
 */
package com.lanrilin.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanrilin.news.feed.VideoFeedFragment;
import com.redeemunion.earnmoney.R;

public class VideoListActivity extends BaseCustomTitleFragmentActivity implements View.OnClickListener
{
    VideoFeedFragment videoFragment;

    @Override
    protected Fragment createContentFragment()
    {
        if(videoFragment == null)
        {
            videoFragment = VideoFeedFragment.newInstance();
        }
        return videoFragment;
    }

    @Override
    protected String provideTitle()
    {
        return getString(R.string.video);
    }

    @Override
    public void onClick(View view)
    {
        // No view ids are handled, so every click returns without effect.
        switch (view.getId())
        {
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
}

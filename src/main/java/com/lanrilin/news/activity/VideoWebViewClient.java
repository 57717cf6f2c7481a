package com.lanrilin.news.activity;

/**
 * Gives VideoDetailActivity the shared in-view link loading of WebPageClient unchanged.
 */
class VideoWebViewClient extends WebPageClient {
    VideoWebViewClient(VideoDetailActivity activity) {
        super(activity);
    }
}

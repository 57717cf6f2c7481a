package com.lanrilin.news.activity;

/**
 * Gives VideoDetailActivity the shared web-view download handling unchanged.
 */
class VideoDownloadListener extends WebDownloadListener {
    VideoDownloadListener(VideoDetailActivity activity) {
        super(activity);
    }
}

package com.lanrilin.news.activity;

/**
 * Gives VideoDetailActivity the shared web-view touch-to-focus handling unchanged.
 */
class VideoTouchListener extends WebTouchListener {
    VideoTouchListener(VideoDetailActivity activity) {
        super(activity);
    }
}

/*
 * Clears AboutUsActivity's static first-click time and click count, so the next click sequence
 * starts counting from zero.
 */
package com.lanrilin.news.activity;

class ResetCountersTask implements Runnable {
    final AboutUsActivity activity;

    ResetCountersTask(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutUsActivity.firstClickTime = 0L;
        AboutUsActivity.clickCount = 0;
    }
}

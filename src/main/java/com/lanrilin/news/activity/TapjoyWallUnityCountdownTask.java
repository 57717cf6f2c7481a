/*
 * Runnable that shows one timer reading from AdWallTimerTask in the activity's Unity countdown
 * text. Unlike the Tapjoy tasks, it never resets a state or loads a slot when time runs out.
 */
package com.lanrilin.news.activity;

class TapjoyWallUnityCountdownTask implements Runnable {
    final AdWallTimerTask owner;
    final long remainingMillis;

    TapjoyWallUnityCountdownTask(AdWallTimerTask owner, long remainingMillis) {
        this.owner = owner;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        // Seconds are truncated; at zero or below the last text stays.
        if (remainingMillis > 0) {
            owner.activity.unityLastTimeText.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        }
    }
}

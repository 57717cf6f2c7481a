package com.lanrilin.news.activity;

/**
 * Updates the Unity wait label with one remaining-time snapshot from AdWallVungleTimerTask; unlike
 * the slot tasks, it has no state to reset and starts no reload when time runs out.
 */
class AdWallVungleUnityCountdownTask implements Runnable {
    final AdWallVungleTimerTask owner;
    final long remainingMillis;

    AdWallVungleUnityCountdownTask(AdWallVungleTimerTask owner, long remainingMillis) {
        this.owner = owner;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        // Seconds are truncated, so 1999 ms shows 1 s; at zero or below the last text stays.
        if (remainingMillis > 0) {
            owner.activity.unityLastTimeTv.setText("等待 剩余时间 " + remainingMillis / 1000 + " s");
        }
    }
}

package com.lanrilin.news.activity;

/**
 * Updates views, so it has to run on the main thread. Each instance carries one countdown value.
 */
class ChartboostRewardCountdownTask implements Runnable{
    /**
     * Reached only for its activity field, which holds the reward status view, the slot state and
     * loadAdSlot.
     */
    final AdWallTimerTask task;
    /**
     * A snapshot taken when the task was built; a zero or negative value marks the end of the
     * wait.
     */
    final long remainingMillis;

    ChartboostRewardCountdownTask(AdWallTimerTask task, long remainingMillis) {
        this.task = task;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public void run() {
        // Integer division truncates, so 12,500 ms displays as 12 s.
        if(remainingMillis>0){
            task.activity.chartboostRewardStatusView.setText("等待 剩余时间 "+remainingMillis/1000+" s");
        }
        else {
            // Once the countdown reaches zero, the Chartboost reward slot goes back to 0 so that
            // loadAdSlot(3) will request it again.
            task.activity.chartboostRewardState =  0;
            task.activity.loadAdSlot(3);
        }
    }
}

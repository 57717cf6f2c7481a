/*
 * VideoTimerTask posts this to the UI thread on each tick. It writes the elapsed seconds into the
 * timer view, so 42 shows as "42s".
 */
package com.lanrilin.news.activity;

class UpdateTimerTextRunnable implements Runnable
{
    final VideoTimerTask task;

    UpdateTimerTextRunnable(VideoTimerTask task)
    {
        this.task = task;
    }

    @Override
    public void run()
    {
        task.activity.timerView.setText(task.activity.elapsedSeconds + "s");
    }
}

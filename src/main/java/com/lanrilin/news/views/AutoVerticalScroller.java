/*
 * Drives a vertical scrolling text view from a list of texts. start sets the running flag and
 * hands a ScrollRunnable to a single-thread executor; stop clears the flag and shuts that executor
 * down, interrupting its task. The main-thread handler reacts to message 200 by advancing the view
 * and, when the shared text field is non-empty, showing that text. The constructor also gives the
 * view a click listener bound to this scroller.
 */
package com.lanrilin.news.views;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 垂直滚动控制类
 */
public class AutoVerticalScroller {

    long scrollInterval = 1000;     //滚动间隔
    boolean running;                //是否继续滚动
    /**
     * Holds the scroller only weakly, so a pending message does not keep it alive.
     */
    ScrollHandler handler = new ScrollHandler(this);
    ScrollTextListener listener;
    private AutoVerticalScrollTextView textView;
    private ExecutorService executor;     //单线程
    int currentIndex = 0;
    int nextIndex = 0;

    ArrayList<CharSequence> texts = new ArrayList<>();
    CharSequence text;

    static class ScrollHandler extends Handler {

        private final WeakReference<AutoVerticalScroller> ownerRef;

        ScrollHandler(AutoVerticalScroller owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            final AutoVerticalScroller owner = ownerRef.get();
            // Only message code 200 is acted on; any other code is ignored.
            if (msg.what == 200) {
                owner.textView.next();
                if (!TextUtils.isEmpty(owner.text)) {
                    owner.textView.setText(owner.text);
                }
            }
        }
    }

    public AutoVerticalScroller(AutoVerticalScrollTextView scrollTextView, ArrayList<CharSequence> scrollData) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list are
        // seen here.
        texts = scrollData;
        this.textView = scrollTextView;
        scrollTextView.setOnClickListener(new ScrollTextClickListener(this));
    }

    //滚动
    private void scheduleScroll() {
        Thread scrollThread = new Thread(new ScrollRunnable(this));
        // A shut-down executor rejects new tasks, so after stop a fresh one is created before
        // scrolling restarts.
        if (executor == null || executor.isShutdown())
            executor = Executors.newSingleThreadScheduledExecutor();
        executor.execute(scrollThread);
    }

    public void stop() {
        this.running = false;
        if (executor != null)
            executor.shutdownNow();
    }

    public AutoVerticalScroller setScrollInterval(long scrollInterval) {
        this.scrollInterval = scrollInterval;
        return this;
    }

    public void start() {
        this.running = true;
        scheduleScroll();
    }

    /**
     * 滚动点击事件监听器
     */
    public interface ScrollTextListener {
        void onTextClick(int index, CharSequence text);
    }
}

/*
 * Loops until the scroller's running flag clears. Each pass sleeps scrollInterval, then advances
 * the current and next indices one step around texts. It copies the new text into scroller.text
 * and posts message 200 for the handler to show it. All the state it touches lives on the
 * scroller.
 */
package com.lanrilin.news.views;

/**
 * Runs on the scroller's executor: every interval it takes the next text and asks the handler to
 * show it. stop() ends it, by the flag or by interrupting the sleep.
 */
class ScrollRunnable implements Runnable {
    final AutoVerticalScroller scroller;

    ScrollRunnable(AutoVerticalScroller scroller) {
        this.scroller = scroller;
    }

    @Override
    public void run() {
        while (scroller.running) {
            try {
                Thread.sleep(scroller.scrollInterval);
            } catch (InterruptedException e) {
                // An interrupt ends the loop at once, so no message is sent after it.
                return;
            }
            scroller.currentIndex = scroller.nextIndex;
            // Example with three texts and nextIndex 2: currentIndex becomes 2 and nextIndex wraps
            // to (2 + 1) % 3 = 0.
            scroller.nextIndex = (scroller.nextIndex + 1) % scroller.texts.size();
            scroller.text = scroller.texts.get(scroller.currentIndex);
            // The fields are written before the message is sent, so the handler reads the new
            // text.
            scroller.handler.sendEmptyMessage(200);
        }
    }
}

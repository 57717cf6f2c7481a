/*
 * Rejects clicks that come within 500 ms of the last accepted one, using one static timestamp
 * shared by every caller.
 */
package com.lanrilin.news.views;

/**
 * 控制点击事件间隔时间<br/>
 * 在每次响应点击事件前，先调用此方法判断是否符合间隔要求，如果符合再处理
 */
public class ClickThrottle {

    private static long lastClickTime;

    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        // The timestamp moves only on accepted clicks, so taps at 0, 400 and 800 ms return false,
        // true, false.
        lastClickTime = time;
        return false;
    }
}

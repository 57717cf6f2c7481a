// Stand-in for the Umeng analytics SDK (com.umeng.analytics): nothing is sent; events and page counts stay in memory.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MobclickAgent {
    /** Event ids in the order they were sent. */
    public static final List<String> events = new ArrayList<>();
    public static int resumeCount;
    public static int pauseCount;

    private MobclickAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static synchronized void onResume(Context context) {
        resumeCount++;
    }

    public static synchronized void onPause(Context context) {
        pauseCount++;
    }
}

// Stand-in for the session tracking SDK (analytics.session.tracking): nothing is sent; counts stay in memory.
package analytics.session.tracking;

import android.content.Context;

public final class SessionTracker {
    public static int resumeCount;
    public static int pauseCount;

    private SessionTracker() {
    }

    public static synchronized void onResume(Context context) {
        resumeCount++;
    }

    public static synchronized void onPause(Context context) {
        pauseCount++;
    }
}

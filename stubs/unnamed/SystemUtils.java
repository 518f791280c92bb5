// Stand-in for the ad SDK's system helpers (ad services are not rebuilt).
package unnamed;

import android.util.Log;

public final class SystemUtils {
    private SystemUtils() {
    }

    public static long timeMillis() {
        return System.currentTimeMillis();
    }

    public static String stackTraceOf(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}

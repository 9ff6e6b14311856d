/*
 * print logs at debug level under log_sword, the tag the app's other helpers also use.
 */
package unnamed;

import android.util.Log;

/**
 * Logs only when AppConfig.DEBUG is set.
 */
public class LogUtils {

    public static void log(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void print(String msg) {
        log("log_sword", msg);
    }
}

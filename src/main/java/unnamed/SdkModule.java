/*
 * Installs the app-wide RxJava error handler in init and clears it in release. After release,
 * undelivered errors go back to RxJava's default handling, which passes them to the thread's
 * uncaught-exception handler.
 */
package unnamed;

import android.app.Application;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * Library set-up for the whole app. A request disposed with its screen may still fail afterwards;
 * RxJava then has no one to hand the error to, and it is logged instead of ending the app.
 */
public class SdkModule {

    public static void init(Application app) {
        RxJavaPlugins.setErrorHandler(e -> LogUtils.log("log_sword", "undelivered error: " + e));
    }

    public static void release() {
        RxJavaPlugins.setErrorHandler(null);
    }
}

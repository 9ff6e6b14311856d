/*
 * Keeps the Application set by init and the last toast shown. Both show methods need init first,
 * because they use app. release cancels any toast still showing and drops app.
 */
package unnamed;

import android.app.Application;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one showing.
 */
public class ToastUtils {
    public static Application app;
    public static Toast toast;

    public static void init(Application application) {
        app = application;
    }

    public static void release() {
        cancel();
        app = null;
    }

    public static void show(int resId) {
        show(app.getString(resId));
    }

    public static void show(String msg) {
        cancel();
        toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}

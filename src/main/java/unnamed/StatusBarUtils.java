/*
 * Prepares and colours the window's status bar.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Lets the window draw the status bar's background itself.
     */
    public static void init(Activity activity) {
        // setStatusBarColor takes effect only with this flag set and a non-translucent status bar,
        // so init must come before setColor.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Colours the status bar, darkened by alpha (0 keeps the colour, 255 is black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        // For alpha 51, keep is 0.8, so a red of 200 becomes 160. The colour's own alpha is
        // dropped, because Color.rgb gives an opaque colour.
        float keep = 1 - alpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}

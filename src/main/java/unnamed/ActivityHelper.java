/*
 * Attaches an ActivityLifecycleObserver to the activity's lifecycle. Call it once per activity,
 * because each call adds another observer.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;

import com.ixraro.swordsecurity.common.ActivityLifecycleObserver;

public class ActivityHelper {

    /**
     * Lets ActivityTracker follow the activity through its lifecycle.
     */
    public static void attach(AppCompatActivity activity) {
        activity.getLifecycle().addObserver(new ActivityLifecycleObserver(activity));
    }
}

/*
 * A single process-wide instance holding the Application and a list of activities in the order
 * they were added. Nothing here adds or chooses activities itself; callers drive every change.
 * release empties the tracker, and getCurrentActivity then gives null until one is set again.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities alive in this process and the one in front, kept by ActivityLifecycleObserver.
 */
public class ActivityTracker {
    public static final ActivityTracker instance = new ActivityTracker();

    public Application app;
    public final List<Activity> activities = new ArrayList<>();
    public Activity currentActivity;

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void init(Application app) {
        this.app = app;
    }

    public void release() {
        activities.clear();
        currentActivity = null;
        app = null;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        // Removes the first equal entry; an activity that is not in the list is ignored.
        activities.remove(activity);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}

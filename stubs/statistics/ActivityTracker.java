/*
 * Implements the activity lifecycle callbacks with empty bodies, so nothing is tracked; Holder
 * keeps one shared instance.
 */
package statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Stand-in for the maker's event-tracking SDK activity tracker, which no registry serves. It tracks nothing. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public boolean registered;

    public static class Holder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

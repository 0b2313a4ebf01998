package com.fendalor.delivery.model.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every screen registers here when it is built, so that logout can close them all.
 */
public class ActivityGroupUtils {
    private static final List<Activity> activities = new ArrayList<>();

    /**
     * Screens already finished are dropped here, so the list holds only open ones.
     */
    public static void addActivity(Activity activity) {
        for (Iterator<Activity> it = activities.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * Finishes every registered screen that is still open and empties the list.
     */
    public static void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

package com.koloce.kulibrary.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The stack of open activities; UIActivity adds itself on create and removes itself on destroy. */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    private void finish(Activity activity) {
        activities.remove(activity);
        activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activities)) if (a.getClass() == cls) finish(a);
    }

    /** Finishes every activity except those of the given class. */
    public void finishAllActivity(Class<?> keep) {
        for (Activity a : new ArrayList<>(activities)) if (a.getClass() != keep) finish(a);
    }

    /** Finishes the activities above the top one of the given class, and that one too when includeSelf. */
    public void finishToActivity(Class<?> cls, boolean includeSelf) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() != cls) continue;
            for (int j = activities.size() - 1; j > i; j--) finish(activities.get(j));
            if (includeSelf) finish(activities.get(i));
            return;
        }
    }

    public void AppExit(Context context) {
        finishAllActivity(null);
    }
}

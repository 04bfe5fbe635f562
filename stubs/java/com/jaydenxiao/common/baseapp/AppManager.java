// Stand-in for the common MVP library's AppManager: the stack of open activities.
package com.jaydenxiao.common.baseapp;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** The activity below the top one, or null. */
    public Activity preActivity() {
        int size = activityStack.size();
        return size < 2 ? null : activityStack.get(size - 2);
    }

    public void finishActivity(Activity activity) {
        if (activity == null) return;
        activityStack.remove(activity);
        activity.finish();
    }

    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) activity.finish();
        activityStack.clear();
    }

    public boolean isOpenActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) return true;
        }
        return false;
    }

    /** Finishes the activities above the newest one of cls. */
    public void returnToActivity(Class<?> cls) {
        while (!activityStack.isEmpty() && !activityStack.peek().getClass().equals(cls)) {
            finishActivity(activityStack.peek());
        }
    }

    public void AppExit(Context context, Boolean isBackground) {
        finishAllActivity();
        if (!isBackground) Process.killProcess(Process.myPid());
    }
}

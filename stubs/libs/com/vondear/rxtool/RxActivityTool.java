package com.vondear.rxtool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for RxTool's RxActivityTool: a stack of the app's open activities (the last one added
 * is the current one) and shortcuts for starting activities.
 */
public class RxActivityTool {
    private static final List<Activity> activityStack = new ArrayList<>();

    private RxActivityTool() {
    }

    /**
     * Puts the activity on top of the stack; an activity already in it is not added twice.
     */
    public static void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * The activity added last, or null when the stack is empty.
     */
    public static Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * Removes the activity from the stack and finishes it unless it is already finishing.
     */
    public static void finishActivity(Activity activity) {
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public static void skipActivity(Context context, Class<?> goal) {
        skipActivity(context, goal, null);
    }

    /**
     * Starts goal with bundle's extras (when not null) on the intent.
     */
    public static void skipActivity(Context context, Class<?> goal, Bundle bundle) {
        Intent intent = new Intent(context, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts goal, then finishes context when it is an activity.
     */
    public static void skipActivityAndFinish(Context context, Class<?> goal) {
        skipActivity(context, goal);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Starts goal, then finishes every activity in the stack and empties it.
     */
    public static void skipActivityAndFinishAll(Context context, Class<?> goal) {
        skipActivity(context, goal);
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    public static void skipActivityForResult(Activity activity, Class<?> goal, int requestCode) {
        skipActivityForResult(activity, goal, null, requestCode);
    }

    /**
     * Starts goal for a result, with bundle's extras (when not null) on the intent.
     */
    public static void skipActivityForResult(Activity activity, Class<?> goal, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, goal);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}

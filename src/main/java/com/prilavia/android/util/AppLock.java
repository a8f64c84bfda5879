/*
 * Watches every activity of the application and starts the lock activity when the app returns to
 * the foreground. running counts started minus stopped activities, so reaching 1 in
 * onActivityStarted marks a start from the background. An activity that stops with
 * APP_LOCK_PASS_REQUEST set to true in its intent sets passLock, which skips the lock once.
 * Ignored classes and the LockableChecker can exclude activities.
 */
package com.prilavia.android.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashSet;

public class AppLock implements Application.ActivityLifecycleCallbacks {

    /**
     * Number of activities that have been started and not yet stopped.
     */
    private int running = 0;
    private Class<? extends Activity> lockActivityClass;
    private Bundle lockActivityBundle;
    private HashSet<Class<? extends Activity>> ignoredActivities = new HashSet<Class<? extends Activity>>();
    /**
     * One-time pass, cleared by the next non-ignored start.
     */
    private boolean passLock = false;

    public static final String APP_LOCK_PASS_REQUEST = "com.prilavia.android.util.AppLock.pass_lock";

    public interface LockableChecker {
        boolean check(Activity activity);
    }

    private LockableChecker lockableChecker;

    public AppLock(Application application, Class<? extends Activity> lockActivityClass,
                   Bundle lockActivityBundle) {
        application.registerActivityLifecycleCallbacks(this);
        this.setLockActivity(lockActivityClass, lockActivityBundle);
        // The Application must implement LockableChecker or construction fails. setLockableChecker
        // can replace it later, and with null shouldLock only compares classes.
        if (application instanceof LockableChecker) {
            this.lockableChecker = (LockableChecker) application;
        } else {
            throw new RuntimeException("Application not implement LockableChecker");
        }
    }

    public void setLockableChecker(LockableChecker lockableChecker) {
        this.lockableChecker = lockableChecker;
    }

    private void setLockActivity(Class<? extends Activity> lockActivityClass, Bundle lockActivityBundle) {
        this.lockActivityClass = lockActivityClass;
        this.lockActivityBundle = lockActivityBundle;
    }

    public void addIgnoreActivity(Class<? extends Activity> activity) {
        this.ignoredActivities.add(activity);
    }

    public void addIgnoreActivity(Activity activity) {
        this.addIgnoreActivity(activity.getClass());
    }

    public void removeIgnoreActivity(Class<? extends Activity> activity) {
        this.ignoredActivities.remove(activity);
    }

    public void removeIgnoreActivity(Activity activity) {
        this.removeIgnoreActivity(activity.getClass());
    }

    private boolean isIgnoreActivity(Activity activity) {
        return this.isIgnoreActivity(activity.getClass());
    }

    private boolean isIgnoreActivity(Class<? extends Activity> activity) {
        return this.ignoredActivities.contains(activity);
    }

    private boolean shouldLock(Activity activity) {
        if (lockableChecker != null && !lockableChecker.check(activity)) {
            return false;
        }
        // Keeps the lock activity from locking itself when it is the first one started.
        return activity.getClass() != this.lockActivityClass;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counted before the ignore check, so ignored activities still raise running. A later
        // non-ignored start then sees 2 and is not locked.
        this.running++;
        if (isIgnoreActivity(activity)) return;
        // Going from background to foreground takes running from 0 to 1 and locks. Switching from
        // A to B inside the app starts B (running 2) before A stops, so it does not lock.
        if (this.running == 1) {
            if (!this.passLock) {
                if (shouldLock(activity)) {
                    Intent lockIntent = new Intent(activity, this.lockActivityClass);
                    lockIntent.putExtras(this.lockActivityBundle);
                    activity.startActivity(lockIntent);
                }
            }
        }
        // Every non-ignored start uses up the pass, whether or not a lock was due. Ignored
        // activities return early and leave it in place.
        this.passLock = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.running--;
        // ORed so that a stopping activity without the extra cannot clear a pass requested by
        // another one.
        this.passLock |= activity.getIntent().getBooleanExtra(APP_LOCK_PASS_REQUEST, false);
        // Removing the extra makes the request one-time, so the same activity stopping again
        // grants no further pass.
        activity.getIntent().removeExtra(APP_LOCK_PASS_REQUEST);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}

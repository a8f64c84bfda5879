/*
 * Lets an activity close only on a second back press within delayTime milliseconds of the first; a
 * press outside that window shows a toast and starts a new window.
 */
package com.prilavia.metapass.util;

import android.app.Activity;
import android.widget.Toast;

public class TwiceBackPressHandler {
    public static final long DEFAULT_DELAY_TIME = 2000;
    private Activity activity;

    private long firstPressTime = 0;
    private long delayTime;
    private int messageResId;
    private Toast toast;

    public TwiceBackPressHandler(Activity activity, int messageResId, long delayTime) {
        this.activity = activity;
        this.delayTime = delayTime;
        this.messageResId = messageResId;
    }

    public TwiceBackPressHandler(Activity activity, int messageResId) {
        this(activity, messageResId, DEFAULT_DELAY_TIME);
    }

    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // Strictly greater; e.g. with 2000 ms and a first press at t=10000, a press at 11500
        // finishes the activity, while one at 12500 restarts the window. firstPressTime starts at
        // 0, so the very first press takes this branch.
        if (currentTime > firstPressTime + delayTime) {
            firstPressTime = currentTime;
            toast = Toast.makeText(activity, messageResId, Toast.LENGTH_SHORT);
            toast.show();
        } else {
            activity.finish();
            // Cancels the hint toast so it does not stay on screen after the activity closes.
            if (toast != null) {
                toast.cancel();
            }
        }
    }
}

/*
 * Base AsyncTask that shows a LoadingDialogFragment on its activity before the background work and
 * dismisses it once the result arrives. The activity is held through a WeakReference, and both
 * dialog calls catch window exceptions, printing a line instead of crashing. Subclasses that
 * override onPreExecute or onPostExecute need to call super to keep this behaviour.
 */
package com.prilavia.metapass.widget;

import android.os.AsyncTask;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.prilavia.metapass.LoadingDialogFragment;

import java.lang.ref.WeakReference;

public abstract class AsyncProgressLoader<Params, Progress, Result, Target extends AppCompatActivity>
        extends AsyncTask<Params, Progress, Result> {

    /**
     * A weak reference, so a running task does not keep a closed activity in memory.
     */
    private WeakReference<Target> activityRef;
    private LoadingDialogFragment dialog;

    public AsyncProgressLoader(Target activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    protected Target getActivity() {
        return this.activityRef.get();
    }

    @Override
    protected void onPreExecute() {
        if (activityRef != null) {
            dialog = new LoadingDialogFragment();
            if (!getActivity().isFinishing() || !getActivity().isDestroyed()) {
                // The show is posted to the activity's UI thread.
                getActivity().runOnUiThread(()->{
                    try {
                        dialog.show(getActivity().getSupportFragmentManager(), "TAG");
                    } catch (WindowManager.BadTokenException e) {
                        System.out.println("BadTokenException occurred");
                    }
                });
            }
        }
    }

    @Override
    protected void onPostExecute(Result o) {
        Target activity = getActivity();
        // Skips the dismiss when the activity has been collected or is finishing and destroyed.
        if (activity == null || (activity.isFinishing() && activity.isDestroyed()))
            return;

        if(dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                System.out.println("IllegalArgumentException occurred");
            }
        }
    }
}

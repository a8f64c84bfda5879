/*
 * Shows an authentication-complete screen that closes with RESULT_OK when the user taps OK or
 * after a timer fires, whichever happens first; back is disabled, so those are the only exits the
 * screen offers.
 */
package com.prilavia.metapass.activity.authVerify;

import android.os.Bundle;
import android.view.View;

import com.prilavia.metapass.R;
import com.prilavia.metapass.activity.base.BaseActivity;
import com.prilavia.metapass.databinding.ActivityAuthFinishBinding;

import java.util.Timer;
import java.util.TimerTask;

public class AuthFinishActivity extends BaseActivity {
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAuthFinishBinding binding = ActivityAuthFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionBarLargeTitle(binding.toolbar, getString(R.string.auth_complete_title), false);
        startTimer();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling on destroy stops the pending task from calling finish on an activity that has
        // already gone.
        if(timer != null){
            timer.cancel();
        }
    }

    public void onClickOk(View view) {
        setResult(RESULT_OK);
        finish();
    }

    private void startTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            public void run() {
                // Timer runs its task on its own background thread, so setting the result and
                // finishing are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    public void run() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        };

        // Fires once, 3500 milliseconds after onCreate.
        timer.schedule(timerTask, 3500);
    }
}

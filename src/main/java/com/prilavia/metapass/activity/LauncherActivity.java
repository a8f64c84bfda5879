/*
 * Acts as a trampoline that routes a launch intent by its action. MAIN opens SplashActivity, and
 * NOTICE opens the "url" extra in LicenseWebViewActivity under the notice title, with push and
 * external-browser handling turned on.
 */
package com.prilavia.metapass.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prilavia.android.util.StringUtils;
import com.prilavia.metapass.R;

public class LauncherActivity extends AppCompatActivity {
    public static final String ACTION_MAIN = "MAIN";
    public static final String ACTION_NOTICE = "NOTICE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(StringUtils.equals(getIntent().getAction(), ACTION_MAIN)){
            startActivity(new Intent(LauncherActivity.this, SplashActivity.class));
        }else if(StringUtils.equals(getIntent().getAction(), ACTION_NOTICE)){
            String noticeUrl = getIntent().getStringExtra("url");
            startActivity(LicenseWebViewActivity.create(LauncherActivity.this, R.string.setting_notice, noticeUrl, false, true, true));
        }
        // This runs for every action, so an action other than MAIN or NOTICE just closes the
        // activity without starting anything.
        finish();
    }

}

package com.prilavia.metapass.activity.pincode;

import android.os.Bundle;

public class RequiredVerifyActivity extends com.prilavia.metapass.activity.pincode.AppLockBase {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String signature = getIntent().getStringExtra(SIGNATURE);
        // A missing SIGNATURE extra or a failed check cancels the screen straight away.
        if (signature == null || !verify(this, signature)) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }
}

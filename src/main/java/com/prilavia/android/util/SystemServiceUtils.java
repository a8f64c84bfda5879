package com.prilavia.android.util;

import android.content.Context;
import android.content.Intent;

public class SystemServiceUtils {

    /**
     * The launch intent of an installed app, or null when the package is not installed.
     */
    public static Intent getExecuteIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }
}

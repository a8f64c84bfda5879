/*
 * Converts dp to pixels with the context's display density. For example, 10dp at density 2.0 gives
 * 20.0px.
 */
package com.prilavia.android.util;

import android.content.Context;
import android.util.TypedValue;

public class ViewUtils {

    public static float dp2px(final Context context, final float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

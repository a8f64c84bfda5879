/*
 * Builds a StateListDrawable that shows selectedDrawable while the view is selected and
 * defaultDrawable otherwise, fading out and in over the given millisecond durations.
 */
package com.prilavia.android.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public class StateListUtils {

    public static StateListDrawable makeSelectorSelected(Drawable defaultDrawable,
                                                         Drawable selectedDrawable, int fadeOut, int fadeIn) {
        StateListDrawable res = new StateListDrawable();
        res.setExitFadeDuration(fadeOut);
        res.setEnterFadeDuration(fadeIn);
        res.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        // An empty state set matches every state, and the first match wins, so this fallback must
        // follow the selected entry.
        res.addState(new int[]{}, defaultDrawable);
        return res;
    }
}

/*
 * Shows and hides the soft keyboard through InputMethodManager and detects its visibility by
 * comparing view heights. When no view is passed, the context must be an Activity, and its current
 * focus is used. Visibility registers a global-layout listener on the content's first child and
 * reports the keyboard as shown when it covers more than 20% of the root height.
 * removeSoftKeyboardVisibilityListener unregisters the stored listener, so call it after
 * listenSoftKeyboardVisibility and with the same activity.
 */
package com.prilavia.android.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardUtils {

    public static void showSoftKeyboard(Context context, View focusView) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With a null focusView, context is cast to Activity, and getCurrentFocus may itself
        // return null.
        inputMethodManager.showSoftInput(focusView == null ? ((Activity) context).getCurrentFocus() : focusView,
                InputMethodManager.SHOW_FORCED);
    }

    public static void hideSoftKeyboard(Context context, View focusView) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs a window token, so with no focused view the method does nothing.
        focusView = focusView == null ? ((Activity) context).getCurrentFocus() : focusView;
        if (focusView != null) {
            inputMethodManager.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    public static void hideSoftKeyboard(Context context) {
        hideSoftKeyboard(context, null);
    }

    /**
     * 키보드 사용여부 Flag
     * @param activity
     * @return True : 키보드 사용중, false : 키보드 사용 중지
     */
    public static boolean isShowSoftKeyboard(Activity activity) {
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // The ratio is taken against the content height. With root 2000 and content 1500, 500/1500
        // ≈ 0.33 > 0.2, so the result is true.
        int heightDiff = rootView.getRootView().getHeight() - rootView.getHeight();
        return (float) heightDiff / rootView.getHeight() > 0.2F;
    }

    public interface OnSoftKeyboardVisibilityListener {
        void onVisibility(boolean isShow);
    }

    public static class Visibility {
        public OnSoftKeyboardVisibilityListener listener;
        /**
         * Kept so that removal can unregister the same instance. It is null until
         * listenSoftKeyboardVisibility runs.
         */
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

        public Visibility(OnSoftKeyboardVisibilityListener listener) {
            this.listener = listener;
        }

        public void listenSoftKeyboardVisibility(Activity activity) {
            ViewGroup contentViewGroup = (ViewGroup) activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            final View rootView = contentViewGroup.getChildAt(0);
            onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    rootView.getWindowVisibleDisplayFrame(rect);
                    int rootViewHeight = rootView.getRootView().getHeight();
                    // With a root height of 2000 and a visible frame of 1400, the gap is 600,
                    // which is more than 400, so it reports shown. This runs on every layout pass,
                    // so the listener can receive the same value repeatedly.
                    int gapHeight = rootViewHeight - rect.height();
                    listener.onVisibility(gapHeight > rootViewHeight * 0.2);
                }
            };
            // Each call stores a new listener, so removal unregisters only the most recent one.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }

        public void removeSoftKeyboardVisibilityListener(Activity activity) {
            ViewGroup contentViewGroup = (ViewGroup) activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
            final View rootView = contentViewGroup.getChildAt(0);
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }
}

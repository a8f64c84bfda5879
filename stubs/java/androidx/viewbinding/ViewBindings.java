// Stand-in for androidx.viewbinding.ViewBindings (view binding runtime), written from the binding classes.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** View lookup for the generated view bindings. */
public class ViewBindings {
    private ViewBindings() {}

    /** The first view with this id below rootView (rootView itself is not considered), or null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) return view;
        }
        return null;
    }
}

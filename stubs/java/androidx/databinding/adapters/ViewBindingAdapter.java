// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (data binding adapters), written from the binding classes.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

/** android:background for bindings. */
public class ViewBindingAdapter {
    public static void setBackground(View view, Drawable drawable) { view.setBackground(drawable); }
}

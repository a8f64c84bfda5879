// Stand-in for androidx.databinding.adapters.ImageViewBindingAdapter (data binding adapters), written from the binding classes.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** android:src for bindings. */
public class ImageViewBindingAdapter {
    public static void setImageDrawable(ImageView view, Drawable drawable) { view.setImageDrawable(drawable); }
}

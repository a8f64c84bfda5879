// Stand-in for androidx.databinding.adapters.Converters (data binding adapters), written from the binding classes.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Turns a color int into the Drawable a background binding needs. */
public class Converters {
    public static ColorDrawable convertColorToDrawable(int color) { return new ColorDrawable(color); }
}

// Stand-in for androidx.viewbinding.ViewBinding (view binding runtime), written from the binding classes.
package androidx.viewbinding;

import android.view.View;

/** A binding that holds the root view of its layout. */
public interface ViewBinding {
    View getRoot();
}

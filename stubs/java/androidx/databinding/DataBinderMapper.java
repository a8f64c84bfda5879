// Stand-in for androidx.databinding.DataBinderMapper (data binding runtime), written from the app's mapper.
package androidx.databinding;

import android.view.View;
import java.util.Collections;
import java.util.List;

/** Makes the binding of a layout from its inflated root view(s); null when the layout is not this mapper's. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** Mappers of the libraries this one builds on; DataBindingUtil consults them after this one. */
    public List<DataBinderMapper> collectDependencies() { return Collections.emptyList(); }
}

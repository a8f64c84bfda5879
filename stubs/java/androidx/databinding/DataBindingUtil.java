// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime), written from the app's callers.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/** Entry points of data binding, wired to the app's mapper com.prilavia.metapass.DataBinderMapperImpl and its dependencies. */
public class DataBindingUtil {
    private static final String APP_MAPPER = "com.prilavia.metapass.DataBinderMapperImpl";
    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {}

    /**
     * Always null in this stub, which has no setDefaultComponent; the library returns the
     * component that call last set.
     */
    public static DataBindingComponent getDefaultComponent() { return null; }

    /** Sets the activity's content view to the layout and returns its binding (bindings run on the next rebind). */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(getDefaultComponent(), content, 0, layoutId);
    }

    static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent component) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return useChildren ? bindToAddedViews(component, parent, start, layoutId) : bind(component, view, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) return bind(component, parent.getChildAt(start), layoutId);
        View[] views = new View[added];
        for (int i = 0; i < added; i++) views[i] = parent.getChildAt(start + i);
        for (DataBinderMapper m : mappers()) {
            @SuppressWarnings("unchecked") T b = (T) m.getDataBinder(component, views, layoutId);
            if (b != null) return b;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper m : mappers()) {
            ViewDataBinding b = m.getDataBinder(component, root, layoutId);
            if (b != null) return (T) b;
        }
        return null;
    }

    /**
     * Loads the app's mapper by reflection on first use; the library instead creates the generated
     * androidx.databinding.DataBinderMapperImpl, a merged mapper that adds the app's mapper and
     * its dependencies.
     */
    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            List<DataBinderMapper> list = new ArrayList<>();
            try {
                add(list, (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no data binder mapper " + APP_MAPPER, e);
            }
            sMappers = list;
        }
        return sMappers;
    }

    private static void add(List<DataBinderMapper> list, DataBinderMapper mapper) {
        for (DataBinderMapper m : list) if (m.getClass() == mapper.getClass()) return;
        list.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) add(list, dep);
    }
}

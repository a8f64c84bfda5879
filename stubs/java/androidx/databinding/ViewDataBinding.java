// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime), written from the checked-in binding classes.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/** Base of the generated bindings: maps the views of a layout, observes its inputs and reruns executeBindings. */
public abstract class ViewDataBinding implements Observable, ViewBinding {
    /**
     * Bound roots are remembered in this weak map here; the library instead tags each root view
     * with its binding.
     */
    private static final Map<View, WeakReference<ViewDataBinding>> ROOTS = new WeakHashMap<>();

    private final View mRoot;
    private final FieldListener[] mFields;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Rebinds even while the root is detached from its window, where the library waits until the
     * root is attached again.
     */
    private final Runnable mRebind = () -> {
        synchronized (this) { mPendingRebind = false; }
        executePendingBindings();
    };
    private final LifecycleEventObserver mOnStart = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) executePendingBindings();
    };
    private CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> mCallbacks;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind, mExecuting, mInLiveDataRegister;

    /**
     * The binding component argument is ignored here, unlike the library, which keeps it for the
     * binding to use.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFields = new FieldListener[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);
    public abstract void invalidateAll();
    public abstract boolean hasPendingBindings();
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);
    protected abstract void executeBindings();

    @Override
    public View getRoot() { return mRoot; }

    public LifecycleOwner getLifecycleOwner() { return mLifecycleOwner; }

    /** Observes LiveData inputs with this owner and defers rebinding until it is STARTED. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (owner == mLifecycleOwner) return;
        if (mLifecycleOwner != null) mLifecycleOwner.getLifecycle().removeObserver(mOnStart);
        mLifecycleOwner = owner;
        if (owner != null) owner.getLifecycle().addObserver(mOnStart);
        for (FieldListener f : mFields) if (f != null) f.observeLiveData(owner);
    }

    /** Runs the pending bindings now (through the outermost binding when this one is included). */
    public void executePendingBindings() {
        if (mContainingBinding != null) mContainingBinding.executePendingBindings();
        else executeBindingsInternal();
    }

    /**
     * No OnRebindCallback is consulted before executeBindings here; the library lets such
     * callbacks observe or halt the rebind.
     */
    private void executeBindingsInternal() {
        if (mExecuting) { requestRebind(); return; }
        if (!hasPendingBindings()) return;
        mExecuting = true;
        try { executeBindings(); } finally { mExecuting = false; }
    }

    protected static void executeBindingsOn(ViewDataBinding other) { other.executeBindingsInternal(); }

    /** Schedules executePendingBindings on the main looper; waits for ON_START while the owner is below STARTED. */
    protected void requestRebind() {
        if (mContainingBinding != null) { mContainingBinding.requestRebind(); return; }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return;
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Posts to a main-looper Handler; the library schedules the rebind on the next
        // Choreographer frame.
        mHandler.post(mRebind);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) binding.mContainingBinding = this;
    }

    protected void setRootTag(View view) {
        synchronized (ROOTS) { ROOTS.put(view, new WeakReference<>(this)); }
    }

    private static boolean isBound(View view) {
        synchronized (ROOTS) {
            WeakReference<ViewDataBinding> ref = ROOTS.get(view);
            return ref != null && ref.get() != null;
        }
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return register(localFieldId, observable);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        mInLiveDataRegister = true;
        try { return register(localFieldId, liveData); } finally { mInLiveDataRegister = false; }
    }

    private boolean register(int id, Object target) {
        FieldListener old = mFields[id];
        if (old != null && old.target == target) return false;
        if (old != null) old.unregister();
        mFields[id] = target == null ? null : new FieldListener(id, target);
        return old != null || target != null;
    }

    private void handleFieldChange(int id, Object object, int fieldId) {
        if (mInLiveDataRegister) return;
        if (onFieldChange(id, object, fieldId)) requestRebind();
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        synchronized (this) { if (mCallbacks == null) mCallbacks = propertyRegistry(); }
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        if (mCallbacks != null) mCallbacks.remove(callback);
    }

    public void notifyPropertyChanged(int fieldId) {
        if (mCallbacks != null) mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    static CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> propertyRegistry() {
        return new CallbackRegistry<>(new CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback, Observable, Void>() {
            @Override
            public void onNotifyCallback(Observable.OnPropertyChangedCallback callback, Observable sender, int arg, Void unused) {
                callback.onPropertyChanged(sender, arg);
            }
        });
    }

    /**
     * Calls Context.getColor on every API level; the library falls back to Resources.getColor
     * below API 23.
     */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static boolean safeUnbox(Boolean boxed) { return boxed != null && boxed; }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Fills one slot per view: the root (tag layout/NAME_0) at its number, views tagged binding_N at N, views
     * whose id is in viewsWithIds at the mapped slot, and included layouts (direct children of the slot named
     * in includes, found by their root tag layout/NAME_0) as the binding DataBindingUtil makes for them.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (isBound(view)) return;
        Object tag = view.getTag();
        String s = tag instanceof String ? (String) tag : "";
        int slot = -1;
        if (isRoot && s.startsWith("layout") && s.lastIndexOf('_') > 0) {
            slot = parseIndex(s, s.lastIndexOf('_') + 1);
        } else if (s.startsWith("binding_")) {
            slot = parseIndex(s, "binding_".length());
        }
        if (slot >= 0) {
            if (bindings[slot] == null) bindings[slot] = view;
        } else if (viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        int next = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Only single-root includes (tag ending in _0) are bound here; the library also binds
            // an included merge layout with several root views as one binding over those views.
            int include = slot >= 0 && includes != null ? findInclude(child.getTag(), next, includes.layouts[slot]) : -1;
            if (include >= 0) {
                next = include + 1;
                bindings[includes.indexes[slot][include]] =
                        DataBindingUtil.bind(component, child, includes.layoutIds[slot][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(Object tag, int from, String[] layouts) {
        if (layouts == null || !(tag instanceof String)) return -1;
        String s = (String) tag;
        int slash = s.indexOf('/');
        if (!s.startsWith("layout") || !s.endsWith("_0") || slash < 0) return -1;
        String name = s.substring(slash + 1, s.length() - 2);
        for (int i = from; i < layouts.length; i++) if (layouts[i].equals(name)) return i;
        return -1;
    }

    private static int parseIndex(String s, int start) {
        try { return Integer.parseInt(s.substring(start)); } catch (NumberFormatException e) { return -1; }
    }

    /** One observed input (LiveData or Observable) at a local field id. */
    private final class FieldListener extends Observable.OnPropertyChangedCallback implements Observer<Object> {
        final int id;
        final Object target;

        FieldListener(int id, Object target) {
            this.id = id;
            this.target = target;
            if (target instanceof LiveData) observeLiveData(mLifecycleOwner);
            else ((Observable) target).addOnPropertyChangedCallback(this);
        }

        @SuppressWarnings("unchecked")
        void observeLiveData(LifecycleOwner owner) {
            if (!(target instanceof LiveData)) return;
            LiveData<Object> data = (LiveData<Object>) target;
            data.removeObserver(this);
            if (owner != null) data.observe(owner, this);
        }

        @SuppressWarnings("unchecked")
        void unregister() {
            if (target instanceof LiveData) ((LiveData<Object>) target).removeObserver(this);
            else ((Observable) target).removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onChanged(Object value) { handleFieldChange(id, target, 0); }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) { handleFieldChange(id, sender, propertyId); }
    }

    /** Per slot of a layout: the layouts included directly under that slot's view, their slots and layout ids. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}

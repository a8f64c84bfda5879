/*
 * Concrete binding for the request-auth layout: it maps thirteen view slots from the inflated
 * hierarchy, the root, the included app bar and eleven views found by id, and passes them to the
 * parent constructor. It binds no variables; its dirty mask only records a full invalidation and
 * changes of the app bar binding, and executeBindings clears that mask and runs the app bar's
 * pending bindings. Lifecycle owner and invalidation are forwarded to the app bar.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityRequestAuthBindingImpl extends ActivityRequestAuthBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is the app bar include, and 2 to 12 are the views
        // listed by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_appbar"},
            new int[] {1},
            new int[] {com.prilavia.metapass.R.layout.layout_appbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is paired with the slot index that the private constructor reads back, for
        // example guideline9 in slot 2.
        sViewsWithIds.put(com.prilavia.metapass.R.id.guideline9, 2);
        sViewsWithIds.put(com.prilavia.metapass.R.id.guideline10, 3);
        sViewsWithIds.put(com.prilavia.metapass.R.id.textView41, 4);
        sViewsWithIds.put(com.prilavia.metapass.R.id.scrollView2, 5);
        sViewsWithIds.put(com.prilavia.metapass.R.id.organizationTv, 6);
        sViewsWithIds.put(com.prilavia.metapass.R.id.timeTv, 7);
        sViewsWithIds.put(com.prilavia.metapass.R.id.purposeTv, 8);
        sViewsWithIds.put(com.prilavia.metapass.R.id.authData, 9);
        sViewsWithIds.put(com.prilavia.metapass.R.id.bottom, 10);
        sViewsWithIds.put(com.prilavia.metapass.R.id.cancelBtn, 11);
        sViewsWithIds.put(com.prilavia.metapass.R.id.okBtn, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRequestAuthBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the thirteen-slot array from the view tree using the two static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityRequestAuthBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, which onFieldChange maps to the toolbar; the array reads follow
        // the parent constructor's parameter order, for example bindings[9] (authData) comes
        // first.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.prilavia.metapass.databinding.LayoutAppbarBinding) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the app bar as a contained binding so it is updated with this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Sets the reset bit so hasPendingBindings reports work and the first pass runs the app
        // bar's bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the reset bit; assigning instead of OR-ing discards the toolbar bit,
                // since a full pass covers it anyway.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the app bar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for any variable id without storing anything, since this layout declares
        // no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The app bar observes the same lifecycle owner as this binding.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.prilavia.metapass.databinding.LayoutAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.prilavia.metapass.databinding.LayoutAppbarBinding Toolbar, int fieldId) {
        // Only field id 0 is treated as a change; other ids return false and leave the mask
        // untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 marks the toolbar as changed; executeBindings tests no individual
                    // bits, so this only makes a pass pending.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so updates arriving during the pass set new bits.
            mDirtyFlags = 0;
        }
        // The only binding work: running whatever the app bar has pending.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

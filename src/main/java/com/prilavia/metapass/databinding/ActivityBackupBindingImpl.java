/*
 * Binds the backup layout. The included header gets a fixed title, and the view model's isComplete
 * LiveData is passed to the header's setBackInvisible. Setters and observer callbacks only set
 * bits in mDirtyFlags and request a rebind; executeBindings then takes the flags and updates only
 * what they mark. isComplete is observed as local field 1 and is re-registered on each relevant
 * pass, so swapping view models moves the observation to the new one.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class ActivityBackupBindingImpl extends ActivityBackupBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: root 0, header include 1 and the container 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: the header and isComplete.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (com.prilavia.metapass.databinding.LayoutHeaderBinding) bindings[1]
            );
        // Making the header a contained binding routes its rebind requests through this one.
        setContainedBinding(this.include10);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes both checks in executeBindings, so the first pass sets both the
                // title and the back flag.
                mDirtyFlags = 0x8L;
        }
        include10.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the view model; other ids return false and change nothing.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.backup.BackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.backup.BackupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass read isComplete from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include10.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude10((com.prilavia.metapass.databinding.LayoutHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelIsComplete((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude10(com.prilavia.metapass.databinding.LayoutHeaderBinding Include10, int fieldId) {
        // Only BR._all, a whole-object change, marks the header dirty.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsComplete(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsComplete, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during this
            // pass waits for the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsComplete = null;
        java.lang.Boolean viewModelIsCompleteGetValue = null;
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;

        // 0xe is an isComplete change (0x2), a new view model (0x4) or full invalidation (0x8); a
        // header-only change (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.isComplete
                    viewModelIsComplete = viewModel.isComplete();
                }
                // With no view model, null is registered, which drops any earlier view model's
                // LiveData.
                updateLiveDataRegistration(1, viewModelIsComplete);


                if (viewModelIsComplete != null) {
                    // read viewModel.isComplete.getValue()
                    viewModelIsCompleteGetValue = viewModelIsComplete.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.include10.setTitle(getRoot().getResources().getString(R.string.backup_header_title));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The Boolean goes to the header as is: null when there is no view model or the
            // LiveData holds no value yet.
            this.include10.setBackInvisible(viewModelIsCompleteGetValue);
        }
        // Runs the header's pending bindings after the title and flag are set.
        executeBindingsOn(include10);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

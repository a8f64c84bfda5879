/*
 * Fills the list of activity_gate_usage_history from the view model's nfcUsages LiveData and gives
 * the included header its title. setViewModel, a new LiveData value or full invalidation set dirty
 * bits and request a rebind. executeBindings reads viewModel.nfcUsages, its current value and that
 * value's data, tolerating null at each step, and passes the list to setNFCItems. The header is
 * forwarded invalidation, pending checks, lifecycle owner and execution.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class ActivityGateUsageHistoryBindingImpl extends ActivityGateUsageHistoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: 0 the root, 1 the list view and 2 the header included from layout_header.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {2},
            new int[] {R.layout.layout_header});
        // The list view carries a binding expression, so it is found by its binding tag and no id
        // map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityGateUsageHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGateUsageHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the header and 1 the observed nfcUsages LiveData, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.prilavia.metapass.databinding.LayoutHeaderBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        setContainedBinding(this.include9);
        // Clears the binding tag now that the list view has been located.
        this.listView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x8 full invalidation, 0x4 new view model, 0x2 new LiveData value, 0x1
                // header change.
                mDirtyFlags = 0x8L;
        }
        include9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only accepted variable; other ids return false so the caller knows they were
        // ignored.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.certification.history.GateUsageHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.certification.history.GateUsageHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id that setVariable maps to setViewModel.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down; the LiveData registered below also needs an owner here to deliver
        // updates.
        include9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude9((com.prilavia.metapass.databinding.LayoutHeaderBinding) object, fieldId);
            case 1 :
                // Field 1 is the LiveData registered in executeBindings; its updates arrive here.
                return onChangeViewModelNfcUsages((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.NFCUsage>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude9(com.prilavia.metapass.databinding.LayoutHeaderBinding Include9, int fieldId) {
        // Only a change of all properties marks the header dirty; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNfcUsages(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.NFCUsage>>> ViewModelNfcUsages, int fieldId) {
        // A new LiveData value sets 0x2, which the 0xe mask turns into a list refresh.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.NFCUsage>>> viewModelNfcUsages = null;
        com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.NFCUsage>> viewModelNfcUsagesGetValue = null;
        java.util.List<com.prilavia.metapass.data.models.NFCUsage> viewModelNfcUsagesData = null;
        com.prilavia.metapass.certification.history.GateUsageHistoryViewModel viewModel = mViewModel;

        // Mask 0xe covers 0x2, 0x4 and 0x8, so a new LiveData value, a new view model or full
        // invalidation re-read the list, while a header change alone (0x1) does not. Example:
        // after setViewModel only 0x4 is set, and 0x4 & 0xe = 0x4, so the list refreshes while the
        // title block, needing 0x8, is skipped.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.nfcUsages
                    viewModelNfcUsages = viewModel.getNfcUsages();
                }
                // Registers the current LiveData as field 1 even when it is null, so a replaced
                // view model's old LiveData no longer drives this binding.
                updateLiveDataRegistration(1, viewModelNfcUsages);


                if (viewModelNfcUsages != null) {
                    // read viewModel.nfcUsages.getValue()
                    viewModelNfcUsagesGetValue = viewModelNfcUsages.getValue();
                }


                // A null view model, LiveData or value leaves the data null, and setNFCItems then
                // receives null.
                if (viewModelNfcUsagesGetValue != null) {
                    // read viewModel.nfcUsages.getValue().data
                    viewModelNfcUsagesData = viewModelNfcUsagesGetValue.getData();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The title is resolved only on full invalidation, since nothing else changes it.
            this.include9.setTitle(getRoot().getResources().getString(R.string.gate_usage_history_header_title));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Same mask as the read block, so the list is set exactly when its data was re-read.
            com.prilavia.metapass.certification.history.GateUsageHistoryAdapterKt.setNFCItems(this.listView, viewModelNfcUsagesData);
        }
        // Runs last, so the header applies the title set above in the same pass.
        executeBindingsOn(include9);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

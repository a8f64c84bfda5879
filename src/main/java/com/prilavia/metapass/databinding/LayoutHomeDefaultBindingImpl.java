/*
 * Keeps the home card's two text views in step with the mobile certificate held by HomeViewModel.
 * setViewModel, invalidateAll and changes to the observed LiveData each set a bit in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the object lock,
 * re-reads viewModel.getMobileCert(), and re-registers that LiveData in slot 0. Finally it writes
 * the certificate's name and converted number into textView7 and textView8. onFieldChange is the
 * path by which LiveData updates come back in.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.R;

public class LayoutHomeDefaultBindingImpl extends LayoutHomeDefaultBinding {

    /**
     * The layout has no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views without binding tags to fixed slots 3 to 7. Slots 0 to 2 hold the root
     * and the two bound text views, which mapBindings finds by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 3);
        sViewsWithIds.put(R.id.view4, 4);
        sViewsWithIds.put(R.id.textView9, 5);
        sViewsWithIds.put(R.id.employeeIssueBtn, 6);
        sViewsWithIds.put(R.id.passRequestBtn, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LayoutHomeDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts must match the slot numbers assigned above. For example,
     * employeeIssueBtn is slot 6 because R.id.employeeIssueBtn was put at 6.
     */
    private LayoutHomeDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observed-field slot, which executeBindings uses as slot 0 for the
        // mobileCert LiveData.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        // Requests the first binding pass, so the text views are written even before any view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x4 alone passes the 0x7
                // test in executeBindings and redoes every binding.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id this binding accepts. Any other id returns false, so the
        // caller can tell that the variable was not set.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.prilavia.metapass.home.HomeViewModel ViewModel) {
        // The field is written before the dirty bit, so executeBindings, which reads mViewModel
        // after taking the bits, sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's viewModel property, then schedules executeBindings.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, matching the registration made in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobileCert((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.MobileCert>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobileCert(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.MobileCert> ViewModelMobileCert, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true, which makes the base class request a
        // rebind. Other ids leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock means a change that arrives mid-bind sets
        // fresh bits and causes another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMobileCertName = null;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.MobileCert> viewModelMobileCert = null;
        com.prilavia.metapass.home.HomeViewModel viewModel = mViewModel;
        java.lang.String viewModelMobileCertConvertedNumber = null;
        com.prilavia.metapass.data.models.MobileCert viewModelMobileCertGetValue = null;

        // All three bits lead to the same full refresh: 0x1 means the LiveData changed, 0x2 means
        // the model was replaced, and 0x4 means a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.mobileCert
                    viewModelMobileCert = viewModel.getMobileCert();
                }
                // This is called even with null. Replacing the model, or the model returning no
                // LiveData, drops the old observation, and any new LiveData is observed in slot 0.
                updateLiveDataRegistration(0, viewModelMobileCert);


                if (viewModelMobileCert != null) {
                    // read viewModel.mobileCert.getValue()
                    viewModelMobileCertGetValue = viewModelMobileCert.getValue();
                }


                // If the model, its LiveData or its current value is null, name and number stay
                // null and both text views are set to null text.
                if (viewModelMobileCertGetValue != null) {
                    // read viewModel.mobileCert.getValue().name
                    viewModelMobileCertName = viewModelMobileCertGetValue.getName();
                    // read viewModel.mobileCert.getValue().convertedNumber
                    viewModelMobileCertConvertedNumber = viewModelMobileCertGetValue.getConvertedNumber();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, viewModelMobileCertName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, viewModelMobileCertConvertedNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

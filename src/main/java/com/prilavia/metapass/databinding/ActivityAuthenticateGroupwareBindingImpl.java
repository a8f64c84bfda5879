/*
 * Binds the groupware authentication layout to its view model: the included header gets a fixed
 * title, and textView35 shows the view model's viewLifeTimeText LiveData. Setters and observer
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes the
 * flags and updates only the views they mark. The LiveData is observed as local field 1 and the
 * header as field 0. A lifecycle owner given through setLifecycleOwner is passed on to the header
 * as well.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class ActivityAuthenticateGroupwareBindingImpl extends ActivityAuthenticateGroupwareBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root is slot 0 and includes layout_header into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {2},
            new int[] {R.layout.layout_header});
        // Views with ids but no expressions take slots 3 to 8, in the order the private
        // constructor hands them to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout3, 3);
        sViewsWithIds.put(R.id.zxingBarcodeScanner, 4);
        sViewsWithIds.put(R.id.constraintLayout4, 5);
        sViewsWithIds.put(R.id.imageView22, 6);
        sViewsWithIds.put(R.id.textView33, 7);
        sViewsWithIds.put(R.id.textView34, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthenticateGroupwareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityAuthenticateGroupwareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the header include, 1 the viewLifeTimeText LiveData.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.prilavia.metapass.databinding.LayoutHeaderBinding) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.journeyapps.barcodescanner.CompoundBarcodeView) bindings[4]
            );
        // Making the header a contained binding routes its rebind requests through this binding.
        setContainedBinding(this.include2);
        this.textView35.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass sets both the title and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough: it passes both checks in executeBindings, so
                // every view is rebound.
                mDirtyFlags = 0x8L;
        }
        include2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header's own pending work counts too, since executeBindings rebinds it.
        if (include2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9, the view model, is accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next pass re-read viewLifeTimeText from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude2((com.prilavia.metapass.databinding.LayoutHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelViewLifeTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude2(com.prilavia.metapass.databinding.LayoutHeaderBinding Include2, int fieldId) {
        // Only whole-object notifications (BR._all) set the dirty bit; other field ids return
        // false and request nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewLifeTimeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelViewLifeTimeText, int fieldId) {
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
            // The flags are taken and cleared under the lock, so changes that arrive during this
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelViewLifeTimeText = null;
        java.lang.String viewModelViewLifeTimeTextGetValue = null;
        com.prilavia.metapass.home.groupware.AuthenticateGroupwareViewModel viewModel = mViewModel;

        // 0xe covers a LiveData change (0x2), a new view model (0x4) and full invalidation (0x8);
        // a header change alone (0x1) skips the text.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.viewLifeTimeText
                    viewModelViewLifeTimeText = viewModel.getViewLifeTimeText();
                }
                // Registering null when there is no view model stops observing the LiveData of an
                // earlier one.
                updateLiveDataRegistration(1, viewModelViewLifeTimeText);


                if (viewModelViewLifeTimeText != null) {
                    // read viewModel.viewLifeTimeText.getValue()
                    viewModelViewLifeTimeTextGetValue = viewModelViewLifeTimeText.getValue();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The title never changes, so it is set only on full invalidation.
            this.include2.setTitle(getRoot().getResources().getString(R.string.groupware_auth_header_title));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView35, viewModelViewLifeTimeTextGetValue);
        }
        // The header's bindings run after its title has been set.
        executeBindingsOn(include2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the withdrawal screen to a withdraw view model. A checked text view and the withdraw
 * button follow the model's agree flag, and three text views are shown or hidden from its employee
 * id, mobile certificate and issued pass values. A click on the checked text view calls the
 * model's agree method. Each LiveData read in executeBindings is registered as an observed local
 * field, so a later value change lands in onFieldChange, sets that field's dirty bit and triggers
 * another pass that touches only the dependent views. The included header is invalidated,
 * lifecycled and executed alongside this binding, and gets its title on the full pass.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding  implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include table covers all ten slots; the header include sits in slot 3 under the root
        // at index 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {3},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only slots 4 to 6 are found by id. Slots 1, 2 and 7 to 9 hold views written in
        // executeBindings, and their tags are cleared in the constructor once they are held.
        sViewsWithIds.put(R.id.textView67, 4);
        sViewsWithIds.put(R.id.withdrawDesc22, 5);
        sViewsWithIds.put(R.id.withdrawDesc23, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 7, 8 and 9 are unnamed text views, whose visibility follows hasEmployeeId,
     * hasMobileCert and issuedPass respectively.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public ActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are needed: the root, check, withdraw, the header, three id views and three
        // unnamed text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are five observed local fields, in the order onFieldChange switches on: header 0,
        // agreeChecked 1, hasEmployeeId 2, hasMobileCert 3 and issuedPass 4.
        super(bindingComponent, root, 5
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (com.prilavia.metapass.databinding.LayoutHeaderBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The views kept from slots 1, 2 and 7 to 9 get their tags cleared after they are cast and
        // stored.
        this.check.setTag(null);
        setContainedBinding(this.header);
        this.withdraw.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        // The click listener is created just before this call, so the full pass it schedules has
        // mCallback6 ready to attach; source id 1 comes back in _internalCallbackOnClick.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 header, 0x2 agreeChecked, 0x4 hasEmployeeId, 0x8 hasMobileCert,
                // 0x10 issuedPass, 0x20 view model and 0x40 full pass. Setting only 0x40 is
                // enough, because every mask in executeBindings includes it.
                mDirtyFlags = 0x40L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts as pending for this binding.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable taken; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.setting.withdrawal.WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.setting.withdrawal.WithdrawViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in all four value masks, so the next pass re-reads every LiveData from
            // the new model and moves each observer to it; with a null model, all four values fall
            // back to their empty results.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of this binding that the variable with id 9 changed, then schedules
        // the pass.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header shares the lifecycle owner, so its LiveData observation follows the same
        // lifecycle as this binding's.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration, or 0 for the header;
        // each handler marks its bit only for BR._all and returns true so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.prilavia.metapass.databinding.LayoutHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAgreeChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHasEmployeeId((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHasMobileCert((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIssuedPass((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.PassCert>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.prilavia.metapass.databinding.LayoutHeaderBinding Header, int fieldId) {
        // Only a whole-object notification marks the header bit; a specific field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the check state and the withdraw button's enabled state.
     */
    private boolean onChangeViewModelAgreeChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreeChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives the visibility of the slot 7 text view.
     */
    private boolean onChangeViewModelHasEmployeeId(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasEmployeeId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 drives the visibility of the slot 8 text view.
     */
    private boolean onChangeViewModelHasMobileCert(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelHasMobileCert, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives the visibility of the slot 9 text view.
     */
    private boolean onChangeViewModelIssuedPass(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.PassCert> ViewModelIssuedPass, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreeChecked = null;
        java.lang.Boolean viewModelAgreeCheckedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasEmployeeId = null;
        java.lang.Boolean viewModelHasEmployeeIdGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasEmployeeIdGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasEmployeeIdGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHasMobileCert = null;
        java.lang.Boolean viewModelHasMobileCertGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelHasMobileCertGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelHasMobileCertGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.PassCert> viewModelIssuedPass = null;
        com.prilavia.metapass.data.models.PassCert viewModelIssuedPassGetValue = null;
        boolean viewModelIssuedPassJavaLangObjectNull = false;
        int viewModelIssuedPassJavaLangObjectNullViewGONEViewVISIBLE = 0;
        // The model is read once into a local, so every read in this pass uses the same model.
        com.prilavia.metapass.setting.withdrawal.WithdrawViewModel viewModel = mViewModel;

        // Mask 0x62 is full pass 0x40, model 0x20 and agreeChecked 0x2. For example, if only
        // agreeChecked changed, the flags are 0x2, so this block and its view writes run while the
        // other three value blocks are skipped.
        if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreeChecked
                    viewModelAgreeChecked = viewModel.getAgreeChecked();
                }
                // Registering null when there is no model drops any earlier observer in slot 1;
                // otherwise a later value change comes back through onFieldChange with id 1.
                updateLiveDataRegistration(1, viewModelAgreeChecked);


                if (viewModelAgreeChecked != null) {
                    // read viewModel.agreeChecked.getValue()
                    viewModelAgreeCheckedGetValue = viewModelAgreeChecked.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.agreeChecked.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreeCheckedGetValue);
        }
        // Mask 0x64 is 0x40, 0x20 and hasEmployeeId 0x4; true gives VISIBLE, and false or null
        // gives GONE.
        if ((dirtyFlags & 0x64L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasEmployeeId
                    viewModelHasEmployeeId = viewModel.getHasEmployeeId();
                }
                updateLiveDataRegistration(2, viewModelHasEmployeeId);


                if (viewModelHasEmployeeId != null) {
                    // read viewModel.hasEmployeeId.getValue()
                    viewModelHasEmployeeIdGetValue = viewModelHasEmployeeId.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasEmployeeId.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasEmployeeIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasEmployeeIdGetValue);
            if((dirtyFlags & 0x64L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasEmployeeIdGetValue) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasEmployeeId.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasEmployeeIdGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasEmployeeIdGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x68 is 0x40, 0x20 and hasMobileCert 0x8, and the visibility rule is the same as
        // for hasEmployeeId.
        if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hasMobileCert
                    viewModelHasMobileCert = viewModel.getHasMobileCert();
                }
                updateLiveDataRegistration(3, viewModelHasMobileCert);


                if (viewModelHasMobileCert != null) {
                    // read viewModel.hasMobileCert.getValue()
                    viewModelHasMobileCertGetValue = viewModelHasMobileCert.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMobileCert.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasMobileCertGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHasMobileCertGetValue);
            if((dirtyFlags & 0x68L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelHasMobileCertGetValue) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.hasMobileCert.getValue()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelHasMobileCertGetValueViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelHasMobileCertGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x70 is 0x40, 0x20 and issuedPass 0x10. Any non-null pass gives VISIBLE, and a null
        // value, including when no model is set, gives GONE, so with no model all three text views
        // are hidden.
        if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.issuedPass
                    viewModelIssuedPass = viewModel.getIssuedPass();
                }
                updateLiveDataRegistration(4, viewModelIssuedPass);


                if (viewModelIssuedPass != null) {
                    // read viewModel.issuedPass.getValue()
                    viewModelIssuedPassGetValue = viewModelIssuedPass.getValue();
                }


                // read viewModel.issuedPass.getValue() == null
                viewModelIssuedPassJavaLangObjectNull = (viewModelIssuedPassGetValue) == (null);
            if((dirtyFlags & 0x70L) != 0) {
                if(viewModelIssuedPassJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read viewModel.issuedPass.getValue() == null ? View.GONE : View.VISIBLE
                viewModelIssuedPassJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelIssuedPassJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // One boolean drives both views, so the button is enabled exactly when the box shows
            // as checked.
            this.check.setChecked(androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue);
            this.withdraw.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView7.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasEmployeeIdGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView8.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelHasMobileCertGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView9.setVisibility(viewModelIssuedPassJavaLangObjectNullViewGONEViewVISIBLE);
        }
        // Runs only on a full pass, so the click listener and header title are set once rather
        // than on every value change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.check.setOnClickListener(mCallback6);
            this.header.setTitle(getRoot().getResources().getString(R.string.withdraw_header_title));
        }
        // The header's pending bindings run last, after its title may have been set in this pass.
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.prilavia.metapass.setting.withdrawal.WithdrawViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click with no model set does nothing; sourceId is not examined, since the only
        // listener created passes 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.agree();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

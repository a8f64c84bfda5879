/*
 * Binds a settings screen layout to a SettingViewModel. Construction maps the inflated view tree
 * into view fields, and a bit mask, mDirtyFlags, tracks which parts of the model changed. On
 * rebind, only the changed values are reread to set texts, a barcode image, switch drawables and
 * visibility. Fifteen click listeners each carry a numeric source id, and a click comes back
 * through _internalCallbackOnClick, which turns the id into a copyDID or selectItem call. The mask
 * is shared by setters, LiveData change callbacks and executeBindings under a lock on this, and
 * the constructor ends with invalidateAll so the first pass applies everything.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

/**
 * Serves as the Listener for every click callback it creates, so each wrapped click lands back in
 * _internalCallbackOnClick with its source id.
 */
public class FragmentSettingBindingImpl extends FragmentSettingBinding  implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that take part in no binding expression to slots 21 to 34 of the
     * bindings array. Slots 0 to 20 go to views marked for binding, which is why the constructor
     * asks mapBindings for 35 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 21, constraintLayout2, reaches the base constructor as its second view argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout2, 21);
        sViewsWithIds.put(R.id.textView12, 22);
        sViewsWithIds.put(R.id.textView14, 23);
        sViewsWithIds.put(R.id.textView17, 24);
        sViewsWithIds.put(R.id.textView18, 25);
        sViewsWithIds.put(R.id.textView19, 26);
        sViewsWithIds.put(R.id.textView22, 27);
        sViewsWithIds.put(R.id.textView23, 28);
        sViewsWithIds.put(R.id.textView24, 29);
        sViewsWithIds.put(R.id.textView25, 30);
        sViewsWithIds.put(R.id.textView26, 31);
        sViewsWithIds.put(R.id.textView27, 32);
        sViewsWithIds.put(R.id.textView28, 33);
        sViewsWithIds.put(R.id.textView29, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bound views that the base class exposes under no name are held here, each named after its
     * slot in the bindings array; for example, mboundView11 is slot 11.
     */
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView16;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView17;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView19;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView20;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener wraps this binding with a source id equal to its own number minus 12, from
     * mCallback13 with id 1 up to mCallback27 with id 15. The id alone picks the action when the
     * view is clicked.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback19;
    private final android.view.View.OnClickListener mCallback16;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback17;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;
    private final android.view.View.OnClickListener mCallback14;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback22;
    private final android.view.View.OnClickListener mCallback18;
    /**
     * Bit mask of pending work, one bit per source as listed in the flag mapping at the end. It
     * starts with every bit set and is replaced by invalidateAll at the end of construction.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated root once through mapBindings, which fills a 35-slot array with the views
     * found by binding tag or by the ids in sViewsWithIds, and hands the array to the private
     * constructor.
     */
    public FragmentSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * The 4 passed up is the number of observable slots, one per LiveData watched through
     * updateLiveDataRegistration with slots 0 to 3. The casts below are matched to the base
     * constructor by position, so their order and slot indexes must agree with its parameters.
     */
    private FragmentSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tags the layout used to mark bound views once each view is mapped. setRootTag
        // then tags the root with this binding so it can be looked up from that view.
        this.backup.setTag(null);
        this.credentialBackup.setTag(null);
        this.credentialRestore.setTag(null);
        this.didLayout.setTag(null);
        this.didTextView.setTag(null);
        this.imageView11.setTag(null);
        this.imageView12.setTag(null);
        this.imageView13.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.moveBadgeToThisDevice.setTag(null);
        this.textView15.setTag(null);
        this.textView30.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 15);
        mCallback15 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 3);
        mCallback23 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 11);
        mCallback19 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 7);
        mCallback16 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 4);
        mCallback24 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 12);
        mCallback17 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 5);
        mCallback25 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 13);
        mCallback13 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        mCallback21 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 9);
        mCallback20 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 8);
        mCallback14 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 2);
        mCallback26 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 14);
        mCallback22 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 10);
        mCallback18 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 6);
        // Marks the whole binding stale so the first pass reads every model value and attaches the
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x20 is part of every mask executeBindings tests
                // (0x30, 0x31, 0x32, 0x34, 0x38 and the 0x20 listener block), so that one bit
                // alone forces a complete pass and older bits add nothing.
                mDirtyFlags = 0x20L;
        }
        // Schedules executeBindings instead of running it here; the flags hold the work until
        // then.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, from a change or invalidation until executeBindings
        // clears the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 9, the view model, is known here. Any other id is left unset and
        // reported with false so the caller can see the binding did not take it.
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.setting.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.setting.SettingViewModel ViewModel) {
        // Stores the model, then sets 0x10. Every model-derived mask includes 0x10, so all texts,
        // switches and visibility are reread on the next pass. But 0x10 & 0x20 is 0, so listeners
        // are not attached again; they read mViewModel at click time anyway.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells observers of this binding that variable 9 changed, then requests the rebind that
        // consumes the new bit.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 app
        // lock, 1 employee ID, 2 biometric, 3 push. True tells the base class the binding must be
        // rebound; any other slot returns false and changes nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsAppLock((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelEmployeeID((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID>) object, fieldId);
            case 2 :
                return onChangeViewModelBioMetricEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPushEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 only when the whole LiveData value changed (BR._all). Any other field id is
     * ignored and returns false, so no rebind follows. The three methods below keep the same rule
     * for bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeViewModelIsAppLock(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsAppLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which only the 0x32 blocks read, so a new employee ID refreshes just the two
     * visibilities.
     */
    private boolean onChangeViewModelEmployeeID(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID> ViewModelEmployeeID, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which only the 0x34 blocks read, limiting the work to the biometric switch image.
     */
    private boolean onChangeViewModelBioMetricEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelBioMetricEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, read only by the 0x38 blocks that redraw the push switch image.
     */
    private boolean onChangeViewModelPushEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPushEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the same lock the setters use. A change arriving during
        // this pass sets a fresh bit and requests another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts empty. Each apply block below tests the same mask as the block that
        // computes its value, so a default only reaches a view when its block ran.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsAppLock = null;
        java.lang.String viewModelSimplifiedDID = null;
        com.prilavia.metapass.data.models.EmployeeID viewModelEmployeeIDGetValue = null;
        boolean viewModelIsAppLockGetValueJavaLangBooleanFalse = false;
        java.lang.String viewModelNameCredential = null;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID> viewModelEmployeeID = null;
        java.lang.Boolean viewModelBioMetricEnabledGetValue = null;
        java.lang.Boolean viewModelIsAppLockGetValue = null;
        java.lang.Boolean viewModelPushEnabledGetValue = null;
        java.lang.String viewModelVersion = null;
        java.lang.String viewModelDid = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelBioMetricEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPushEnabled = null;
        com.prilavia.metapass.setting.SettingViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable bioMetricEnabledOnViewImageViewAndroidDrawableIcBtnSwitchOnViewModelBioMetricEnabledOnViewImageViewAndroidDrawableIcBtnSwitchOff = null;
        boolean viewModelEmployeeIDEmployeeIDNull = false;
        android.graphics.drawable.Drawable isAppLockOnViewImageViewAndroidDrawableIcBtnSwitchOnViewModelIsAppLockOnViewImageViewAndroidDrawableIcBtnSwitchOff = null;
        int viewModelEmployeeIDEmployeeIDNullViewGONEViewVISIBLE = 0;
        android.graphics.drawable.Drawable pushEnabledOnViewImageView13AndroidDrawableIcBtnSwitchOnViewModelPushEnabledOnViewImageView13AndroidDrawableIcBtnSwitchOff = null;
        boolean bioMetricEnabledOn = false;
        boolean pushEnabledOn = false;

        // 0x3f covers bits 0 to 5, all the source bits; with none of them set there is nothing to
        // read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // The four strings come from plain getters that are not observed. They are reread only
            // when the model is set (0x10) or everything is invalidated (0x20). With a null model
            // they stay null, and the views are given null.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.simplifiedDID
                        viewModelSimplifiedDID = viewModel.getSimplifiedDID();
                        // read viewModel.version
                        viewModelVersion = viewModel.getVersion();
                        // read viewModel.nameCredential
                        viewModelNameCredential = viewModel.getNameCredential();
                        // read viewModel.did
                        viewModelDid = viewModel.getDid();
                    }
            }
            // Rereads app lock when its LiveData fired (0x1) or the model or whole binding
            // changed. updateLiveDataRegistration points slot 0 at whatever LiveData the current
            // model returns, so a replaced model is watched from then on. safeUnbox turns a null
            // value into false, so a missing model or unset LiveData shows ic_btn_switch_off. The
            // drawable is resolved with the context of mboundView11, the view it is applied to.
            if ((dirtyFlags & 0x31L) != 0) {


                    // read viewModel.isAppLock
                    viewModelIsAppLock = viewModel != null ? viewModel.isAppLock() : null;
                    updateLiveDataRegistration(0, viewModelIsAppLock);


                    // read viewModel.isAppLock.getValue()
                    viewModelIsAppLockGetValue = viewModelIsAppLock != null ? viewModelIsAppLock.getValue() : null;

                    // read (viewModel.isAppLock.getValue()) == (true)
                    viewModelIsAppLockGetValueJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsAppLockGetValue);
                    // read (viewModelIsAppLockGetValue) == (true) ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
                    isAppLockOnViewImageViewAndroidDrawableIcBtnSwitchOnViewModelIsAppLockOnViewImageViewAndroidDrawableIcBtnSwitchOff = ((viewModelIsAppLockGetValueJavaLangBooleanFalse) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.ic_btn_switch_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.ic_btn_switch_off)));
            // Bits 0x80 for true and 0x40 for false are set on the local copy only, recording the
            // branch as listed in the flag mapping; mDirtyFlags is not touched.
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsAppLockGetValueJavaLangBooleanFalse) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            }
            // Employee ID, slot 1. A model whose employeeID LiveData holds null gives View.GONE,
            // hiding backup and mboundView12; any non-null EmployeeID gives View.VISIBLE. A null
            // model or null LiveData also yields null and so GONE.
            if ((dirtyFlags & 0x32L) != 0) {


                    // read viewModel.employeeID
                    viewModelEmployeeID = viewModel != null ? viewModel.getEmployeeID() : null;
                    updateLiveDataRegistration(1, viewModelEmployeeID);


                    // read viewModel.employeeID.getValue()
                    viewModelEmployeeIDGetValue = viewModelEmployeeID != null ? viewModelEmployeeID.getValue() : null;

                    // read (viewModel.employeeID.getValue()) == (null)
                    viewModelEmployeeIDEmployeeIDNull = (viewModelEmployeeIDGetValue) == (null);
                    // read (viewModelEmployeeID.getValue()) == (null) ? View.GONE : View.VISIBLE
                    viewModelEmployeeIDEmployeeIDNullViewGONEViewVISIBLE = ((viewModelEmployeeIDEmployeeIDNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // Branch bits are 0x200 for a null value and 0x100 otherwise, again only in the local
            // copy.
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelEmployeeIDEmployeeIDNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            }
            // Biometric switch, slot 2, follows the same pattern as app lock. Null or false shows
            // the off drawable and true the on drawable, resolved with the context of imageView12.
            if ((dirtyFlags & 0x34L) != 0) {


                    // read viewModel.bioMetricEnabled
                    viewModelBioMetricEnabled = viewModel != null ? viewModel.getBioMetricEnabled() : null;
                    updateLiveDataRegistration(2, viewModelBioMetricEnabled);


                    // read viewModel.bioMetricEnabled.getValue()
                    viewModelBioMetricEnabledGetValue = viewModelBioMetricEnabled != null ? viewModelBioMetricEnabled.getValue() : null;

                    // read (viewModel.bioMetricEnabled.getValue()) == (true)
                    bioMetricEnabledOn = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBioMetricEnabledGetValue);
                    // read (bioMetricEnabledOn) == (true) ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
                    bioMetricEnabledOnViewImageViewAndroidDrawableIcBtnSwitchOnViewModelBioMetricEnabledOnViewImageViewAndroidDrawableIcBtnSwitchOff = ((bioMetricEnabledOn) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView12.getContext(), R.drawable.ic_btn_switch_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView12.getContext(), R.drawable.ic_btn_switch_off)));
            // Records the branch as 0x800 for on and 0x400 for off.
            if((dirtyFlags & 0x34L) != 0) {
                if(bioMetricEnabledOn) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            }
            // Push switch, slot 3, follows the same pattern, with the drawable resolved with and
            // applied to imageView13.
            if ((dirtyFlags & 0x38L) != 0) {


                    // read viewModel.pushEnabled
                    viewModelPushEnabled = viewModel != null ? viewModel.getPushEnabled() : null;
                    updateLiveDataRegistration(3, viewModelPushEnabled);


                    // read viewModel.pushEnabled.getValue()
                    viewModelPushEnabledGetValue = viewModelPushEnabled != null ? viewModelPushEnabled.getValue() : null;

                    // read (viewModel.pushEnabled.getValue()) == (true)
                    pushEnabledOn = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPushEnabledGetValue);
                    // read (pushEnabledOn) == (true) ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
                    pushEnabledOnViewImageView13AndroidDrawableIcBtnSwitchOnViewModelPushEnabledOnViewImageView13AndroidDrawableIcBtnSwitchOff = ((pushEnabledOn) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView13.getContext(), R.drawable.ic_btn_switch_on)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView13.getContext(), R.drawable.ic_btn_switch_off)));
            // Records the branch as 0x2000 for on and 0x1000 for off.
            if((dirtyFlags & 0x38L) != 0) {
                if(pushEnabledOn) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            }
        }
        // Listeners are attached only when bit 0x20 is set, which invalidateAll does at the end of
        // construction. Since each callback reads mViewModel at click time, swapping the model
        // needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {

            this.backup.setOnClickListener(mCallback14);
            this.credentialBackup.setOnClickListener(mCallback15);
            this.credentialRestore.setOnClickListener(mCallback16);
            this.didLayout.setOnClickListener(mCallback13);
            this.imageView12.setOnClickListener(mCallback19);
            this.imageView13.setOnClickListener(mCallback21);
            this.mboundView11.setOnClickListener(mCallback20);
            this.mboundView14.setOnClickListener(mCallback22);
            this.mboundView15.setOnClickListener(mCallback23);
            this.mboundView16.setOnClickListener(mCallback24);
            this.mboundView17.setOnClickListener(mCallback25);
            this.mboundView19.setOnClickListener(mCallback26);
            this.mboundView20.setOnClickListener(mCallback27);
            this.mboundView9.setOnClickListener(mCallback18);
            this.moveBadgeToThisDevice.setOnClickListener(mCallback17);
        }
        // backup and mboundView12 are shown or hidden together, using the value computed from the
        // employee ID above.
        if ((dirtyFlags & 0x32L) != 0) {

            this.backup.setVisibility(viewModelEmployeeIDEmployeeIDNullViewGONEViewVISIBLE);
            this.mboundView12.setVisibility(viewModelEmployeeIDEmployeeIDNullViewGONEViewVISIBLE);
        }
        // didTextView gets the simplified DID, while setDIDBarcode receives the full DID for
        // imageView11. Both, with the credential name and version, refresh only on bits 0x10 or
        // 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.didTextView, viewModelSimplifiedDID);
            com.prilavia.metapass.setting.SettingBindingKt.setDIDBarcode(this.imageView11, viewModelDid);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, viewModelNameCredential);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView30, viewModelVersion);
        }
        // Each switch image is set only when its own source bit, the model bit or the
        // full-invalidation bit is present, using the drawable picked above.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView12, bioMetricEnabledOnViewImageViewAndroidDrawableIcBtnSwitchOnViewModelBioMetricEnabledOnViewImageViewAndroidDrawableIcBtnSwitchOff);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView13, pushEnabledOnViewImageView13AndroidDrawableIcBtnSwitchOnViewModelPushEnabledOnViewImageView13AndroidDrawableIcBtnSwitchOff);
        }
        // App lock image on mboundView11, the view whose click gives source id 8 and
        // TOGGLE_APP_LOCK.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView11, isAppLockOnViewImageViewAndroidDrawableIcBtnSwitchOnViewModelIsAppLockOnViewImageViewAndroidDrawableIcBtnSwitchOff);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.prilavia.metapass.setting.SettingViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is read at click time and each case checks it for null, so a click before
        // setViewModel, or after setting null, does nothing. Source ids map to views through the
        // listener fields: tapping imageView12, for instance, runs mCallback19, id 7, and selects
        // TOGGLE_BIO_AUTH.
        switch(sourceId) {
            // Id 1 comes from didLayout and copies the DID instead of selecting an item.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.copyDID();
                }
                break;
            }
            // Ids 2 to 5 come from backup, credentialBackup, credentialRestore and
            // moveBadgeToThisDevice, in that order.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.BACK_UP);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.CREDENTIAL_BACKUP);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.CREDENTIAL_RESTORE);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.MOVE_BADGE_TO_THIS_DEVICE);
                }
                break;
            }
            // Id 6 comes from mboundView9.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.RESET_PASSWORD);
                }
                break;
            }
            // Ids 7 to 9 are the three switches, imageView12, mboundView11 and imageView13,
            // matching the images set in executeBindings.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.TOGGLE_BIO_AUTH);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.TOGGLE_APP_LOCK);
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.TOGGLE_PUSH);
                }
                break;
            }
            // Ids 10 to 15 come from mboundView14, 15, 16, 17, 19 and 20, in that order.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.NOTICE);
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.CONTACT);
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.TERMS);
                }
                break;
            }
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.FAQ);
                }
                break;
            }
            case 14: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.SHARE_APP);
                }
                break;
            }
            // Id 15 is the highest; an id outside 1 to 15 matches no case and the click is
            // ignored.
            case 15: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectItem(com.prilavia.metapass.setting.SettingItem.WITHDRAWAL);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.isAppLock
        flag 1 (0x2L): viewModel.employeeID
        flag 2 (0x4L): viewModel.bioMetricEnabled
        flag 3 (0x8L): viewModel.pushEnabled
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isAppLock == true ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
        flag 7 (0x80L): viewModel.isAppLock == true ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
        flag 8 (0x100L): viewModel.employeeID.getValue() == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.employeeID.getValue() == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.bioMetricEnabled.getValue() == true ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
        flag 11 (0x800L): viewModel.bioMetricEnabled.getValue() == true ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
        flag 12 (0x1000L): viewModel.pushEnabled.getValue() == true ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
        flag 13 (0x2000L): viewModel.pushEnabled.getValue() == true ? @drawable/ic_btn_switch_on : @drawable/ic_btn_switch_off
    flag mapping end*/
}

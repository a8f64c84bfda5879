/*
 * Connects a pass-request form layout, with an included header, to a RequestIssuePassViewModel.
 * LiveData values for name, phone, department, manager and purpose are shown in text views. Edits
 * to the department, manager and purpose fields are written back into the view model's
 * MutableLiveData through inverse text listeners. Each observed LiveData has a local field id from
 * 0 to 11 and its own bit in mDirtyFlags: onFieldChange sets that bit, a rebind is requested, and
 * executeBindings takes and clears the bits and refreshes only the views whose masks match.
 * Format-error flags control each field's error label, and together with focus flags they set the
 * colour of the plain view under the department, manager and purpose fields. Every pass ends by
 * running the header binding's own pending work.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

/**
 * Reads the current view model from mViewModel each time it is used, so the inverse listeners
 * always write into whichever view model was set last.
 */
public class ActivityRequestIssuePassBindingImpl extends ActivityRequestIssuePassBinding  {

    /**
     * Tells mapBindings which slot of the bindings array receives the included header's binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no bound expression to slots 13 to 20, so
     * mapBindings stores them in the same array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 21 matches the array size passed to mapBindings: slot 0 is the root, slots 1
        // to 11 are bound views, 12 is the header binding and 13 to 20 are the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // The header layout sits inside the view in slot 0, the root, and its binding is stored in
        // slot 12.
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {12},
            new int[] {com.prilavia.metapass.R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilavia.metapass.R.id.constraintLayout7, 13);
        sViewsWithIds.put(com.prilavia.metapass.R.id.issue, 14);
        sViewsWithIds.put(com.prilavia.metapass.R.id.space, 15);
        sViewsWithIds.put(com.prilavia.metapass.R.id.textView48, 16);
        sViewsWithIds.put(com.prilavia.metapass.R.id.textView49, 17);
        sViewsWithIds.put(com.prilavia.metapass.R.id.textView51, 18);
        sViewsWithIds.put(com.prilavia.metapass.R.id.textView52, 19);
        sViewsWithIds.put(com.prilavia.metapass.R.id.textView61, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Plain view whose background is painted with the purpose field's underline colour; no other
     * property of it is bound.
     */
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Plain view painted with the department field's underline colour.
     */
    @NonNull
    private final android.view.View mboundView4;
    /**
     * Plain view painted with the manager field's underline colour.
     */
    @NonNull
    private final android.view.View mboundView7;

    /**
     * Collects all 21 views and the header binding in one walk over the view tree, then hands the
     * filled array to the private constructor.
     */
    public ActivityRequestIssuePassBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRequestIssuePassBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local fields, matching ids 0 to 11 in onFieldChange and
        // updateLiveDataRegistration; the casts pick array slots by position, so the order of
        // these arguments must follow the slot layout.
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.prilavia.metapass.databinding.LayoutHeaderBinding) bindings[12]
            , (android.widget.Button) bindings[14]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.Space) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        // The views were found through the tags the binding library places on bound views; each
        // tag is cleared once its view is stored, freeing the view's tag.
        this.department.setTag(null);
        this.editTextTextPersonName.setTag(null);
        this.editTextTextPersonName2.setTag(null);
        // Marks the header binding as contained in this one, so its pending work is run from this
        // binding's passes through executeBindingsOn.
        setContainedBinding(this.include6);
        this.manager.setTag(null);
        // Slots 0, 4, 7 and 10 are kept in this class: the root and the three plain views whose
        // backgrounds executeBindings paints.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.view.View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.purpose.setTag(null);
        this.textView101.setTag(null);
        this.textView102.setTag(null);
        this.textView103.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Must come last: the mDirtyFlags field initializer stores -1 before this body runs, and
        // invalidateAll replaces it with the full-refresh bit and requests the first rebind.
        invalidateAll();
    }

    /**
     * Bit layout of mDirtyFlags: 0x1 to 0x800 are one bit per local field id 0 to 11 (0x10 is the
     * header), 0x1000 means the view model was replaced and 0x2000 means a full invalidate.
     * Assigning 0x2000 rather than OR-ing is enough, since every mask in executeBindings contains
     * that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        // The header binding keeps its own dirty state, so it is invalidated separately;
        // requestRebind then schedules a pass for this binding.
        include6.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or the header binding still has work; the header is asked only
     * after this binding's lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 9 is accepted, the same id setViewModel reports through notifyPropertyChanged; a
     * value of another type under id 9 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.issue.RequestIssuePassViewModel) variable);
        }
        else {
            // Any other id leaves all state unchanged, and false tells the caller that this
            // variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null view model is allowed. executeBindings then reads every LiveData as null and shows
     * null text, hides all error labels, paints the default line colour and sets a null focus
     * listener.
     */
    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.issue.RequestIssuePassViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every property mask, so the next pass re-reads and re-registers
            // each LiveData of the new model; the text watchers are not reinstalled, because they
            // depend only on 0x2000 and read mViewModel themselves.
            mDirtyFlags |= 0x1000L;
        }
        // Observers of this binding hear about the change to property 9 before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the header binding so both bindings observe their LiveData against
     * one lifecycle; without an owner, LiveData changes are not observed.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include6.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The library calls this with the local field id given at registration, and each id casts the
     * object to the type registered for it in executeBindings. Returning true means a bit was set
     * and a rebind is wanted; unknown ids fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDepartment((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelManager((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelManagerFocused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPhone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeInclude6((com.prilavia.metapass.databinding.LayoutHeaderBinding) object, fieldId);
            case 5 :
                return onChangeViewModelPurposeFocused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelDepartmentFocused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelPurpose((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelManagerFormatError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelDepartmentFormatError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelPurposeFormatError((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below sets only its own bit (0x1 for department here), and only when fieldId is
     * BR._all, the id for a change to the whole value; any other field id returns false and causes
     * no rebind.
     */
    private boolean onChangeViewModelDepartment(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDepartment, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManager(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelManager, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelManagerFocused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelManagerFocused, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(androidx.lifecycle.LiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which is not part of any mask in executeBindings; its effect is to make
     * hasPendingBindings true and trigger a pass, which always ends with executeBindingsOn for the
     * header.
     */
    private boolean onChangeInclude6(com.prilavia.metapass.databinding.LayoutHeaderBinding Include6, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurposeFocused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPurposeFocused, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepartmentFocused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDepartmentFocused, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurpose(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPurpose, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Format-error bits (0x100 here, 0x200 and 0x800 below) are in both their field's error-label
     * mask and its underline mask, so one change refreshes the label and the line colour together.
     */
    private boolean onChangeViewModelManagerFormatError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelManagerFormatError, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDepartmentFormatError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDepartmentFormatError, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurposeFormatError(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelPurposeFormatError, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs after each text change in the department field, once executeBindings has attached it on
     * a full pass; it copies the field's current text into viewModel.department.
     */
    private  InverseBindingListener departmentTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.department
            //         is viewModel.department.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(department);
            // localize variables for thread safety
            // viewModel
            com.prilavia.metapass.issue.RequestIssuePassViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.department != null
            boolean viewModelDepartmentJavaLangObjectNull = false;
            // viewModel.department
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDepartment = null;

            // If there is no view model, or its department LiveData is null, the edit is dropped:
            // the text stays in the view but nothing is stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelDepartment = viewModel.getDepartment();

                viewModelDepartmentJavaLangObjectNull = (viewModelDepartment) != (null);
                if (viewModelDepartmentJavaLangObjectNull) {

                        // setValue notifies the observer for field 0, which sets bit 0x1 and
                        // rebinds; TextViewBindingAdapter.setText then finds the same text already
                        // shown and leaves the view alone, so the round trip stops there.
                        viewModelDepartment.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same steps as departmentTextListener, writing the manager field's text into
     * viewModel.manager (field 1, bit 0x2).
     */
    private  InverseBindingListener managerTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.manager
            //         is viewModel.manager.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(manager);
            // localize variables for thread safety
            // viewModel.manager
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelManager = null;
            // viewModel
            com.prilavia.metapass.issue.RequestIssuePassViewModel viewModel = mViewModel;
            // viewModel.manager != null
            boolean viewModelManagerJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelManager = viewModel.getManager();

                viewModelManagerJavaLangObjectNull = (viewModelManager) != (null);
                if (viewModelManagerJavaLangObjectNull) {

                        viewModelManager.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same steps again for the purpose field and viewModel.purpose (field 7, bit 0x80).
     */
    private  InverseBindingListener purposeTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.purpose
            //         is viewModel.purpose.setValue(callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(purpose);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.purpose
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPurpose = null;
            // viewModel.purpose != null
            boolean viewModelPurposeJavaLangObjectNull = false;
            // viewModel
            com.prilavia.metapass.issue.RequestIssuePassViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPurpose = viewModel.getPurpose();

                viewModelPurposeJavaLangObjectNull = (viewModelPurpose) != (null);
                if (viewModelPurposeJavaLangObjectNull) {

                        viewModelPurpose.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };

    /**
     * Works in two phases: first each property block whose mask matches reads its LiveData, moves
     * the observer for that field id and unwraps the value; then each view write runs under the
     * same mask, so views whose inputs did not change keep their state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The shared flags are copied and cleared under the lock, so a change reported while this
        // pass runs sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDepartment = null;
        java.lang.String viewModelDepartmentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelManager = null;
        java.lang.String viewModelManagerGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPurpose = null;
        java.lang.String viewModelPurposeGetValue = null;
        android.view.View.OnFocusChangeListener viewModelOnDepartmentFocusChangeListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelManagerFocused = null;
        java.lang.Boolean viewModelManagerFocusedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPurposeFocused = null;
        java.lang.Boolean viewModelPurposeFocusedGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelDepartmentFocused = null;
        java.lang.Boolean viewModelDepartmentFocusedGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelManagerFormatError = null;
        java.lang.Boolean viewModelManagerFormatErrorGetValue = null;
        boolean viewModelManagerFormatErrorUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDepartmentFormatError = null;
        java.lang.Boolean viewModelDepartmentFormatErrorGetValue = null;
        boolean viewModelDepartmentFormatErrorUnboxed = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelPurposeFormatError = null;
        java.lang.Boolean viewModelPurposeFormatErrorGetValue = null;
        boolean viewModelPurposeFormatErrorUnboxed = false;
        int viewModelManagerFormatErrorGetValueVISIBLEINVISIBLE = 0;
        int viewModelDepartmentFormatErrorGetValueVISIBLEINVISIBLE = 0;
        int viewModelPurposeFormatErrorGetValueVISIBLEINVISIBLE = 0;
        int viewModelManagerFocusedLineColor = 0;
        int viewModelPurposeFocusedLineColor = 0;
        int viewModelDepartmentFocusedLineColor = 0;
        int viewModelManagerLineColor = 0;
        int viewModelDepartmentLineColor = 0;
        int viewModelPurposeLineColor = 0;
        // Read once into a local, so every read in this pass comes from the same model even if
        // setViewModel runs in the meantime.
        com.prilavia.metapass.issue.RequestIssuePassViewModel viewModel = mViewModel;

        // 0x3fef covers every field bit except the header's 0x10, plus 0x1000 and 0x2000. When
        // only 0x10 is set, this block is skipped, no branch bits are set, and the focus and
        // colour blocks below are skipped too, leaving only the header pass.
        if ((dirtyFlags & 0x3fefL) != 0) {
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.department
                    viewModelDepartment = viewModel.getDepartment();
                }
                // Moves the field 0 observer to the current LiveData, which matters after the view
                // model is replaced; a null argument removes the registration.
                updateLiveDataRegistration(0, viewModelDepartment);

                if (viewModelDepartment != null) {
                    // read viewModel.department.getValue()
                    viewModelDepartmentGetValue = viewModelDepartment.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.manager
                    viewModelManager = viewModel.getManager();
                }
                updateLiveDataRegistration(1, viewModelManager);

                if (viewModelManager != null) {
                    // read viewModel.manager.getValue()
                    viewModelManagerGetValue = viewModelManager.getValue();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.getPhone();
                }
                updateLiveDataRegistration(3, viewModelPhone);

                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = viewModelPhone.getValue();
                }
            }
            // The focus listener is a plain getter value, not LiveData, so it is read again only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onDepartmentFocusChangeListener
                    viewModelOnDepartmentFocusChangeListener = viewModel.getOnDepartmentFocusChangeListener();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.purpose
                    viewModelPurpose = viewModel.getPurpose();
                }
                updateLiveDataRegistration(7, viewModelPurpose);

                if (viewModelPurpose != null) {
                    // read viewModel.purpose.getValue()
                    viewModelPurposeGetValue = viewModelPurpose.getValue();
                }
            }
            // Mask 0x3104 includes managerFocused (0x4) as well as the error bit, because the
            // underline colour depends on both; the error label uses only 0x3100, so a focus
            // change does not touch it.
            if ((dirtyFlags & 0x3104L) != 0) {
                if (viewModel != null) {
                    // read viewModel.managerFormatError
                    viewModelManagerFormatError = viewModel.getManagerFormatError();
                }
                updateLiveDataRegistration(8, viewModelManagerFormatError);

                if (viewModelManagerFormatError != null) {
                    // read viewModel.managerFormatError.getValue()
                    viewModelManagerFormatErrorGetValue = viewModelManagerFormatError.getValue();
                }
                // safeUnbox turns a null Boolean into false, so a missing value counts as no
                // error.
                viewModelManagerFormatErrorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelManagerFormatErrorGetValue);
                // Records the branch in the local copy: 0x4000000, the no-error case, is the bit
                // tested below to read managerFocused; with an error, the focus value is not read
                // because red takes its place.
                if((dirtyFlags & 0x3104L) != 0) {
                    if(viewModelManagerFormatErrorUnboxed) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x3100L) != 0) {
                    if(viewModelManagerFormatErrorUnboxed) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                // Error true gives VISIBLE; false or null gives INVISIBLE, which keeps the label's
                // space in the layout so the form does not shift.
                if ((dirtyFlags & 0x3100L) != 0) {
                    // read viewModel.managerFormatError.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelManagerFormatErrorGetValueVISIBLEINVISIBLE = ((viewModelManagerFormatErrorUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
            // Follows the manager block with department's bits: 0x40 for focus and 0x200 for
            // error; the no-error branch bit tested below is 0x4000.
            if ((dirtyFlags & 0x3240L) != 0) {
                if (viewModel != null) {
                    // read viewModel.departmentFormatError
                    viewModelDepartmentFormatError = viewModel.getDepartmentFormatError();
                }
                updateLiveDataRegistration(9, viewModelDepartmentFormatError);

                if (viewModelDepartmentFormatError != null) {
                    // read viewModel.departmentFormatError.getValue()
                    viewModelDepartmentFormatErrorGetValue = viewModelDepartmentFormatError.getValue();
                }
                viewModelDepartmentFormatErrorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDepartmentFormatErrorGetValue);
                if((dirtyFlags & 0x3240L) != 0) {
                    if(viewModelDepartmentFormatErrorUnboxed) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelDepartmentFormatErrorUnboxed) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x3200L) != 0) {
                    // read viewModel.departmentFormatError.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelDepartmentFormatErrorGetValueVISIBLEINVISIBLE = ((viewModelDepartmentFormatErrorUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
            // Name, like phone, is one-way: no text listener is attached to its view, so edits
            // there are not written back.
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateLiveDataRegistration(10, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            // Follows the manager block with purpose's bits: 0x20 for focus and 0x800 for error;
            // the no-error branch bit tested below is 0x100000.
            if ((dirtyFlags & 0x3820L) != 0) {
                if (viewModel != null) {
                    // read viewModel.purposeFormatError
                    viewModelPurposeFormatError = viewModel.getPurposeFormatError();
                }
                updateLiveDataRegistration(11, viewModelPurposeFormatError);

                if (viewModelPurposeFormatError != null) {
                    // read viewModel.purposeFormatError.getValue()
                    viewModelPurposeFormatErrorGetValue = viewModelPurposeFormatError.getValue();
                }
                viewModelPurposeFormatErrorUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPurposeFormatErrorGetValue);
                if((dirtyFlags & 0x3820L) != 0) {
                    if(viewModelPurposeFormatErrorUnboxed) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelPurposeFormatErrorUnboxed) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x3800L) != 0) {
                    // read viewModel.purposeFormatError.getValue() ? View.VISIBLE : View.INVISIBLE
                    viewModelPurposeFormatErrorGetValueVISIBLEINVISIBLE = ((viewModelPurposeFormatErrorUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
            }
        }
        // Runs only when the manager block above ran and found no error. For example,
        // managerFocused turns true with no error: the dirty value 0x4 matches 0x3104, the error
        // is read again as false, 0x4000000 is set, and the line colour becomes the accent colour.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (viewModel != null) {
                // read viewModel.managerFocused
                viewModelManagerFocused = viewModel.getManagerFocused();
            }
            updateLiveDataRegistration(2, viewModelManagerFocused);

            if (viewModelManagerFocused != null) {
                // read viewModel.managerFocused.getValue()
                viewModelManagerFocusedGetValue = viewModelManagerFocused.getValue();
            }
            // A null focus value unboxes to false and gives the default line colour; both colours
            // are looked up through the underline view's resources.
            boolean viewModelManagerFocusedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelManagerFocusedGetValue);
            if((dirtyFlags & 0x4000000L) != 0) {
                if(viewModelManagerFocusedUnboxed) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            // read viewModel.managerFocused.getValue() ? @color/colorAccent : @color/colorDefaultEditLine
            viewModelManagerFocusedLineColor = ((viewModelManagerFocusedUnboxed) ? (getColorFromResource(mboundView7, com.prilavia.metapass.R.color.colorAccent)) : (getColorFromResource(mboundView7, com.prilavia.metapass.R.color.colorDefaultEditLine)));
        }
        // Purpose focus, run only on purpose's no-error branch (0x100000); the colour comes
        // through mboundView10.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                // read viewModel.purposeFocused
                viewModelPurposeFocused = viewModel.getPurposeFocused();
            }
            updateLiveDataRegistration(5, viewModelPurposeFocused);

            if (viewModelPurposeFocused != null) {
                // read viewModel.purposeFocused.getValue()
                viewModelPurposeFocusedGetValue = viewModelPurposeFocused.getValue();
            }
            boolean viewModelPurposeFocusedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPurposeFocusedGetValue);
            if((dirtyFlags & 0x100000L) != 0) {
                if(viewModelPurposeFocusedUnboxed) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // read viewModel.purposeFocused.getValue() ? @color/colorAccent : @color/colorDefaultEditLine
            viewModelPurposeFocusedLineColor = ((viewModelPurposeFocusedUnboxed) ? (getColorFromResource(mboundView10, com.prilavia.metapass.R.color.colorAccent)) : (getColorFromResource(mboundView10, com.prilavia.metapass.R.color.colorDefaultEditLine)));
        }
        // Department focus, run only on department's no-error branch (0x4000); the colour comes
        // through mboundView4.
        if ((dirtyFlags & 0x4000L) != 0) {
            if (viewModel != null) {
                // read viewModel.departmentFocused
                viewModelDepartmentFocused = viewModel.getDepartmentFocused();
            }
            updateLiveDataRegistration(6, viewModelDepartmentFocused);

            if (viewModelDepartmentFocused != null) {
                // read viewModel.departmentFocused.getValue()
                viewModelDepartmentFocusedGetValue = viewModelDepartmentFocused.getValue();
            }
            boolean viewModelDepartmentFocusedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDepartmentFocusedGetValue);
            if((dirtyFlags & 0x4000L) != 0) {
                if(viewModelDepartmentFocusedUnboxed) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // read viewModel.departmentFocused.getValue() ? @color/colorAccent : @color/colorDefaultEditLine
            viewModelDepartmentFocusedLineColor = ((viewModelDepartmentFocusedUnboxed) ? (getColorFromResource(mboundView4, com.prilavia.metapass.R.color.colorAccent)) : (getColorFromResource(mboundView4, com.prilavia.metapass.R.color.colorDefaultEditLine)));
        }
        // The final underline colour is red for a format error, otherwise the focus colour; with
        // an error, the focus colour stays 0 and is not used.
        if ((dirtyFlags & 0x3240L) != 0) {
            // read (viewModel.departmentFormatError.getValue()) ? (@color/colorRedText) : (viewModel.departmentFocused.getValue() ? @color/colorAccent : @color/colorDefaultEditLine)
            viewModelDepartmentLineColor = ((viewModelDepartmentFormatErrorUnboxed) ? (getColorFromResource(mboundView4, com.prilavia.metapass.R.color.colorRedText)) : (viewModelDepartmentFocusedLineColor));
        }
        if ((dirtyFlags & 0x3820L) != 0) {
            // read (viewModel.purposeFormatError.getValue()) ? (@color/colorRedText) : (viewModel.purposeFocused.getValue() ? @color/colorAccent : @color/colorDefaultEditLine)
            viewModelPurposeLineColor = ((viewModelPurposeFormatErrorUnboxed) ? (getColorFromResource(mboundView10, com.prilavia.metapass.R.color.colorRedText)) : (viewModelPurposeFocusedLineColor));
        }
        // Example: managerFormatError turns true, giving the dirty value 0x100; the block above
        // reads true and skips focus, red is chosen here, and below mboundView7 turns red and
        // textView102 becomes VISIBLE.
        if ((dirtyFlags & 0x3104L) != 0) {
            // read (viewModel.managerFormatError.getValue()) ? (@color/colorRedText) : (viewModel.managerFocused.getValue() ? @color/colorAccent : @color/colorDefaultEditLine)
            viewModelManagerLineColor = ((viewModelManagerFormatErrorUnboxed) ? (getColorFromResource(mboundView7, com.prilavia.metapass.R.color.colorRedText)) : (viewModelManagerFocusedLineColor));
        }
        // View writes begin here; each uses the mask its value was computed under, so no view is
        // written with a value that this pass left unset.
        if ((dirtyFlags & 0x3001L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.department, viewModelDepartmentGetValue);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
                // all three fields share the department focus listener
                this.department.setOnFocusChangeListener(viewModelOnDepartmentFocusChangeListener);
                this.manager.setOnFocusChangeListener(viewModelOnDepartmentFocusChangeListener);
                this.purpose.setOnFocusChangeListener(viewModelOnDepartmentFocusChangeListener);
        }
        // Set only on a full invalidate, which the constructor always performs: the three inverse
        // listeners are attached as after-change text watchers, with no before or during
        // callbacks, and the header gets its title.
        if ((dirtyFlags & 0x2000L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.department, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, departmentTextListener);
                // The title comes from a fixed string resource, so it is set once per full
                // invalidate rather than on each change.
                include6.setTitle(getRoot().getResources().getString(R.string.req_issue_pass_title));
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.manager, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, managerTextListener);
                androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.purpose, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, purposeTextListener);
        }
        // Name text is refreshed when field 10 changes, the view model is replaced, or everything
        // is invalidated.
        if ((dirtyFlags & 0x3400L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPersonName, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPersonName2, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.manager, viewModelManagerGetValue);
        }
        if ((dirtyFlags & 0x3820L) != 0) {
                // convertColorToDrawable wraps the colour int in a ColorDrawable, so the whole
                // plain view is filled with that colour.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView10, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPurposeLineColor));
        }
        if ((dirtyFlags & 0x3240L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelDepartmentLineColor));
        }
        if ((dirtyFlags & 0x3104L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView7, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelManagerLineColor));
        }
        if ((dirtyFlags & 0x3080L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.purpose, viewModelPurposeGetValue);
        }
        // The error labels use error-only masks, so a change of focus never changes their
        // visibility.
        if ((dirtyFlags & 0x3200L) != 0) {
                this.textView101.setVisibility(viewModelDepartmentFormatErrorGetValueVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
                this.textView102.setVisibility(viewModelManagerFormatErrorGetValueVISIBLEINVISIBLE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
                this.textView103.setVisibility(viewModelPurposeFormatErrorGetValueVISIBLEINVISIBLE);
        }
        // Runs the header binding's pending work last on every pass, including passes caused only
        // by its own bit 0x10.
        executeBindingsOn(include6);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}

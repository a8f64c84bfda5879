/*
 * Keeps the views of the recovery-by-email screen in step with a RecoveryViewModel that is bound
 * as variable 9. Each of the eight observed LiveData values owns one bit in mDirtyFlags (0x1 to
 * 0x80). The view model itself owns 0x100 and a full refresh owns 0x200. setViewModel,
 * onFieldChange and invalidateAll set these bits under the instance lock and ask for a rebind.
 * executeBindings then takes and clears the bits, reads only the values whose masks match, and
 * pushes text, colours, visibility and enabled states into the views. Edits flow back through two
 * inverse listeners, which write the EditText text into the email and authCode LiveData.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.prilavia.metapass.R;
import com.prilavia.metapass.recovery.RecoveryViewModel;

/**
 * Concrete binding for the layout. The superclass holds the public view fields and mViewModel;
 * this class owns the dirty-bit bookkeeping and the actual view updates.
 */
public class FragmentRecoveryEmailBindingImpl extends FragmentRecoveryEmailBinding  {

    /**
     * Null because the layout has no included layouts whose bindings need mapping.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their slots (10 to 19) in the
        // bindings array. Views in slots 0 to 9 are found through their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // Every index here must match the cast and position of the same slot in the private
        // constructor's super call. For example, slot 12 is passed as a TextView there.
        sViewsWithIds.put(R.id.guideline40, 10);
        sViewsWithIds.put(R.id.guideline41, 11);
        sViewsWithIds.put(R.id.textView105, 12);
        sViewsWithIds.put(R.id.guideline42, 13);
        sViewsWithIds.put(R.id.textView114, 14);
        sViewsWithIds.put(R.id.constraintLayout10, 15);
        sViewsWithIds.put(R.id.textView116, 16);
        sViewsWithIds.put(R.id.guideline43, 17);
        sViewsWithIds.put(R.id.guideline44, 18);
        sViewsWithIds.put(R.id.constraintLayout11, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Root-level container in slot 4. It has no public field, and its visibility follows the
     * recovery step.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;
    // listeners
    private OnTextChangedImpl mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Same idea for the email field, forwarding to onEmailTextChanged instead.
     */
    private OnTextChangedImpl1 mViewModelOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // Inverse Binding Event Handlers

    private InverseBindingListener authCodeandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the user edits the auth code EditText. It copies the current text into
        // viewModel.authCode, which is the reverse direction of the binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.authCode.getValue()
                //         is viewModel.authCode.setValue((java.lang.String) callbackArg_0)
                        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(authCode);
                        // viewModel.authCode
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAuthCode = null;
                        // viewModel != null
                        boolean viewModelJavaLangObjectNull = false;
                        // viewModel
                        com.prilavia.metapass.recovery.RecoveryViewModel viewModel = mViewModel;
                        // viewModel.authCode != null
                        boolean viewModelAuthCodeJavaLangObjectNull = false;



                        // The edit is silently dropped while no view model is bound, so typing
                        // before setViewModel does not reach any LiveData.
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            // The LiveData is fetched again on every edit rather than cached, so
                            // it follows whatever view model is bound at that moment.
                            viewModelAuthCode = viewModel.getAuthCode();

                            viewModelAuthCodeJavaLangObjectNull = (viewModelAuthCode) != (null);
                            if (viewModelAuthCodeJavaLangObjectNull) {




                                // setValue rather than postValue, so this must run on the main
                                // thread. It also makes authCode observers, including this
                                // binding's own slot 2, see the new text at once.
                                viewModelAuthCode.setValue(((java.lang.String) (callbackArg_0)));
                            }
                        }
        }
    };
    /**
     * Mirror of the auth code listener for the email EditText. It writes into viewModel.email,
     * which is observed in slot 4.
     */
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email.getValue()
                //         is viewModel.email.setValue((java.lang.String) callbackArg_0)
                        java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(email);
                        // viewModel.email != null
                        boolean viewModelEmailJavaLangObjectNull = false;
                        // viewModel.email
                        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
                        // viewModel != null
                        boolean viewModelJavaLangObjectNull = false;
                        // viewModel
                        com.prilavia.metapass.recovery.RecoveryViewModel viewModel = mViewModel;



                        // With no view model bound, the typed email is not stored anywhere.
                        viewModelJavaLangObjectNull = (viewModel) != (null);
                        if (viewModelJavaLangObjectNull) {


                            viewModelEmail = viewModel.getEmail();

                            viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                            if (viewModelEmailJavaLangObjectNull) {




                                // Setting the LiveData flags bit 0x10 through onFieldChange, so
                                // the email text is pushed back into the EditText on the next
                                // executeBindings.
                                viewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                            }
                        }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentRecoveryEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Finds the 20 views (slots 0 to 19) once, using the layout tags and the id table, then
        // hands the array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array produced by mapBindings. The slot indices below must agree with
     * sViewsWithIds and with the layout's tags.
     */
    private FragmentRecoveryEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local fields. It matches the ids 0 to 7 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 8
            , (android.widget.EditText) bindings[5]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Clears the binding tags left on the views found by tag, now that they are held in
        // fields.
        this.authCode.setTag(null);
        this.confirm.setTag(null);
        this.email.setTag(null);
        this.errorMessage.setTag(null);
        // mboundView0 is the root ConstraintLayout. It is kept only so its tag can be cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.requestCode.setTag(null);
        this.textView117.setTag(null);
        this.view14.setTag(null);
        this.view15.setTag(null);
        // Marks the root view as belonging to this binding. It must come before invalidateAll, so
        // the first rebind finds a fully set-up binding.
        setRootTag(root);
        // Forces the first full pass. mDirtyFlags starts as all ones and is narrowed here to the
        // single refresh bit.
        invalidateAll();
    }

    /**
     * Requests a full refresh. Bit 0x200 is part of every mask tested in executeBindings, so every
     * view is recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any per-field bits already pending are
                // replaced. That loses nothing, because 0x200 already covers them.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports whether any change is still waiting for executeBindings. The flag is read under the
     * same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point used by the data binding framework. Only id 9 (the view model) is
     * accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            // The cast fails with a ClassCastException if an object of a different type is passed
            // for id 9. A null value is accepted and unbinds the model.
            setViewModel((com.prilavia.metapass.recovery.RecoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model before taking the lock. Bit 0x100 then makes every section of
     * executeBindings re-read its LiveData and re-register its observers against the new model.
     */
    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.recovery.RecoveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that property 9 changed, before the rebind is scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Called when one of the eight registered LiveData objects changes. localFieldId is the slot
     * passed to updateLiveDataRegistration, and the case numbers map each slot to its dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAuthCodeError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAuthCodeFocused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAuthCode((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRecoveryStep((androidx.lifecycle.LiveData<com.prilavia.metapass.recovery.RecoveryStep>) object, fieldId);
            case 4 :
                return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelReRequestable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelEmailFocused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelInputLifeTimeText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        // Unknown slots are ignored and report no change.
        return false;
    }
    /**
     * Slot 0, bit 0x1. Each of the eight handlers sets its bit only when fieldId is BR._all and
     * returns true in that case. Any other fieldId leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelAuthCodeError(androidx.lifecycle.LiveData<java.lang.String> ViewModelAuthCodeError, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2. This slot is only registered while there is no auth code error; see the
     * 0x400000 branch in executeBindings.
     */
    private boolean onChangeViewModelAuthCodeFocused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAuthCodeFocused, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4. Drives both the auth code text and the enabled state of the confirm button.
     */
    private boolean onChangeViewModelAuthCode(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAuthCode, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8. Drives the visibility of mboundView4.
     */
    private boolean onChangeViewModelRecoveryStep(androidx.lifecycle.LiveData<com.prilavia.metapass.recovery.RecoveryStep> ViewModelRecoveryStep, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10. Drives the email EditText text.
     */
    private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20. Drives whether requestCode is enabled.
     */
    private boolean onChangeViewModelReRequestable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelReRequestable, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40. Drives the colour of view14.
     */
    private boolean onChangeViewModelEmailFocused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEmailFocused, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80. Drives the text of textView117.
     */
    private boolean onChangeViewModelInputLifeTimeText(androidx.lifecycle.LiveData<java.lang.String> ViewModelInputLifeTimeText, int fieldId) {
        if (fieldId == com.prilavia.metapass.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the pending bits and clears them under the lock. A change arriving
        // while the views are being updated sets a bit in the now-empty field, so it is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelAuthCodeError = null;
        boolean viewModelAuthCodeErrorJavaLangObjectNull = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAuthCode = null;
        int viewModelAuthCodeLength = 0;
        java.lang.String viewModelAuthCodeErrorGetValue = null;
        java.lang.String viewModelAuthCodeGetValue = null;
        int viewModelAuthCodeErrorJavaLangObjectNullViewVISIBLEViewGONE = 0;
        com.prilavia.metapass.recovery.RecoveryStep viewModelRecoveryStepGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAuthCodeFocused = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelInputLifeTimeText = null;
        boolean viewModelAuthCodeLengthInt6BooleanTrueBooleanFalse = false;
        android.view.View.OnFocusChangeListener viewModelOnFocusedListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelReRequestable = null;
        com.prilavia.metapass.recovery.RecoveryViewModel viewModel = mViewModel;
        java.lang.String viewModelEmailGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelEmailFocused = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAuthCodeFocusedGetValue = false;
        int viewModelAuthCodeErrorJavaLangObjectNullView15AndroidColorColorRedTextViewModelAuthCodeFocusedView15AndroidColorColorAccentView15AndroidColorColorDefaultEditLine = 0;
        int viewModelAuthCodeFocusedView15AndroidColorColorAccentView15AndroidColorColorDefaultEditLine = 0;
        boolean viewModelReRequestableBooleanTrueBooleanFalse = false;
        int viewModelEmailFocusedView14AndroidColorColorAccentView14AndroidColorColorDefaultEditLine = 0;
        java.lang.String viewModelInputLifeTimeTextGetValue = null;
        java.lang.Boolean viewModelAuthCodeFocusedGetValue = null;
        androidx.lifecycle.LiveData<com.prilavia.metapass.recovery.RecoveryStep> viewModelRecoveryStep = null;
        int viewModelRecoveryStepRecoveryStepEMAILAUTHENTICATEViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelReRequestableGetValue = false;
        java.lang.Boolean viewModelReRequestableGetValue = null;
        java.lang.Boolean viewModelEmailFocusedGetValue = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x3ff covers bits 0x1 to 0x200, so this block runs whenever anything at all is dirty.
        // Each mask below is 0x300 (model or full refresh) plus one or two field bits.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x303 adds the error bit (0x1) and the focus bit (0x2). A focus change must also
            // pass through here, because the underline colour depends on whether an error is
            // present.
            if((dirtyFlags & 0x303L) != 0) {

                // read viewModel.authCodeError
                if (viewModel != null) {
                    viewModelAuthCodeError = viewModel.getAuthCodeError();
                }
                // Re-points observer slot 0 at the current model's LiveData. When the model is
                // null this passes null, which stops watching the old one.
                updateLiveDataRegistration(0, viewModelAuthCodeError);


                // read viewModel.authCodeError.getValue()
                if (viewModelAuthCodeError != null) {
                    viewModelAuthCodeErrorGetValue = viewModelAuthCodeError.getValue();
                }


                // read viewModel.authCodeError.getValue() != null
                viewModelAuthCodeErrorJavaLangObjectNull = (viewModelAuthCodeErrorGetValue) != (null);
                // Bits 0x200000 and 0x100000 only record which way the visibility choice went.
                // Nothing later in this method tests them.
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelAuthCodeErrorJavaLangObjectNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                // Bit 0x400000 means the error value is null. Only then is authCodeFocused read,
                // so a focus colour is computed only when it can be shown.
                if((dirtyFlags & 0x303L) != 0) {
                    if(viewModelAuthCodeErrorJavaLangObjectNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                // A non-null error shows errorMessage (VISIBLE); a null error hides it (GONE). An
                // empty string still counts as an error here.
                if((dirtyFlags & 0x301L) != 0) {
                    viewModelAuthCodeErrorJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelAuthCodeErrorJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }


            // Bit 0x4 covers both the text and the button, so typing in the auth code field also
            // re-evaluates whether confirm is enabled.
            if((dirtyFlags & 0x304L) != 0) {
                // read viewModel.authCode
                if (viewModel != null) {
                    viewModelAuthCode = viewModel.getAuthCode();
                }
                updateLiveDataRegistration(2, viewModelAuthCode);


                // read viewModel.authCode.getValue()
                if (viewModelAuthCode != null) {
                    viewModelAuthCodeGetValue = viewModelAuthCode.getValue();
                }

                // read viewModel.authCode.getValue().length()
                if (viewModelAuthCodeGetValue != null) {
                    // A null LiveData or a null value leaves the length at 0, so the button stays
                    // disabled.
                    viewModelAuthCodeLength = viewModelAuthCodeGetValue.length();
                }
                // read (viewModel.authCode.getValue().length()) == (6)
                if((viewModelAuthCodeLength) == (6)) {

                    if((dirtyFlags & 0x304L) != 0) {
                        dirtyFlags |= 0x80000L;
                    }
                }
                else {

                    if((dirtyFlags & 0x304L) != 0) {
                        dirtyFlags |= 0x40000L;
                    }
                }
                    // Exactly six characters enable confirm. For example, "12345" gives length 5
                    // (false) and "123456" gives 6 (true). Seven or more characters disable it
                    // again.
                    viewModelAuthCodeLengthInt6BooleanTrueBooleanFalse = ((viewModelAuthCodeLength) == (6)) ? (true) : (false);
            }


            // Recovery step section. A null model or a null step compares unequal to
            // EMAIL_AUTHENTICATE and gives GONE.
            if((dirtyFlags & 0x308L) != 0) {
                // read viewModel.recoveryStep
                if (viewModel != null) {
                    viewModelRecoveryStep = viewModel.getRecoveryStep();
                }
                updateLiveDataRegistration(3, viewModelRecoveryStep);


                // read viewModel.recoveryStep.getValue()
                if (viewModelRecoveryStep != null) {
                    viewModelRecoveryStepGetValue = viewModelRecoveryStep.getValue();
                }

                // read (viewModel.recoveryStep.getValue()) == (com.prilavia.metapass.recovery.RecoveryStep.EMAIL_AUTHENTICATE)
                boolean viewModelRecoveryStepRecoveryStepEMAILAUTHENTICATE = (viewModelRecoveryStepGetValue) == (com.prilavia.metapass.recovery.RecoveryStep.EMAIL_AUTHENTICATE);
                // Bits 0x8000 and 0x4000 only record the branch; the visibility itself comes from
                // the next assignment.
                if((dirtyFlags & 0x308L) != 0) {
                    if(viewModelRecoveryStepRecoveryStepEMAILAUTHENTICATE) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // The container is shown only at EMAIL_AUTHENTICATE. Every other step hides it
                    // completely, freeing its layout space.
                    viewModelRecoveryStepRecoveryStepEMAILAUTHENTICATEViewVISIBLEViewGONE = ((viewModelRecoveryStepRecoveryStepEMAILAUTHENTICATE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // The text-change handlers and the focus listener depend only on the model itself.
            // They are rebuilt only when the model changes (0x100) or on a full refresh (0x200),
            // not when a field changes.
            if ((dirtyFlags & 0x300L) != 0) {
                // With no model, all three stay null, so the EditTexts end up with no focus
                // listener and no forwarding handler.
                if (viewModel != null) {
                    // read viewModel::onTextChanged
                    if (mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        // The wrapper is reused across models. setValue re-targets it instead of
                        // allocating a new one each time.
                        mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl();
                    }
                    // setValue returns the wrapper itself here, because the model is known to be
                    // non-null at this point.
                    viewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                    // read viewModel::onEmailTextChanged
                    if (mViewModelOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) {
                        mViewModelOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1();
                    }
                    // The email handler is a separate class, so its text changes go to
                    // onEmailTextChanged and not to onTextChanged.
                    viewModelOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = mViewModelOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged.setValue(viewModel);
                        // read viewModel.onFocusedListener
                    viewModelOnFocusedListener = viewModel.getOnFocusedListener();
                }
            }


            // Email section. It only reads the value; the view is updated later under the same
            // 0x310 mask.
            if((dirtyFlags & 0x310L) != 0) {
                // read viewModel.email
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(4, viewModelEmail);


                // read viewModel.email.getValue()
                if (viewModelEmail != null) {
                    viewModelEmailGetValue = viewModelEmail.getValue();
                }
            }


            // Re-request section. safeUnbox turns a null Boolean into false, so a missing value
            // disables requestCode.
            if((dirtyFlags & 0x320L) != 0) {
                // read viewModel.reRequestable
                if (viewModel != null) {
                    viewModelReRequestable = viewModel.getReRequestable();
                }
                updateLiveDataRegistration(5, viewModelReRequestable);


                // read viewModel.reRequestable.getValue()
                if (viewModelReRequestable != null) {
                    viewModelReRequestableGetValue = viewModelReRequestable.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.reRequestable.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelReRequestableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelReRequestableGetValue);
                // Bits 0x2000 and 0x1000 only record the branch and are not read again below.
                if((dirtyFlags & 0x320L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelReRequestableGetValue) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    viewModelReRequestableBooleanTrueBooleanFalse = androidxDatabindingViewDataBindingSafeUnboxViewModelReRequestableGetValue;
            }


            // Email focus section. It picks the colour for the underline view view14.
            if((dirtyFlags & 0x340L) != 0) {
                // read viewModel.emailFocused
                if (viewModel != null) {
                    viewModelEmailFocused = viewModel.getEmailFocused();
                }
                updateLiveDataRegistration(6, viewModelEmailFocused);


                // read viewModel.emailFocused.getValue()
                if (viewModelEmailFocused != null) {
                    viewModelEmailFocusedGetValue = viewModelEmailFocused.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.emailFocused.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelEmailFocusedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmailFocusedGetValue);
                // Bits 0x20000 and 0x10000 only record the branch and are not read again below.
                if((dirtyFlags & 0x340L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelEmailFocusedGetValue) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // Focused email gives colorAccent; unfocused or null gives
                    // colorDefaultEditLine. The colour is resolved against view14's context.
                    viewModelEmailFocusedView14AndroidColorColorAccentView14AndroidColorColorDefaultEditLine = ((androidxDatabindingViewDataBindingSafeUnboxViewModelEmailFocusedGetValue) ? (getColorFromResource(view14, R.color.colorAccent)) : (getColorFromResource(view14, R.color.colorDefaultEditLine)));
            }


            // Input lifetime section. Its text is shown as-is in textView117.
            if((dirtyFlags & 0x380L) != 0) {
                // read viewModel.inputLifeTimeText
                if (viewModel != null) {
                    viewModelInputLifeTimeText = viewModel.getInputLifeTimeText();
                }
                updateLiveDataRegistration(7, viewModelInputLifeTimeText);


                // read viewModel.inputLifeTimeText.getValue()
                if (viewModelInputLifeTimeText != null) {
                    viewModelInputLifeTimeTextGetValue = viewModelInputLifeTimeText.getValue();
                }
            }
        }

        // the focus colour is only needed while there is no auth code error
        if ((dirtyFlags & 0x400000L) != 0) {
                // read viewModel.authCodeFocused
                if (viewModel != null) {
                    viewModelAuthCodeFocused = viewModel.getAuthCodeFocused();
                }
                // Slot 1 is registered only inside this branch. While an error is present it is
                // left as last registered, and a later focus change still sets 0x2, which
                // re-enters the 0x303 section.
                updateLiveDataRegistration(1, viewModelAuthCodeFocused);


                // read viewModel.authCodeFocused.getValue()
                if (viewModelAuthCodeFocused != null) {
                    viewModelAuthCodeFocusedGetValue = viewModelAuthCodeFocused.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.authCodeFocused.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAuthCodeFocusedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAuthCodeFocusedGetValue);
                // Bits 0x800 and 0x400 only record the branch and are not read again.
                if((dirtyFlags & 0x400000L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelAuthCodeFocusedGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // Focused gives colorAccent, otherwise colorDefaultEditLine. While an error is
                    // present this stays 0, but the red colour chosen below takes precedence
                    // anyway.
                    viewModelAuthCodeFocusedView15AndroidColorColorAccentView15AndroidColorColorDefaultEditLine = ((androidxDatabindingViewDataBindingSafeUnboxViewModelAuthCodeFocusedGetValue) ? (getColorFromResource(view15, R.color.colorAccent)) : (getColorFromResource(view15, R.color.colorDefaultEditLine)));
        }
        // Combines the two results. For example: error "x" gives colorRedText; no error and
        // focused gives colorAccent; no error and unfocused gives colorDefaultEditLine.
        if((dirtyFlags & 0x303L) != 0) {

                viewModelAuthCodeErrorJavaLangObjectNullView15AndroidColorColorRedTextViewModelAuthCodeFocusedView15AndroidColorColorAccentView15AndroidColorColorDefaultEditLine = viewModelAuthCodeErrorJavaLangObjectNull ? getColorFromResource(view15, R.color.colorRedText) : viewModelAuthCodeFocusedView15AndroidColorColorAccentView15AndroidColorColorDefaultEditLine;
        }
        // Writes the auth code text into the EditText and enables confirm only for a six-character
        // code.
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.authCode, viewModelAuthCodeGetValue);
            this.confirm.setEnabled(viewModelAuthCodeLengthInt6BooleanTrueBooleanFalse);
        }
        // Installs the listeners after the values are computed. Both EditTexts share the model's
        // single focus listener.
        if ((dirtyFlags & 0x300L) != 0) {

            this.authCode.setOnFocusChangeListener(viewModelOnFocusedListener);
            // The watcher carries both the view model's onTextChanged handler and the inverse
            // listener, so each edit reaches the model twice: once as a raw change and once as the
            // new LiveData value.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.authCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, authCodeandroidTextAttrChanged);
            this.email.setOnFocusChangeListener(viewModelOnFocusedListener);
            // Same wiring for email. It writes into email through emailandroidTextAttrChanged and
            // also calls onEmailTextChanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.email, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)viewModelOnEmailTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailandroidTextAttrChanged);
        }
        // Reflects the email LiveData into its EditText.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, viewModelEmailGetValue);
        }
        // Visibility and text of errorMessage always change together, so a cleared error also
        // clears the message text.
        if ((dirtyFlags & 0x301L) != 0) {

            this.errorMessage.setVisibility(viewModelAuthCodeErrorJavaLangObjectNullViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessage, viewModelAuthCodeErrorGetValue);
        }
        // Shows or hides the whole slot-4 container, along with everything inside it, depending on
        // the step.
        if ((dirtyFlags & 0x308L) != 0) {

            this.mboundView4.setVisibility(viewModelRecoveryStepRecoveryStepEMAILAUTHENTICATEViewVISIBLEViewGONE);
        }
        // Enables the re-request button only when reRequestable is true.
        if ((dirtyFlags & 0x320L) != 0) {

            this.requestCode.setEnabled(viewModelReRequestableBooleanTrueBooleanFalse);
        }
        // Puts the input lifetime text into textView117; a null value is passed to setText as
        // null.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView117, viewModelInputLifeTimeTextGetValue);
        }
        // The focus colour is turned into a drawable so it can be used as the view's background.
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view14, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelEmailFocusedView14AndroidColorColorAccentView14AndroidColorColorDefaultEditLine));
        }
        if ((dirtyFlags & 0x303L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view15, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelAuthCodeErrorJavaLangObjectNullView15AndroidColorColorRedTextViewModelAuthCodeFocusedView15AndroidColorColorAccentView15AndroidColorColorDefaultEditLine));
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * The model this wrapper forwards to. It is replaced by each setValue call.
         */
        private RecoveryViewModel value;
        /**
         * Re-targets the wrapper and returns it. A null model returns null, so the caller installs
         * no handler.
         */
        public OnTextChangedImpl setValue(RecoveryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards the TextWatcher arguments unchanged. start, before and count describe the
            // replaced span.
            this.value.onTextChanged(s, start, before, count);
        }
    }
    /**
     * Second wrapper of the same shape. It exists so the email field can be routed to a different
     * model method.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private RecoveryViewModel value;
        public OnTextChangedImpl1 setValue(RecoveryViewModel value) {
            this.value = value;
            // A null model yields a null handler, as in the first wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Forwards email edits to onEmailTextChanged with the same four arguments.
            this.value.onEmailTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

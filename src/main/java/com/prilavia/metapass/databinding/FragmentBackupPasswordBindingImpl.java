/*
 * Keeps the backup password screen in step with a BackupViewModel and an isVerifying flag. Setters
 * and LiveData change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under a lock, reads just the values the set bits need, and
 * writes them to the views. Text typed into the password field flows back into viewModel.password
 * through an inverse listener, and a tap on button6 reaches viewModel.nextStep through a click
 * callback. Four LiveData values are observed in slots 0 to 3, each mapped to its own dirty bit.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.R;

public class FragmentBackupPasswordBindingImpl extends FragmentBackupPasswordBinding implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots 7 to 10 in the bindings
        // array, after the root and bound views in slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline33, 7);
        sViewsWithIds.put(R.id.guideline34, 8);
        sViewsWithIds.put(R.id.linearLayout4, 9);
        sViewsWithIds.put(R.id.textView98, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the password EditText's text changes and copies it into viewModel.password; if
        // either the view model or its password LiveData is null, the typed text is dropped and
        // nothing is stored.
        @Override
        public void onChange() {
            // Inverse of viewModel.password.value
            //         is viewModel.password.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(password);
            // viewModel
            com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;
            // viewModel.password
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                boolean viewModelPasswordJavaLangObjectNull = false;
                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // setValue must run on the main thread, which holds here because the call
                    // comes from the EditText's text watcher.
                    viewModelPassword.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x40 alone.
     * Bits 0x1 to 0x8 mark changes in the four observed LiveData values, 0x10 isVerifying, 0x20
     * viewModel and 0x40 a full refresh; higher bits are set only on the local copy inside
     * executeBindings to record which branch each condition took.
     */
    private long mDirtyFlags = -1L;

    public FragmentBackupPasswordBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: 0 is the root layout, 1 to 6 are the bound views, and 7 to 10 are the
        // id-only views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentBackupPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData slots, matching the ids 0 to 3 used in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Tags on the bound views are cleared after mapping, and setRootTag then stores this
        // binding on the root so it can be found from that view later.
        this.button6.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.textView97.setTag(null);
        this.textView99.setTag(null);
        this.tvBackupGuide.setTag(null);
        this.view13.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 reaches every top-level mask in executeBindings except 0x20800, which is
                // reached through branch bits set earlier in the same pass, so all views get
                // initial values and listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is isVerifying and 9 is viewModel, the same ids the setters pass to
        // notifyPropertyChanged; any other id returns false so the caller knows this layout has no
        // such variable, and a value of the wrong type throws ClassCastException.
        if (5 == variableId) {
            setIsVerifying((Boolean) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.prilavia.metapass.backup.BackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsVerifying(@Nullable Boolean IsVerifying) {
        this.mIsVerifying = IsVerifying;
        synchronized(this) {
            // Only bit 0x10 is set, so executeBindings refreshes just the title text and the guide
            // visibility.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.backup.BackupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 hits every mask that depends on the view model, so a new view model
            // re-reads all four LiveData values, swaps the observed registrations and reattaches
            // the focus listener.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 password, 1
        // guideTextVisibility, 2 passwordFocused, 3 passwordError; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGuideTextVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelPasswordFocused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelPasswordError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        // Only field id 0, a change of the whole value, counts; returning true lets the base class
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGuideTextVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelGuideTextVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordFocused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPasswordFocused, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(androidx.lifecycle.LiveData<java.lang.String> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside the lock means a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordGetValue = null;
        boolean isVerifyingBoolean = false;
        android.view.View.OnFocusChangeListener viewModelOnPasswordFocusedListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        int tvBackupGuideVisibility = 0;
        int view13FocusColor = 0;
        int view13LineColor = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPasswordFocused = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordError = null;
        java.lang.Boolean isVerifyingBooleanBoxed = mIsVerifying;
        boolean guideTextHiddenOrVerifying = false;
        int textView99Visibility = 0;
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGuideTextVisibility = null;
        java.lang.String viewModelPasswordErrorGetValue = null;
        java.lang.Boolean viewModelGuideTextVisibleValue = null;
        boolean viewModelGuideTextVisibleValueSafeUnbox = false;
        boolean viewModelPasswordFocusedValueSafeUnbox = false;
        java.lang.String textView97Text = null;
        java.lang.Boolean viewModelPasswordFocusedValue = null;
        boolean viewModelPasswordLengthAtLeast8 = false;
        int viewModelPasswordLength = 0;
        boolean viewModelPasswordErrorGetValueJavaLangObjectNull = false;

        // Mask 0x72 covers full refresh, viewModel, isVerifying and guide visibility; a null
        // isVerifying unboxes to false. Bit 0x800, meaning not verifying, later gates the read of
        // guideTextVisibility, so that LiveData is read and registered only while not verifying.
        if ((dirtyFlags & 0x72L) != 0) {

                // read isVerifying
                isVerifyingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isVerifyingBooleanBoxed);
            if ((dirtyFlags & 0x50L) != 0) {
                if(isVerifyingBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x72L) != 0) {
                if(isVerifyingBoolean) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                // read isVerifying ? @string/backup_password_verify : @string/backup_password_set
                textView97Text = ((isVerifyingBoolean) ? (textView97.getResources().getString(R.string.backup_password_verify)) : (textView97.getResources().getString(R.string.backup_password_set)));
            }
        }
        if ((dirtyFlags & 0x6dL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
                    // Registration runs even when viewModelPassword is null, so slot 0 tracks the
                    // current view model's LiveData or nothing.
                    updateLiveDataRegistration(0, viewModelPassword);


                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = viewModelPassword.getValue();
                }


                // A null password leaves the length at 0. Example: "abcdefg" has length 7, so
                // button6 stays disabled; "abcdefgh" has 8 and enables it. Length counts UTF-16
                // units, not characters.
                if (viewModelPasswordGetValue != null) {
                    // read viewModel.password.getValue().length()
                    viewModelPasswordLength = viewModelPasswordGetValue.length();
                }


                // read viewModel.password.getValue().length() >= 8
                viewModelPasswordLengthAtLeast8 = (viewModelPasswordLength) >= (8);
                if ((dirtyFlags & 0x61L) != 0) {
                    if(viewModelPasswordLengthAtLeast8) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    // The focus listener comes straight from the view model and is not observed;
                    // it is re-read only on a full refresh or a new view model (mask 0x60).
                    if (viewModel != null) {
                        // read viewModel.onPasswordFocusedListener
                        viewModelOnPasswordFocusedListener = viewModel.getOnPasswordFocusedListener();
                    }
            }
            // Mask 0x6c includes 0x4, so a focus change also re-reads the error, because the
            // underline color depends on both.
            if ((dirtyFlags & 0x6cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordError
                        viewModelPasswordError = viewModel.getPasswordError();
                    }
                    updateLiveDataRegistration(3, viewModelPasswordError);


                if (viewModelPasswordError != null) {
                    // read viewModel.passwordError.getValue()
                    viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                }


                // read viewModel.passwordError.getValue() != null
                viewModelPasswordErrorGetValueJavaLangObjectNull = (viewModelPasswordErrorGetValue) != (null);
                if ((dirtyFlags & 0x6cL) != 0) {
                    // Bit 0x20000, meaning no error, gates the read of passwordFocused below,
                    // because focus matters to the line color only when no error is shown.
                    if(viewModelPasswordErrorGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x68L) != 0) {
                    if(viewModelPasswordErrorGetValueJavaLangObjectNull) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // Visibility depends only on null-ness: any non-null message shows textView99, and
                // null removes it with GONE, which also frees its layout space.
                if ((dirtyFlags & 0x68L) != 0) {
                    // read viewModel.passwordError.getValue() != null ? View.VISIBLE : View.GONE
                    textView99Visibility = ((viewModelPasswordErrorGetValueJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
        }
        // Mask 0x20800 tests only bits set earlier in this pass: 0x800 when not verifying and
        // 0x20000 when there is no error.
        if ((dirtyFlags & 0x20800L) != 0) {


            if ((dirtyFlags & 0x800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.guideTextVisibility
                        viewModelGuideTextVisibility = viewModel.getGuideTextVisibility();
                    }
                    updateLiveDataRegistration(1, viewModelGuideTextVisibility);


                // A null LiveData or a null value unboxes to false, which hides the guide text.
                if (viewModelGuideTextVisibility != null) {
                    // read viewModel.guideTextVisibility.getValue()
                    viewModelGuideTextVisibleValue = viewModelGuideTextVisibility.getValue();
                }


                // read safeUnbox(viewModel.guideTextVisibility.getValue())
                viewModelGuideTextVisibleValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGuideTextVisibleValue);
                // read !safeUnbox(viewModel.guideTextVisibility.getValue())
                guideTextHiddenOrVerifying = !viewModelGuideTextVisibleValueSafeUnbox;
            }
            if ((dirtyFlags & 0x20000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordFocused
                        viewModelPasswordFocused = viewModel.getPasswordFocused();
                    }
                    // Slot 2 is re-registered only on passes with no error; when an error is
                    // present, this pass leaves the slot as it was.
                    updateLiveDataRegistration(2, viewModelPasswordFocused);


                if (viewModelPasswordFocused != null) {
                    // read viewModel.passwordFocused.getValue()
                    viewModelPasswordFocusedValue = viewModelPasswordFocused.getValue();
                }


                // read safeUnbox(viewModel.passwordFocused.getValue())
                viewModelPasswordFocusedValueSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPasswordFocusedValue);
                // Focused gives colorAccent, and unfocused or null gives colorDefaultEditLine,
                // both resolved through view13.
                if ((dirtyFlags & 0x20000L) != 0) {
                    if(viewModelPasswordFocusedValueSafeUnbox) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read safeUnbox(viewModel.passwordFocused.getValue()) ? @color/colorAccent : @color/colorDefaultEditLine
                view13FocusColor = ((viewModelPasswordFocusedValueSafeUnbox) ? (getColorFromResource(view13, R.color.colorAccent)) : (getColorFromResource(view13, R.color.colorDefaultEditLine)));
            }
        }
        if ((dirtyFlags & 0x72L) != 0) {

            // Example: isVerifying true forces GONE whatever guideTextVisibility holds; with
            // isVerifying false and guideTextVisibility true the guide is VISIBLE, and with false
            // or null it is GONE.
            if(isVerifyingBoolean) {
                guideTextHiddenOrVerifying = isVerifyingBoolean;
            }

                if ((dirtyFlags & 0x72L) != 0) {
                    if(guideTextHiddenOrVerifying) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                // read (isVerifying ? true : !viewModel.guideTextVisibility.getValue()) ? View.GONE : View.VISIBLE
                tvBackupGuideVisibility = ((guideTextHiddenOrVerifying) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // The error color wins over focus: a non-null error makes the line colorRedText;
            // otherwise view13FocusColor is used, which is computed above only under the no-error
            // bit.
            if(viewModelPasswordErrorGetValueJavaLangObjectNull) {
                view13LineColor = getColorFromResource(view13, R.color.colorRedText);
            }
            else {
                view13LineColor = view13FocusColor;
            }
        }

        // button6 is enabled only for passwords of 8 or more units. setText writes the view
        // model's text back into the field, and the adapter skips text that is unchanged, so this
        // does not loop with the inverse listener.
        if ((dirtyFlags & 0x61L) != 0) {

            this.button6.setEnabled(viewModelPasswordLengthAtLeast8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, viewModelPasswordGetValue);
        }
        // Click and text-change listeners are attached only on a full refresh; both read
        // mViewModel when they fire, so they need no update when the view model changes.
        if ((dirtyFlags & 0x40L) != 0) {

            this.button6.setOnClickListener(mCallback9);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.password.setOnFocusChangeListener(viewModelOnPasswordFocusedListener);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView97, textView97Text);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView99, viewModelPasswordErrorGetValue);
            this.textView99.setVisibility(textView99Visibility);
        }
        if ((dirtyFlags & 0x72L) != 0) {

            this.tvBackupGuide.setVisibility(tvBackupGuideVisibility);
        }
        if ((dirtyFlags & 0x6cL) != 0) {

            // The chosen color is turned into a ColorDrawable and set as view13's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view13, androidx.databinding.adapters.Converters.convertColorToDrawable(view13LineColor));
        }
    }
    // callback impls
    @Override
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;

        // sourceId is not checked because mCallback9, with id 1, is the only callback; a click
        // with no view model does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.nextStep();
        }
    }
}

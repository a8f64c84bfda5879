/*
 * Keeps the password recovery screen in step with RecoveryViewModel. It observes three LiveData
 * values (password, passwordError, passwordFocused), pushes them into the views and writes typed
 * text back into the password LiveData. A new view model, an invalidateAll or a LiveData change
 * arriving in onFieldChange only sets bits in mDirtyFlags and schedules a rebind. executeBindings
 * later snapshots and clears those bits and recomputes just the view properties tied to them.
 * Confirm is enabled for passwords longer than seven characters, the error text shows only while
 * an error exists, and the underline colour depends on the error first and then on focus.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.prilavia.metapass.R;
import com.prilavia.metapass.recovery.RecoveryViewModel;

public class FragmentRecoveryPasswordBindingImpl extends FragmentRecoveryPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids without binding expressions to their slots in the bindings array, 5 to 13.
     * Slots 0 to 4 hold the root and the four bound views, which mapBindings finds by their
     * binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline39, 5);
        sViewsWithIds.put(R.id.guideline45, 6);
        sViewsWithIds.put(R.id.guideline46, 7);
        sViewsWithIds.put(R.id.textView119, 8);
        sViewsWithIds.put(R.id.textView120, 9);
        sViewsWithIds.put(R.id.constraintLayout12, 10);
        sViewsWithIds.put(R.id.progresslayout, 11);
        sViewsWithIds.put(R.id.textView50, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }
    /**
     * Root ConstraintLayout of the layout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener editTextTextPassword2androidTextAttrChanged = new InverseBindingListener() {
        // Called by the TextWatcher that executeBindings installs, after each edit. With no view
        // model or a null password LiveData, the edit is dropped. Setting the value makes the
        // password LiveData fire, which comes back through onFieldChange slot 2 and rebinds the
        // text. TextViewBindingAdapter.setText skips text equal to what is shown, so the round
        // trip stops there.
        @Override
        public void onChange() {
            // push the edited text back into viewModel.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editTextTextPassword2);
            RecoveryViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassword = viewModel.getPassword();
                if (viewModelPassword != null) {
                    // setValue must run on the main thread, which is where TextWatcher callbacks
                    // arrive.
                    viewModelPassword.setValue(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks the root into a 14-slot array, one slot per tagged or id-listed view. The
     * private constructor then casts each slot to its view type.
     */
    public FragmentRecoveryPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentRecoveryPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots and matches local field ids 0 to 2 in onFieldChange.
        // Each bindings index below must match the view's tag or its sViewsWithIds entry, or the
        // casts fail.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate the five views with expressions.
        this.confirm.setTag(null);
        this.editTextTextPassword2.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView122.setTag(null);
        this.view16.setTag(null);
        // Stores this binding in the root's tag so DataBindingUtil.getBinding(root) returns it.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x10, so the first pass binds everything,
        // including installing the text watcher.
        invalidateAll();
    }

    /**
     * Assigns 0x10 rather than OR-ing it in, because every mask tested on these flags in
     * executeBindings contains 0x10. The next pass therefore rereads all view model values anyway.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, including the all-ones initial value before the constructor's
     * invalidateAll replaces it.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 9 is accepted, and it is routed to setViewModel. Any other id changes
     * nothing and returns false. An object of the wrong type for id 9 throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.recovery.RecoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies in masks 0x18, 0x1a, 0x1b and 0x1c, so a new model rereads the focus listener,
     * the error and the password. notifyPropertyChanged(9) tells observers of this binding that
     * the bindable field changed.
     */
    public void setViewModel(@Nullable com.prilavia.metapass.recovery.RecoveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 for focus, 1 for error, 2
     * for password. A true return tells the base class a rebind is needed, and unknown slots
     * return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordFocused((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPassword((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A LiveData observer reports fieldId 0 for a whole-value change, and any other id is ignored.
     * Bit 0x1 is in mask 0x1b but not 0x1a, so a focus change recomputes the underline colour
     * without touching the error text.
     */
    private boolean onChangeViewModelPasswordFocused(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelPasswordFocused, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls inside masks 0x1b and 0x1a, so an error change refreshes both the error text
     * and the underline colour.
     */
    private boolean onChangeViewModelPasswordError(androidx.lifecycle.LiveData<java.lang.String> ViewModelPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is only in mask 0x1c, so a password change refreshes the text and the confirm button
     * but not the error views.
     */
    private boolean onChangeViewModelPassword(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the flags under the lock and zeroes them before binding. Changes that arrive during
     * the pass then set fresh bits and schedule another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelPasswordFocused = null;
        android.view.View.OnFocusChangeListener viewModelOnFocusedListener = null;
        boolean viewModelPasswordFocusedGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPassword = null;
        int viewModelPasswordErrorViewVISIBLEViewGONE = 0;
        int viewModelPasswordErrorIsNotNullViewModelPasswordErrorIntColorColorRedTextViewModelPasswordFocusedViewIntColorColorAccentIntColorColorDefaultEditLine = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPasswordError = null;
        java.lang.String viewModelPasswordErrorGetValue = null;
        java.lang.String viewModelPasswordGetValue = null;
        boolean viewModelPasswordErrorIsNotNull = false;
        int viewModelPasswordErrorIntColorColorRedText = 0;
        int viewModelPasswordFocusedViewIntColorColorAccentIntColorColorDefaultEditLine = 0;
        boolean viewModelPasswordLengthGt7 = false;
        int viewModelPasswordGetValueIntLength = 0;
        // Every read below goes through this local. When it is null, each derived value keeps its
        // default (no listener, null texts, length 0, unfocused), so the views are cleared rather
        // than left stale.
        RecoveryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {



                // Only a new model or a full invalidate can change the listener, so focus, error
                // or password changes never reread it.
                if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.getOnFocusedListener()
                            viewModelOnFocusedListener = viewModel.getOnFocusedListener();
                        }
                }
                if ((dirtyFlags & 0x1bL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getPasswordError()
                            viewModelPasswordError = viewModel.getPasswordError();
                        }
                        // Registering under slot 1 routes changes of the error LiveData into
                        // onFieldChange. Registering null or a different object replaces the
                        // earlier observation.
                        updateLiveDataRegistration(1, viewModelPasswordError);


                        if (viewModelPasswordError != null) {
                            // read viewModel.getPasswordError().getValue()
                            viewModelPasswordErrorGetValue = viewModelPasswordError.getValue();
                        }


                        // read viewModel.getPasswordError().getValue() != null
                        viewModelPasswordErrorIsNotNull = (viewModelPasswordErrorGetValue) != (null);
                    // Bit 0x200 (no error) or 0x400 (error) records the branch taken. 0x200 then
                    // gates reading the focus state, since focus only decides the colour when
                    // there is no error.
                    if((dirtyFlags & 0x1bL) != 0) {
                        if(viewModelPasswordErrorIsNotNull) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(viewModelPasswordErrorIsNotNull) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }


                        // read viewModel.getPasswordError().getValue() != null ? @color/colorRedText
                        viewModelPasswordErrorIntColorColorRedText = ((viewModelPasswordErrorIsNotNull) ? (getColorFromResource(view16, R.color.colorRedText)) : (viewModelPasswordErrorIntColorColorRedText));
                    // read viewModel.getPasswordError().getValue() != null ? View.VISIBLE : View.GONE
                    viewModelPasswordErrorViewVISIBLEViewGONE = ((viewModelPasswordErrorIsNotNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.getPassword()
                            viewModelPassword = viewModel.getPassword();
                        }
                        // The slot 2 observation feeds onChangeViewModelPassword, which sets bit
                        // 0x4.
                        updateLiveDataRegistration(2, viewModelPassword);


                        if (viewModelPassword != null) {
                            // read viewModel.getPassword().getValue()
                            viewModelPasswordGetValue = viewModelPassword.getValue();
                        }


                        // A null value skips length() and keeps 0. For example, "abcdefg" has
                        // length 7 and leaves confirm disabled, while "abcdefgh" has length 8 and
                        // enables it.
                        if (viewModelPasswordGetValue != null) {
                            // read viewModel.getPassword().getValue().length()
                            viewModelPasswordGetValueIntLength = viewModelPasswordGetValue.length();
                        }


                        // read viewModel.getPassword().getValue().length() > 7
                        viewModelPasswordLengthGt7 = (viewModelPasswordGetValueIntLength) > (7);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelPasswordLengthGt7) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }
        }
        // Focus is read and observed only in a pass where the error is null. While an error shows,
        // slot 0 is not re-registered in that pass.
        if ((dirtyFlags & 0x200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getPasswordFocused()
                    viewModelPasswordFocused = viewModel.getPasswordFocused();
                }
            updateLiveDataRegistration(0, viewModelPasswordFocused);


                // safeUnbox turns a null Boolean into false, so an unset focus value counts as
                // unfocused.
                if (viewModelPasswordFocused != null) {
                    // read viewModel.getPasswordFocused().getValue()
                    viewModelPasswordFocusedGetValue = ViewDataBinding.safeUnbox(viewModelPasswordFocused.getValue());
                }
            if((dirtyFlags & 0x200L) != 0) {
                if(viewModelPasswordFocusedGetValue) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }

        // Focused picks colorAccent and unfocused picks colorDefaultEditLine, both resolved
        // through view16's context.
        if ((dirtyFlags & 0x200L) != 0) {


                // read viewModel.getPasswordFocused().getValue() ? @color/colorAccent : @color/colorDefaultEditLine
                viewModelPasswordFocusedViewIntColorColorAccentIntColorColorDefaultEditLine = ((viewModelPasswordFocusedGetValue) ? (getColorFromResource(view16, R.color.colorAccent)) : (getColorFromResource(view16, R.color.colorDefaultEditLine)));
        }

        // The error takes precedence over focus. With an error the underline is colorRedText
        // whatever the focus; otherwise it uses the focus colour computed above.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read viewModel.getPasswordError().getValue() != null ? @color/colorRedText : focus line color
                viewModelPasswordErrorIsNotNullViewModelPasswordErrorIntColorColorRedTextViewModelPasswordFocusedViewIntColorColorAccentIntColorColorDefaultEditLine = ((viewModelPasswordErrorIsNotNull) ? (viewModelPasswordErrorIntColorColorRedText) : (viewModelPasswordFocusedViewIntColorColorAccentIntColorColorDefaultEditLine));
        }

        // The confirm state and the password text share mask 0x1c, so they always change together.
        if ((dirtyFlags & 0x1cL) != 0) {

                this.confirm.setEnabled(viewModelPasswordLengthGt7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextTextPassword2, viewModelPasswordGetValue);
        }
        // A null listener from a missing view model removes any focus listener set earlier.
        if ((dirtyFlags & 0x18L) != 0) {

            this.editTextTextPassword2.setOnFocusChangeListener(viewModelOnFocusedListener);
        }
        // Runs only on a full invalidate, which happens in the constructor and on any later
        // invalidateAll. The adapter replaces the watcher it set before, so watchers don't stack,
        // and it calls editTextTextPassword2androidTextAttrChanged on each text change.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editTextTextPassword2, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextTextPassword2androidTextAttrChanged);
        }
        // The error text and its visibility update together: a non-null message is shown, and null
        // hides textView122 with GONE so it takes no space.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView122, viewModelPasswordErrorGetValue);
            this.textView122.setVisibility(viewModelPasswordErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // The chosen colour becomes a ColorDrawable background for view16.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view16, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelPasswordErrorIsNotNullViewModelPasswordErrorIntColorColorRedTextViewModelPasswordFocusedViewIntColorColorAccentIntColorColorDefaultEditLine));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

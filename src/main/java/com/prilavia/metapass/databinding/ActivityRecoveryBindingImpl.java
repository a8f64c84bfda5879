/*
 * Binds a recovery screen layout to a RecoveryViewModel. It maps the root ConstraintLayout, a
 * FrameLayout container and an included header binding, then copies view-model LiveData values
 * into that header. Changes are tracked as bits in mDirtyFlags: setViewModel, LiveData change
 * callbacks and invalidateAll set bits, and executeBindings takes and clears the whole mask under
 * the lock, then reads only the values whose bits are set. The current recovery step's status
 * becomes the header title, and the password-step Boolean drives both the header's back and close
 * visibility. The header binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class ActivityRecoveryBindingImpl extends ActivityRecoveryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root, 1 is the included header and 2 is the container;
        // registering the include under index 0 places the header directly inside the root view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {1},
            new int[] {com.prilavia.metapass.R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        // The container is found by its id and stored in slot 2, which the private constructor
        // casts to FrameLayout.
        sViewsWithIds.put(com.prilavia.metapass.R.id.container, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the slots passed to updateLiveDataRegistration in executeBindings
        // (0 and 2), plus 1 for the header; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPasswordStep((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeInclude11((com.prilavia.metapass.databinding.LayoutHeaderBinding) object, fieldId);
            case 2 :
                return onChangeViewModelRecoveryStep((androidx.lifecycle.LiveData<com.prilavia.metapass.recovery.RecoveryStep>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPasswordStep(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsPasswordStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 is part of mask 0x19, so the next pass re-reads isPasswordStep and
                    // updates the header's visibility setters.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeInclude11(com.prilavia.metapass.databinding.LayoutHeaderBinding Include11, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in neither mask tested by executeBindings; it only makes
                    // hasPendingBindings report true until the next pass clears it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModelRecoveryStep(androidx.lifecycle.LiveData<com.prilavia.metapass.recovery.RecoveryStep> ViewModelRecoveryStep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 is part of mask 0x1c, so the next pass re-reads the recovery step
                    // and resets the header title.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    public ActivityRecoveryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a three-slot array, using sIncludes and
        // sViewsWithIds to decide which slot each view goes in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityRecoveryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[2]
            , (com.prilavia.metapass.databinding.LayoutHeaderBinding) bindings[1]
            );
        // Registering the header as a contained binding ties it to this binding's updates.
        setContainedBinding(this.include11);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets every used bit so the first pass writes the title and both visibility values, even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both 0x19 and 0x1c, so a full invalidation refreshes both the title
                // and the visibility; for example 0x10 & 0x19 = 0x10, which is non-zero.
                mDirtyFlags = 0x10L;
        }
        include11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, even when this binding's own mask is
        // zero.
        if (include11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the view model; any other id returns false so the caller can tell the
        // variable was not accepted.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.recovery.RecoveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.recovery.RecoveryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both masks, so swapping the view model re-reads both LiveData sources
            // and re-registers their observers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner so its own LiveData observations follow this
        // screen.
        include11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshotting and clearing under the lock means changes that arrive while binding set
            // fresh bits for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsPasswordStep = null;
        java.lang.Boolean viewModelIsPasswordStepGetValue = null;
        java.lang.String viewModelRecoveryStepStatus = null;
        com.prilavia.metapass.recovery.RecoveryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.prilavia.metapass.recovery.RecoveryStep> viewModelRecoveryStep = null;
        com.prilavia.metapass.recovery.RecoveryStep viewModelRecoveryStepGetValue = null;

        // 0x1d is 0x10 | 0x8 | 0x4 | 0x1, the union of the two masks below, so nothing is read
        // when only the header bit 0x2 is set.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 is 0x10 | 0x8 | 0x1: a full reset, a new view model, or a change to
            // isPasswordStep.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordStep()
                        viewModelIsPasswordStep = viewModel.isPasswordStep();
                    }
                    // Runs even with a null view model, so slot 0 then observes nothing and a
                    // replaced view model stops driving this slot.
                    updateLiveDataRegistration(0, viewModelIsPasswordStep);


                    // When either the view model or the LiveData is null, the Boolean stays null
                    // and null is passed to both header setters.
                    if (viewModelIsPasswordStep != null) {
                        // read viewModel.isPasswordStep().getValue()
                        viewModelIsPasswordStepGetValue = viewModelIsPasswordStep.getValue();
                    }
            }
            // 0x1c is 0x10 | 0x8 | 0x4: a full reset, a new view model, or a change to the
            // recovery step.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getRecoveryStep()
                        viewModelRecoveryStep = viewModel.getRecoveryStep();
                    }
                    updateLiveDataRegistration(2, viewModelRecoveryStep);


                    if (viewModelRecoveryStep != null) {
                        // read viewModel.getRecoveryStep().getValue()
                        viewModelRecoveryStepGetValue = viewModelRecoveryStep.getValue();
                    }


                    // With no current step the status stays null, so the header title is set to
                    // null.
                    if (viewModelRecoveryStepGetValue != null) {
                        // read viewModel.getRecoveryStep().getValue().getStatus()
                        viewModelRecoveryStepStatus = viewModelRecoveryStepGetValue.getStatus();
                    }
            }
        }
        // Example: if only the recovery step changed, the mask is 0x4; 0x4 & 0x1c is non-zero, so
        // the title updates, while 0x4 & 0x19 is zero, so visibility is left alone.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.include11.setTitle(viewModelRecoveryStepStatus);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The same Boolean feeds both the back-invisible and the close-visible setters.
            this.include11.setBackInvisible(viewModelIsPasswordStepGetValue);
            this.include11.setCloseVisible(viewModelIsPasswordStepGetValue);
        }
        // Runs after the setters above so the header applies the values it was just given.
        executeBindingsOn(include11);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPasswordStep
        flag 1 (0x2L): include11
        flag 2 (0x4L): viewModel.recoveryStep
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds the home screen layout to a HomeViewModel. It maps the root view into a content frame that
 * holds three included card layouts, plus a header and a logo image. It then drives each card's
 * visibility from three LiveData values on the view model. Observed LiveData and included bindings
 * report changes through onFieldChange, which sets bits in mDirtyFlags; setViewModel and
 * invalidateAll set their own bits and request a rebind. executeBindings takes and clears those
 * bits under the lock and re-reads only the LiveData whose bits are set. It then applies
 * visibilities, hands the view model to the included bindings and runs their pending work.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.prilavia.metapass.data.models.EmployeeID;
import com.prilavia.metapass.data.models.MobileCert;
import com.prilavia.metapass.data.models.PassCert;
import com.prilavia.metapass.data.models.Resource;
import com.prilavia.metapass.home.HomeViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The map has 7 slots, matching the 7 given to mapBindings. setIncludes places the three
        // included layouts inside the view at index 1, the content frame, at slots 2, 3 and 4, in
        // the same order as their names and layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_employee_card", "layout_pass_card", "layout_home_default"},
            new int[] {2, 3, 4},
            new int[] {com.prilavia.metapass.R.layout.layout_employee_card, com.prilavia.metapass.R.layout.layout_pass_card,
                com.prilavia.metapass.R.layout.layout_home_default});
        // These views are found by id: header lands in slot 5 and textLogoImage in slot 6, which
        // the constructor casts to the header layout and the logo image.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilavia.metapass.R.id.header, 5);
        sViewsWithIds.put(com.prilavia.metapass.R.id.textLogoImage, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * This pass card binding lives only in this class, not in the base class; it is taken from
     * slot 3 in the constructor and is forwarded to in every method that reaches the included
     * bindings.
     */
    @Nullable
    private final com.prilavia.metapass.databinding.LayoutPassCardBinding mboundView3;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns a 7-slot array of views and included bindings;
        // the private constructor reads fixed indices from it, so those indices must agree with
        // the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observable local fields, ids 0 to 4 in onFieldChange; slot 0 is the
        // root layout and slot 1 the content frame.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.prilavia.metapass.databinding.LayoutHomeDefaultBinding) bindings[4]
            , (com.prilavia.metapass.databinding.LayoutEmployeeCardBinding) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        this.content.setTag(null);
        // Each included binding is attached to this one before the first invalidateAll forwards to
        // it.
        setContainedBinding(this.includeDefaultLayout);
        setContainedBinding(this.includeEmployeeCard);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView3 = (com.prilavia.metapass.databinding.LayoutPassCardBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        // setRootTag links the root view to this binding; invalidateAll then marks everything
        // dirty so the first pass sets every value.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the full-refresh bit and is part of every mask tested in executeBindings
                // except 0x400, so one pass re-reads all three LiveData and resets every
                // visibility.
                mDirtyFlags = 0x40L;
        }
        // Included bindings are invalidated as well, so their values are recomputed when
        // executeBindingsOn runs them.
        includeEmployeeCard.invalidateAll();
        mboundView3.invalidateAll();
        includeDefaultLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in any included binding also counts, so a nested change alone makes
            // this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeEmployeeCard.hasPendingBindings()) {
            return true;
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (includeDefaultLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.prilavia.metapass.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks a new view model and is in every tested mask except 0x400, so all
            // LiveData are re-read from the new instance and it is passed down to the three
            // included bindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // LiveData bindings only observe while an owner is set, so each included binding gets the
        // same owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        includeEmployeeCard.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        includeDefaultLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 3 and 4 are the LiveData slots registered in executeBindings; 1 and 2 carry the
        // included bindings. Each id maps to one dirty bit, from 0x1 through 0x10, and an unknown
        // id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmployeeID((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID>) object, fieldId);
            case 1 :
                return onChangeIncludeDefaultLayout((com.prilavia.metapass.databinding.LayoutHomeDefaultBinding) object, fieldId);
            case 2 :
                return onChangeIncludeEmployeeCard((com.prilavia.metapass.databinding.LayoutEmployeeCardBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPassCert((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert>>) object, fieldId);
            case 4 :
                return onChangeViewModelMobileCert((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.MobileCert>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeID(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID> ViewModelEmployeeID, int fieldId) {
        // Only fieldId 0, a change to the whole observed value, sets the bit; returning true asks
        // the caller to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeDefaultLayout(com.prilavia.metapass.databinding.LayoutHomeDefaultBinding IncludeDefaultLayout, int fieldId) {
        // 0x2 is in no mask tested in executeBindings, so this change only leads to a pass that
        // runs the included bindings' pending work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmployeeCard(com.prilavia.metapass.databinding.LayoutEmployeeCardBinding IncludeEmployeeCard, int fieldId) {
        // Like 0x2, bit 0x4 matches no tested mask and only triggers the included bindings'
        // pending work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPassCert(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert>> ViewModelPassCert, int fieldId) {
        // 0x8 is tested by masks 0x79 and 0x68, so a pass triggered only by this bit re-reads the
        // pass certificate and not the employee ID.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileCert(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.MobileCert> ViewModelMobileCert, int fieldId) {
        // 0x10 falls in mask 0x71 but not 0x61, so it recomputes the default layout's visibility
        // without resetting the employee card's.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default unless its guarding bit is set, and a value is written to a
        // view only under the same mask that computed it.
        int viewModelPassCertVisibleInt = 0;
        Resource<PassCert> viewModelPassCert = null;
        EmployeeID viewModelEmployeeID = null;
        LiveData<EmployeeID> viewModelEmployeeIDinvoke = null;
        boolean viewModelPassCertNull = false;
        LiveData<Resource<PassCert>> viewModelPassCertInvoke = null;
        int includeDefaultLayoutRootVisibilityInt = 0;
        MobileCert viewModelMobileCert = null;
        LiveData<MobileCert> viewModelMobileCertInvoke = null;
        HomeViewModel viewModel = mViewModel;
        int includeEmployeeCardRootVisibilityInt = 0;
        boolean viewModelEmployeeIDNull = false;
        boolean viewModelMobileCertNotNull = false;

        // 0x79 covers every bit that changes a LiveData value or the view model; a pass holding
        // only 0x2 or 0x4 skips all reads.
        if ((dirtyFlags & 0x79L) != 0) {
            if ((dirtyFlags & 0x71L) != 0) {

                    // A null view model leaves the LiveData reference null, so slot 0 is
                    // unregistered and the employee ID reads as null, which hides the employee
                    // card.
                    if (viewModel != null) {
                        // read viewModel.employeeID
                        viewModelEmployeeIDinvoke = viewModel.getEmployeeID();
                    }
                    // Registering before reading makes later changes to this LiveData return
                    // through onFieldChange slot 0.
                    updateLiveDataRegistration(0, viewModelEmployeeIDinvoke);


                    if (viewModelEmployeeIDinvoke != null) {
                        // read viewModel.employeeID.getValue()
                        viewModelEmployeeID = viewModelEmployeeIDinvoke.getValue();
                    }


                    // read viewModel.employeeID.getValue() == null
                    viewModelEmployeeIDNull = (viewModelEmployeeID) == (null);
                // 0x100 and 0x80 record which way the null test went; they exist only in the local
                // copy and are never written back to mDirtyFlags.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelEmployeeIDNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x71L) != 0) {
                    if(viewModelEmployeeIDNull) {
                            // 0x400 marks a missing employee ID, the only case in which the mobile
                            // certificate is read below.
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: a null employee ID gives GONE for the employee card, and any non-null
                // value gives VISIBLE.
                if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.employeeID.getValue() == null ? View.GONE : View.VISIBLE
                    includeEmployeeCardRootVisibilityInt = viewModelEmployeeIDNull ? View.GONE : View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    // Only null is tested for the pass card, so a Resource that exists shows the
                    // card whatever it holds.
                    if (viewModel != null) {
                        // read viewModel.passCert
                        viewModelPassCertInvoke = viewModel.getPassCert();
                    }
                    updateLiveDataRegistration(3, viewModelPassCertInvoke);


                    if (viewModelPassCertInvoke != null) {
                        // read viewModel.passCert.getValue()
                        viewModelPassCert = viewModelPassCertInvoke.getValue();
                    }


                    // read viewModel.passCert.getValue() == null
                    viewModelPassCertNull = (viewModelPassCert) == (null);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelPassCertNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.passCert.getValue() == null ? View.GONE : View.VISIBLE
                    viewModelPassCertVisibleInt = viewModelPassCertNull ? View.GONE : View.VISIBLE;
            }
        }
        // The mobile certificate is read, and slot 4 re-registered, only when the employee ID is
        // missing; with an ID present, this block is skipped entirely.
        if ((dirtyFlags & 0x400L) != 0) {

                if (viewModel != null) {
                    // read com.prilavia.metapass.data.models.MobileCert
                    viewModelMobileCertInvoke = viewModel.getMobileCert();
                }
                updateLiveDataRegistration(4, viewModelMobileCertInvoke);


                if (viewModelMobileCertInvoke != null) {
                    // read com.prilavia.metapass.data.models.MobileCert.getValue()
                    viewModelMobileCert = viewModelMobileCertInvoke.getValue();
                }


                // read com.prilavia.metapass.data.models.MobileCert.getValue() != null
                viewModelMobileCertNotNull = (viewModelMobileCert) != (null);
        }
        if ((dirtyFlags & 0x71L) != 0) {

                // the default layout shows only without an employee ID but with a mobile certificate
                boolean includeDefaultLayoutVisible = viewModelEmployeeIDNull ? viewModelMobileCertNotNull : false;
            if((dirtyFlags & 0x71L) != 0) {
                if(includeDefaultLayoutVisible) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // Traced: ID null with a certificate gives true and VISIBLE; ID null with a null
                // certificate gives GONE; an ID present gives GONE without the certificate being
                // read.
                includeDefaultLayoutRootVisibilityInt = includeDefaultLayoutVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x71L) != 0) {
            this.includeDefaultLayout.getRoot().setVisibility(includeDefaultLayoutRootVisibilityInt);
        }
        // The view model is passed to the included bindings only on a new view model or a full
        // refresh; LiveData changes alone do not resend it.
        if ((dirtyFlags & 0x60L) != 0) {
            this.includeDefaultLayout.setViewModel(viewModel);
            this.includeEmployeeCard.setViewModel(viewModel);
            this.mboundView3.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.includeEmployeeCard.getRoot().setVisibility(includeEmployeeCardRootVisibilityInt);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView3.getRoot().setVisibility(viewModelPassCertVisibleInt);
        }
        // Included bindings run their pending work within this pass, so their views are updated
        // before this method returns.
        executeBindingsOn(includeEmployeeCard);
        executeBindingsOn(mboundView3);
        executeBindingsOn(includeDefaultLayout);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

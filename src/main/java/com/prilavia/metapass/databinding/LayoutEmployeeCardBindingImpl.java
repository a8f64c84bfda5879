/*
 * Binds a HomeViewModel to the employee card. The view model's LiveData employeeID, nfcAvailable
 * and uid are registered as local fields 0, 1 and 2. A change in any of them reaches
 * onFieldChange, which sets that field's dirty bit and so triggers a rebind. executeBindings
 * copies the bits, reads only the LiveData the set bits call for, and updates the revoked badge,
 * the three employee texts and the issue-pass button's visibility. Bits 0x1, 0x2 and 0x4 belong to
 * those LiveData, 0x8 to the view model and 0x10 to invalidateAll. Higher bits are set only on the
 * local copy during a bind, to record which branch was taken.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class LayoutEmployeeCardBindingImpl extends LayoutEmployeeCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 6 to 12 hold views found by id. They are only handed to the parent constructor and
     * receive no binding here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.employeeImageView, 6);
        sViewsWithIds.put(R.id.view4, 7);
        sViewsWithIds.put(R.id.textView9, 8);
        sViewsWithIds.put(R.id.view, 9);
        sViewsWithIds.put(R.id.textView20, 10);
        sViewsWithIds.put(R.id.textView21, 11);
        sViewsWithIds.put(R.id.qrCode, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LayoutEmployeeCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // 13 slots: the CardView root is at 0, the bound views are at 1 to 5 and the id-only views
        // are at 6 to 12.
        this(bindings, root, mapBindings(bindings, root, 13, sIncludes, sViewsWithIds));
    }
    private LayoutEmployeeCardBindingImpl(androidx.databinding.DataBindingComponent bindings, android.view.View root, Object[] bindings_) {
        // 3 matches the three local field ids handled in onFieldChange. Parameters follow the
        // parent's declaration order, not slot order; for example issuePassCardButton is slot 5
        // but is the second parameter.
        super(bindings, root, 3
            , (android.widget.ImageView) bindings_[6]
            , (android.widget.Button) bindings_[5]
            , (android.widget.ImageView) bindings_[12]
            , (android.widget.TextView) bindings_[1]
            , (android.widget.TextView) bindings_[4]
            , (android.widget.TextView) bindings_[10]
            , (android.widget.TextView) bindings_[11]
            , (android.widget.TextView) bindings_[2]
            , (android.widget.TextView) bindings_[3]
            , (android.widget.TextView) bindings_[8]
            , (android.view.View) bindings_[9]
            , (android.view.View) bindings_[7]
            );
        // Only views that receive a binding (slots 0 to 5) have their tags cleared.
        this.issuePassCardButton.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings_[0];
        this.mboundView0.setTag(null);
        this.revokedBadge.setTag(null);
        this.textView10.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in both masks 0x19 and 0x1e, so it refreshes every bound view. It also
                // replaces the all-ones starting value.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model can be set by id; any other id stores nothing and returns false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.home.HomeViewModel ViewModel) {
        // 0x8 is also in both masks. A new view model therefore makes the next bind reread all the
        // LiveData it needs and register those of the new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings.
        // Returning true makes the base class request a rebind, while false leaves the binding as
        // it is.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmployeeID((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID>) object, fieldId);
            case 1 :
                return onChangeViewModelNfcAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUid((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeID(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID> ViewModelEmployeeID, int fieldId) {
        // Only field id 0, which stands for the whole value changing, sets the bit. Any other id
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNfcAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelNfcAvailable, int fieldId) {
        // Same rule for nfcAvailable, whose bit is 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUid(androidx.lifecycle.LiveData<java.lang.String> ViewModelUid, int fieldId) {
        // Same rule for uid, whose bit is 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so changes arriving during this bind set new
        // bits and trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelEmployeeIDRevokedViewVISIBLEViewGONE = 0;
        java.lang.String viewModelEmployeeIDNumber = null;
        java.lang.String viewModelEmployeeIDName = null;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID> viewModelEmployeeID = null;
        com.prilavia.metapass.data.models.EmployeeID viewModelEmployeeIDValue = null;
        boolean viewModelEmployeeIDRevoked = false;
        java.lang.String viewModelEmployeeIDEnglishName = null;
        java.lang.String viewModelUidValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelNfcAvailable = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelUid = null;
        com.prilavia.metapass.home.HomeViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelNfcAvailableGetValue = null;
        boolean viewModelUidValueJavaLangObjectNull = false;
        boolean notViewModelNfcAvailableGetValue = false;
        boolean viewModelUidValueJavaLangObjectNullBooleanTrueViewModelNfcAvailable = false;
        int viewModelUidValueJavaLangObjectNullBooleanTrueViewModelNfcAvailableViewGONEViewVISIBLE = 0;

        // 0x1f covers every input bit. With no bits set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means an employeeID change, a new view model or a full invalidate. Slot 0 is
            // re-registered each time. Passing null when there is no view model or no LiveData
            // leaves slot 0 observing nothing.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.employeeID
                        viewModelEmployeeID = viewModel.getEmployeeID();
                    }
                    updateLiveDataRegistration(0, viewModelEmployeeID);


                    if (viewModelEmployeeID != null) {
                        // read viewModel.employeeID.getValue()
                        viewModelEmployeeIDValue = viewModelEmployeeID.getValue();
                    }


                // A null EmployeeID leaves number, name and English name null and revoked false.
                // The texts are then cleared and the badge becomes GONE.
                if (viewModelEmployeeIDValue != null) {
                    // read viewModel.employeeID.value.number
                    viewModelEmployeeIDNumber = viewModelEmployeeIDValue.getNumber();
                    // read viewModel.employeeID.value.name
                    viewModelEmployeeIDName = viewModelEmployeeIDValue.getName();
                    // read viewModel.employeeID.value.revoked
                    viewModelEmployeeIDRevoked = viewModelEmployeeIDValue.getRevoked();
                    // read viewModel.employeeID.value.englishName
                    viewModelEmployeeIDEnglishName = viewModelEmployeeIDValue.getEnglishName();
                }
                // 0x40 and 0x20 record on the local copy which side of the revoked ternary was
                // taken.
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelEmployeeIDRevoked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.employeeID.value.revoked ? View.VISIBLE : View.GONE
                    viewModelEmployeeIDRevokedViewVISIBLEViewGONE = ((viewModelEmployeeIDRevoked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }



            // 0x1e means an nfcAvailable or uid change, a new view model or a full invalidate. uid
            // is read first because its null test decides whether nfcAvailable is needed at all.
            if ((dirtyFlags & 0x1eL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.uid
                        viewModelUid = viewModel.getUid();
                    }
                    updateLiveDataRegistration(2, viewModelUid);


                    if (viewModelUid != null) {
                        // read viewModel.uid.getValue()
                        viewModelUidValue = viewModelUid.getValue();
                    }
                    // read viewModel.uid.getValue() != null
                    viewModelUidValueJavaLangObjectNull = (viewModelUidValue) != (null);
                // 0x400 marks a non-null uid value and 0x200 a null one. Only 0x200 leads to
                // reading nfcAvailable.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelUidValueJavaLangObjectNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
        }
        // nfcAvailable is read and registered at slot 1 only when uid is null. safeUnbox turns a
        // null Boolean into false, so an unknown value counts as unavailable.
        if ((dirtyFlags & 0x200L) != 0) {



                if (viewModel != null) {
                    // read viewModel.nfcAvailable
                    viewModelNfcAvailable = viewModel.getNfcAvailable();
                }
                updateLiveDataRegistration(1, viewModelNfcAvailable);


                if (viewModelNfcAvailable != null) {
                    // read viewModel.nfcAvailable.getValue()
                    viewModelNfcAvailableGetValue = viewModelNfcAvailable.getValue();
                }


                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nfcAvailable.getValue())
                notViewModelNfcAvailableGetValue = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelNfcAvailableGetValue);
        }
        // Example: a non-null uid gives true, so the button is GONE. A null uid with nfcAvailable
        // true gives false, so the button is VISIBLE. A null uid with nfcAvailable false or null
        // gives true, so the button is GONE.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewModel.uid.getValue() != null ? true : !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nfcAvailable.getValue())
                viewModelUidValueJavaLangObjectNullBooleanTrueViewModelNfcAvailable = ((viewModelUidValueJavaLangObjectNull) ? (true) : (notViewModelNfcAvailableGetValue));
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelUidValueJavaLangObjectNullBooleanTrueViewModelNfcAvailable) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read (viewModel.uid.getValue() != null ? true : !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.nfcAvailable.getValue())) ? View.GONE : View.VISIBLE
                viewModelUidValueJavaLangObjectNullBooleanTrueViewModelNfcAvailableViewGONEViewVISIBLE = ((viewModelUidValueJavaLangObjectNullBooleanTrueViewModelNfcAvailable) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // The button is updated only under 0x1e, so an employeeID change alone leaves it
            // untouched.
            this.issuePassCardButton.setVisibility(viewModelUidValueJavaLangObjectNullBooleanTrueViewModelNfcAvailableViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The badge and texts are updated only under 0x19, so a uid or NFC change alone does
            // not rewrite them.
            this.revokedBadge.setVisibility(viewModelEmployeeIDRevokedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView10, viewModelEmployeeIDNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, viewModelEmployeeIDName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, viewModelEmployeeIDEnglishName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

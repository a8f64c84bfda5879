/*
 * Binds one Certification to the front of a certification card. The card's views are located once
 * in the constructor. Each input that changes sets a bit in mDirtyFlags: setCertification sets 0x1
 * and invalidateAll sets 0x4. executeBindings takes a copy of the bits and clears them under the
 * object lock, then recomputes only what those bits cover. From the certification's certType it
 * derives the image's visibility and the type text. It passes the certification itself to helpers
 * in CertificationCardFragmentKt for the pattern, background and user name.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class LayoutCertificationCardFrontBindingImpl extends LayoutCertificationCardFrontBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the four guidelines, which carry no binding expression, to slots 5 to 8 of
     * the array that mapBindings fills. Slots 0 to 4 hold the root and the four views whose tags
     * the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline15, 5);
        sViewsWithIds.put(R.id.guideline16, 6);
        sViewsWithIds.put(R.id.guideline17, 7);
        sViewsWithIds.put(R.id.guideline18, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCertificationCardFrontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // 9 is the slot count: the root is at 0, the bound views are at 1 to 4 and the guidelines
        // are at 5 to 8.
        this(bindings, root, mapBindings(bindings, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutCertificationCardFrontBindingImpl(androidx.databinding.DataBindingComponent bindings, android.view.View root, Object[] bindings_) {
        // The 0 is the number of observable local fields. None are tracked here, so onFieldChange
        // has nothing to handle. Slots are cast in the order the parent constructor declares its
        // views, not in slot order.
        super(bindings, root, 0
            , (android.widget.ImageView) bindings_[4]
            , (androidx.constraintlayout.widget.Guideline) bindings_[5]
            , (androidx.constraintlayout.widget.Guideline) bindings_[6]
            , (androidx.constraintlayout.widget.Guideline) bindings_[7]
            , (androidx.constraintlayout.widget.Guideline) bindings_[8]
            , (android.widget.ImageView) bindings_[1]
            , (android.widget.TextView) bindings_[2]
            , (android.widget.TextView) bindings_[3]
            );
        // Clears the tags on every view that mapBindings located by slot rather than by id.
        this.employeeCardImageView.setTag(null);
        this.imageView25.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings_[0];
        this.mboundView0.setTag(null);
        this.textView68.setTag(null);
        this.textView69.setTag(null);
        // Attaches this binding to the root view. invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 alone falls inside the only mask
                // executeBindings tests (0x5), so it redoes every view. It also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the 0x4 from construction, counts as pending until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id must match the one its setter passes to notifyPropertyChanged (3 for the
        // certification). An unknown id stores nothing and returns false.
        if (3 == variableId) {
            setCertification((com.prilavia.metapass.data.models.Certification) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.prilavia.metapass.certification.CertificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCertification(@Nullable com.prilavia.metapass.data.models.Certification Certification) {
        this.mCertification = Certification;
        synchronized(this) {
            // Sets the bit under the lock so it cannot be lost while executeBindings is clearing
            // flags on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.certification.CertificationViewModel ViewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind;
        // executeBindings never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so no field change can mark this
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock. A setter that runs during this bind sets fresh bits
        // and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String certificationCertTypeValue = null;
        com.prilavia.metapass.data.models.Certification certification = mCertification;
        boolean certificationCertTypeEMPLOYEEID = false;
        com.prilavia.metapass.data.models.CertType certificationCertType = null;
        boolean certificationCertTypePASS = false;
        boolean certificationCertTypeEMPLOYEEIDBooleanTrueCertificationCertTypePASS = false;
        int certificationCertTypeEMPLOYEEIDBooleanTrueCertificationCertTypePASSViewVISIBLEViewINVISIBLE = 0;

        // 0x5 means the certification changed (0x1) or a full invalidate (0x4). A null
        // certification leaves certType null, so the EMPLOYEE_ID test is false.
        if ((dirtyFlags & 0x5L) != 0) {



                if (certification != null) {
                    // read certification.certType
                    certificationCertType = certification.getCertType();
                }


                // read certification.certType == EMPLOYEE_ID
                certificationCertTypeEMPLOYEEID = (certificationCertType) == (com.prilavia.metapass.data.models.CertType.EMPLOYEE_ID);
            if((dirtyFlags & 0x5L) != 0) {
                if(certificationCertTypeEMPLOYEEID) {
                        // 0x40 and 0x20 are set on the local copy only. They record which side of
                        // the later ternary applies, and 0x20 (not EMPLOYEE_ID) gates the PASS
                        // comparison below.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                if (certificationCertType != null) {
                    // read certification.certType.value
                    certificationCertTypeValue = certificationCertType.getValue();
                }
        }
        // Example: with certType EMPLOYEE_ID only 0x40 is set, so this block is skipped and the
        // ternary yields true without comparing to PASS.
        if ((dirtyFlags & 0x20L) != 0) {



                // read certification.certType == PASS
                certificationCertTypePASS = (certificationCertType) == (com.prilavia.metapass.data.models.CertType.PASS);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // read certification.certType == EMPLOYEE_ID ? true : certification.certType == PASS
                certificationCertTypeEMPLOYEEIDBooleanTrueCertificationCertTypePASS = ((certificationCertTypeEMPLOYEEID) ? (true) : (certificationCertTypePASS));
                if((dirtyFlags & 0x5L) != 0) {
                    // Example: certType PASS gives false and then true, so the image is VISIBLE.
                    // Any other type, or a null certType, gives INVISIBLE, which keeps the image's
                    // space in the layout.
                    if(certificationCertTypeEMPLOYEEIDBooleanTrueCertificationCertTypePASS) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read (certification.certType == EMPLOYEE_ID ? true : certification.certType == PASS) ? View.VISIBLE : View.INVISIBLE
                certificationCertTypeEMPLOYEEIDBooleanTrueCertificationCertTypePASSViewVISIBLEViewINVISIBLE = ((certificationCertTypeEMPLOYEEIDBooleanTrueCertificationCertTypePASS) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All five views are written together whenever 0x5 is set. The helpers receive the
            // certification as it is, null included, and a null certType sets the type text to
            // null.
            this.employeeCardImageView.setVisibility(certificationCertTypeEMPLOYEEIDBooleanTrueCertificationCertTypePASSViewVISIBLEViewINVISIBLE);
            com.prilavia.metapass.certification.CertificationCardFragmentKt.setCardPattern(this.imageView25, certification);
            com.prilavia.metapass.certification.CertificationCardFragmentKt.setBackground(this.mboundView0, certification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView68, certificationCertTypeValue);
            com.prilavia.metapass.certification.CertificationCardFragmentKt.setUserName(this.textView69, certification);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

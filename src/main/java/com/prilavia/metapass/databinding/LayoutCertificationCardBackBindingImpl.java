/*
 * Concrete data binding for the certification card back. It maps the layout's views into the slots
 * of a bindings array and tracks changed inputs in dirty flag bits. It copies Certification data
 * into the views when executeBindings runs. setCertification and invalidateAll set a bit and
 * request a rebind. executeBindings takes and clears the flags under a lock. If either bit was
 * set, it reads aaTitle, issuanceDate and expiredDate, and calls the CertificationCardFragmentKt
 * adapters for the pattern image and titles. setVariable accepts only variable ID 3. No observable
 * fields are tracked, so onFieldChange never reports a change.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class LayoutCertificationCardBackBindingImpl extends LayoutCertificationCardBackBinding  {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots 7 to 13 for the guidelines and text views 72 to 74. Slots 0 to 6
        // are not listed; they are the root and the six views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline19, 7);
        sViewsWithIds.put(R.id.guideline20, 8);
        sViewsWithIds.put(R.id.guideline21, 9);
        sViewsWithIds.put(R.id.guideline22, 10);
        sViewsWithIds.put(R.id.textView72, 11);
        sViewsWithIds.put(R.id.textView73, 12);
        sViewsWithIds.put(R.id.textView74, 13);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutCertificationCardBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 14 slots, 0 to 13, matching the highest index read in
        // the next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutCertificationCardBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched. Slot order: image 1,
        // textView70 2, textView71 3, textView75 to 77 at 4 to 6, guidelines 7 to 10, textView72
        // to 74 at 11 to 13.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Tags on the views that receive expressions are cleared once mapping has located them.
        this.imageView25.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView70.setTag(null);
        this.textView71.setTag(null);
        this.textView75.setTag(null);
        this.textView76.setTag(null);
        this.textView77.setTag(null);
        // setRootTag stores this binding on the root. invalidateAll then sets flag 0x2 so the
        // first executeBindings runs the update block even if no Certification was ever set,
        // pushing null values into the views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping a pending 0x1 bit; that loses nothing because
                // either bit passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock pairs with the writers in invalidateAll, setCertification and
            // executeBindings, so a flag set on another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the ID this class also passes to notifyPropertyChanged for certification. Other IDs
        // leave the binding untouched and return false. A non-Certification value with ID 3 throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setCertification((com.prilavia.metapass.data.models.Certification) variable);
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
            // Bit 0x1 marks the certification as changed; OR keeps any 0x2 already pending.
            mDirtyFlags |= 0x1L;
        }
        // Listeners for property 3 are told first, then executeBindings is scheduled through the
        // parent's requestRebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setCertification arriving
            // during this pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilavia.metapass.data.models.Certification Certification = mCertification;
        java.lang.String textView76CertificationIssuanceDate = null;
        java.lang.String textView77CertificationExpiredDate = null;
        java.lang.String textView75CertificationAaTitle = null;

        // The 0x3 mask covers both bits: after setCertification the flags are 0x1 and 0x1 & 0x3 =
        // 1, and after invalidateAll they are 0x2 and 0x2 & 0x3 = 2, so either case runs the
        // block.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Certification the three strings stay null, so the text views receive
                // null text.
                if (Certification != null) {
                    // read Certification.aaTitle
                    textView75CertificationAaTitle = Certification.getAaTitle();
                    // read Certification.expiredDate
                    textView77CertificationExpiredDate = Certification.getExpiredDate();
                    // read Certification.issuanceDate
                    textView76CertificationIssuanceDate = Certification.getIssuanceDate();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The three CertificationCardFragmentKt adapters receive the Certification itself,
            // possibly null, rather than values read from it.
            com.prilavia.metapass.certification.CertificationCardFragmentKt.setCardPattern(this.imageView25, Certification);
            com.prilavia.metapass.certification.CertificationCardFragmentKt.setCardBackTittle(this.textView70, Certification);
            com.prilavia.metapass.certification.CertificationCardFragmentKt.setCardBackSubtitle(this.textView71, Certification);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView75, textView75CertificationAaTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView76, textView76CertificationIssuanceDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView77, textView77CertificationExpiredDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): certification
        flag 1 (0x2L): null
    flag mapping end*/
}

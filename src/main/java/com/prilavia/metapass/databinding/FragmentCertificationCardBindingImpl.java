/*
 * Binds a certification card whose layout includes a front and a back card layout. The
 * certification's turnedOver flag shows one side and hides the other, and the certification is
 * passed down to both. A click on the root calls turnOver on the certification. Invalidation,
 * pending checks and the lifecycle owner all cascade to both included bindings, and
 * executeBindings runs them after its own updates.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCertificationCardBindingImpl extends FragmentCertificationCardBinding implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One root-level entry (index 0) includes the front layout in slot 1 and the back layout
        // in slot 2 of the 3-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_certification_card_front", "layout_certification_card_back"},
            new int[] {1, 2},
            new int[] {com.prilavia.metapass.R.layout.layout_certification_card_front,
                com.prilavia.metapass.R.layout.layout_certification_card_back});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Back-card binding from slot 2; unlike the front it is not exposed by the base class.
     */
    @Nullable
    private final com.prilavia.metapass.databinding.LayoutCertificationCardBackBinding mboundView01;
    private final android.view.View.OnClickListener mCallback3;

    public FragmentCertificationCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCertificationCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for cardFrontLayout and 1 for certification.turnedOver.
        super(bindingComponent, root, 2
            , (com.prilavia.metapass.databinding.LayoutCertificationCardFrontBinding) bindings[1]
            );
        // Links the included binding to this one so it is driven as a child.
        setContainedBinding(this.cardFrontLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.prilavia.metapass.databinding.LayoutCertificationCardBackBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // listeners
        mCallback3 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; it lies inside every mask used in executeBindings.
                mDirtyFlags = 0x10L;
        }
        // Both children are invalidated too, since their certification and visibility come from
        // this binding.
        cardFrontLayout.invalidateAll();
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, because executeBindings runs them.
        if (cardFrontLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the certification id and 9 the view model id; any other id returns false.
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
            // 0x4 recomputes visibility and pushes the certification to both children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.certification.CertificationViewModel ViewModel) {
        // Only stores the model; no binding in executeBindings reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both included bindings observe with the same owner.
        cardFrontLayout.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCardFrontLayout((com.prilavia.metapass.databinding.LayoutCertificationCardFrontBinding) object, fieldId);
            case 1 :
                // Slot 1 is the ObservableBoolean registered from certification.isTurnedOver().
                return onChangeCertificationTurnedOver((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCardFrontLayout(LayoutCertificationCardFrontBinding CardFrontLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets 0x1, a bit outside the masks 0x16, 0x14 and 0x10 tested in
                    // executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCertificationTurnedOver(androidx.databinding.ObservableBoolean CertificationTurnedOver, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // fieldId 0 means the boolean flipped; 0x2 recomputes which side is visible.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during this pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int certificationTurnedOverINVISIBLE = 0;
        boolean certificationTurnedOverGet = false;
        int certificationTurnedOverVISIBLE = 0;
        com.prilavia.metapass.data.models.Certification certification = mCertification;
        androidx.databinding.ObservableBoolean certificationTurnedOver = null;

        // 0x16 covers 0x2 (turnedOver flipped), 0x4 (new certification) and 0x10 (full rebind).
        if ((dirtyFlags & 0x16L) != 0) {
                if (certification != null) {
                    // read certification.turnedOver
                    certificationTurnedOver = certification.isTurnedOver();
                }
            // Re-registers slot 1 on the new certification's flag, or on null when there is no
            // certification.
            updateRegistration(1, certificationTurnedOver);

                // With no certification or no flag, the value stays false, so the front shows.
                if (certificationTurnedOver != null) {
                    // read certification.turnedOver.get()
                    certificationTurnedOverGet = certificationTurnedOver.get();
                }
            if((dirtyFlags & 0x16L) != 0) {
                if(certificationTurnedOverGet) {
                        dirtyFlags |= 0x40L | 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L | 0x80L;
                }
            }

                    // read (certification.turnedOver.get()) ? (View.INVISIBLE) : (View.VISIBLE)
                    certificationTurnedOverINVISIBLE = (certificationTurnedOverGet) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);

                    // read (certification.turnedOver.get()) ? (View.VISIBLE) : (View.INVISIBLE)
                    certificationTurnedOverVISIBLE = (certificationTurnedOverGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.cardFrontLayout.getRoot().setVisibility(certificationTurnedOverINVISIBLE);
            this.mboundView01.getRoot().setVisibility(certificationTurnedOverVISIBLE);
        }
        // A flag flip alone (0x2) does not resend the certification to the children.
        if ((dirtyFlags & 0x14L) != 0) {
            this.cardFrontLayout.setCertification(certification);
            this.mboundView01.setCertification(certification);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener never changes, so it is attached only on a full rebind.
            this.mboundView0.setOnClickListener(mCallback3);
        }
        // Children bind after receiving their certification, so they see the new value in the same
        // pass.
        executeBindingsOn(cardFrontLayout);
        executeBindingsOn(mboundView01);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // certification
        com.prilavia.metapass.data.models.Certification certification = mCertification;
        // certification != null
        boolean certificationJavaLangObjectNull = false;

        certificationJavaLangObjectNull = (certification) != (null);
        // Clicks are ignored while no certification is set; otherwise any change turnOver makes to
        // the registered flag returns through slot 1.
        if (certificationJavaLangObjectNull) {

            certification.turnOver();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the certification screen to a CertificationViewModel. It maps 17 views, watches the
 * model's current-certification LiveData, and derives three values from it: the text of button5,
 * the visibility of mboundView2 and the text of textView65. Setters and LiveData changes set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and writes
 * only what they cover. A click on button5 goes through mCallback2 to _internalCallbackOnClick,
 * which hands the current certification to the model's activateButton.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.R;

public class FragmentCertificationBindingImpl extends FragmentCertificationBinding implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views with no binding expression to slots 4 to 16 of the bindings array. Slots 0
     * to 3 (root, textView65, mboundView2, button5) are found through their layout tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView63, 4);
        sViewsWithIds.put(R.id.delegationButton, 5);
        sViewsWithIds.put(R.id.usageHistoryButton, 6);
        sViewsWithIds.put(R.id.guideline13, 7);
        sViewsWithIds.put(R.id.guideline14, 8);
        sViewsWithIds.put(R.id.viewPager, 9);
        sViewsWithIds.put(R.id.constraintLayout8, 10);
        sViewsWithIds.put(R.id.textView64, 11);
        sViewsWithIds.put(R.id.view7, 12);
        sViewsWithIds.put(R.id.textView66, 13);
        sViewsWithIds.put(R.id.emailContact, 14);
        sViewsWithIds.put(R.id.view8, 15);
        sViewsWithIds.put(R.id.tabLayout, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * Created once in the constructor and attached to button5 only during a full rebind.
     */
    private final android.view.View.OnClickListener mCallback2;

    public FragmentCertificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 17-slot array, indexed by tag or by
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCertificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 holds the currentCertification
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (com.prilavia.metapass.customui.CarouselViewPager) bindings[9]
            );
        // Clears the tags that marked the bound views for mapBindings; setRootTag then stores this
        // binding on the root view.
        this.button5.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textView65.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit, so the first pass binds every view and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x4 lies inside every mask that executeBindings
                // uses for bound values, so no pending bit is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including one set by a LiveData change that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id of viewModel. Any other id leaves the binding unchanged and returns
        // false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.certification.CertificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.certification.CertificationViewModel ViewModel) {
        // The field is written before the lock; bit 0x2 makes the next pass recompute all three
        // values from the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property listeners for id 9 before scheduling the rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, the LiveData registered in executeBindings.
                return onChangeViewModelCurrentCertification((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Certification>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCertification(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Certification> ViewModelCurrentCertification, int fieldId) {
        // fieldId 0 means the LiveData value changed. Marking 0x1 and returning true asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change that arrives during this pass sets
            // new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilavia.metapass.data.models.CertType viewModelCurrentCertificationGetValueCertType = null;
        boolean viewModelCurrentCertificationJavaLangObjectNull = false;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Certification> viewModelCurrentCertification = null;
        int mboundView2Visibility = 0;
        java.lang.String buttonTransform = null;
        com.prilavia.metapass.data.models.Certification viewModelCurrentCertificationGetValue = null;
        java.lang.String companyNameTransform = null;
        boolean viewModelCurrentCertificationMOBILE = false;
        com.prilavia.metapass.certification.CertificationViewModel viewModel = mViewModel;
        java.lang.String viewModelCompanyName = null;

        // 0x7 covers 0x1 (LiveData value), 0x2 (new model) and 0x4 (full rebind); any of them
        // recomputes everything below.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentCertification
                    viewModelCurrentCertification = viewModel.getCurrentCertification();
                }
            // Re-registers slot 0 with the current LiveData, or with null when there is no model,
            // so only that object's changes reach onFieldChange.
            updateLiveDataRegistration(0, viewModelCurrentCertification);

                // A null model, LiveData or value leaves the cert type null, which makes both the
                // PASS and MOBILE tests false.
                if (viewModelCurrentCertification != null) {
                    // read viewModel.currentCertification.getValue()
                    viewModelCurrentCertificationGetValue = viewModelCurrentCertification.getValue();
                }
                if (viewModelCurrentCertificationGetValue != null) {
                    // read viewModel.currentCertification.getValue().getCertType()
                    viewModelCurrentCertificationGetValueCertType = viewModelCurrentCertificationGetValue.getCertType();
                }

                // read (viewModel.currentCertification.getValue()) == (null)
                viewModelCurrentCertificationJavaLangObjectNull = (viewModelCurrentCertificationGetValue) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentCertificationJavaLangObjectNull) {
                        // These branch bits record each outcome; of them only 0x80 (not MOBILE) is
                        // read later, to decide whether the company name is needed.
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // read (viewModel.currentCertification.getValue().getCertType()) == (CertType.PASS)
                boolean viewModelCurrentCertificationPASS = (viewModelCurrentCertificationGetValueCertType) == (com.prilavia.metapass.data.models.CertType.PASS);

                // read (viewModel.currentCertification.getValue().getCertType()) == (CertType.MOBILE)
                viewModelCurrentCertificationMOBILE = (viewModelCurrentCertificationGetValueCertType) == (com.prilavia.metapass.data.models.CertType.MOBILE);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentCertificationPASS) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentCertificationMOBILE) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // One of two fixed strings: the first only for PASS. A null certification or any
                // other type gets the second.
                buttonTransform = (viewModelCurrentCertificationPASS) ? ("\uc7ac\ubc1c\uae09\ud558\uae30") : ("\uc0ac\uc6a9\uc774\ub825");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // hidden while there is no certification or it is a mobile one
            boolean viewModelCurrentCertificationNULLOrViewModelCurrentCertificationMOBILE = (viewModelCurrentCertificationJavaLangObjectNull) ? (true) : (viewModelCurrentCertificationMOBILE);
            // Example: a null value gives true and INVISIBLE; MOBILE gives INVISIBLE; PASS gives
            // VISIBLE.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelCurrentCertificationNULLOrViewModelCurrentCertificationMOBILE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // INVISIBLE keeps the layout space, so surrounding constraints do not shift.
            mboundView2Visibility = (viewModelCurrentCertificationNULLOrViewModelCurrentCertificationMOBILE) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE);
        }
        // The company name is read only when the type is not MOBILE. This includes a null
        // certification, which then shows the company name.
        if ((dirtyFlags & 0x80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCompanyName()
                    viewModelCompanyName = viewModel.getCompanyName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // MOBILE shows a fixed string. Otherwise the company name is shown, which stays
                // null when there is no model.
                companyNameTransform = (viewModelCurrentCertificationMOBILE) ? ("\ubaa8\ubc14\uc77c\uc0ac\uc6d0\uc99d \ubc1c\uae09 \ubc0f \ubaa8\ubc14\uc77c\ucd9c\uc785\uc99d \ubc1c\uae09") : (viewModelCompanyName);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is set only on the full-rebind bit.
            this.button5.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All three views are written together whenever any of the three inputs changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button5, buttonTransform);
            this.mboundView2.setVisibility(mboundView2Visibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView65, companyNameTransform);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.prilavia.metapass.certification.CertificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.currentCertification.getValue()
        com.prilavia.metapass.data.models.Certification viewModelCertification = null;
        // viewModel.currentCertification
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Certification> viewModelCurrentCertification = null;
        // viewModel.currentCertification != null
        boolean viewModelCurrentCertificationJavaLangObjectNull = false;

        // activateButton runs only when both the model and its LiveData exist, but the value it
        // receives may still be null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

                // read viewModel.currentCertification
                viewModelCurrentCertification = viewModel.getCurrentCertification();

            viewModelCurrentCertificationJavaLangObjectNull = (viewModelCurrentCertification) != (null);
            if (viewModelCurrentCertificationJavaLangObjectNull) {

                if (viewModelCurrentCertification != null) {
                    // read viewModel.currentCertification.getValue()
                    viewModelCertification = viewModelCurrentCertification.getValue();
                }

                // Passes the value read at click time, which can differ from the value last bound.
                viewModel.activateButton(viewModelCertification);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds the pass card to HomeViewModel's pass certificate, held as LiveData of a Resource that
 * wraps a PassCert. executeBindings walks from viewModel to passCert, to its value, to its data,
 * stopping at the first null. From the PassCert it fills the name and number texts and hands the
 * status and the certificate to two HomeBindingKt helpers. It also picks view4's background colour
 * and shows textView10 only for denied statuses. Dirty bits 0x1, 0x2 and 0x4 come from LiveData
 * changes, setViewModel and invalidateAll. Clicks on mboundView6 go through mCallback7 to
 * _internalCallbackOnClick, which re-reads the current status and passes it to activePassButton.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.prilavia.metapass.R;
import com.prilavia.metapass.generated.callback.OnClickListener;

public class LayoutPassCardBindingImpl extends LayoutPassCardBinding implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 7 to 10 are for views without binding tags. Slots 0 to 6 hold the root and the tagged
     * views, which mapBindings finds by their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.imageView4, 9);
        sViewsWithIds.put(R.id.groupware, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * A tagged TextView with no public field. It receives the click listener and the pass button
     * text.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final View.OnClickListener mCallback7;

    public LayoutPassCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array, covering slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type in the order the super constructor expects. For example,
     * textView10 comes from slot 5 and view4 from slot 3. The click listener built after the tags
     * are cleared passes this object as its Listener, with source id 1.
     */
    private LayoutPassCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves a single observed-field slot, which executeBindings uses as slot 0 for the
        // passCert LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.textView10.setTag(null);
        this.textView7.setTag(null);
        this.textView8.setTag(null);
        this.textView9.setTag(null);
        this.view4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Runs last so that the first executeBindings sees bit 0x4 and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 attaches the click listener in executeBindings, so this method is
                // the path that sets it.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id accepted. Any other id returns false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.prilavia.metapass.home.HomeViewModel ViewModel) {
        // The field is written before the dirty bit, so the next executeBindings reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPassCert((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPassCert(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert>> ViewModelPassCert, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and returns true, which makes the base class request a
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
            // Taking and zeroing the bits under the lock lets changes that arrive during binding
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPassCertDataName = null;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert>> viewModelPassCert = null;
        com.prilavia.metapass.data.models.PassCertStatus viewModelPassCertDataStatus = null;
        boolean viewModelPassCertDataStatusAUTODENIED = false;
        int viewTextView10AndroidColorColorGreenText = 0;
        boolean viewModelPassCertDataStatusADMINDENIED = false;
        com.prilavia.metapass.home.HomeViewModel viewModel = mViewModel;
        java.lang.String viewModelPassCertDataConvertedNumber = null;
        com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert> viewModelPassCertGetValue = null;
        int textView10Status = 0;
        com.prilavia.metapass.data.models.PassCert viewModelPassCertGetValueData = null;
        boolean viewModelPassCertDataStatusACTIVE = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.passCert
                    viewModelPassCert = viewModel.getPassCert();
                }
                // This is called even with null, so a replaced model or a missing LiveData drops
                // the old observation in slot 0.
                updateLiveDataRegistration(0, viewModelPassCert);


                if (viewModelPassCert != null) {
                    // read viewModel.passCert.getValue()
                    viewModelPassCertGetValue = viewModelPassCert.getValue();
                }


                if (viewModelPassCertGetValue != null) {
                    // read viewModel.passCert.getValue().data
                    viewModelPassCertGetValueData = viewModelPassCertGetValue.getData();
                }


                // With no value or no data, name, number and status stay null. A null status makes
                // every status comparison below false.
                if (viewModelPassCertGetValueData != null) {
                    // read viewModel.passCert.getValue().data.name
                    viewModelPassCertDataName = viewModelPassCertGetValueData.getName();
                    // read viewModel.passCert.getValue().data.status
                    viewModelPassCertDataStatus = viewModelPassCertGetValueData.getStatus();
                    // read viewModel.passCert.getValue().data.convertedNumber
                    viewModelPassCertDataConvertedNumber = viewModelPassCertGetValueData.getConvertedNumber();
                }


                    // read viewModel.passCert.getValue().data.status == COM.PRILAVIA.METAPASS.DATA.MODELS.PASSCERTSTATUS.ACTIVE
                    viewModelPassCertDataStatusACTIVE = (viewModelPassCertDataStatus) == (com.prilavia.metapass.data.models.PassCertStatus.ACTIVE);
                // Bits 0x8 and 0x10 record which way the ACTIVE test went.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelPassCertDataStatusACTIVE) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.passCert.getValue().data.status == COM.PRILAVIA.METAPASS.DATA.MODELS.PASSCERTSTATUS.ADMIN_DENIED
                    viewModelPassCertDataStatusADMINDENIED = (viewModelPassCertDataStatus) == (com.prilavia.metapass.data.models.PassCertStatus.ADMIN_DENIED);
                // Bit 0x80 is set only when the status is not ADMIN_DENIED, so the AUTO_DENIED
                // comparison further down runs only in that case. Bit 0x100 marks ADMIN_DENIED.
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewModelPassCertDataStatusADMINDENIED) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // ACTIVE gives view4 colorOrangeText. Every other status, including null, gives
                // colorGreenText. The colour is resolved through view4.
                if(viewModelPassCertDataStatusACTIVE) {
                    viewTextView10AndroidColorColorGreenText = getColorFromResource(view4, R.color.colorOrangeText);
                }
                else {
                    viewTextView10AndroidColorColorGreenText = getColorFromResource(view4, R.color.colorGreenText);
                }
        }
        // This is skipped for ADMIN_DENIED, where the OR below is already true.
        if ((dirtyFlags & 0x80L) != 0) {
                // read viewModel.passCert.getValue().data.status == COM.PRILAVIA.METAPASS.DATA.MODELS.PASSCERTSTATUS.AUTO_DENIED
                viewModelPassCertDataStatusAUTODENIED = (viewModelPassCertDataStatus) == (com.prilavia.metapass.data.models.PassCertStatus.AUTO_DENIED);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The AUTO_DENIED variable is reused to hold the combined result. For example,
                // status AUTO_DENIED gives false || true = true, while ACTIVE gives false || false
                // = false.
                viewModelPassCertDataStatusAUTODENIED = viewModelPassCertDataStatusADMINDENIED || viewModelPassCertDataStatusAUTODENIED;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelPassCertDataStatusAUTODENIED) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // Denied statuses show textView10. Every other status hides it but keeps its space,
            // because INVISIBLE is used, not GONE.
            textView10Status = ((viewModelPassCertDataStatusAUTODENIED) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // The listener is attached only on a full invalidate, not on each model or LiveData
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView6.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both helpers may receive null. The status is null when data is missing, and
            // setPassStatus gets the whole PassCert, which may itself be null.
            com.prilavia.metapass.home.HomeBindingKt.setPassButtonText(this.mboundView6, viewModelPassCertDataStatus);
            this.textView10.setVisibility(textView10Status);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView7, viewModelPassCertDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, viewModelPassCertDataConvertedNumber);
            com.prilavia.metapass.home.HomeBindingKt.setPassStatus(this.textView9, viewModelPassCertGetValueData);
            // The colour int is wrapped in a ColorDrawable to serve as view4's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.view4, androidx.databinding.adapters.Converters.convertColorToDrawable(viewTextView10AndroidColorColorGreenText));
        }
    }
    /**
     * Runs when mboundView6 is clicked. sourceId is not consulted, since this binding creates one
     * callback. The method reads the LiveData's value at click time, not the last bound value. It
     * calls activePassButton only when the model, LiveData, value and data are all non-null, so a
     * click with no loaded certificate does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.prilavia.metapass.home.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert>> viewModelPassCert = viewModel.getPassCert();
            boolean viewModelPassCertJavaLangObjectNull = (viewModelPassCert) != (null);
            if (viewModelPassCertJavaLangObjectNull) {
                com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.PassCert> viewModelPassCertGetValue = viewModelPassCert.getValue();
                boolean viewModelPassCertGetValueJavaLangObjectNull = (viewModelPassCertGetValue) != (null);
                if (viewModelPassCertGetValueJavaLangObjectNull) {
                    com.prilavia.metapass.data.models.PassCert viewModelPassCertData = viewModelPassCertGetValue.getData();
                    boolean viewModelPassCertDataJavaLangObjectNull = (viewModelPassCertData) != (null);
                    if (viewModelPassCertDataJavaLangObjectNull) {
                        com.prilavia.metapass.data.models.PassCertStatus viewModelPassCertDataStatus = viewModelPassCertData.getStatus();
                        viewModel.activePassButton(viewModelPassCertDataStatus);
                    }
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

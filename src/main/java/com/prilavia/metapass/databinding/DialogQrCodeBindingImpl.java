/*
 * Feeds imageView8 in the QR code dialog from the view model's monotoneLogoImage LiveData by
 * passing the URL of its CompanyImage to QRCodeDialogViewModelKt.setMonotoneImage. Bit 0x1 marks a
 * LiveData change reported through onFieldChange, 0x2 a new view model from setViewModel, and 0x4
 * the constructor's invalidateAll. Each leads to a rebind. executeBindings clears the bits under
 * the lock, moves the LiveData observer to the current LiveData and calls the image setter once.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class DialogQrCodeBindingImpl extends DialogQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are not listed: the constructor reads slot 0 as the root and slot 1 as
        // imageView8.
        sViewsWithIds.put(R.id.textView13, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.qrcode, 4);
        sViewsWithIds.put(R.id.confirm, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public DialogQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only monotoneLogoImage is observed, under local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            );
        // imageView8's tag, like the root's, is cleared once the view is held in a field.
        this.imageView8.setTag(null);
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRoot.setTag(null);
        setRootTag(root);
        // Guarantees one first pass, so setMonotoneImage runs with a null URL when no model has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 9 pairs with the viewModel variable, as in notifyPropertyChanged(9) below. Other ids
        // return false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.home.QRCodeDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.prilavia.metapass.home.QRCodeDialogViewModel ViewModel) {
        // Bit 0x2 is set under the lock before the rebind request, so the next pass sees the new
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
        // Id 0 matches updateLiveDataRegistration(0, ...) in executeBindings. Other ids cause no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMonotoneLogoImage((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMonotoneLogoImage(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage>> ViewModelMonotoneLogoImage, int fieldId) {
        // fieldId 0 is how the LiveData observer reports a new value. Returning true schedules a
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
        // Copy and clear happen together under the lock, so a change arriving mid-pass gets its
        // own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMonotoneLogoImageDataUrl = null;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage>> viewModelMonotoneLogoImage = null;
        com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage> viewModelMonotoneLogoImageGetValue = null;
        com.prilavia.metapass.data.models.CompanyImage viewModelMonotoneLogoImageData = null;
        com.prilavia.metapass.home.QRCodeDialogViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.monotoneLogoImage
                    viewModelMonotoneLogoImage = viewModel.getMonotoneLogoImage();
                }
                // Runs even with a null LiveData, so replacing or clearing the model stops
                // observing the old LiveData.
                updateLiveDataRegistration(0, viewModelMonotoneLogoImage);


                if (viewModelMonotoneLogoImage != null) {
                    // read viewModel.monotoneLogoImage.getValue()
                    viewModelMonotoneLogoImageGetValue = viewModelMonotoneLogoImage.getValue();
                }


                // Any null link (no model, LiveData, value or data) leaves the URL null.
                if (viewModelMonotoneLogoImageGetValue != null) {
                    // read viewModel.monotoneLogoImage.getValue().getData()
                    viewModelMonotoneLogoImageData = viewModelMonotoneLogoImageGetValue.getData();
                }


                if (viewModelMonotoneLogoImageData != null) {
                    // read viewModel.monotoneLogoImage.getValue().getData().getUrl()
                    viewModelMonotoneLogoImageDataUrl = viewModelMonotoneLogoImageData.getUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Called on every pass with a dirty bit, null URL included. What happens to imageView8
            // then depends on setMonotoneImage.
            com.prilavia.metapass.home.QRCodeDialogViewModelKt.setMonotoneImage(this.imageView8, viewModelMonotoneLogoImageDataUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.monotoneLogoImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Keeps the default logo ImageView showing the URL held in the view model's defaultLogoImage
 * LiveData on the splash screen. Setting the view model, or a change in that LiveData, sets bits
 * in mDirtyFlags and leads to a rebind. executeBindings then snapshots and clears the bits,
 * re-registers the LiveData observer, and walks from the LiveData value to its resource data to
 * the image URL, checking for null at each step. It passes the URL, which may be null, to
 * SplashViewModelKt.setDefaultImage. Changes to the flags are synchronized on this because setters
 * and observers can run apart from the rebind.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the array built by mapBindings: companyLogoImage goes to 2 and
        // textView to 3. Slot 0 is the root, and slot 1 is filled from a binding tag rather than
        // an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.companyLogoImage, 2);
        sViewsWithIds.put(R.id.textView, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 4 entries: the root plus three child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, is kept for the observed defaultLogoImage LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag left by the binding process, freeing the view's tag after mapping.
        this.defaultLogoImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-bind bit. executeBindings tests the mask 0x7, so any one of
                // the three bits triggers the full read and set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the generated id for the viewModel variable. Any other id gives false, which tells
        // the caller the variable was not taken.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.activity.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.prilavia.metapass.activity.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 records a new view model. notifyPropertyChanged(9) then tells listeners of
            // the bindable viewModel property.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData registered in executeBindings through
            // updateLiveDataRegistration(0, ...).
            case 0 :
                return onChangeViewModelDefaultLogoImage((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDefaultLogoImage(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage>> ViewModelDefaultLogoImage, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Only then is bit 0x1 set, and
        // returning true makes the framework request a rebind.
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
            // Copying and clearing under the lock means a change that arrives during the bind sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilavia.metapass.data.models.CompanyImage viewModelDefaultLogoImageData = null;
        java.lang.String viewModelDefaultLogoImageDataUrl = null;
        com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage> viewModelDefaultLogoImageGetValue = null;
        com.prilavia.metapass.activity.SplashViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.CompanyImage>> viewModelDefaultLogoImage = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.defaultLogoImage
                    viewModelDefaultLogoImage = viewModel.getDefaultLogoImage();
                }
                // Registration also runs when the LiveData is null, which drops any observer left
                // on the previous view model's LiveData.
                updateLiveDataRegistration(0, viewModelDefaultLogoImage);


                if (viewModelDefaultLogoImage != null) {
                    // read viewModel.defaultLogoImage.getValue()
                    viewModelDefaultLogoImageGetValue = viewModelDefaultLogoImage.getValue();
                }


                // Each guard keeps the URL null when there is no view model, no LiveData value,
                // empty resource data or a missing image.
                if (viewModelDefaultLogoImageGetValue != null) {
                    // read viewModel.defaultLogoImage.getValue().getData()
                    viewModelDefaultLogoImageData = viewModelDefaultLogoImageGetValue.getData();
                }


                if (viewModelDefaultLogoImageData != null) {
                    // read viewModel.defaultLogoImage.getValue().getData().getUrl()
                    viewModelDefaultLogoImageDataUrl = viewModelDefaultLogoImageData.getUrl();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Called even with a null URL, so the adapter decides what shows when no logo is
            // known.
            com.prilavia.metapass.activity.SplashViewModelKt.setDefaultImage(this.defaultLogoImage, viewModelDefaultLogoImageDataUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.defaultLogoImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

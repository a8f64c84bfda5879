/*
 * Fills the notification detail views. The view model's currentNotification LiveData provides a
 * title, a datetime string and a body, which go into textView134, textView135 and textView136.
 * setViewModel and the observed LiveData only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits under the lock and re-reads the whole
 * chain. A null at any link, from the view model to the notification value, passes null to all
 * three TextViews.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class FragmentNotificationDetailBindingImpl extends FragmentNotificationDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The three guidelines have no expressions, so they are found by id and take slots 4 to 6,
        // after the tagged root and texts.
        sViewsWithIds.put(R.id.guideline49, 4);
        sViewsWithIds.put(R.id.guideline50, 5);
        sViewsWithIds.put(R.id.guideline51, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentNotificationDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 are the texts and 4 to 6 are the guidelines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, for the currentNotification LiveData at slot 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView134.setTag(null);
        this.textView135.setTag(null);
        this.textView136.setTag(null);
        setRootTag(root);
        // Starts the binding with flag 0x4 so the first pass sets all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 is enough, because any bit in mask 0x7 makes executeBindings
                // re-read everything.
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
        // Only variable id 9 is accepted; anything else returns false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.setting.notification.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.setting.notification.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending LiveData bit along with the view model bit.
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change callbacks of variable 9 before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentNotification((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Notification>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentNotification(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Notification> ViewModelCurrentNotification, int fieldId) {
        // Field id 0 is the whole-value change that LiveData reports; only it sets 0x1 and returns
        // true so a rebind is scheduled.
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
        // Taking and clearing the flags under the lock means an update that arrives mid-pass sets
        // new bits and triggers another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentNotificationBody = null;
        com.prilavia.metapass.data.models.Notification viewModelCurrentNotificationGetValue = null;
        java.lang.String viewModelCurrentNotificationTitle = null;
        com.prilavia.metapass.setting.notification.NotificationViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Notification> viewModelCurrentNotification = null;
        java.lang.String viewModelCurrentNotificationDatetime = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentNotification
                    viewModelCurrentNotification = viewModel.getCurrentNotification();
                }
                // Registering on every pass, even with null, moves the observer to the current
                // view model's LiveData and drops the old one.
                updateLiveDataRegistration(0, viewModelCurrentNotification);


                if (viewModelCurrentNotification != null) {
                    // read viewModel.currentNotification.getValue()
                    viewModelCurrentNotificationGetValue = viewModelCurrentNotification.getValue();
                }


                // Example: title "T", datetime "D" and body "B" set textView134 to "T",
                // textView135 to "D" and textView136 to "B". A null value leaves all three null.
                if (viewModelCurrentNotificationGetValue != null) {
                    // read viewModel.currentNotification.getValue().getBody()
                    viewModelCurrentNotificationBody = viewModelCurrentNotificationGetValue.getBody();
                    // read viewModel.currentNotification.getValue().getTitle()
                    viewModelCurrentNotificationTitle = viewModelCurrentNotificationGetValue.getTitle();
                    // read viewModel.currentNotification.getValue().getDatetime()
                    viewModelCurrentNotificationDatetime = viewModelCurrentNotificationGetValue.getDatetime();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The mapping is fixed: title to textView134, datetime to textView135, body to
            // textView136.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView134, viewModelCurrentNotificationTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView135, viewModelCurrentNotificationDatetime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView136, viewModelCurrentNotificationBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentNotification
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

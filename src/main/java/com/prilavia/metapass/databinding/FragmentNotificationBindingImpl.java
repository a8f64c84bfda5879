/*
 * Drives the notification list. The view model's notifications LiveData holds a Resource that
 * wraps a list. Each rebind passes that list to the RecyclerView through
 * NotificationAdapterKt.setItems, and shows mboundView2 only when the list is empty or missing.
 * setViewModel and the LiveData callback only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears the bits under the lock and re-reads the chain from the
 * view model. Registering slot 0 again on each pass keeps the observer on the current view model's
 * LiveData.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class FragmentNotificationBindingImpl extends FragmentNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only textView137 has no binding expression, so it is found by id and put in slot 3,
        // after the tagged views 0 to 2.
        sViewsWithIds.put(R.id.textView137, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A container whose visibility follows the list size in executeBindings.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, list 1, container 2 and textView137 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the notifications LiveData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.listView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting flag 0x4 alone is enough: any bit in mask 0x7 causes a full re-read.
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
        // Only variable id 9 is handled; other ids return false.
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
            // The OR keeps a pending LiveData change bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotifications((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.Notification>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotifications(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.Notification>>> ViewModelNotifications, int fieldId) {
        // Only the whole-value notification, field id 0, sets flag 0x1 and returns true, which
        // triggers a rebind.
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
        // The snapshot and clear under the lock let changes that arrive during the view updates
        // schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.prilavia.metapass.data.models.Notification> viewModelNotificationsData = null;
        com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.Notification>> viewModelNotificationsGetValue = null;
        com.prilavia.metapass.setting.notification.NotificationViewModel viewModel = mViewModel;
        int viewModelNotificationsDataSizeInt0ViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.Notification>>> viewModelNotifications = null;
        int viewModelNotificationsDataSize = 0;
        boolean viewModelNotificationsDataSizeInt0 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.notifications
                    viewModelNotifications = viewModel.getNotifications();
                }
                // This runs even for a null LiveData, which removes the observer from a previous
                // one.
                updateLiveDataRegistration(0, viewModelNotifications);


                if (viewModelNotifications != null) {
                    // read viewModel.notifications.getValue()
                    viewModelNotificationsGetValue = viewModelNotifications.getValue();
                }


                // A null Resource leaves the data null, so the size below stays 0.
                if (viewModelNotificationsGetValue != null) {
                    // read viewModel.notifications.getValue().getData()
                    viewModelNotificationsData = viewModelNotificationsGetValue.getData();
                }


                if (viewModelNotificationsData != null) {
                    // read viewModel.notifications.getValue().getData().size()
                    viewModelNotificationsDataSize = viewModelNotificationsData.size();
                }


                // read viewModel.notifications.getValue().getData().size() > 0
                viewModelNotificationsDataSizeInt0 = (viewModelNotificationsDataSize) > (0);
            // Sets 0x10 when the list has items and 0x8 otherwise, only in the local copy;
            // mDirtyFlags is not touched.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNotificationsDataSizeInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read viewModel.notifications.getValue().getData().size() > 0 ? View.GONE : View.VISIBLE
                viewModelNotificationsDataSizeInt0ViewGONEViewVISIBLE = ((viewModelNotificationsDataSizeInt0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: data with 3 items gives size 3, and size > 0 is true, so mboundView2 becomes
        // GONE. A null Resource, null data or an empty list gives size 0, so it becomes VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            // setItems receives null whenever the view model, the LiveData, its value or the
            // Resource's data is null.
            com.prilavia.metapass.setting.notification.NotificationAdapterKt.setItems(this.listView, viewModelNotificationsData);
            this.mboundView2.setVisibility(viewModelNotificationsDataSizeInt0ViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.notifications
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): viewModel.notifications.getValue().getData().size() > 0 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): viewModel.notifications.getValue().getData().size() > 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}

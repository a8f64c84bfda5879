/*
 * Concrete notification row binding that shows a notification's title and converted time. It also
 * picks the row background from the item's observable read flag and re-runs when that flag
 * changes. Setters, the flag's change callback and invalidateAll set bits in mDirtyFlags, and
 * executeBindings takes and clears them, then updates only the views whose masks match. Because
 * the read flag lives inside the item, each pass points observation slot 0 at the current item's
 * flag. Row taps go through a generated listener into _internalCallbackOnClick, which passes the
 * item to the view model.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class ListItemNotificationBindingImpl extends ListItemNotificationBinding implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline5, 3);
        sViewsWithIds.put(R.id.guideline6, 4);
        sViewsWithIds.put(R.id.view18, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ListItemNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, index 0, used for the item's read flag.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView38.setTag(null);
        this.textView39.setTag(null);
        setRootTag(root);
        mCallback12 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks a full invalidation; 0x1 means the read flag changed, 0x2 a new
                // item and 0x4 a new view model.
                mDirtyFlags = 0x8L;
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
        if (6 == variableId) {
            setItem((com.prilavia.metapass.data.models.Notification) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.prilavia.metapass.setting.notification.NotificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.prilavia.metapass.data.models.Notification Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.prilavia.metapass.setting.notification.NotificationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in neither mask 0xb nor 0xa, so a new view model alone changes no view; the
            // click handler reads the field when tapped.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemRead((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemRead(androidx.databinding.ObservableBoolean ItemRead, int fieldId) {
        // Field id 0 is the data binding id for a change to the whole object, which an
        // ObservableBoolean reports when set; returning true makes the base class schedule a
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean itemRead = null;
        com.prilavia.metapass.data.models.Notification item = mItem;
        java.lang.String itemTitle = null;
        com.prilavia.metapass.setting.notification.NotificationViewModel viewModel = mViewModel;
        boolean itemReadGet = false;
        java.lang.String itemConvertedTime = null;
        android.graphics.drawable.Drawable mboundView0ContextItemReadBooleanViewAndroidDrawableStateListSettingsItemViewAndroidDrawableStateListNewNotificationItem = null;

        // Mask 0xb covers read flag changes, item changes and full invalidation, the three ways
        // the background can become outdated.
        if ((dirtyFlags & 0xbL) != 0) {



                if (item != null) {
                    // read item.read
                    itemRead = item.getRead();
                }
                // Runs even when itemRead is null, which removes any listener left on a previous
                // item's flag so that flag no longer rebinds this row.
                updateRegistration(0, itemRead);


                // A null item or null flag leaves itemReadGet false, so the row gets the unread
                // background.
                if (itemRead != null) {
                    // read item.read.get()
                    itemReadGet = itemRead.get();
                }
            if((dirtyFlags & 0xbL) != 0) {
                if(itemReadGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.read.get() ? @drawable/state_list_settings_item : @drawable/state_list_new_notification_item
                mboundView0ContextItemReadBooleanViewAndroidDrawableStateListSettingsItemViewAndroidDrawableStateListNewNotificationItem = ((itemReadGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.state_list_settings_item)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.state_list_new_notification_item)));
        }
        // Example: toggling only the read flag gives 0x1; 0x1 & 0xb is nonzero, so the background
        // is redrawn, while 0x1 & 0xa is 0, so title and time stay.
        if ((dirtyFlags & 0xaL) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.convertedTime
                    itemConvertedTime = item.getConvertedTime();
                }
        }
        // Read rows get state_list_settings_item and unread rows get
        // state_list_new_notification_item, both resolved with the root view's context.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0ContextItemReadBooleanViewAndroidDrawableStateListSettingsItemViewAndroidDrawableStateListNewNotificationItem);
        }
        // The listener is fixed at construction, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView38, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView39, itemConvertedTime);
        }
    }
    /**
     * A tap with no view model does nothing; a null item is still passed to selectNotification.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.prilavia.metapass.data.models.Notification item = mItem;
        // viewModel
        com.prilavia.metapass.setting.notification.NotificationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectNotification(item);
        }
    }
    /**
     * Declared after the methods but still initialized before the constructor body runs; its
     * invalidateAll then sets the value to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the backup screen layout to a BackupViewModel, showing the email, device model and
 * formatted time of the Backup inside the model's backupHistory LiveData, and sending clicks on
 * button3 to nextStep. Three dirty bits drive rebinding: 0x1 when that LiveData reports a change,
 * 0x2 when a new model is set, and 0x4 on full invalidation. executeBindings takes and clears the
 * bits, walks model, LiveData, Resource and Backup with a null check at each link, and updates
 * three text views. The click listener is attached only on full invalidation.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class FragmentBackupBindingImpl extends FragmentBackupBinding  implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids only land in slots 5 to 13; slot 0 is the root and slots 1 to 4 are not
        // listed in this table.
        sViewsWithIds.put(R.id.guideline29, 5);
        sViewsWithIds.put(R.id.guideline30, 6);
        sViewsWithIds.put(R.id.textView90, 7);
        sViewsWithIds.put(R.id.textView91, 8);
        sViewsWithIds.put(R.id.textView92, 9);
        sViewsWithIds.put(R.id.textView121, 10);
        sViewsWithIds.put(R.id.textView124, 11);
        sViewsWithIds.put(R.id.textView126, 12);
        sViewsWithIds.put(R.id.textView93, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback8;

    public FragmentBackupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentBackupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that executeBindings uses for
        // backupHistory as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            );
        this.button3.setTag(null);
        this.textView123.setTag(null);
        this.textView125.setTag(null);
        this.textView127.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the only one that re-attaches the click listener, and it also lies
                // inside the 0x7 mask that refreshes the texts.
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
        // Only the view model id is handled; any other id stores nothing and returns false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.backup.BackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.backup.BackupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read backupHistory from the new model and re-register
            // the LiveData observer, even when the model is null.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackupHistory((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackupHistory(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup>> ViewModelBackupHistory, int fieldId) {
        // Only a whole-object change sets bit 0x1 and returns true; other field ids return false
        // and request no rebind.
        if (fieldId == BR._all) {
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
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup>> viewModelBackupHistory = null;
        com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup> viewModelBackupHistoryGetValue = null;
        com.prilavia.metapass.data.models.Backup viewModelBackupHistoryData = null;
        java.lang.String viewModelBackupHistoryDataEmail = null;
        java.lang.String viewModelBackupHistoryDataDeviceModel = null;
        java.lang.String viewModelBackupHistoryDataTimeFormat = null;
        // Read once into a local so every step of this pass uses the same model instance.
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.backupHistory
                    viewModelBackupHistory = viewModel.getBackupHistory();
                }
                // Runs even when the model is null: null drops any earlier observer, and a
                // different LiveData replaces the old one in slot 0.
                updateLiveDataRegistration(0, viewModelBackupHistory);


                if (viewModelBackupHistory != null) {
                    // read viewModel.backupHistory.getValue()
                    viewModelBackupHistoryGetValue = viewModelBackupHistory.getValue();
                }


                // An unset LiveData value or a Resource with null data leaves all three strings
                // null, so the text views below are cleared.
                if (viewModelBackupHistoryGetValue != null) {
                    // read viewModel.backupHistory.getValue().data
                    viewModelBackupHistoryData = viewModelBackupHistoryGetValue.getData();
                }


                if (viewModelBackupHistoryData != null) {
                    // read viewModel.backupHistory.getValue().data.email
                    viewModelBackupHistoryDataEmail = viewModelBackupHistoryData.getEmail();
                    // read viewModel.backupHistory.getValue().data.deviceModel
                    viewModelBackupHistoryDataDeviceModel = viewModelBackupHistoryData.getDeviceModel();
                    // read viewModel.backupHistory.getValue().data.getTimeFormat()
                    viewModelBackupHistoryDataTimeFormat = viewModelBackupHistoryData.getTimeFormat();
                }
        }
        // Example: a LiveData update sets only 0x1, so 0x1 & 0x4 is 0 and the existing listener
        // stays, while 0x1 & 0x7 still refreshes the texts.
        if ((dirtyFlags & 0x4L) != 0) {
            this.button3.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView123, viewModelBackupHistoryDataEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView125, viewModelBackupHistoryDataDeviceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView127, viewModelBackupHistoryDataTimeFormat);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at click time, so a click before setViewModel, or after null is set,
        // does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.nextStep();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

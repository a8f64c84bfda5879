/*
 * Keeps three text views of the backup-exists dialog (textView111, textView112, textView113)
 * filled with the time format, device model and email of the Backup inside the view model's
 * backupHistory LiveData. Three paths mark work: setViewModel sets dirty bit 0x2, a LiveData
 * change arriving through onFieldChange sets 0x1, and invalidateAll, run from the constructor,
 * sets 0x4. Each path leads to a rebind. executeBindings takes and clears the bits under the
 * object's lock, moves the LiveData observer to the current LiveData and writes the three texts.
 * Every bit triggers the same full refresh.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class DialogFragmentBackupExistsBindingImpl extends DialogFragmentBackupExistsBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 3 are not listed: the
        // constructor reads slot 0 as the root and slots 1 to 3 as textView111 to textView113.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline35, 4);
        sViewsWithIds.put(R.id.guideline36, 5);
        sViewsWithIds.put(R.id.guideline37, 6);
        sViewsWithIds.put(R.id.textView104, 7);
        sViewsWithIds.put(R.id.topCancel, 8);
        sViewsWithIds.put(R.id.textView106, 9);
        sViewsWithIds.put(R.id.constraintLayout9, 10);
        sViewsWithIds.put(R.id.textView108, 11);
        sViewsWithIds.put(R.id.textView109, 12);
        sViewsWithIds.put(R.id.textView110, 13);
        sViewsWithIds.put(R.id.guideline38, 14);
        sViewsWithIds.put(R.id.textView107, 15);
        sViewsWithIds.put(R.id.cancelButton, 16);
        sViewsWithIds.put(R.id.rewrite, 17);
    }
    /**
     * The root ConstraintLayout from slot 0, held here because the base class has no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRoot;

    public DialogFragmentBackupExistsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot per view, indices 0 through 17 as read by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogFragmentBackupExistsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only backupHistory is observed, under local field id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.boundRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags served only to locate views during mapBindings; they are cleared once the views
        // sit in fields.
        this.boundRoot.setTag(null);
        this.textView111.setTag(null);
        this.textView112.setTag(null);
        this.textView113.setTag(null);
        // Stores this binding on the root, so later lookups of the same view return this binding
        // instead of creating another.
        setRootTag(root);
        // Forces a first pass, so the three texts get set (to null) even if no view model is ever
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits. 0x4 alone still refreshes everything
                // because executeBindings tests against mask 0x7.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the all-ones initial value.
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
        // 9 is the id this class pairs with the viewModel variable, matching
        // notifyPropertyChanged(9) below. Any other id returns false, meaning the variable is not
        // part of this layout.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.backup.BackupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.prilavia.metapass.backup.BackupViewModel ViewModel) {
        // Stores the model, then sets bit 0x2 under the lock so a concurrent executeBindings
        // cannot clear it unseen. notifyPropertyChanged(9) informs property listeners, and
        // requestRebind schedules the refresh.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the slot registered by updateLiveDataRegistration(0, ...) in executeBindings.
        // Returning false for other ids causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBackupHistory((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBackupHistory(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup>> ViewModelBackupHistory, int fieldId) {
        // The LiveData observer reports value changes as fieldId 0. Returning true makes the base
        // class request a rebind.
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
        // Bits are copied and cleared together under the lock, so a change arriving during this
        // pass sets new bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup>> viewModelBackupHistory = null;
        java.lang.String viewModelBackupHistoryDataTimeFormat = null;
        com.prilavia.metapass.data.models.Resource<com.prilavia.metapass.data.models.Backup> viewModelBackupHistoryGetValue = null;
        com.prilavia.metapass.data.models.Backup viewModelBackupHistoryData = null;
        java.lang.String viewModelBackupHistoryDataDeviceModel = null;
        java.lang.String viewModelBackupHistoryDataEmail = null;
        // The model is read once, so the whole pass works against one instance even if
        // setViewModel runs meanwhile.
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;

        // Mask 0x7 covers all three bits, so any pending change recomputes every value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.backupHistory
                    viewModelBackupHistory = viewModel.getBackupHistory();
                }
                // Runs even with a null LiveData. When the model is replaced or cleared, this
                // drops the observer on the old LiveData and, when there is one, observes the new
                // one.
                updateLiveDataRegistration(0, viewModelBackupHistory);


                // Each link is null-checked. A missing model, LiveData, value or data leaves all
                // three strings null. For example, a Resource whose getData() returns null blanks
                // all three texts.
                if (viewModelBackupHistory != null) {
                    // read viewModel.backupHistory.getValue()
                    viewModelBackupHistoryGetValue = viewModelBackupHistory.getValue();
                }


                if (viewModelBackupHistoryGetValue != null) {
                    // read viewModel.backupHistory.getValue().getData()
                    viewModelBackupHistoryData = viewModelBackupHistoryGetValue.getData();
                }


                if (viewModelBackupHistoryData != null) {
                    // read viewModel.backupHistory.getValue().getData().getTimeFormat()
                    viewModelBackupHistoryDataTimeFormat = viewModelBackupHistoryData.getTimeFormat();
                    // read viewModel.backupHistory.getValue().getData().getDeviceModel()
                    viewModelBackupHistoryDataDeviceModel = viewModelBackupHistoryData.getDeviceModel();
                    // read viewModel.backupHistory.getValue().getData().getEmail()
                    viewModelBackupHistoryDataEmail = viewModelBackupHistoryData.getEmail();
                }
        }
        // Same mask as above, so the three setText calls run on every pass that found any dirty
        // bit. A null string leaves its text view empty.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView111, viewModelBackupHistoryDataTimeFormat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView112, viewModelBackupHistoryDataDeviceModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView113, viewModelBackupHistoryDataEmail);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.backupHistory
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

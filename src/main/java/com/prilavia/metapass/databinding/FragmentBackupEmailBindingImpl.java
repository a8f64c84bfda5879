/*
 * Binds fragment_backup_email to a BackupViewModel: the TextView shows the email of the model's
 * employeeID LiveData, and the Button calls nextStep on the model. Changes are recorded as bits in
 * mDirtyFlags: 0x1 when the LiveData reports a change, 0x2 when a new model is set, and 0x4 on a
 * full invalidate. executeBindings consumes all pending bits in one pass. The LiveData is observed
 * under local field slot 0, so its change events come back through onFieldChange.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class FragmentBackupEmailBindingImpl extends FragmentBackupEmailBinding  implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Neither included layouts nor id-only views are mapped, so mapBindings finds the three
        // views through their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback28;

    public FragmentBackupEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for 3 slots: index 0 is the root LinearLayout, 1 the TextView and 2
        // the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBackupEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that
        // updateLiveDataRegistration(0, ...) uses for employeeID.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once each view has been captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones field initializer with 0x4 and schedules the first rebind, which
        // both fills the text and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, because 0x4 alone already falls inside the 0x7 mask
                // and so selects every branch in executeBindings.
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
        // Id 9 is the same id that setViewModel reports through notifyPropertyChanged; any other
        // id is rejected by returning false.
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
            // For example, setViewModel(vm) on an already bound view leaves the flags at 0x2.
            // executeBindings then sees 0x2 & 0x7 != 0 and refreshes the email, but 0x2 & 0x4 ==
            // 0, so the click listener is not reattached.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field, and it holds the employeeID LiveData.
                return onChangeViewModelEmployeeID((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmployeeID(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID> ViewModelEmployeeID, int fieldId) {
        // Only a whole-object change (BR._all) marks the text dirty; any other field id is ignored
        // and reported as unhandled.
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
            // Flags are copied and cleared under the lock, so changes that arrive during binding
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.EmployeeID> viewModelEmployeeID = null;
        com.prilavia.metapass.data.models.EmployeeID viewModelEmployeeIDGetValue = null;
        java.lang.String viewModelEmployeeIDEmail = null;
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.employeeID
                    viewModelEmployeeID = viewModel.getEmployeeID();
                }
                // Runs even when viewModelEmployeeID is null, so slot 0 always tracks the current
                // model's LiveData, including when the model has none.
                updateLiveDataRegistration(0, viewModelEmployeeID);


                // A null model, a null LiveData or a null value each leave the email null, and the
                // TextView is then set to null rather than skipped.
                if (viewModelEmployeeID != null) {
                    // read viewModel.employeeID.getValue()
                    viewModelEmployeeIDGetValue = viewModelEmployeeID.getValue();
                }


                if (viewModelEmployeeIDGetValue != null) {
                    // read viewModel.employeeID.getValue().email
                    viewModelEmployeeIDEmail = viewModelEmployeeIDGetValue.getEmail();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelEmployeeIDEmail);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full invalidate; the callback reads mViewModel at
            // click time, so swapping the model later needs no reattachment.
            this.mboundView2.setOnClickListener(mCallback28);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.prilavia.metapass.backup.BackupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // With no model bound, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.nextStep();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

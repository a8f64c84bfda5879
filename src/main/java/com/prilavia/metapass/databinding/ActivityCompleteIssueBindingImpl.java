/*
 * Keeps the description text of activity_complete_issue in step with the CertType variable.
 * setType stores the value, sets a dirty bit and requests a rebind. executeBindings later takes
 * and clears the bits under the lock, formats the complete_issue_desc string with the type's value
 * and hands it to setSpannedText. The constructor calls invalidateAll, so the first
 * executeBindings fills the text even if no type was set.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.R;

public class ActivityCompleteIssueBindingImpl extends ActivityCompleteIssueBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 holds the confirm button, slot 0 the root and slot 1 the description text, which
        // is why mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.confirm, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityCompleteIssueBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCompleteIssueBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks full invalidation and 0x1 a changed type; assigning instead of OR-ing
                // loses nothing, because executeBindings tests both through the 0x3 mask.
                mDirtyFlags = 0x2L;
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
        // Id 8 is the only variable this layout accepts; any other id changes nothing and returns
        // false so the caller knows it was ignored.
        if (8 == variableId) {
            setType((com.prilavia.metapass.data.models.CertType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setType(@Nullable com.prilavia.metapass.data.models.CertType Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setType.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and resets the flags inside the lock, so a setType racing with this pass sets
        // fresh bits and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilavia.metapass.data.models.CertType type = mType;
        java.lang.String typeValue = null;
        java.lang.String mboundView1SpannedText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null type leaves the format argument null instead of throwing.
                if (type != null) {
                    // read type.value
                    typeValue = type.getValue();
                }


                // read @string/complete_issue_desc
                mboundView1SpannedText = mboundView1.getResources().getString(R.string.complete_issue_desc, typeValue);
        }
        // Same mask as above, so the text is written exactly when it was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            com.prilavia.metapass.issue.CompleteIssueActivityKt.setSpannedText(this.mboundView1, mboundView1SpannedText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

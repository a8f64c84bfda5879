/*
 * Binding for fragment_pin_code that only captures views: it resolves 23 id-tagged views into the
 * superclass fields and binds no data. There are no variables and no observed fields, so
 * setVariable, onFieldChange and executeBindings do no binding work. executeBindings only clears
 * the dirty flags, which turns hasPendingBindings false.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.R;

public class FragmentPinCodeBindingImpl extends FragmentPinCodeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is reserved
        // for the root LinearLayout, so the 23 ids fill slots 1 to 23.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView4, 1);
        sViewsWithIds.put(R.id.pwLayout, 2);
        sViewsWithIds.put(R.id.pw1, 3);
        sViewsWithIds.put(R.id.pw2, 4);
        sViewsWithIds.put(R.id.pw3, 5);
        sViewsWithIds.put(R.id.pw4, 6);
        sViewsWithIds.put(R.id.pw5, 7);
        sViewsWithIds.put(R.id.pw6, 8);
        sViewsWithIds.put(R.id.codeError, 9);
        sViewsWithIds.put(R.id.text, 10);
        sViewsWithIds.put(R.id.relativeLayout2, 11);
        sViewsWithIds.put(R.id.key1, 12);
        sViewsWithIds.put(R.id.key2, 13);
        sViewsWithIds.put(R.id.key3, 14);
        sViewsWithIds.put(R.id.key4, 15);
        sViewsWithIds.put(R.id.key5, 16);
        sViewsWithIds.put(R.id.key6, 17);
        sViewsWithIds.put(R.id.key7, 18);
        sViewsWithIds.put(R.id.key8, 19);
        sViewsWithIds.put(R.id.key9, 20);
        sViewsWithIds.put(R.id.key10, 21);
        sViewsWithIds.put(R.id.key11, 22);
        sViewsWithIds.put(R.id.key12, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPinCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 24 slots: the root at index 0 plus the 23 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentPinCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in id-name order rather than slot order: codeError (slot 9) comes first,
        // and key10, key11 and key12 (slots 21 to 23) follow key1 (slot 12). A local field count
        // of 0 means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.EditText) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared once the root has been captured.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the single bit 0x1 set, so the binding counts as pending until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Reports any variable id as set, but stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is ever registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, because no bit selects any view update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_auth_mobile. It maps the inflated tree into a 27-slot array,
 * passes the slots to the parent constructor as typed fields, and fills the four agreement
 * descriptions with HTML-styled text from string resources. A long of dirty flags, guarded by this
 * object's lock, records pending work. invalidateAll and toolbar change callbacks set bits, and
 * executeBindings reads and clears them before applying text and running the app bar's own
 * bindings.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class ActivityAuthMobileBindingImpl extends ActivityAuthMobileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 27 slots: 0 is the root, 1 to 4 are the description texts, 5 is the included
        // app bar, and 6 to 26 are the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        // The include sits directly under slot 0, the root, and its binding lands in slot 5.
        sIncludes.setIncludes(0, 
            new String[] {"layout_appbar"},
            new int[] {5},
            new int[] {com.prilavia.metapass.R.layout.layout_appbar});
        // Maps each view id to its slot so mapBindings can place views found by id. For example,
        // R.id.verifyBtn goes to slot 26 and is later cast to Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 6);
        sViewsWithIds.put(R.id.agreeAllLayout, 7);
        sViewsWithIds.put(R.id.checkAgreeAll, 8);
        sViewsWithIds.put(R.id.agreeDesc1Layout, 9);
        sViewsWithIds.put(R.id.checkAgree1, 10);
        sViewsWithIds.put(R.id.agreeDesc2Layout, 11);
        sViewsWithIds.put(R.id.checkAgree2, 12);
        sViewsWithIds.put(R.id.agreeDesc3Layout, 13);
        sViewsWithIds.put(R.id.checkAgree3, 14);
        sViewsWithIds.put(R.id.agreeDesc4Layout, 15);
        sViewsWithIds.put(R.id.checkAgree4, 16);
        sViewsWithIds.put(R.id.nameTv, 17);
        sViewsWithIds.put(R.id.birthTv, 18);
        sViewsWithIds.put(R.id.idNumberTv, 19);
        sViewsWithIds.put(R.id.carrierId, 20);
        sViewsWithIds.put(R.id.mobileNumberTv, 21);
        sViewsWithIds.put(R.id.requestAuthcodeBtn, 22);
        sViewsWithIds.put(R.id.authCode, 23);
        sViewsWithIds.put(R.id.countTimer, 24);
        sViewsWithIds.put(R.id.errorMessage, 25);
        sViewsWithIds.put(R.id.verifyBtn, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuthMobileBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the filled slot array, which the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityAuthMobileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the toolbar binding, at local field id 0, is the only
        // observed field. Each argument takes the slot that the tables above assign to that view.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.EditText) bindings[23]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[14]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[16]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[17]
            , (android.widget.Button) bindings[22]
            , (android.widget.ScrollView) bindings[6]
            , (com.prilavia.metapass.databinding.LayoutAppbarBinding) bindings[5]
            , (android.widget.Button) bindings[26]
            );
        // These views are not in the id table, so they were located by tag. Clearing the tags
        // drops that marker now that each view is held.
        this.checkDesc1.setTag(null);
        this.checkDesc2.setTag(null);
        this.checkDesc3.setTag(null);
        this.checkDesc4.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Starts with the description flag set, so the first executeBindings fills the four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the flags, so after this call only 0x2 is set whatever
                // was pending. The toolbar is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included app bar also counts, because executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so every id is accepted and the value is ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the toolbar; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.prilavia.metapass.databinding.LayoutAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.prilavia.metapass.databinding.LayoutAppbarBinding Toolbar, int fieldId) {
        // Only BR._all, meaning every toolbar property changed, sets flag 0x1. A change to a
        // single named property returns false and marks nothing.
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
        // Flags are copied and zeroed under the lock, so a change made while binding sets fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Right after construction the flags are 0x2, so this branch sets all four texts. A later
        // pass with only 0x1 set skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkDesc1, android.text.Html.fromHtml(checkDesc1.getResources().getString(R.string.auth_mobile_agree_desc1)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkDesc2, android.text.Html.fromHtml(checkDesc2.getResources().getString(R.string.auth_mobile_agree_desc2)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkDesc3, android.text.Html.fromHtml(checkDesc3.getResources().getString(R.string.auth_mobile_agree_desc3)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkDesc4, android.text.Html.fromHtml(checkDesc4.getResources().getString(R.string.auth_mobile_agree_desc4)));
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Concrete binding for activity_tnc. It fills the two agreement description texts from HTML string
 * resources and drives the binding of the included app bar. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass the same call on to the toolbar binding, so
 * parent and child stay in step. The description texts are set only when the initial-bind bit is
 * present.
 */
package com.prilavia.metapass.databinding;

import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.prilavia.metapass.R;

public class ActivityTncBindingImpl extends ActivityTncBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 14 slots. The include under the root (index 0) puts the layout_appbar
        // binding into slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"layout_appbar"},
            new int[] {3},
            new int[] {R.layout.layout_appbar});
        // Views found by id take slots 4 to 13. Slots 1 and 2, the two description texts, are
        // found by binding tag because they carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.agreeAllLayout, 5);
        sViewsWithIds.put(R.id.checkAgreeAll, 6);
        sViewsWithIds.put(R.id.agreeDesc1Layout, 7);
        sViewsWithIds.put(R.id.checkAgree1, 8);
        sViewsWithIds.put(R.id.agreeDesc2Layout, 9);
        sViewsWithIds.put(R.id.checkAgree2, 10);
        sViewsWithIds.put(R.id.confirmBtn, 11);
        sViewsWithIds.put(R.id.progresslayout, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityTncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.prilavia.metapass.databinding.LayoutAppbarBinding) bindings[3]
            );
        this.checkDesc1.setTag(null);
        this.checkDesc2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its changes reach onFieldChange slot 0.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the initial-bind bit; executeBindings sets the description texts only
                // while it is present.
                mDirtyFlags = 0x2L;
        }
        // Passed on so the included app bar also rebinds fully.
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
        // Pending work in the toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so anything it observes follows this
        // lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.prilavia.metapass.databinding.LayoutAppbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(LayoutAppbarBinding Toolbar, int fieldId) {
        // fieldId 0 stands for any change reported by the toolbar binding. It sets bit 0x1 and
        // returns true to request a rebind.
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
        if ((dirtyFlags & 0x2L) != 0) {

            // Html.fromHtml turns the resource markup into styled text. This runs only when
            // invalidateAll has set bit 0x2, not on every pass.
            TextViewBindingAdapter.setText(this.checkDesc1, Html.fromHtml(checkDesc1.getResources().getString(R.string.service_policy_agree_desc1)));
            TextViewBindingAdapter.setText(this.checkDesc2, Html.fromHtml(checkDesc2.getResources().getString(R.string.service_policy_agree_desc2)));
        }
        // Runs the toolbar's pending bindings on every pass, after this layout's own.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}

/*
 * Binds the main screen's three tab TextViews to MainViewModel's currentTab LiveData and sends
 * their clicks back to the model. The dirty bits are 0x1 for a currentTab change, 0x2 for a
 * replaced model and 0x4 for a full refresh. executeBindings snapshots and clears them under the
 * lock, re-registers the LiveData observer, and derives each tab's selected state and color from
 * the current NavTabItem. It installs click listeners only on a full refresh. A click arrives with
 * source id 1, 2 or 3 and calls setTab with HOME, CERTIFICATION or SETTING, and the resulting
 * currentTab change returns through onFieldChange into the next pass.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 4 to 6; slots 0 to 3 hold the root and the three tab TextViews
        // found by position.
        sViewsWithIds.put(R.id.notification, 4);
        sViewsWithIds.put(R.id.badge, 5);
        sViewsWithIds.put(R.id.container, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * The field names differ from the source ids: the constructor gives mCallback4 id 2 and
     * mCallback5 id 3.
     */
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback5;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root, three tab TextViews, notification, badge and container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (local field 0), which holds the currentTab LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 2);
        mCallback5 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both 0x7 tests and the 0x4 listener test, so the first pass does all
                // the work.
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
        // 9 is the id this binding maps to viewModel; other ids return false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.main.MainViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 triggers the 0x7 recompute but not the 0x4 listener step, which is not needed
            // because the callbacks read mViewModel at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentTab((androidx.lifecycle.LiveData<com.prilavia.metapass.main.NavTabItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTab(androidx.lifecycle.LiveData<com.prilavia.metapass.main.NavTabItem> ViewModelCurrentTab, int fieldId) {
        // Only BR._all marks bit 0x1; returning true reports that the change affects this binding.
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
        androidx.lifecycle.LiveData<com.prilavia.metapass.main.NavTabItem> viewModelCurrentTab = null;
        com.prilavia.metapass.main.NavTabItem viewModelCurrentTabGetValue = null;
        boolean viewModelCurrentTabHOME = false;
        boolean viewModelCurrentTabCERTIFICATION = false;
        boolean viewModelCurrentTabSETTING = false;
        int mboundView1TextColor = 0;
        int mboundView2TextColor = 0;
        int mboundView3TextColor = 0;
        // A local copy keeps one model for the whole pass even if setViewModel runs meanwhile.
        com.prilavia.metapass.main.MainViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.currentTab
                    viewModelCurrentTab = viewModel.getCurrentTab();
                }
                // This runs even when the value is null, so a previous model's LiveData stops
                // being observed once the model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelCurrentTab);


                // A null LiveData leaves the value null, so all three comparisons below are false
                // and every tab gets tertiaryTextColor.
                if (viewModelCurrentTab != null) {
                    // read viewModel.currentTab.getValue()
                    viewModelCurrentTabGetValue = viewModelCurrentTab.getValue();
                }

                // read viewModel.currentTab.getValue() == NavTabItem.HOME
                viewModelCurrentTabHOME = (viewModelCurrentTabGetValue) == (com.prilavia.metapass.main.NavTabItem.HOME);
                // For example, with the value CERTIFICATION, tab 1 gets tertiaryTextColor, tab 2
                // gets colorAccent and is selected, and tab 3 stays tertiary.
                mboundView1TextColor = ((viewModelCurrentTabHOME) ? (getColorFromResource(mboundView1, R.color.colorAccent)) : (getColorFromResource(mboundView1, R.color.tertiaryTextColor)));
                // read viewModel.currentTab.getValue() == NavTabItem.CERTIFICATION
                viewModelCurrentTabCERTIFICATION = (viewModelCurrentTabGetValue) == (com.prilavia.metapass.main.NavTabItem.CERTIFICATION);
                mboundView2TextColor = ((viewModelCurrentTabCERTIFICATION) ? (getColorFromResource(mboundView2, R.color.colorAccent)) : (getColorFromResource(mboundView2, R.color.tertiaryTextColor)));
                // read viewModel.currentTab.getValue() == NavTabItem.SETTING
                viewModelCurrentTabSETTING = (viewModelCurrentTabGetValue) == (com.prilavia.metapass.main.NavTabItem.SETTING);
                mboundView3TextColor = ((viewModelCurrentTabSETTING) ? (getColorFromResource(mboundView3, R.color.colorAccent)) : (getColorFromResource(mboundView3, R.color.tertiaryTextColor)));
        }
        // Listeners are set only on a full refresh, because they never change after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView2.setOnClickListener(mCallback4);
            this.mboundView3.setOnClickListener(mCallback5);
        }
        // Selection and color for all three tabs come from the same snapshot, so they always
        // agree.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setSelected(viewModelCurrentTabHOME);
            this.mboundView1.setTextColor(mboundView1TextColor);
            this.mboundView2.setSelected(viewModelCurrentTabCERTIFICATION);
            this.mboundView2.setTextColor(mboundView2TextColor);
            this.mboundView3.setSelected(viewModelCurrentTabSETTING);
            this.mboundView3.setTextColor(mboundView3TextColor);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.prilavia.metapass.main.MainViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // sourceId is the id given when each listener was built in the constructor.
        switch(sourceId) {
            case 1: {
                // A click before setViewModel, or after the model is set to null, does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setTab(com.prilavia.metapass.main.NavTabItem.HOME);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setTab(com.prilavia.metapass.main.NavTabItem.CERTIFICATION);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setTab(com.prilavia.metapass.main.NavTabItem.SETTING);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

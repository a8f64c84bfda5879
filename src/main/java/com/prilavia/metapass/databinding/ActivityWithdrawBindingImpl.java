package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.BR;
import com.prilavia.metapass.R;

public class ActivityWithdrawBindingImpl extends ActivityWithdrawBinding  implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_header"},
            new int[] {3},
            new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView67, 4);
        sViewsWithIds.put(R.id.withdrawDesc22, 5);
        sViewsWithIds.put(R.id.withdrawDesc23, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public ActivityWithdrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWithdrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[1]
            , (com.prilavia.metapass.databinding.LayoutHeaderBinding) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.check.setTag(null);
        setContainedBinding(this.header);
        this.withdraw.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.setting.withdrawal.WithdrawViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.setting.withdrawal.WithdrawViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.prilavia.metapass.databinding.LayoutHeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAgreeChecked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.prilavia.metapass.databinding.LayoutHeaderBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAgreeChecked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAgreeChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAgreeChecked = null;
        java.lang.Boolean viewModelAgreeCheckedGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue = false;
        com.prilavia.metapass.setting.withdrawal.WithdrawViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreeChecked
                    viewModelAgreeChecked = viewModel.getAgreeChecked();
                }
                updateLiveDataRegistration(1, viewModelAgreeChecked);


                if (viewModelAgreeChecked != null) {
                    // read viewModel.agreeChecked.getValue()
                    viewModelAgreeCheckedGetValue = viewModelAgreeChecked.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.agreeChecked.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAgreeCheckedGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.check.setChecked(androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue);
            this.withdraw.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelAgreeCheckedGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.check.setOnClickListener(mCallback6);
            this.header.setTitle(getRoot().getResources().getString(R.string.withdraw_header_title));
        }
        executeBindingsOn(header);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.prilavia.metapass.setting.withdrawal.WithdrawViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.agree();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

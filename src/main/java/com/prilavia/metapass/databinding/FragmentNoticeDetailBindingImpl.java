/*
 * Shows one notice: the view model's currentNotice LiveData supplies a title, contents and a time
 * string, which are copied into three TextViews. setViewModel and the LiveData change callback
 * only set bits in mDirtyFlags and ask for a rebind. The reading happens later in executeBindings,
 * which takes and clears those bits under the instance lock and re-reads the whole chain from the
 * view model. Each pass registers the observer on whatever LiveData the current view model
 * returns, so replacing the view model also switches which notice is watched.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class FragmentNoticeDetailBindingImpl extends FragmentNoticeDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and placed after the tagged ones: the
        // two guidelines at slots 4 and 5 and the scroll view at slot 6, matching the casts in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline25, 4);
        sViewsWithIds.put(R.id.guideline26, 5);
        sViewsWithIds.put(R.id.content, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentNoticeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 3 come from the layout's tagged views, and 4 to 6 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 is the currentNotice LiveData registered
        // in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ScrollView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags after mapping removes the binding markers that mapBindings used to
        // find these views.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.textView80.setTag(null);
        this.textView81.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass fills all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: executeBindings tests the combined mask 0x7 and
                // re-reads every value whenever any of those bits is set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((com.prilavia.metapass.setting.notice.NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.setting.notice.NoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x2 marks the view model as replaced; the OR keeps a pending LiveData bit.
            mDirtyFlags |= 0x2L;
        }
        // Tells registered property-change callbacks that variable 9 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentNotice((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Notice>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentNotice(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Notice> ViewModelCurrentNotice, int fieldId) {
        // LiveData updates arrive with field id 0; returning true lets the base class schedule a
        // rebind, and any other id is ignored.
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
        // Reading and clearing under the lock means a change that arrives while the views are
        // being set will set fresh bits and schedule another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentNoticeTimeFormat = null;
        com.prilavia.metapass.data.models.Notice viewModelCurrentNoticeGetValue = null;
        com.prilavia.metapass.setting.notice.NoticeViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Notice> viewModelCurrentNotice = null;
        java.lang.String viewModelCurrentNoticeContents = null;
        java.lang.String viewModelCurrentNoticeTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.currentNotice
                    viewModelCurrentNotice = viewModel.getCurrentNotice();
                }
                // This runs even when the LiveData is null, which drops the observer from a
                // previous view model's LiveData. LiveData is only observed once the binding has a
                // lifecycle owner.
                updateLiveDataRegistration(0, viewModelCurrentNotice);


                if (viewModelCurrentNotice != null) {
                    // read viewModel.currentNotice.getValue()
                    viewModelCurrentNoticeGetValue = viewModelCurrentNotice.getValue();
                }


                // Example: a notice with title "A" puts "A" into textView80. If getValue() is
                // still null, all three strings stay null and null is passed to each TextView.
                if (viewModelCurrentNoticeGetValue != null) {
                    // read viewModel.currentNotice.getValue().getTimeFormat()
                    viewModelCurrentNoticeTimeFormat = viewModelCurrentNoticeGetValue.getTimeFormat();
                    // read viewModel.currentNotice.getValue().getContents()
                    viewModelCurrentNoticeContents = viewModelCurrentNoticeGetValue.getContents();
                    // read viewModel.currentNotice.getValue().getTitle()
                    viewModelCurrentNoticeTitle = viewModelCurrentNoticeGetValue.getTitle();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The contents go to the private mboundView3, the title to textView80 and the time
            // string to textView81.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentNoticeContents);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView80, viewModelCurrentNoticeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView81, viewModelCurrentNoticeTimeFormat);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentNotice
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

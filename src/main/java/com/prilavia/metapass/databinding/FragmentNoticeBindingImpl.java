/*
 * Binds the notice list screen to a NoticeViewModel. The notices LiveData supplies its data list
 * to listView through setItems. A second container, mboundView2, is shown when that list is null
 * or empty and made invisible otherwise. setViewModel, invalidateAll and the LiveData observed in
 * slot 0 each set a bit in mDirtyFlags and request a rebind. executeBindings takes and clears the
 * bits under the lock, and recomputes both views whenever any of the three is set.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.prilavia.metapass.R;
import com.prilavia.metapass.data.models.Notice;
import com.prilavia.metapass.data.models.Resource;
import com.prilavia.metapass.setting.notice.NoticeViewModel;

import java.util.List;

public class FragmentNoticeBindingImpl extends FragmentNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only textView82 is located by id, in slot 3 of the 4-slot array given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView82, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentNoticeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentNoticeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the notices LiveData, registered as slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.listView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and is part of every mask tested below except 0x8,
                // so a refresh re-reads the notices and resets both views.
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
        // Only variable id 9 is accepted; any other id returns false.
        if (9 == variableId) {
            setViewModel((NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable NoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model and falls in mask 0x7, so the next pass reads the notices
            // from the new instance.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNotices((androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.Notice>>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNotices(androidx.lifecycle.LiveData<com.prilavia.metapass.data.models.Resource<java.util.List<com.prilavia.metapass.data.models.Notice>>> ViewModelNotices, int fieldId) {
        // Only fieldId 0 counts; it sets 0x1 so the next pass re-reads the value.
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
            // Copy and clear happen together under the lock, so a change during this pass causes
            // another pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Notice> viewModelNoticesData = null;
        boolean viewModelNoticesDataNull = false;
        boolean viewModelNoticesDataSizeZero = false;
        int viewModelNoticesDataSize = 0;
        int mboundView2Visibility = 0;
        LiveData<Resource<List<Notice>>> viewModelNoticesInvoke = null;
        Resource<List<Notice>> viewModelNoticesGetValueInvoke = null;
        NoticeViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, no LiveData or no value, the data list stays null, which counts
            // as empty and shows mboundView2.
            if (viewModel != null) {
                // read viewModel.Notices
                viewModelNoticesInvoke = viewModel.getNotices();
            }
            // Registering slot 0 makes later changes to this LiveData arrive through
            // onFieldChange; a null argument clears the slot.
            updateLiveDataRegistration(0, viewModelNoticesInvoke);


            if (viewModelNoticesInvoke != null) {
                // read viewModel.Notices.getValue()
                viewModelNoticesGetValueInvoke = viewModelNoticesInvoke.getValue();
            }
            // The Resource is unwrapped to its data list; a Resource with null data is treated the
            // same as no Resource.
            if (viewModelNoticesGetValueInvoke != null) {
                // read viewModel.Notices.getValue().getData()
                viewModelNoticesData = viewModelNoticesGetValueInvoke.getData();
            }


            // read viewModel.Notices.getValue().getData() == null
            viewModelNoticesDataNull = (viewModelNoticesData) == (null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNoticesDataNull) {
                        // 0x10 and 0x8 exist only in the local copy; 0x8, set when data exists,
                        // gates the size read below.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

        }

        // size() is called only on a non-null list; a list of 3 notices gives size 3 and is not
        // empty, while an empty list gives 0 and counts as empty.
        if ((dirtyFlags & 0x8L) != 0) {
            if (viewModelNoticesData != null) {
                // read viewModel.Notices.getValue().getData().size()
                viewModelNoticesDataSize = viewModelNoticesData.size();
            }
            viewModelNoticesDataSizeZero = viewModelNoticesDataSize == 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // mboundView2 is visible when the notice list is missing or empty
            boolean viewModelNoticesEmpty = viewModelNoticesDataNull ? true : viewModelNoticesDataSizeZero;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelNoticesEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: null or zero-size data gives VISIBLE, and 3 notices give INVISIBLE, which
            // hides mboundView2 but keeps its space in the layout.
            mboundView2Visibility = viewModelNoticesEmpty ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // setItems receives the list even when it is null, and the visibility is set in the
            // same block, so both reflect the same read.
            com.prilavia.metapass.setting.notice.NoticeAdapterKt.setItems(this.listView, viewModelNoticesData);
            this.mboundView2.setVisibility(mboundView2Visibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete notice row binding: it writes a notice's title and formatted time into two text views.
 * A tap anywhere on the row hands the current item to the view model. Dirty bits 0x1 for item, 0x2
 * for view model and 0x4 for full invalidation collect changes, and executeBindings re-sets the
 * text only when the item changed or everything did. A generated click listener created with
 * source id 1 calls back into this object, which reads its fields at tap time.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class ListItemNoticeBindingImpl extends ListItemNoticeBinding implements com.prilavia.metapass.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline23, 3);
        sViewsWithIds.put(R.id.guideline24, 4);
        sViewsWithIds.put(R.id.view9, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to the root on a full invalidation; it forwards taps with source id 1 to
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;

    public ListItemNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView78.setTag(null);
        this.textView79.setTag(null);
        setRootTag(root);
        // Must exist before invalidateAll, because the first binding pass attaches it to the root
        // view.
        mCallback10 = new com.prilavia.metapass.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (6 == variableId) {
            setItem((com.prilavia.metapass.data.models.Notice) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.prilavia.metapass.setting.notice.NoticeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.prilavia.metapass.data.models.Notice Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.prilavia.metapass.setting.notice.NoticeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 is in neither mask tested by executeBindings, so a new view model alone leads to
        // a pass that changes no view; the click handler still picks it up by reading the field at
        // tap time.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.prilavia.metapass.data.models.Notice item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemTimeFormat = null;
        com.prilavia.metapass.setting.notice.NoticeViewModel viewModel = mViewModel;

        // Example: a mask of 0x2 gives 0x2 & 0x5 = 0, so title and time are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.timeFormat
                    itemTimeFormat = item.getTimeFormat();
                }
        }
        // Only a full invalidation sets the listener, and the listener object stays the same for
        // the life of the binding, so one assignment per full pass is enough.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView78, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView79, itemTimeFormat);
        }
    }
    /**
     * Both fields are read once into locals, so the null check and the call see the same view
     * model; a null item is still passed on, and only a null view model drops the tap.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.prilavia.metapass.data.models.Notice item = mItem;
        // viewModel
        com.prilavia.metapass.setting.notice.NoticeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.selectNotice(item);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

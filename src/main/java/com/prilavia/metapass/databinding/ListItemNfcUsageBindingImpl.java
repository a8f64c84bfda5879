/*
 * Binds one NFC usage record to a list row, writing the item's date and time into two text views
 * and setting two visibility states from its header and tail flags. Setters and invalidateAll
 * record changes as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the object lock and updates the views only when the item bit or the
 * full-invalidation bit is set. The constructor maps every view before its closing invalidateAll,
 * so the first pass reaches all of them.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class ListItemNfcUsageBindingImpl extends ListItemNfcUsageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.view10, 4);
        sViewsWithIds.put(R.id.guideline27, 5);
        sViewsWithIds.put(R.id.guideline28, 6);
        sViewsWithIds.put(R.id.view11, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * Bit 0x1 marks a new item and 0x4 a full invalidation; any nonzero value counts as pending
     * work.
     */
    private long mDirtyFlags = -1L;

    public ListItemNfcUsageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the total slot count, 0 to 7, which the private constructor reads back by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemNfcUsageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The bound views' tags are only needed to find them during mapping, so they are reset to
        // null here.
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.textView84.setTag(null);
        this.textView86.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it; 0x4 passes the 0x5 test in
                // executeBindings, so everything rebinds.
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
        // Ids 6 and 9 are the generated ids for item and viewModel; any other id changes nothing
        // and returns false.
        if (6 == variableId) {
            setItem((com.prilavia.metapass.data.models.NFCUsage) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.prilavia.metapass.certification.history.GateUsageHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.prilavia.metapass.data.models.NFCUsage Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Stores the view model without marking a dirty bit or requesting a rebind; executeBindings
     * does not read it.
     */
    public void setViewModel(@Nullable com.prilavia.metapass.certification.history.GateUsageHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask in one locked step means a setter that runs during the pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDate = null;
        boolean itemTail = false;
        int itemTailViewGONEViewVISIBLE = 0;
        java.lang.String itemTime = null;
        com.prilavia.metapass.data.models.NFCUsage item = mItem;
        boolean itemHeader = false;
        int itemHeaderViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, tail and header stay false and both strings stay null, so date
                // and time are cleared and both toggled views become GONE.
                if (item != null) {
                    // read item.tail
                    itemTail = item.isTail();
                    // read item.date
                    itemDate = item.getDate();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.header
                    itemHeader = item.isHeader();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemTail) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHeader) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read item.tail ? View.VISIBLE : View.GONE
                itemTailViewGONEViewVISIBLE = ((itemTail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.header ? View.VISIBLE : View.GONE
                itemHeaderViewVISIBLEViewGONE = ((itemHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView3.setVisibility(itemTailViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView84, itemDate);
            this.textView84.setVisibility(itemHeaderViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView86, itemTime);
        }
    }
}

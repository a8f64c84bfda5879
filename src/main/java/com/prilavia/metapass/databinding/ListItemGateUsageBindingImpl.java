/*
 * Concrete binding for list_item_gate_usage that copies fields of a GateUsage into four TextViews
 * and toggles two parts of the row. The constructor collects the row's ten views into a slot
 * array, passes them to the parent class and calls invalidateAll. setItem marks a dirty bit and
 * requests a rebind. executeBindings later reads the bits, pulls date, system, time, location,
 * header and tail from the item and writes them to the views. mDirtyFlags is the state shared
 * between the setters and that pass, and it is always read or written under the instance lock.
 */
package com.prilavia.metapass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prilavia.metapass.R;

public class ListItemGateUsageBindingImpl extends ListItemGateUsageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views without binding expressions to their slot in the bindings array.
        // guideline27 goes to slot 7, which the constructor reads back as bindings[7]. Slots 0 to
        // 5 hold the root, mboundView5 and the four TextViews, read at those indices.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view10, 6);
        sViewsWithIds.put(R.id.guideline27, 7);
        sViewsWithIds.put(R.id.guideline28, 8);
        sViewsWithIds.put(R.id.view11, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slot-5 ConstraintLayout whose visibility follows item.tail.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    /**
     * Starts with all bits set. Bit 0x1 marks a new item and 0x4 a full invalidation, and
     * executeBindings tests them together through the mask 0x5, so either one refreshes every
     * bound view.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ListItemGateUsageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills an array of 10 views, placing the ids in sViewsWithIds
        // at their listed slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemGateUsageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the expression-bound views are reset once they are captured, and setRootTag
        // associates this binding with the root view.
        this.mboundView0.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.textView84.setTag(null);
        this.textView85.setTag(null);
        this.textView86.setTag(null);
        this.textView87.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before any item is set. With a null item, both strings end
        // up null and both optional parts are hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x4. The 0x5 mask
                // in executeBindings still treats that as a reason to rebind everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 6 and 9 route to setItem and setViewModel. Any other id returns false and
        // leaves the binding unchanged. A value of the wrong type throws ClassCastException at the
        // cast.
        if (6 == variableId) {
            setItem((com.prilavia.metapass.data.models.GateUsage) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.prilavia.metapass.certification.history.GateUsageHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.prilavia.metapass.data.models.GateUsage Item) {
        this.mItem = Item;
        synchronized(this) {
            // Setting 0x1 under the lock before requestRebind ensures the next executeBindings
            // sees the new item. notifyPropertyChanged(6) reports the change to listeners of the
            // item property.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.prilavia.metapass.certification.history.GateUsageHistoryViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested.
        // executeBindings reads no view model, so the views are unaffected.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every call because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits inside the lock means a setItem that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemDate = null;
        boolean itemTail = false;
        com.prilavia.metapass.data.models.GateUsage item = mItem;
        int itemTailViewVISIBLEViewGONE = 0;
        java.lang.String itemSystem = null;
        java.lang.String itemLocation = null;
        java.lang.String itemTime = null;
        boolean itemHeader = false;
        int itemHeaderViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves every string null and both flags false. The texts are then
                // cleared and both the header text and the tail section are hidden.
                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                    // read item.tail
                    itemTail = item.isTail();
                    // read item.time
                    itemTime = item.getTime();
                    // read item.system
                    itemSystem = item.getSystem();
                    // read item.header
                    itemHeader = item.isHeader();
                    // read item.location
                    itemLocation = item.getLocation();
                }
            // These extra bits record which branch of each condition applied; nothing later in
            // this method reads them.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemTail) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemHeader) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read item.tail ? View.VISIBLE : View.GONE
                itemTailViewVISIBLEViewGONE = ((itemTail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read item.header ? View.VISIBLE : View.GONE
                itemHeaderViewVISIBLEViewGONE = ((itemHeader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an item with header true and tail false makes textView84 VISIBLE and
        // mboundView5 GONE, while the four texts receive date, system, time and location.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView5.setVisibility(itemTailViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView84, itemDate);
            this.textView84.setVisibility(itemHeaderViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView85, itemSystem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView86, itemTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView87, itemLocation);
        }
    }

}

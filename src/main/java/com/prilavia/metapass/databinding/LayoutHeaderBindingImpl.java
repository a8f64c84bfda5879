/*
 * Binds three values to a header bar: a Boolean that hides the back button, a Boolean that shows
 * the close button, and a title string. Each setter stores its value, sets its own dirty bit (0x1,
 * 0x2 or 0x4) and requests a rebind; invalidateAll sets 0x8. executeBindings copies and clears the
 * bits, then updates only the views whose mask contains a set bit. Changing the title alone
 * therefore leaves both buttons untouched.
 */
package com.prilavia.metapass.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.prilavia.metapass.R;

public class LayoutHeaderBindingImpl extends LayoutHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view3 is the only view found by id, so it goes to slot 4.
        sViewsWithIds.put(R.id.view3, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        // 5 slots: the root is at 0, the back button at 1, the title text at 2, the close button
        // at 3 and view3 at 4.
        this(bindings, root, mapBindings(bindings, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutHeaderBindingImpl(androidx.databinding.DataBindingComponent bindings, android.view.View root, Object[] bindings_) {
        // 0 observable fields: every input arrives through a setter as a plain value, so
        // onFieldChange has nothing to handle.
        super(bindings, root, 0
            , (android.widget.ImageButton) bindings_[1]
            , (android.widget.ImageButton) bindings_[3]
            , (android.widget.TextView) bindings_[2]
            , (android.view.View) bindings_[4]
            );
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings_[0];
        this.mboundView0.setTag(null);
        this.textView11.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in all three masks (0x9, 0xa, 0xc), so a full invalidate rewrites both
                // buttons and the title.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2, 4 and 7 match those the setters pass to notifyPropertyChanged. A value of the
        // wrong type makes the cast throw ClassCastException, while null is accepted.
        if (2 == variableId) {
            setBackInvisible((java.lang.Boolean) variable);
        }
        else if (4 == variableId) {
            setCloseVisible((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackInvisible(@Nullable java.lang.Boolean BackInvisible) {
        this.mBackInvisible = BackInvisible;
        synchronized(this) {
            // Sets the bit under the lock so it cannot be lost while executeBindings is clearing
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setCloseVisible(@Nullable java.lang.Boolean CloseVisible) {
        this.mCloseVisible = CloseVisible;
        synchronized(this) {
            // Bit 0x2 belongs only to the close button's mask 0xa and the full-invalidate masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x4 falls only inside 0xc, so a new title updates the text alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so setters that run during this bind trigger
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int backInvisibleViewINVISIBLEViewVISIBLE = 0;
        java.lang.Boolean backInvisible = mBackInvisible;
        boolean backInvisibleSafeUnbox = false;
        int closeVisibleViewVISIBLEViewINVISIBLE = 0;
        java.lang.Boolean closeVisible = mCloseVisible;
        boolean closeVisibleSafeUnbox = false;
        java.lang.String title = mTitle;

        // 0x9 means the back flag changed or a full invalidate. safeUnbox turns null into false,
        // so an unset flag leaves the back button VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(backInvisible)
                backInvisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(backInvisible);
            // 0x20 and 0x10 record on the local copy which side of the ternary was taken.
            if((dirtyFlags & 0x9L) != 0) {
                if(backInvisibleSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(backInvisible) ? View.INVISIBLE : View.VISIBLE
                backInvisibleViewINVISIBLEViewVISIBLE = ((backInvisibleSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // 0xa means the close flag changed or a full invalidate. This flag has the opposite sense:
        // null or false keeps the close button INVISIBLE, and only true shows it.
        if ((dirtyFlags & 0xaL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(closeVisible)
                closeVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(closeVisible);
            if((dirtyFlags & 0xaL) != 0) {
                if(closeVisibleSafeUnbox) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(closeVisible) ? View.VISIBLE : View.INVISIBLE
                closeVisibleViewVISIBLEViewINVISIBLE = ((closeVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: after setCloseVisible(true) alone, the copied bits are 0x2. That matches only
        // 0xa, so only the close button changes, to VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
            this.backButton.setVisibility(backInvisibleViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.closeButton.setVisibility(closeVisibleViewVISIBLEViewINVISIBLE);
        }
        // 0xc means the title changed or a full invalidate; a null title clears the text.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView11, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

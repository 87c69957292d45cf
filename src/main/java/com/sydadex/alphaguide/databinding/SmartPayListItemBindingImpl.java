/*
 * Data binding implementation for the list row. mapBindings fills a five-slot array from the tree,
 * the four views with ids go to the superclass, and the binding starts dirty. mDirtyFlags is its
 * only state: invalidateAll sets it and requests a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings reads it, each under the object's lock.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

/**
 * Holds the views of the smart pay list row (overview rows and the fuel card's hotline row). No
 * binding variables or expressions are declared, so binding only tracks whether a rebind is pending.
 */
public class SmartPayListItemBindingImpl extends SmartPayListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the ids take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list_layout, 1);
        sViewsWithIds.put(R.id.list_item_title, 2);
        sViewsWithIds.put(R.id.list_item_sub_title, 3);
        sViewsWithIds.put(R.id.list_image_end, 4);
    }

    public SmartPayListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, the root plus four ids; it must cover the highest slot index, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SmartPayListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass constructor's order, image first and layout last,
        // which is the reverse of the slot numbers. Each cast must match the view type in that
        // slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes are ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set; invalidateAll in the constructor then sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}

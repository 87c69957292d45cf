/*
 * Data binding implementation for the scanner layout. The constructor maps the tree into a
 * two-slot array, hands the ComposeView in slot 1 to the superclass and marks the binding dirty.
 * mDirtyFlags is the only state, and each method that reads or writes it holds the object's lock.
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

/**
 * Holds the licence check's QR scanner view. No binding variables or expressions are declared, so binding
 * only tracks whether a rebind is pending.
 */
public class FragmentScanQrBindingImpl extends FragmentScanQrBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the scanner view takes slot 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contract_scanner_view, 1);
    }

    public FragmentScanQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the slot count: the root plus the one id in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentScanQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one rebind is scheduled after construction.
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
        // Accepts any variable id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}

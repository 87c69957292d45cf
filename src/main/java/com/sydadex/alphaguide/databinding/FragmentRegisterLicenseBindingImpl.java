/*
 * Binds fragment_register_license. sViewsWithIds maps four view ids to array slots 1 to 4, and
 * mapBindings fills the array from the tree. The constructor passes those slots to the abstract
 * parent and keeps the root LinearLayout in mboundView0. mDirtyFlags, guarded by
 * synchronized(this), is set nonzero on construction and by invalidateAll and cleared by
 * executeBindings. setViewModel only stores the reference.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class FragmentRegisterLicenseBindingImpl extends FragmentRegisterLicenseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.register_license_compose_view_top_bar, 1);
        sViewsWithIds.put(R.id.contracts_header, 2);
        sViewsWithIds.put(R.id.register_using_pin, 3);
        sViewsWithIds.put(R.id.register_using_qr_code, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentRegisterLicenseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 5 is the root at index 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentRegisterLicenseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.sydadex.alphaguide.redesign.customview.PreTextHeader) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (com.sydadex.alphaguide.redesign.customview.AlphabetItem) bindings[3]
            , (com.sydadex.alphaguide.redesign.customview.AlphabetItem) bindings[4]
            );
        // The root has no field in the parent class, so it is kept here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 after the field initializer's all-ones value, so a rebind is
        // pending when construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 10 is the only one accepted, and its value must be a RegisterLicenseViewModel or the
        // cast throws. Any other id returns false.
        if (10 == variableId) {
            setViewModel((com.sydadex.alphaguide.licensecheck.RegisterLicenseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sydadex.alphaguide.licensecheck.RegisterLicenseViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the zero local field count.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags ends the pending rebind; no view values are set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

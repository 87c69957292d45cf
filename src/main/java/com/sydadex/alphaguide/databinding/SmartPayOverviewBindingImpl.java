/*
 * Binds the smart pay overview layout by collecting its views into an eleven-slot array and
 * passing them to the superclass. It has no variables or observed fields to update. Slot 0 is the
 * root constraint layout, and slots 1 to 10 come from the id table below. Binding state is one
 * dirty-flag word: construction and invalidateAll set it, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class SmartPayOverviewBindingImpl extends SmartPayOverviewBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, list_container goes to
        // slot 4, and the second constructor passes slot 4 to the superclass as its first
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smart_pay_hero, 1);
        sViewsWithIds.put(R.id.smart_pay_overview_image, 2);
        sViewsWithIds.put(R.id.fragment_coordinator_layout, 3);
        sViewsWithIds.put(R.id.list_container, 4);
        sViewsWithIds.put(R.id.list_scrollview, 5);
        sViewsWithIds.put(R.id.list_profile_items, 6);
        sViewsWithIds.put(R.id.smart_pay_overview_title, 7);
        sViewsWithIds.put(R.id.smart_pay_overview_error, 8);
        sViewsWithIds.put(R.id.smart_pay_overview_recycler, 9);
        sViewsWithIds.put(R.id.smart_pay_overview_close_button, 10);
    }

    public SmartPayOverviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots hold the root at index 0 plus the ten mapped ids; sIncludes is null because
        // no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public SmartPayOverviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order, so each cast index must
        // match the id table; an index that points at a view of another type throws on the cast.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ScrollView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.sydadex.alphaguide.redesign.customview.PreTextHeader) bindings[7]
            );
        // Clears the root's layout tag once mapping is done, then setRootTag links this binding to
        // the root view.
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks bindings as pending, and requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        // The layout declares no variables, so the id and value are ignored and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

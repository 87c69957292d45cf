/*
 * Binds one row of the ride registration list: it holds an item view model and copies that model's
 * export-checked flag onto the row's checkbox. Setting the view model or receiving a change
 * notification sets bits in mDirtyFlags under the object lock and requests a rebind.
 * executeBindings later takes and clears those bits in a single locked step, reads the flag, and
 * applies it to the checkbox. The four text views are found by id but are not written here.
 */
package com.sydadex.alphaguide.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel;

public class RideRegistrationItemCheckableBindingImpl extends RideRegistrationItemCheckableBinding {

    /**
     * There are no included layouts, so mapBindings gets null here and locates children only
     * through the id table below.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so the four text views land in slots 2 to 5.
     * Slot 0 (the root) and slot 1 (the checkbox) are found without ids, and the constructor
     * clears their tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rr_item_type, 2);
        sViewsWithIds.put(R.id.rr_item_time, 3);
        sViewsWithIds.put(R.id.rr_item_car, 4);
        sViewsWithIds.put(R.id.rr_item_location, 5);
    }
    @NonNull
    public final LinearLayout mboundView0;

    public RideRegistrationItemCheckableBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped, 0 to 5, which are the indices the other constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public RideRegistrationItemCheckableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the view model that setViewModel
        // registers.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rideRegistrationListExportCheckbox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so any pending bits are replaced by 0x4.
                // That value still falls inside the 0x7 mask that executeBindings checks, so the
                // checkbox is refreshed.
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
        // 10: id of the viewModel variable
        if (10 == variableId) {
            setViewModel((RideRegistrationViewModel.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RideRegistrationViewModel.ItemViewModel ViewModel) {
        // Subscribes this binding to the view model's change notifications under slot 0, which is
        // why onFieldChange sends slot 0 to onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RideRegistrationViewModel.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for field ids 0 and 6, each of which sets its own dirty bit. Any other
     * field change is ignored, and returning false tells the base class that no rebind is needed.
     */
    private boolean onChangeViewModel(RideRegistrationViewModel.ItemViewModel ViewModel, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 6: exportChecked changed
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives during this pass
        // then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RideRegistrationViewModel.ItemViewModel viewModel = mViewModel;
        // Stays false when no view model is set, so a null view model leaves the checkbox
        // unchecked.
        boolean viewModelExportChecked = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.exportChecked
                    viewModelExportChecked = viewModel.getExportChecked();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.rideRegistrationListExportCheckbox, viewModelExportChecked);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

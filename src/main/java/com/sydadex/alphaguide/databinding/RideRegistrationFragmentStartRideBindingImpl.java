/*
 * Keeps the start-ride form in step with an ItemViewModel. The model and its five observable
 * values (start location, start time, start odometer, car, type) each own one bit in mDirtyFlags
 * and one listener slot. setViewModel and onFieldChange set bits and request a rebind.
 * executeBindings later takes and clears the bits, re-registers listeners for the values that may
 * have changed, and pushes each value into its view through BindingUtils. Bit 0x40 forces a full
 * pass; invalidateAll sets it, including once at construction.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class RideRegistrationFragmentStartRideBindingImpl extends RideRegistrationFragmentStartRideBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the start button is located by its view id; the other bound views are placed in the
        // array by the layout's binding tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ride_registration_fragment_start_ride_button, 6);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public RideRegistrationFragmentStartRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 7-element array: index 0 is the ScrollView root, 1 to 5 are the
        // bound form fields, and 6 is the button found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public RideRegistrationFragmentStartRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 matches the local field ids 0 to 5 used by updateRegistration and onFieldChange. The
        // array indexes map as 4 car, 3 type, 2 start location, 5 odometer, 6 button and 1 start
        // time.
        super(bindingComponent, root, 6
            , (com.sydadex.alphaguide.common.view.CarSpinner) bindings[4]
            , (com.sydadex.alphaguide.common.view.CustomTextSpinner) bindings[3]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[2]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[5]
            , (android.widget.Button) bindings[6]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[1]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.rideRegistrationFragmentCar.setTag(null);
        this.rideRegistrationFragmentRideType.setTag(null);
        this.rideRegistrationFragmentStartLocation.setTag(null);
        this.rideRegistrationFragmentStartOdo.setTag(null);
        this.rideRegistrationFragmentStartTime.setTag(null);
        setRootTag(root);
        // Sets only 0x40, and every mask in executeBindings contains 0x40, so the first pass binds
        // all five views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x40 already covers every other bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value, counts as a pending pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 10, so the caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        // 10 is the id of the viewModel variable
        if (10 == variableId) {
            setViewModel((com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel ViewModel) {
        // Slot 4 watches the model object itself. The listener moves from the previous model to
        // this one, or is dropped when the model is null.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of every mask in executeBindings, so a new model causes all five values
            // to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true makes
        // ViewDataBinding request a rebind, and false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartLocation((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 1 :
                return onChangeViewModelStartTime((com.sydadex.alphaguide.rideregistration.BindableDateString) object, fieldId);
            case 2 :
                return onChangeViewModelStartOdometer((com.sydadex.alphaguide.rideregistration.BindableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCar((com.sydadex.alphaguide.rideregistration.BindableCar) object, fieldId);
            case 4 :
                return onChangeViewModel((com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel) object, fieldId);
            case 5 :
                return onChangeViewModelType((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
        }
        return false;
    }
    // fieldId 0 means any property of the observed object changed
    private boolean onChangeViewModelStartLocation(com.sydadex.alphaguide.rideregistration.BindableString ViewModelStartLocation, int fieldId) {
        // A change reported with a specific property id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartTime(com.sydadex.alphaguide.rideregistration.BindableDateString ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartOdometer(com.sydadex.alphaguide.rideregistration.BindableInt ViewModelStartOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCar(com.sydadex.alphaguide.rideregistration.BindableCar ViewModelCar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel ViewModel, int fieldId) {
        // A whole-object change on the model sets 0x10, which has the same effect as calling
        // setViewModel again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelType(com.sydadex.alphaguide.rideregistration.BindableString ViewModelType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while the views
        // are updating sets fresh bits for another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one model even if setViewModel runs
        // meanwhile.
        com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel viewModel = mViewModel;
        com.sydadex.alphaguide.rideregistration.BindableString viewModelStartLocation = null;
        com.sydadex.alphaguide.rideregistration.BindableDateString viewModelStartTime = null;
        com.sydadex.alphaguide.rideregistration.BindableInt viewModelStartOdometer = null;
        com.sydadex.alphaguide.rideregistration.BindableCar viewModelCar = null;
        com.sydadex.alphaguide.rideregistration.BindableString viewModelType = null;

        // 0x7f covers all seven bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x51 is 0x40 (full pass), 0x10 (model) and 0x1 (start location). For example, a
            // start-time change alone sets 0x2, matches only 0x52, and so rebinds only the
            // start-time field.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startLocation
                        viewModelStartLocation = viewModel.startLocation;
                    }
                    // Runs even when the model is null; passing null drops slot 0's old listener.
                    updateRegistration(0, viewModelStartLocation);
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.startTime;
                    }
                    updateRegistration(1, viewModelStartTime);
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startOdometer
                        viewModelStartOdometer = viewModel.startOdometer;
                    }
                    updateRegistration(2, viewModelStartOdometer);
            }
            if ((dirtyFlags & 0x58L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.car
                        viewModelCar = viewModel.car;
                    }
                    updateRegistration(3, viewModelCar);
            }
            // 0x70 adds the type bit 0x20 to the model and full-pass bits.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.type
                        viewModelType = viewModel.type;
                    }
                    updateRegistration(5, viewModelType);
            }
        }
        // These masks repeat the ones above, so each view is written only in a pass that re-read
        // its value. When the model is null, each adapter receives null.
        if ((dirtyFlags & 0x58L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCarSpinner(this.rideRegistrationFragmentCar, viewModelCar);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextSpinner(this.rideRegistrationFragmentRideType, viewModelType);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentStartLocation, viewModelStartLocation);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextFieldInt(this.rideRegistrationFragmentStartOdo, viewModelStartOdometer);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentStartTime, viewModelStartTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.startLocation
        flag 1 (0x2L): viewModel.startTime
        flag 2 (0x4L): viewModel.startOdometer
        flag 3 (0x8L): viewModel.car
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.type
        flag 6 (0x40L): null
    flag mapping end*/
}

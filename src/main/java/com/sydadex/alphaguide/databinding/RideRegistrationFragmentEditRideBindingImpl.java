/*
 * Connects an edit-ride layout to a ride view model, keeping nine text fields in step with nine
 * observable values on that model. Each observable value owns one bit of a shared dirty mask, the
 * model reference owns bit 0x200, and a full refresh owns 0x400. Change callbacks only set bits
 * under a lock and ask for a rebind. Later, executeBindings takes and clears the mask, then
 * re-reads, re-observes and re-pushes only the values whose bits are set. Views that are looked up
 * by id but never bound fill the remaining slots.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class RideRegistrationFragmentEditRideBindingImpl extends RideRegistrationFragmentEditRideBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to the slot indexes 10 to 14 that mapBindings fills; these five views have
        // no data bindings and are only exposed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ride_registration_fragment_ride_type, 10);
        sViewsWithIds.put(R.id.ride_registration_fragment_car, 11);
        sViewsWithIds.put(R.id.ride_registration_fragment_deviation, 12);
        sViewsWithIds.put(R.id.ride_registration_fragment_save_button, 13);
        sViewsWithIds.put(R.id.discardRideButton, 14);
    }
    /**
     * Root ScrollView from slot 0, which the superclass does not receive as a named field.
     */
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public RideRegistrationFragmentEditRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 15 slots: the root at 0, the nine bound fields at 1 to 9, and the five id-only
        // views at 10 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    public RideRegistrationFragmentEditRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the count of observed local slots, matching ids 0 to 9 used by
        // updateRegistration and onFieldChange; the later arguments pick views out of the mapped
        // slots by index.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[14]
            , (com.sydadex.alphaguide.common.view.CarSpinner) bindings[11]
            , (com.sydadex.alphaguide.common.view.CustomTextSpinner) bindings[12]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[9]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[8]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[6]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[7]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[5]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[1]
            , (com.sydadex.alphaguide.common.view.CustomTextSpinner) bindings[10]
            , (android.widget.Button) bindings[13]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[3]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[4]
            , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[2]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // mapBindings located these views through their tags, so the tags are cleared once the
        // views are captured.
        this.mboundView0.setTag(null);
        this.rideRegistrationFragmentDeviationReason.setTag(null);
        this.rideRegistrationFragmentEndDistance.setTag(null);
        this.rideRegistrationFragmentEndLocation.setTag(null);
        this.rideRegistrationFragmentEndOdo.setTag(null);
        this.rideRegistrationFragmentEndTime.setTag(null);
        this.rideRegistrationFragmentPurpose.setTag(null);
        this.rideRegistrationFragmentStartLocation.setTag(null);
        this.rideRegistrationFragmentStartOdo.setTag(null);
        this.rideRegistrationFragmentStartTime.setTag(null);
        setRootTag(root);
        // Forces the first pass to bind every field, including the null-model case, before any
        // view model is set.
        invalidateAll();
    }

    /**
     * Replaces the whole mask with the full-refresh bit 0x400; because every field's mask includes
     * 0x400, the next executeBindings rebinds all nine fields.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, i.e. between a change callback or setter and the next
     * executeBindings, which clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter keyed by binding id; any id other than 10 is ignored and reported as not
     * handled by returning false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 is the binding id of the viewModel variable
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
        // Observes the new model in slot 9 so its own whole-object changes arrive as onFieldChange
        // case 9; passing null drops the observation.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is part of all nine field masks, so a new model causes every field to be
            // re-read from it.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of this binding itself that property 10 changed, then schedules the
        // rebind.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Routes a change from observed slot localFieldId to the handler that sets that slot's dirty
     * bit; slot n maps to bit 1 << n, so slot 4 (distance) sets 0x10. An unknown slot returns
     * false and schedules nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStartTime((com.sydadex.alphaguide.rideregistration.BindableDateString) object, fieldId);
            case 1 :
                return onChangeViewModelStartOdometer((com.sydadex.alphaguide.rideregistration.BindableInt) object, fieldId);
            case 2 :
                return onChangeViewModelEndOdometer((com.sydadex.alphaguide.rideregistration.BindableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPurpose((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 4 :
                return onChangeViewModelDistance((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 5 :
                return onChangeViewModelStartLocation((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 6 :
                return onChangeViewModelDeviationReason((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 7 :
                return onChangeViewModelEndTime((com.sydadex.alphaguide.rideregistration.BindableDateString) object, fieldId);
            case 8 :
                return onChangeViewModelEndLocation((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 9 :
                return onChangeViewModel((com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the library's id for a change to the whole object, marks the field dirty; a
     * change reported under any other property id returns false and leaves the view as it is.
     */
    public final boolean onChangeViewModelStartTime(com.sydadex.alphaguide.rideregistration.BindableDateString ViewModelStartTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartOdometer(com.sydadex.alphaguide.rideregistration.BindableInt ViewModelStartOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEndOdometer(com.sydadex.alphaguide.rideregistration.BindableInt ViewModelEndOdometer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPurpose(com.sydadex.alphaguide.rideregistration.BindableString ViewModelPurpose, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDistance(com.sydadex.alphaguide.rideregistration.BindableString ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelStartLocation(com.sydadex.alphaguide.rideregistration.BindableString ViewModelStartLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelDeviationReason(com.sydadex.alphaguide.rideregistration.BindableString ViewModelDeviationReason, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEndTime(com.sydadex.alphaguide.rideregistration.BindableDateString ViewModelEndTime, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelEndLocation(com.sydadex.alphaguide.rideregistration.BindableString ViewModelEndLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 is the model itself; a whole-model change sets 0x200, which makes every field be
     * re-read on the next pass.
     */
    public final boolean onChangeViewModel(com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the mask and clears it under the lock, so changes that arrive during
     * binding set new bits and cause another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sydadex.alphaguide.rideregistration.BindableString viewModelStartLocation = null;
        com.sydadex.alphaguide.rideregistration.BindableDateString viewModelEndTime = null;
        com.sydadex.alphaguide.rideregistration.BindableString viewModelDeviationReason = null;
        com.sydadex.alphaguide.rideregistration.BindableInt viewModelEndOdometer = null;
        com.sydadex.alphaguide.rideregistration.BindableInt viewModelStartOdometer = null;
        com.sydadex.alphaguide.rideregistration.BindableString viewModelEndLocation = null;
        com.sydadex.alphaguide.rideregistration.BindableDateString viewModelStartTime = null;
        com.sydadex.alphaguide.rideregistration.BindableString viewModelPurpose = null;
        // The model is read once into a local; a null model leaves all nine values null, so each
        // view is bound with null and each slot stops observing.
        com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel viewModel = mViewModel;
        com.sydadex.alphaguide.rideregistration.BindableString viewModelDistance = null;

        // 0x7ff is the union of all eleven bits, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask joins a field's own bit with 0x200 and 0x400; for example, a
            // start-odometer change sets only 0x2, so only the 0x602 branch runs and the other
            // eight fields are neither read nor rebound.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startTime
                        viewModelStartTime = viewModel.startTime;
                    }
                    // Re-registering keeps slot 0 watching the value the model currently holds, so
                    // a replaced BindableDateString instance is observed and the old one no longer
                    // is.
                    updateRegistration(0, viewModelStartTime);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startOdometer
                        viewModelStartOdometer = viewModel.startOdometer;
                    }
                    updateRegistration(1, viewModelStartOdometer);
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endOdometer
                        viewModelEndOdometer = viewModel.endOdometer;
                    }
                    updateRegistration(2, viewModelEndOdometer);
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.purpose
                        viewModelPurpose = viewModel.purpose;
                    }
                    updateRegistration(3, viewModelPurpose);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.distance
                        viewModelDistance = viewModel.distance;
                    }
                    updateRegistration(4, viewModelDistance);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startLocation
                        viewModelStartLocation = viewModel.startLocation;
                    }
                    updateRegistration(5, viewModelStartLocation);
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.deviationReason
                        viewModelDeviationReason = viewModel.deviationReason;
                    }
                    updateRegistration(6, viewModelDeviationReason);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endTime
                        viewModelEndTime = viewModel.endTime;
                    }
                    updateRegistration(7, viewModelEndTime);
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.endLocation
                        viewModelEndLocation = viewModel.endLocation;
                    }
                    updateRegistration(8, viewModelEndLocation);
            }
        }
        // Uses the same masks as the read phase, so a view is only pushed a value that was just
        // read; otherwise its local would still be null.
        if ((dirtyFlags & 0x640L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentDeviationReason, viewModelDeviationReason);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentEndDistance, viewModelDistance);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentEndLocation, viewModelEndLocation);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // Odometer fields carry BindableInt values, so they go through the integer variant of
            // the binder.
            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextFieldInt(this.rideRegistrationFragmentEndOdo, viewModelEndOdometer);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentEndTime, viewModelEndTime);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentPurpose, viewModelPurpose);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentStartLocation, viewModelStartLocation);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextFieldInt(this.rideRegistrationFragmentStartOdo, viewModelStartOdometer);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentStartTime, viewModelStartTime);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x400.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

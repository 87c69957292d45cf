/*
 * Keeps the end-ride form in step with a RideRegistrationViewModel.ItemViewModel: six custom text
 * fields show six observable fields of the view model. A long bit mask records what is stale. Bits
 * 0x1 to 0x20 each stand for one observable field, 0x40 for the view model itself and 0x80 for a
 * full refresh. setViewModel, invalidateAll and the onChange callbacks set bits under the object
 * lock and request a rebind. executeBindings then takes the mask, moves listeners onto the current
 * field objects and pushes each stale value into its view through BindingUtils.
 */
package com.sydadex.alphaguide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;

public class RideRegistrationFragmentEndRideBindingImpl extends RideRegistrationFragmentEndRideBinding {

    /**
     * sIncludes is null because the layout includes no other layouts, and sViewsWithIds maps the
     * ids of views with no binding expression to their slots 7 to 11 in the bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ride_registration_fragment_main, 7);
        sViewsWithIds.put(R.id.ride_registration_end_ride_parent_linear_layout, 8);
        sViewsWithIds.put(R.id.ride_registration_fragment_deviation, 9);
        sViewsWithIds.put(R.id.ride_registration_fragment_register_button, 10);
        sViewsWithIds.put(R.id.ride_registration_fragment_loading_spinner, 11);
    }

    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before invalidateAll
     * runs at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public RideRegistrationFragmentEndRideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, slots 0 to 11: the root, six bound fields in slots
        // 1 to 6 and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public RideRegistrationFragmentEndRideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, local field ids 0 to 6, that updateRegistration may
        // use. The bindings indices must line up with the superclass parameter order; for example,
        // slot 9 is the deviation spinner and slot 6 is the deviation reason field.
        super(bindingComponent, root, 7
                , (android.widget.LinearLayout) bindings[8]
                , (com.sydadex.alphaguide.common.view.CustomTextSpinner) bindings[9]
                , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[6]
                , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[5]
                , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[2]
                , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[4]
                , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[1]
                , (com.sydadex.alphaguide.common.LoadingSpinner) bindings[11]
                , (android.widget.ScrollView) bindings[7]
                , (com.sydadex.alphaguide.common.view.CustomTextField) bindings[3]
                , (android.widget.Button) bindings[10]
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags served only to locate the bound views while mapping, so they are reset to null
        // once the views are held in fields.
        this.mboundView0.setTag(null);
        this.rideRegistrationFragmentDeviationReason.setTag(null);
        this.rideRegistrationFragmentEndDistance.setTag(null);
        this.rideRegistrationFragmentEndLocation.setTag(null);
        this.rideRegistrationFragmentEndOdo.setTag(null);
        this.rideRegistrationFragmentEndTime.setTag(null);
        this.rideRegistrationFragmentPurpose.setTag(null);
        // setRootTag links this binding to its root view, so the binding can later be found from
        // the view.
        setRootTag(root);
        // Marks everything stale so the first executeBindings fills every field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 lies inside every field mask tested in executeBindings (0xc1, 0xc2, 0xc4, 0xc8,
            // 0xd0, 0xe0), so all six fields are re-read. For example, 0xc1 & 0x80 = 0x80, which
            // is not 0.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view still shows an old value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 10 belongs to this layout; any other id returns false, so the caller
        // can tell the variable was not taken.
        boolean variableSet = true;
        // 10 is the generated id of the "viewModel" variable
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
        // Slot 6 moves the listener from the old view model to the new one, so its later
        // notifications arrive in onFieldChange as localFieldId 6. Bit 0x40 is part of every field
        // mask, so all six fields are re-read from the new object.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration: 0 deviation reason, 1 end
        // time, 2 end odometer, 3 purpose, 4 distance, 5 end location, 6 the view model. Unknown
        // slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDeviationReason((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 1 :
                return onChangeViewModelEndTime((com.sydadex.alphaguide.rideregistration.BindableDateString) object, fieldId);
            case 2 :
                return onChangeViewModelEndOdometer((com.sydadex.alphaguide.rideregistration.BindableInt) object, fieldId);
            case 3 :
                return onChangeViewModelPurpose((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 4 :
                return onChangeViewModelDistance((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 5 :
                return onChangeViewModelEndLocation((com.sydadex.alphaguide.rideregistration.BindableString) object, fieldId);
            case 6 :
                return onChangeViewModel((com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDeviationReason(com.sydadex.alphaguide.rideregistration.BindableString ViewModelDeviationReason, int fieldId) {
        // Only fieldId 0, a change of the whole object, marks the deviation reason stale (bit
        // 0x1); other property ids return false and leave the mask untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndTime(com.sydadex.alphaguide.rideregistration.BindableDateString ViewModelEndTime, int fieldId) {
        // Same rule for the end time, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndOdometer(com.sydadex.alphaguide.rideregistration.BindableInt ViewModelEndOdometer, int fieldId) {
        // Same rule for the end odometer, which sets bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPurpose(com.sydadex.alphaguide.rideregistration.BindableString ViewModelPurpose, int fieldId) {
        // Same rule for the purpose, which sets bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistance(com.sydadex.alphaguide.rideregistration.BindableString ViewModelDistance, int fieldId) {
        // Same rule for the distance, which sets bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndLocation(com.sydadex.alphaguide.rideregistration.BindableString ViewModelEndLocation, int fieldId) {
        // Same rule for the end location, which sets bit 0x20.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel ViewModel, int fieldId) {
        // A whole-object change of the view model sets 0x40, which makes all six fields be
        // re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and cleared in one locked step. A change that arrives while the views
        // are updating then sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so every field in this pass comes from the
        // same object even if setViewModel runs meanwhile.
        com.sydadex.alphaguide.rideregistration.RideRegistrationViewModel.ItemViewModel ViewModel = mViewModel;
        com.sydadex.alphaguide.rideregistration.BindableString bindableViewModelDeviationReasonGet = null;
        com.sydadex.alphaguide.rideregistration.BindableString androidDatabindingViewModelPurposeJavaLangStringViewModelPurposeGet = null;
        com.sydadex.alphaguide.rideregistration.BindableInt androidDatabindingViewModelEndOdometer = null;
        com.sydadex.alphaguide.rideregistration.BindableString bindableViewModelEndLocationGet = null;
        com.sydadex.alphaguide.rideregistration.BindableDateString androidDatabindingViewModelEndTime = null;
        com.sydadex.alphaguide.rideregistration.BindableString bindableViewModelDistanceGet = null;

        // 0xff covers all eight bits; with none set, no field is read and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 joins the field's own bit 0x1 with 0x40 (new view model) and 0x80 (full
            // refresh); the other blocks pair 0x2, 0x4, 0x8, 0x10 and 0x20 with the same two bits.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.deviationReason
                        bindableViewModelDeviationReasonGet = ViewModel.deviationReason;
                    }
                // Re-registering slot 0 moves the listener onto whatever field object the view
                // model holds now. With a null view model, null is passed and the field is left
                // without a listener.
                updateRegistration(0, bindableViewModelDeviationReasonGet);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.endTime
                        androidDatabindingViewModelEndTime = ViewModel.endTime;
                    }
                updateRegistration(1, androidDatabindingViewModelEndTime);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.endOdometer
                        androidDatabindingViewModelEndOdometer = ViewModel.endOdometer;
                    }
                updateRegistration(2, androidDatabindingViewModelEndOdometer);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.purpose
                        androidDatabindingViewModelPurposeJavaLangStringViewModelPurposeGet = ViewModel.purpose;
                    }
                updateRegistration(3, androidDatabindingViewModelPurposeJavaLangStringViewModelPurposeGet);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.distance
                        bindableViewModelDistanceGet = ViewModel.distance;
                    }
                updateRegistration(4, bindableViewModelDistanceGet);
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.endLocation
                        bindableViewModelEndLocationGet = ViewModel.endLocation;
                    }
                updateRegistration(5, bindableViewModelEndLocationGet);
            }
        }
        // The view updates mirror the read masks. For example, if only the end time notified, the
        // mask is 0x2, so only the end-time read and the end-time view update run.
        if ((dirtyFlags & 0xc1L) != 0) {
            // With no view model, the value passed is null, and BindingUtils decides what the
            // field shows.
            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentDeviationReason, bindableViewModelDeviationReasonGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentEndDistance, bindableViewModelDistanceGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentEndLocation, bindableViewModelEndLocationGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // The odometer is a BindableInt, so it goes through the int variant of the helper.
            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextFieldInt(this.rideRegistrationFragmentEndOdo, androidDatabindingViewModelEndOdometer);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentEndTime, androidDatabindingViewModelEndTime);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            com.sydadex.alphaguide.utils.BindingUtils.bindCustomTextField(this.rideRegistrationFragmentPurpose, androidDatabindingViewModelPurposeJavaLangStringViewModelPurposeGet);
        }
    }

}

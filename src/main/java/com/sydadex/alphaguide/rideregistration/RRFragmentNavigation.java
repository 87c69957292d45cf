/*
 * Base fragment for the ride registration screens. It forwards navigation and ride-state changes
 * to the host activity through RideRegistrationInteractor and reaches the shared view model
 * through the host RideRegistrationActivity. finishRide ends a ride in a fixed order: it
 * optionally adds and saves the ongoing ride, clears it, marks no ride as ongoing and returns to
 * the initial screen. The discard confirmations are kept in confirmDialog so that a restart can
 * dismiss them.
 */
package com.sydadex.alphaguide.rideregistration;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel;
import com.sydadex.alphaguide.common.ResultListener;
import com.sydadex.alphaguide.utils.ConfirmDialogue;
import com.sydadex.alphaguide.utils.MiscUtils;

public class RRFragmentNavigation extends Fragment {

    protected RideRegistrationInteractor rideRegistrationInteractor;
    public AlertDialog confirmDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement RideRegistrationInteractor; any other context fails this cast
        // with a ClassCastException.
        rideRegistrationInteractor = (RideRegistrationInteractor) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MiscUtils.closeKeyboard(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dismisses a confirmation still held from before the fragment stopped, so a dialog from
        // the earlier session does not stay on screen.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subclasses call this first and then turn on the buttons they need.
        rideRegistrationInteractor.disableActionbarButtons();
    }

    public final void toggleJourneyOngoing(boolean isOngoing) {
        rideRegistrationInteractor.setOngoingRideState(isOngoing);
    }

    public final void goToInitial() {
        rideRegistrationInteractor.gotoInitScreen();
    }

    public void goToStartForm(boolean shouldResetAbortedDraft) {
        // The flag is inverted on the way: shouldResetAbortedDraft true passes false to
        // gotoStartRide.
        rideRegistrationInteractor.gotoStartRide(!shouldResetAbortedDraft);
    }

    public void goToOngoingTrip() {
        rideRegistrationInteractor.gotoOngoingRide();
        toggleJourneyOngoing(true);
    }

    public void goToEndForm() {
        rideRegistrationInteractor.gotoEndRide();
    }

    public void goToLocationFragment(ResultListener locationSearch) {
        rideRegistrationInteractor.gotoLocation(locationSearch);
    }


    public void goToEditRide(final int position) {
        // Any ongoing ride is cleared before the editor opens.
        getViewModel().clearOngoingRide(getActivity());
        rideRegistrationInteractor.gotoEditRide(position);
    }

    public void goToExportRides() {
        rideRegistrationInteractor.gotoExportRides();
    }

    public RideRegistrationViewModel getViewModel() {
        return ((RideRegistrationActivity) requireActivity()).getViewModel();
    }

    public void finishRide(boolean shouldSave) {
        if (shouldSave) {
            // The ongoing ride is added to the list before saving, so the save includes it.
            getViewModel().addOngoingRide(getActivity());
            getViewModel().saveData(getActivity());
        }
        // Runs whether or not the ride was saved.
        getViewModel().clearOngoingRide(getActivity());
        toggleJourneyOngoing(false);
        goToInitial();

    }

    public void discardRide() {
        confirmDialog = ConfirmDialogue.confirm(getActivity(), R.string.rideregistration_discardbutton_title, R.string.rideregistration_discard_message,
                () -> {
                    finishRide(false);
                });
    }

    public void discardRide(RideRegistrationModel rideToDiscard) {
        confirmDialog = ConfirmDialogue.confirm(getActivity(), R.string.rideregistration_discardbutton_title, R.string.rideregistration_discard_message,
                () -> {
                    getViewModel().removeRide(rideToDiscard);
                    // The ride is removed first, then finishRide(false) clears the ongoing state
                    // without saving.
                    finishRide(false);
                });
    }
}

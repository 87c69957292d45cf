/*
 * Screen with a button to call the claims hotline and a skip button to the what-happened step. On
 * each resume the call button is disabled and the number is fetched from the interactor. A number
 * enables the button and is kept in hotlineModel, while a missing one shows an indefinite error
 * snackbar whose retry repeats the lookup. The snackbar is dismissed when a number arrives, a
 * retry starts or the view is destroyed.
 */
package com.sydadex.alphaguide.damagereport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.aladinservice.model.HotlineModel;
import com.sydadex.alphaguide.common.SnackbarBuilder;
import com.sydadex.alphaguide.databinding.DamageReportRoadsideAssistanceBinding;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presents the claims hotline number to start a call with the claims department.
 */
public class RoadsideAssistanceFragment extends DamageReportFragment {

    // UI
    // --

    public DamageReportRoadsideAssistanceBinding binding;

    // Members
    // -------

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Last hotline received; while null, a click on the call button does nothing.
     */
    public HotlineModel hotlineModel;

    // Constructor and Lifecycle Methods - Zero Fragment Stack
    // -------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Loads the stored report before the view is built.
        super.onRestoreInstanceState(savedInstanceState);

        binding = DamageReportRoadsideAssistanceBinding.inflate(inflater, container, false);

        binding.damageReportCallalphabetButton.setOnClickListener(v -> startDialActivity());
        binding.damageReportSkipButton.setOnClickListener((v) -> damageReportInteractor.gotoWhatHappened());

        return binding.getRoot();
    }

    // Layout and View Management - Zero Fragment Stack
    // ------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();

        // Disabled on every resume until a number is received again.
        binding.damageReportCallalphabetButton.setEnabled(false);
        loadHotlineNumber();

        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_stepone));
    }

    // Async Stuff and Networking (Retrofit/RxJava) Methods - Zero Fragment Stack
    // --------------------------------------------------------------------------

    private void loadHotlineNumber() {
        // The lookup is synchronous: a null result takes the error path with no throwable.
        final HotlineModel claimsHotlineNumber = damageReportInteractor.getClaimsHotlineNumber();
        if (claimsHotlineNumber != null) {
            onHotlineReceived(claimsHotlineNumber);
        } else {
            // No hotline number available
            onHotlineError(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The snackbar is attached to this fragment's view, so it is dismissed before the binding
        // is cleared.
        dismissAlphabetNumberErrorSnackbar();

        binding = null;
    }

    // Helpers - Zero Fragment Stack
    // -------

    private void startDialActivity() {
        if (hotlineModel != null) {
            // ACTION_DIAL only fills in the dialer; the user places the call.
            final String uri = "tel:" + hotlineModel.phoneNumber;
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }
    }

    private void onHotlineReceived(final HotlineModel hotline) {

        binding.damageReportCallalphabetButton.setEnabled(true);

        dismissAlphabetNumberErrorSnackbar();

        hotlineModel = hotline;
    }

    public final void onHotlineError(final Throwable throwable) {
        // Without a view there is no anchor for the snackbar, so the error is not shown.
        if (getView() == null) {
            // We left here too fast
            return;
        }

        dismissAlphabetNumberErrorSnackbar();

        // throwable is null when the lookup returned no number; the title resource is passed
        // alongside it.
        final String title = damageReportInteractor.getErrorMessage(throwable, R.string.roadsideassistance_main_callalphabet_error_title);
        // Indefinite, so it stays until dismissed; its retry dismisses it and runs the lookup
        // again.
        alphabetNumberErrorSnackbar = SnackbarBuilder.makeIndefiniteSnackbar(getView(), title, getString(R.string.generic_retry), (v) -> {
            // When pressing the retry button dismiss and reload
            dismissAlphabetNumberErrorSnackbar();

            loadHotlineNumber();
        });
        alphabetNumberErrorSnackbar.show();
    }

    public Snackbar alphabetNumberErrorSnackbar;

    /**
     * Does nothing when no snackbar is showing; clearing the field lets the next error create a
     * fresh one.
     */
    public final void dismissAlphabetNumberErrorSnackbar() {
        if (alphabetNumberErrorSnackbar != null) {
            alphabetNumberErrorSnackbar.dismiss();
            alphabetNumberErrorSnackbar = null;
        }
    }

}

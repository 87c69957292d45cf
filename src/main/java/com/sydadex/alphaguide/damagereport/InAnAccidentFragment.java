/*
 * Entry screen of the damage report flow. Each resume logs an analytics event, hides the content
 * and shows a spinner while subscribing to the interactor's damage report model, then shows either
 * the accident buttons or an error container with retry. The report button opens a market-specific
 * web form or moves to roadside assistance, and the emergency button opens the dialer.
 * Subscriptions live in disposables and are cleared in onPause, so results arriving after a pause
 * are dropped.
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
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel;
import com.sydadex.alphaguide.databinding.DamageReportInAnAccidentBinding;
import com.sydadex.alphaguide.utils.MiscUtils;

import io.emma.android.EMMA;
import io.emma.android.model.EMMAEventRequest;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Arrays;
import java.util.List;

/**
 * Entry screen of the damage report flow, offering to report damage or to dial the emergency number.
 */
public class InAnAccidentFragment extends DamageReportFragment {

    // UI
    // --

    public DamageReportInAnAccidentBinding binding;

    // Members
    // -------

    public final CompositeDisposable disposables = new CompositeDisposable();

    // Constructor and Lifecycle Methods - Zero Fragment Stack
    // -------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Loads the stored report before the view is built.
        super.onRestoreInstanceState(savedInstanceState);

        binding = DamageReportInAnAccidentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard while the view still exists, before the superclass tears it down; the
        // binding is cleared last.
        MiscUtils.hideKeyboardFromFragment(getActivity(), getView());
        super.onDestroyView();
        binding = null;
    }

    // Layout and View Management - Zero Fragment Stack
    // ------------------------------------------------

    @Override
    public void onResume() {
        super.onResume();

        // Sent on every resume, including a return from a later screen.
        EMMA.getInstance().trackEvent(new EMMAEventRequest("damage_report_start"));

        requestDataAndShowLoadingSpinner();
        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_title));

        registerListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    // Async Stuff and Networking (Retrofit/RxJava) Methods - Zero Fragment Stack
    // --------------------------------------------------------------------------

    public final void showAccidentContainer(final DamageReportModel damageReportModel) {
        binding.damageReportLoadingSpinner.hide();
        binding.damageReportErrorContainer.setVisibility(View.GONE);

        binding.damageReportAccidentContainer.setVisibility(View.VISIBLE);
    }

    public final void showErrorContainer(final Throwable throwable) {
        binding.damageReportLoadingSpinner.hide();
        binding.damageReportAccidentContainer.setVisibility(View.GONE);

        binding.damageReportErrorContainer.setVisibility(View.VISIBLE);
    }

    public final void requestDataAndShowLoadingSpinner() {
        binding.damageReportAccidentContainer.setVisibility(View.GONE);
        binding.damageReportErrorContainer.setVisibility(View.GONE);

        binding.damageReportLoadingSpinner.show();

        // A retry adds a new subscription next to any earlier one; all are disposed together in
        // onPause.
        disposables.add(damageReportInteractor.getDamageReportModel().subscribe(
                this::showAccidentContainer,
                this::showErrorContainer
        ));
    }

    // Helpers - Zero Fragment Stack
    // -------

    private void registerListeners() {
        binding.damageReportErrorRetryButton.setOnClickListener(view -> requestDataAndShowLoadingSpinner());

        binding.damageReportInAnAccidentButtonReport.setOnClickListener(view -> reportDamage());

        // Read once per registration and captured by the click lambda.
        final String emergencyNumber = getEmergencyNumber();
        binding.damageReportInAnAccidentButtonEmergency.setOnClickListener(view -> {
            // ACTION_DIAL opens the dialer with the number filled in; the user still places the
            // call.
            final Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + emergencyNumber));
            startActivity(intent);
        });
    }

    public final String getEmergencyNumber() {
        return "112";
    }

    public final void reportDamage() {
        // A negative index means no web form for the market. For example a market code at position
        // 2 of damagereport_web_markets opens the URL at position 2 of damagereport_web_urls; if
        // that array is shorter or the view is gone, the click does nothing.
        final int webVersionIndex = getWebVersionMarketIndex();
        if (webVersionIndex < 0) {
            // no web version, go to fragment instead
            damageReportInteractor.gotoRoadsideAssistance();
        } else {
            // go to web view
            final List<String> urls = Arrays.asList(getResources().getStringArray(R.array.damagereport_web_urls));
            if (webVersionIndex < urls.size()) {
                final String url = urls.get(webVersionIndex);
                if (getView() != null) {
                    MiscUtils.gotoUrl(getView(), url);
                }
            }
        }
    }

    public final int getWebVersionMarketIndex() {
        // - if there is an index match with the array of keys in values.xml ('damagereport_web_markets'),
        //   the web version will be used for reporting damage.
        // - if there is no index match, application process handling wil be used instead.

        final List<String> webMarkets = Arrays.asList(getResources().getStringArray(R.array.damagereport_web_markets));
        // indexOf gives the first matching position, or -1 when the market code is not listed.
        return webMarkets.indexOf(damageReportInteractor.getMarket().getCode());
    }
}

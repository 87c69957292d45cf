/*
 * Drives the report step where the user sets when and where the accident happened, editing the
 * inherited report's accident time and coordinates. On resume it zips the damage report model from
 * the interactor with the GoogleMap once that is ready, then fills the time and map sections from
 * the stored report values; pausing clears that subscription. Date and time pickers, map taps and
 * the set-location button write changes back through applyWithinRealmTransaction. The map switches
 * between a framed and a fullscreen layout, and currentMapStatus decides which of the two bottom
 * buttons is live and what a map tap does.
 */
package com.sydadex.alphaguide.damagereport;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.DatePickerFragment;
import com.sydadex.alphaguide.common.LocationFragment;
import com.sydadex.alphaguide.common.TimePickerFragment;
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel;
import com.sydadex.alphaguide.databinding.DamageReportWhenAndWhereBinding;
import com.sydadex.alphaguide.utils.ConfirmDialogue;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WhenAndWhereFragment extends DamageReportFragment {
    public final String TAG = WhenAndWhereFragment.class.getSimpleName();

    public DamageReportWhenAndWhereBinding binding;

    /**
     * Built once when the class loads, using the default locale; both render
     * report.getAccidentTime() in the initial sync and in the picker callbacks.
     */
    public static final DateFormat TIME_FORMAT = DateFormat.getTimeInstance(DateFormat.SHORT);
    public static final DateFormat DATE_FORMAT = DateFormat.getDateInstance();

    /**
     * Set only by load's zip, so it stays null until both the model and the map have emitted.
     */
    public GoogleMap map;
    /**
     * Created lazily by setMapPinAtLocation and reset in onDestroyView, so a recreated view's map
     * gets a fresh marker instead of reusing one from the old map.
     */
    public Marker mapPin;

    public DamageReportModel model;
    /**
     * True only while setupInterfaceFromPersistentData writes the UI, so the buttons and the date
     * callback ignore events fired during that sync.
     */
    public boolean disableListeners = false;

    public enum MapViewStatus {FRAMED, FULLSCREEN};
    public final CompositeDisposable disposables = new CompositeDisposable();

    public WhenAndWhereFragment.MapViewStatus currentMapStatus = MapViewStatus.FRAMED;
    /**
     * Captured from the container's layout params on the initial sync so makeMapFramed can restore
     * them; the fullscreen params fill the parent in both directions.
     */
    public ViewGroup.LayoutParams framedMapLayoutParams;
    public ViewGroup.LayoutParams fullscreenMapLayoutParams;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);

        binding = DamageReportWhenAndWhereBinding.inflate(inflater, container, false);

        // MapView needs its lifecycle forwarded: onCreate here, and onResume, onPause, onLowMemory
        // and onDestroy in the matching fragment callbacks below.
        MapsInitializer.initialize(getActivity());
        binding.damageReportWhenAndWhereMapview.onCreate(savedInstanceState);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the pin and the status lets a recreated view start framed, with a new marker,
        // before the binding is dropped.
        mapPin = null;
        currentMapStatus = MapViewStatus.FRAMED;
        binding.damageReportWhenAndWhereMapview.onDestroy();
        binding = null;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        binding.damageReportWhenAndWhereMapview.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.damageReportWhenAndWhereMapview.onResume();
        checkGpsConnection();

        // Without permission, load is deferred; onRequestPermissionsResult calls it once the
        // permission is granted.
        if(hasGpsPermission())
            load();

        if(report.getLat() == 0) // employ this as some heuristic to know if we've not filled in location data earlier.
            getCurrentLocation();

        damageReportInteractor.setActionbarTitle(getString(R.string.damagereport_stepthree));

        // Listeners are set again on each resume and read disableListeners at click time.
        registerListeners();
    }

    public final void load() {
        // zip pairs the first model emission with the first map emission, so the callback runs
        // only once both exist. If the model stream errors, the error is only logged and the UI
        // stays unfilled.
        disposables.add(Observable.zip(damageReportInteractor.getDamageReportModel(), getGoogleMapWhenReady(), Pair::new).subscribe(modelAndMap -> {
            model = modelAndMap.first;
            map = modelAndMap.second;

            // With initial true, the sync captures the framed layout and installs the map click
            // listener; the camera is moved there and then animated again here.
            setupInterfaceFromPersistentData(model, true);
            animateMapToLocation(true);
        }, e -> {
            Log.d(TAG, "Unhandled corner case: No damageReportModel available. " + e.toString());
        }));
    }

    @Override
    public void onStart() {
        super.onStart();

        if(!hasGpsPermission()) {
            damageReportInteractor.requestGpsPermission(LOCATION_REQUEST_CODE);
        }
    }

    public final Observable<GoogleMap> getGoogleMapWhenReady() {
        // The MapView is read from the binding once at call time, so the async callback never
        // touches the field that onDestroyView sets to null.
        final MapView damageReportWhenAndWhereMapview = binding.damageReportWhenAndWhereMapview;
        // Emits the map once getMapAsync delivers it and never completes; the subscription ends
        // when onPause clears the disposables.
        return Observable.create(emitter -> {
            if(!emitter.isDisposed()) {
                damageReportWhenAndWhereMapview.getMapAsync(googleMap -> emitter.onNext(googleMap));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.damageReportWhenAndWhereMapview.onPause();
        // clear disposes the current subscriptions but keeps the composite usable for the next
        // load on resume.
        disposables.clear();
    }

    // This should be called at onResume time
    private void registerListeners() {
        binding.damageReportWhenAndWhereTextviewTime.setOnClickListener(view -> showTimeSelector());

        binding.damageReportWhenAndWhereTextviewDate.setOnClickListener(view -> showDateSelector());

        // The time and date listeners do not check disableListeners; the date picker callback
        // checks it itself.
        binding.damageReportWhenAndWhereSetLocationButton.setOnClickListener(view -> {
            if(!disableListeners)
                doneButtonOnClick();
        });

        binding.damageReportWhenAndWhereNextButton.setOnClickListener(view -> {
            if(!disableListeners) {
                nextScreenButtonHandler();
            }
        });
    }

    public final void nextScreenButtonHandler() {
        // Navigation is requested right after starting the lookup, without waiting for its
        // callback, so the location string is written whenever that callback arrives.
        if (model.shouldShowField("location")) {
            lookupLocationFromCoordinate(report.getLat(), report.getLng());
        }
        damageReportInteractor.gotoYourInformation();
    }

    private void setupInterfaceFromPersistentData(DamageReportModel model, boolean initial) {
        this.disableListeners = true;

        syncTimeSection(model, initial);
        syncMapSection(model, initial);
        syncButtons();

        this.disableListeners = false;
    }

    /**
     * The two buttons are mutually exclusive: framed shows Next, fullscreen shows the set-location
     * button. INVISIBLE keeps each button's space in the layout.
     */
    public final void syncButtons() {
        if(currentMapStatus == MapViewStatus.FRAMED) {
            binding.damageReportWhenAndWhereNextButton.setEnabled(true);
            binding.damageReportWhenAndWhereSetLocationButton.setEnabled(false);
            binding.damageReportWhenAndWhereNextButton.setVisibility(View.VISIBLE);
            binding.damageReportWhenAndWhereSetLocationButton.setVisibility(View.INVISIBLE);
        } else {
            binding.damageReportWhenAndWhereNextButton.setEnabled(false);
            binding.damageReportWhenAndWhereSetLocationButton.setEnabled(true);
            binding.damageReportWhenAndWhereNextButton.setVisibility(View.INVISIBLE);
            binding.damageReportWhenAndWhereSetLocationButton.setVisibility(View.VISIBLE);
        }
    }

    public final void lookupLocationFromCoordinate(double lat, double lng) {
        Pair<Double, Double> latLng = new Pair<>(lat, lng);

        LocationFragment.lookupAddressFromLatLongAsync(requireActivity(), latLng, data -> {
            String location;

            if (data != null && !data.isEmpty()) {
                Address address = data.get(0);
                StringBuilder addressFragments = new StringBuilder().append(address.getAddressLine(0));
                for (int i = 1; i <= address.getMaxAddressLineIndex(); i++) {
                    addressFragments.append(", ").append(address.getAddressLine(i));
                }
                location = addressFragments.toString();
            } else {
                location = String.format(Locale.US, "%f, %f", latLng.first, latLng.second);
            }

            super.applyWithinRealmTransaction(() -> report.setLocation(location));
        });
    }

    public final void syncMapSection(DamageReportModel model, boolean initial) {
        // A null model counts as showing the map. The initial branch dereferences map, so it must
        // only run after load has set it.
        if(!shouldAskForMapPosition(model)) {
            binding.damageReportWhenAndWhereMapContainer.setVisibility(View.GONE);
        } else {
            if(initial) {
                // Params are captured only while framed, so the fullscreen params are never stored
                // as the framed ones.
                if(currentMapStatus == MapViewStatus.FRAMED)
                    framedMapLayoutParams = binding.damageReportWhenAndWhereMapContainer.getLayoutParams();
                fullscreenMapLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);

                map.setOnMapClickListener(this::mapOnClick);
                // On the initial sync the camera jumps without animation; later syncs animate.
                animateMapToLocation(false);
            } else {
                animateMapToLocation(true);
            }

            binding.damageReportWhenAndWhereMapContainer.setVisibility(View.VISIBLE);
            // Placed after the camera update, so the pin follows whatever coordinates the report
            // now holds.
            setMapPinAtLocation();
        }
    }

    public final void setMapPinAtLocation() {
        // A zero latitude or longitude is treated as no location yet, so no pin is drawn. The
        // first call adds the marker and later calls move it.
        if(report.getLat() != 0 && report.getLng() != 0 && map != null) {
            LatLng latLng = new LatLng(report.getLat(), report.getLng());

            if (mapPin == null) {
                mapPin = map.addMarker(new MarkerOptions()
                        .position(latLng)
                        .draggable(false)
                        .title(getString(R.string.damagereport_pin_text))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_crash)));
            } else {
                mapPin.setPosition(latLng);
            }
        }
    }

    // Centers the map on the report location, either animated or instantly.
    public final void animateMapToLocation(boolean animate) {
        // Uses the same zero-means-unset check as the pin. Zoom 16 is used in both the animated
        // and the instant case.
        if(report.getLat() != 0 && report.getLng() != 0 && map != null) {
            LatLng latLng = new LatLng(report.getLat(), report.getLng());

            if (animate)
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
            else
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    // Show or hide the time elements, depending on settings
    public final void syncTimeSection(DamageReportModel model, boolean initial) {
        if(!model.shouldShowField("accidentTime")) {
            binding.damageReportWhenAndWhereTimeSection.setVisibility(View.GONE);
        } else {
            if(initial) {
                // Visibility is set only on the initial sync; later syncs just refresh the two
                // texts.
                binding.damageReportWhenAndWhereTimeSection.setVisibility(View.VISIBLE);
                binding.damageReportWhenAndWhereTextviewTime.setVisibility(View.VISIBLE);
                binding.damageReportWhenAndWhereTextviewDate.setVisibility(View.VISIBLE);
            }

            binding.damageReportWhenAndWhereTextviewTime.setText(TIME_FORMAT.format(report.getAccidentTime()));
            binding.damageReportWhenAndWhereTextviewDate.setText(DATE_FORMAT.format(report.getAccidentTime()));
        }
    }

    /**
     * Shared by onStart, getCurrentLocation and onRequestPermissionsResult, which ignores results
     * carrying any other code.
     */
    private static final int LOCATION_REQUEST_CODE = 101;
    private boolean hasGpsPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // An empty result array means the request was interrupted, so nothing changes; only
            // the first result is examined after that.
            if(grantResults.length == 0)
                return;

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                load();
                binding.damageReportWhenAndWhereNextButton.setEnabled(true);
            } else {
                damageReportInteractor.showMessage(getView(), R.string.damagereport_no_gps);
                binding.damageReportWhenAndWhereNextButton.setEnabled(false);
            }
        }
    }

    public final void checkGpsConnection() {
        // get the location provider (GPS/CEL towers, WIFI)
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // if GPS is off, tell the user and offer to open the location settings
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            damageReportInteractor.showMessage(getView(), R.string.damagereport_no_gps);
            turnGpsOnDialog();
        }
    }
    public final void turnGpsOnDialog() {
        String message = getString(R.string.damagereport_gps_question);

        // Passes a null title; the confirm action opens the system location source settings.
        ConfirmDialogue.confirm(getActivity(), null, message, () -> {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            getActivity().startActivity(intent);
        });
    }


    public final void showTimeSelector() {
        Calendar startingTime = Calendar.getInstance();
        // The picker is seeded with the stored hour and minute through the "h" and "m" arguments.
        startingTime.setTime(report.getAccidentTime());

        TimePickerFragment newFragment = new TimePickerFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("h", startingTime.get(Calendar.HOUR_OF_DAY));
        bundle.putInt("m", startingTime.get(Calendar.MINUTE));

        newFragment.setArguments(bundle);

        newFragment.addTimeSetListener((timePicker, hourOfDay, minute) -> {
            // Starts from the stored accident time, so the day and the seconds are kept. For
            // example, 09:05:30 with 17:45 picked gives 17:45:30 on the same day.
            final Calendar time = Calendar.getInstance();
            time.setTime(report.getAccidentTime());
            time.set(Calendar.HOUR_OF_DAY, hourOfDay);
            time.set(Calendar.MINUTE, minute);

            super.applyWithinRealmTransaction(() -> {
                final Date date = time.getTime();
                report.setAccidentTime(date);
            });
            // Only the time text is refreshed here, not the whole interface.
            binding.damageReportWhenAndWhereTextviewTime.setText(TIME_FORMAT.format(time.getTime()));
        });


        newFragment.show(getActivity().getSupportFragmentManager(), "timepicker");
    }

    public final void showDateSelector() {
        Calendar startingDate = Calendar.getInstance();
        startingDate.setTime(report.getAccidentTime());

        DatePickerFragment newFragment = new DatePickerFragment();
        // Passes the current time as the picker's maximum date.
        newFragment.setMaxDate(System.currentTimeMillis());
        Bundle bundle = new Bundle();
        bundle.putInt("y", startingDate.get(Calendar.YEAR));
        bundle.putInt("d", startingDate.get(Calendar.DAY_OF_MONTH));
        bundle.putInt("M", startingDate.get(Calendar.MONTH));
        newFragment.setArguments(bundle);

        // The callback month goes into Calendar.MONTH unchanged, and the time of day from the
        // stored accident time is kept.
        newFragment.addDateSetListener((datePicker, year, month, day) -> {
            if(disableListeners)
                return;

            final Calendar date = Calendar.getInstance();
            date.setTime(report.getAccidentTime());
            date.set(Calendar.MONTH, month);
            date.set(Calendar.YEAR, year);
            date.set(Calendar.DAY_OF_MONTH, day);

            super.applyWithinRealmTransaction(() -> report.setAccidentTime(date.getTime()));
            // With the model loaded, the whole interface is resynced; before load finishes, only
            // the date text changes.
            if(model != null)
                setupInterfaceFromPersistentData(model, false);
            else
                binding.damageReportWhenAndWhereTextviewDate.setText(DATE_FORMAT.format(date.getTime()));
        });

        newFragment.show(getActivity().getSupportFragmentManager(), "datepicker");
    }

    @SuppressLint("MissingPermission")
    public final void getCurrentLocation() {
        // Lint's missing-permission warning is suppressed because of this check, which asks for
        // permission and returns.
        if(!hasGpsPermission()) {
            damageReportInteractor.requestGpsPermission(LOCATION_REQUEST_CODE);
            return;
        }

        FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        fusedLocationClient.getLastLocation()
            .addOnSuccessListener(location -> {
                Log.i("WhenWhere", location != null ? location.toString() : "null");

                // getLastLocation can succeed with null when there is no recent fix. The map is
                // still synced so it shows whatever the report already holds.
                if(location == null) {
                    damageReportInteractor.showMessage(getView(), R.string.damagereport_no_gps);
                    // model may still be null here if load has not finished. The map section then
                    // shows, and the camera and pin calls are skipped while map is null.
                    syncMapSection(model, false);
                    return;
                }

                super.applyWithinRealmTransaction(() -> {
                    report.setLng(location.getLongitude());
                    report.setLat(location.getLatitude());
                    syncMapSection(model, false);
                });
        })
        .addOnFailureListener(exception -> {
            damageReportInteractor.showMessage(getView(), R.string.damagereport_no_gps);
            syncMapSection(model, false);
        });
    }

    public final void mapOnClick(LatLng latLng) {
        // A tap on the framed map only expands it; in fullscreen a tap moves an existing pin and
        // does nothing if there is no pin yet.
        if(currentMapStatus == MapViewStatus.FRAMED) {
            makeMapFullscreen();
        } else {
            if(mapPin != null) {
                mapPin.setPosition(latLng);
            }
        }
    }

    public final void doneButtonOnClick() {
        // Without a pin nothing is committed; the coordinates are written only from the pin's
        // position.
        if(mapPin == null || map == null) { // very early/very late click
            damageReportInteractor.showMessage(getView(), R.string.damagereport_no_gps);
            return;
        }

        LatLng currentLocation = mapPin.getPosition();

        super.applyWithinRealmTransaction(() -> {
            report.setLat(currentLocation.latitude);
            report.setLng(currentLocation.longitude);
        });

        // Framing restores the saved layout before the camera animates to the newly committed
        // coordinates.
        makeMapFramed();
        animateMapToLocation(true);
    }

    // Make the map fullscreen after a click in the map.
    public final void makeMapFullscreen() {
        currentMapStatus = MapViewStatus.FULLSCREEN;
        // The status changes first, so syncButtons below shows the set-location button.
        beginDelayedTransition(getView());

        binding.damageReportWhenAndWhereMapContainer.setLayoutParams(fullscreenMapLayoutParams);
        // Padding is removed so the map fills the screen edge to edge.
        binding.damageReportWhenAndWhereMapContainer.setPadding(0, 0, 0, 0);

        syncButtons();
        // Brought to front so the set-location button draws over the fullscreen map container.
        binding.damageReportWhenAndWhereLayoutButtons.bringToFront();
    }

    // After tapped "done", show the map framed again.
    public final void makeMapFramed() {
        // Called before the padding and params change, the reverse of makeMapFullscreen.
        beginDelayedTransition(getView());
        currentMapStatus = MapViewStatus.FRAMED;

        // Restores the horizontal padding that makeMapFullscreen removed.
        final int margin = getResources().getDimensionPixelOffset(R.dimen.standard_margin);
        binding.damageReportWhenAndWhereMapContainer.setPadding(margin, 0, margin, 0);
        binding.damageReportWhenAndWhereMapContainer.setLayoutParams(framedMapLayoutParams);

        syncButtons();
    }

    // Returns if any field for this screen should be shown.
    // All settings if the settings are unknown.
    static public boolean shouldShow(DamageReportModel model) {
        if (model == null)
            return true;

        // A null model was already handled above, so shouldAskForMapPosition here only reads the
        // lat, lng and location settings.
        return shouldAskForMapPosition(model) || model.shouldShowField("accidentTime");
    }

    // Returns if any field for this screen that has anything to do with the accident location
    // should be shown.
    // All settings if the settings are unknown.
    static public boolean shouldAskForMapPosition(DamageReportModel model) {
        if (model == null)
            return true;

        // Any one of the three fields being shown is enough to ask for a map position.
        return model.shouldShowField("lat") || model.shouldShowField("lng") || model.shouldShowField("location");
    }
}

/*
 * Resolves form location fields to display names and coordinates, and checks or requests fine
 * location permission. Inputs are Object values that must be PlaceModel.Prediction, which
 * verifyInputObject enforces by throwing otherwise. Names come from the prediction's description,
 * or from an async reverse geocode when the prediction represents the current location.
 * Coordinates come from the prediction itself or from a forward geocode of its description.
 * Results are delivered through Action1 callbacks rather than return values, and the "current
 * location" and LatLng paths report only after the async lookup finishes.
 */
package com.sydadex.alphaguide.forms;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.sydadex.alphaguide.aladinservice.model.PlaceModel;
import com.sydadex.alphaguide.common.Action1;
import com.sydadex.alphaguide.common.LocationFragment;
import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;
import javax.inject.Inject;

/*package*/ class FormsLocationImpl implements FormsLocationManager {

    public final Context context;
    public final Fragment fragment;

    @Inject
    public FormsLocationImpl(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public void getName(Object inputObject, Action1<String> action) {
        // Throws ClassCastException for any input that is not a Prediction; a null input also
        // fails the instanceof check and throws.
        PlaceModel.Prediction location = verifyInputObject(inputObject);
        if (location == null) {
            action.run(null);
            return;
        }
        // Only the "CURRENT_LOCATION" id triggers reverse geocoding of the stored coordinates; any
        // other prediction reports its description immediately.
        if (location.getId() != null && location.getId().equals("CURRENT_LOCATION")) {
            LocationFragment.lookupAddressFromLatLongAsync(context, location.getLatlong(), addresses -> action.run(getFormattedLocationString(addresses, location)));
        } else {
            action.run(location.getDescription());
        }
    }

    @Override
    public void getName(LatLng latLng, Action1<String> action) {
        // The LatLng is split into a Pair to match the lookup helper; if no address is found the
        // callback gets the coordinates as text.
        LocationFragment.lookupAddressFromLatLongAsync(context, new Pair<>(latLng.latitude, latLng.longitude), addresses -> action.run(getFormattedLocationString(addresses, latLng)));
    }

    @Override
    public void getLatLng(Object inputObject, Action1<LatLng> action) {
        PlaceModel.Prediction location = verifyInputObject(inputObject);
        // Stored coordinates skip geocoding; for example a prediction with latlong (52.5, 13.4)
        // reports LatLng(52.5, 13.4) directly.
        if (location.getLatlong() != null) {
            action.run(new LatLng(location.getLatlong().first, location.getLatlong().second));
        } else {
            Geocoder geocoder = new Geocoder(context);
            List<Address> addressList = null;
            try {
                // Asks for at most one match. Geocoder runs synchronously here, so the calling
                // thread blocks, and a network or service failure is printed and reported as a
                // null LatLng.
                addressList = geocoder.getFromLocationName(location.getDescription(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (addressList != null && !addressList.isEmpty()) {
                action.run(new LatLng(addressList.get(0).getLatitude(), addressList.get(0).getLongitude()));
            } else {
                action.run(null);
            }
        }
    }

    @Override
    public boolean hasGpsPermission() {
        int hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        // Only ACCESS_FINE_LOCATION is checked; coarse permission alone counts as not granted.
        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestGpsPermission() {
        // The result comes back to the activity's onRequestPermissionsResult with request code
        // REQUEST_PERMISSION_GPS (101); requireActivity throws IllegalStateException if the
        // fragment is not attached.
        ActivityCompat
                .requestPermissions(
                        fragment.requireActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        FormsLocationManager.REQUEST_PERMISSION_GPS
                );
    }

    public final String getFormattedLocationString(@Nullable List<? extends Address> addresses, PlaceModel.Prediction prediction) {
        // With an address found, the first address wins; otherwise the prediction's own
        // coordinates are formatted.
        if (addresses != null && !addresses.isEmpty()) {
            return formatAddress(addresses.get(0));
        } else {
            return formatLatLng(prediction.getLatlong().first, prediction.getLatlong().second);
        }
    }

    public final String getFormattedLocationString(List<? extends Address> addresses, LatLng latLng) {
        if (addresses != null && !addresses.isEmpty()) {
            return formatAddress(addresses.get(0));
        } else {
            return formatLatLng(latLng.latitude, latLng.longitude);
        }
    }

    public final String formatAddress(Address address) {
        // Android returns -1 when the address has no lines, so the loop does not run and the
        // result is an empty string; with max index 1 and lines "A" and "B" the result is "A, B".
        int index = address.getMaxAddressLineIndex();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i <= index; i++) {
            stringBuilder.append(address.getAddressLine(i));
            if (i < index) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.toString();
    }

    public final String formatLatLng(Double lat, Double lng) {
        // Locale.US forces a dot as decimal separator and %f gives six decimals, so 52.5 and 13.4
        // become "52.500000, 13.400000".
        return String.format(Locale.US, "%f, %f", lat, lng);
    }


    /**
     * Narrows the loosely typed input and fails fast with a descriptive message instead of a bare
     * cast error.
     */
    public final PlaceModel.Prediction verifyInputObject(Object inputObject) {
        if (!(inputObject instanceof PlaceModel.Prediction)) {
            throw new ClassCastException("InputObject not set to the right type, must be of type PlaceModel.Prediction");
        }
        return (PlaceModel.Prediction) inputObject;
    }
}

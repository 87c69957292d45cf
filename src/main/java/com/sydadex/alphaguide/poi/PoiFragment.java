/*
 * Shows points of interest as markers on a Google map and acts as the view side of an MVP pair.
 * User events (map touches, camera idle, marker taps, the GPS button, permission results, location
 * fixes) go to the injected presenter, which calls back through the PoiMvp.View methods to draw
 * markers, move the camera, show errors and toggle the category popup. The host activity must
 * implement PoiInteractor: it is cast in onAttach and passed into the Dagger module in onCreate,
 * so attach must come first. The MapView gets its lifecycle calls forwarded by hand, and googleMap
 * stays null until getMapAsync delivers it, so most map methods do nothing before then.
 */
package com.sydadex.alphaguide.poi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydadex.alphaguide.AlphaGuideApplication;
import com.sydadex.alphaguide.R;
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment;
import com.sydadex.alphaguide.common.SnackbarBuilder;
import com.sydadex.alphaguide.databinding.PoiFragmentBinding;
import com.sydadex.alphaguide.injection.ApplicationComponent;
import com.sydadex.alphaguide.utils.MapUtils;
import com.sydadex.alphaguide.utils.MiscUtils;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.snackbar.Snackbar;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public class PoiFragment extends AlphaBarConfiguratorFragment implements PoiMvp.View {

    /**
     * Passed to the interactor when asking for fine location; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    public static final int PERMISSION_FINE_LOCATION_REQUEST_CODE = 101;
    private static final String ARG_SELECTED_CATEGORY = "selectedCategory";

    /**
     * Set in onCreateView and nulled in onDestroyView, so code that touches it is only valid
     * between those two calls.
     */
    public PoiFragmentBinding binding;

    /**
     * Null until onMapSynced runs; isMapCreated and most view methods check it before drawing or
     * moving the camera.
     */
    @Nullable
    public GoogleMap googleMap;
    /**
     * Set by the presenter through enable/disableFollowGpsPosition and read only by
     * onGoogleApiClientConnected.
     */
    public boolean trackGps;
    /**
     * True once presenter.onMapIdle has been reported for the current camera position;
     * onCameraMove clears it so each move sequence reports idle once.
     */
    public boolean idle;
    public BitmapDescriptor poiBmp;
    public BitmapDescriptor poiPrefBmp;
    public PoiInteractor poiInteractor;
    public String selectedCategory;

    /**
     * Insertion-ordered lookup from drawn marker to its Poi, rebuilt by showPois together with the
     * map's markers so onMarkerClicked can find the tapped Poi.
     */
    @NonNull
    public final Map<Marker, Poi> poiMarkerMap = new LinkedHashMap<>();

    @Nullable
    public Snackbar errorSnackbar;

    public PopupWindow categoryPopupWindow;
    public View categoryPopupAnchor;

    @Inject
    public PoiMvp.Presenter presenter;

    /**
     * Each batch of fixes is reduced to its last location before reaching the presenter.
     */
    public final LocationCallback locationListener = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            PoiFragment.this.onLocationChanged(locationResult.getLastLocation());
        }
    };

    /**
     * The category travels in the arguments bundle so it survives fragment re-creation; parseArgs
     * reads it back in onCreateView.
     */
    public static PoiFragment instance(final String category) {
        final Bundle args = new Bundle();
        args.putCharSequence(ARG_SELECTED_CATEGORY, category);
        final PoiFragment fragment = new PoiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement PoiInteractor.
        poiInteractor = (PoiInteractor) getActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run after onAttach, because PoiModule is built with poiInteractor.
        injectDependencies();
        googleMap = null;
        trackGps = false;
        idle = false;
        // trackGps was just set to false, so this call stops location updates on locationListener.
        onGoogleApiClientConnected();
    }
    /**
     * Markers need bitmaps, so the drawable is rasterized at its intrinsic size into an ARGB_8888
     * bitmap; a 30x40 drawable yields a 30x40 marker icon.
     */
    public final BitmapDescriptor bitmapDescriptorFromVector(Context context, @DrawableRes int vectorDrawableResourceId) {
        Drawable background = ContextCompat.getDrawable(context, vectorDrawableResourceId);
        background.setBounds(0, 0, background.getIntrinsicWidth(), background.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(background.getIntrinsicWidth(), background.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        background.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public final void injectDependencies() {
        final ApplicationComponent applicationComponent = AlphaGuideApplication.Companion.getApplicationComponent();
        DaggerPoiComponent.builder()
                .applicationComponent(applicationComponent)
                .poiModule(new PoiModule(poiInteractor))
                .build()
                .inject(this);
    }

    public final void onGoogleApiClientConnected() {
        if (trackGps) {
            MapUtils.startLocationUpdates(getActivity(), googleMap, locationListener);
        } else {
            MapUtils.stopLocationUpdates(getActivity(), locationListener);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        binding = PoiFragmentBinding.inflate(inflater, container, false);
        final View fragmentRootView = binding.getRoot();
        // The MapView needs the saved state at creation; every other MapView lifecycle call is
        // forwarded from the matching fragment callback.
        binding.poiMap.onCreate(savedInstanceState);

        // selectedCategory must be set before onViewCreated hands it to the presenter.
        parseArgs();
        poiBmp = bitmapDescriptorFromVector(requireContext(), R.drawable.ic_standard_pin_default);
        poiPrefBmp = bitmapDescriptorFromVector(requireContext(), R.drawable.ic_premium_pin_default_state_30px);

        createPoiCategoriesPopup();
        // The interactor shows the category selector and returns the view that showCategories
        // later uses as the popup's anchor.
        categoryPopupAnchor = poiInteractor.showPoiCategories(this::onCategorySelectorPressed);

        return fragmentRootView;
    }

    private void parseArgs() {
        Bundle args = getArguments();
        if (args != null) {
            selectedCategory = args.getString(ARG_SELECTED_CATEGORY);
        }
    }

    public final void createPoiCategoriesPopup() {
        final Context context = getActivity();
        final View layout = LayoutInflater.from(context).inflate(R.layout.poi_categories, null);

        // Focusable, outside-touchable and given a background, the popup takes touches and is
        // dismissed by a tap outside it.
        categoryPopupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        categoryPopupWindow.setOutsideTouchable(true);
        categoryPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.poi_categories_dropdown_background));
        // Elevation of 5 dp, converted to pixels for the current display.
        categoryPopupWindow.setElevation(MiscUtils.dpToPx(getActivity(), 5));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before onViewCreated so the presenter can call back into it
        // straight away.
        presenter.attachView(this);
        presenter.onViewCreated(selectedCategory);
        binding.poiFrameLayout.setMapInteractionCallback(this::onMapTouched);
        binding.poiFab.setOnClickListener(v -> onGpsClicked());
    }

    private void onMapTouched() {
        presenter.onMapInteraction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached before the binding is cleared, so it can no longer call view
        // methods that dereference binding.
        presenter.detachView();
        binding.poiMap.onDestroy();
        dismissErrorSnackbar();
        categoryPopupWindow.dismiss();
        binding = null;
    }

    @Override
    public void onSaveInstanceState(@NotNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // binding is null after onDestroyView; the null check and catch keep state saving from
        // failing, and any exception is only logged.
        try {
            if (binding != null) {
                binding.poiMap.onSaveInstanceState(outState);
            }
        } catch (Exception e) {
            Log.e("binding null on poi map", e.getMessage());
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        binding.poiMap.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.poiMap.onResume();
        // Runs on every resume, so onMapSynced reinstalls the listeners and tells the presenter
        // the map exists each time.
        binding.poiMap.getMapAsync(this::onMapSynced);
        MapUtils.startLocationUpdates(getActivity(), googleMap, locationListener);
    }

    private void onMapSynced(@NonNull final GoogleMap map) {
        googleMap = map;
        googleMap.setOnCameraIdleListener(this::onCameraIdle);
        googleMap.setOnCameraMoveListener(this::onCameraMove);
        googleMap.setOnMarkerClickListener(this::onMarkerClicked);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        presenter.onMapCreated();

        // The my-location layer is only enabled when fine location has already been granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
    }

    private void onCameraMove() {
        idle = false;
    }

    private boolean onMarkerClicked(@NonNull Marker marker) {
        Poi poi = poiMarkerMap.get(marker);
        if (poi != null) {
            presenter.onPoiClicked(poi);
        }

        // Returning false leaves the map's default marker behaviour (camera move, info window) in
        // place.
        return false;
    }

    private void onCameraIdle() {
        // For the sequence move, idle, idle, move, idle the presenter gets onMapIdle twice: once
        // after each move.
        if (!idle) {
            presenter.onMapIdle();
            idle = true;
        }
    }

    public final void onLocationChanged(@NonNull final Location location) {
        presenter.onNewGpsLocation(location.getLatitude(), location.getLongitude());
    }

    @Override
    public void onPause() {
        super.onPause();
        MapUtils.stopLocationUpdates(getActivity(), locationListener);
        binding.poiMap.onPause();
    }

    public final void onCategorySelectorPressed() {
        presenter.onCategorySelectorClicked();
    }

    //region View

    @Override
    public void collapseCategory(int index) {
    }

    @Override
    public void expandCategory(int index) {
    }

    @Override
    public boolean isCategoryExpanded(int index) {
        return false;
    }

    @Override
    public void showCategories() {
        // Drops down from the anchor returned by the interactor in onCreateView.
        categoryPopupWindow.showAsDropDown(categoryPopupAnchor);
    }

    @Override
    public void hideCategories() {
        categoryPopupWindow.dismiss();
    }

    @Override
    public boolean areCategoriesVisible() {
        return categoryPopupWindow.isShowing();
    }

    @Override
    public void showError() {
        showError(getString(R.string.generic_something_wrong));
    }

    @Override
    public void showError(@NonNull final String error) {
        showErrorSnackbar(error);
    }

    private void showErrorSnackbar(@NonNull final String error) {
        dismissErrorSnackbar();
        final String actionText = getString(R.string.generic_retry);
        // Indefinite snackbar whose retry action asks the presenter to reload; any earlier
        // snackbar was dismissed just above, so at most one is shown.
        errorSnackbar = SnackbarBuilder.makeIndefiniteSnackbar(binding.poiFrameLayout, error, actionText, v -> onErrorSnackbarActionPressed());
        errorSnackbar.show();
    }

    private void dismissErrorSnackbar() {
        if (errorSnackbar != null) {
            errorSnackbar.dismiss();
            errorSnackbar = null;
        }
    }

    private void onErrorSnackbarActionPressed() {
        presenter.onReloadButtonPressed();
    }

    @Override
    public void setCategories(@NonNull List<PoiCategory> categories, int selectedCategoryIndex) {
    }

    @Override
    public void setSelectedCategory(@NonNull PoiCategory category, @Nullable PoiCategory subcategory) {
        // A subcategory's title takes precedence over its parent's.
        final String title = subcategory != null ? subcategory.getTitle() : category.getTitle();
        poiInteractor.setPoiCategoryTitle(title);
    }

    @Override
    public void showPois(@NonNull List<? extends Poi> pois, @Nullable PoiCategory category) {
        if (googleMap != null) {
            // Clears every overlay on the map along with the lookup map, so no stale marker maps
            // to an old Poi; if the map is not ready yet the list is dropped.
            googleMap.clear();
            poiMarkerMap.clear();

            for (Poi poi : pois) {
                showPoi(googleMap, poi);
            }
        }
    }

    @Override
    public boolean isMapCreated() {
        return googleMap != null;
    }

    @NonNull
    @Override
    public Position mapCenterPosition() {
        if (googleMap == null) {
            // Without a map the center is reported as (0, 0).
            return new Position(0, 0);
        }

        CameraPosition cameraPosition = googleMap.getCameraPosition();
        LatLng target = cameraPosition.target;
        return new Position(target.latitude, target.longitude);
    }

    @Override
    public void enableFollowGpsPosition() {
        trackGps = true;
    }

    @Override
    public void disableFollowGpsPosition() {
        trackGps = false;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void initMapLocation() {
        if (googleMap == null) return;

        // Falls back to a fixed default position when no recent location is known
        Function1<Location, Unit> callback = location -> {
            if (location == null) {
                // Fixed default coordinate at zoom level 13, used when no recent location exists.
                gotoLocation(googleMap, new LatLng(48.1448353, 11.558006699999964), 13);
            } else {
                gotoLocation(googleMap, location, 13);
            }

            return Unit.INSTANCE;
        };

        MapUtils.Companion.getRecentLocation(getActivity(), callback);
    }

    @Override
    public void gotoLocation(final double lat, final double lng) {
        if (googleMap != null) {
            gotoLocation(googleMap, new LatLng(lat, lng));
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void gotoLastKnownLocation() {
        if (googleMap == null) return;

        // Unlike initMapLocation, nothing happens when no recent location is known.
        Function1<Location, Unit> callback = location -> {
            if (location != null) {
                gotoLocation(googleMap, location, 13);
            }
            return Unit.INSTANCE;
        };

        MapUtils.Companion.getRecentLocation(requireContext(), callback);
    }

    @Override
    public void zoomToFit(@NonNull Position center, @NonNull Poi poi) {
        if (googleMap == null) return;

        LatLng poiLocation = new LatLng(poi.getLat(), poi.getLng());
        // The camera only moves when the Poi lies outside the visible region.
        if (!googleMap.getProjection().getVisibleRegion().latLngBounds.contains(poiLocation)) {
            // mirror the poi around the center so the center stays in the middle of the bounds
            double mirrorPointLat = center.lat - (poiLocation.latitude - center.lat);
            double mirrorPointLng = center.lng - (poiLocation.longitude - center.lng);
            LatLng mirrorPoint = new LatLng(mirrorPointLat, mirrorPointLng);

            // For center (10, 20) and Poi (12, 23) the mirror is (8, 17); the bounds span lat 8 to
            // 12 and lng 17 to 23, centered on (10, 20), with 150 px padding.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(
                    new LatLngBounds.Builder()
                            .include(poiLocation)
                            .include(new LatLng(center.lat, center.lng))
                            .include(mirrorPoint)
                            .build(),
                    150);
            googleMap.animateCamera(cu);
        }
    }

    private void gotoLocation(@NonNull final GoogleMap map,
                              @NonNull final Location location) {

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        gotoLocation(map, latLng);
    }

    private void gotoLocation(@NonNull final GoogleMap map,
                              @NonNull final Location location,
                              float zoom) {

        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        gotoLocation(map, latLng, zoom);
    }

    private void gotoLocation(@NonNull final GoogleMap map,
                              @NonNull final LatLng latLng) {

        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    private void gotoLocation(@NonNull final GoogleMap map,
                              @NonNull final LatLng latLng,
                              float zoom) {

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    private void showPoi(@NonNull final GoogleMap map,
                         @NonNull final Poi poi) {

        LatLng position = new LatLng(poi.getLat(), poi.getLng());
        // Preferred partners get the premium pin, all others the standard pin.
        BitmapDescriptor icon = poi.isPreferredPartner() ? poiPrefBmp : poiBmp;
        Marker marker = map.addMarker(new MarkerOptions()
                .position(position)
                .icon(icon));

        // Store POI reference
        poiMarkerMap.put(marker, poi);
    }

    @Override
    public void showLoadingSpinner() {
        // Showing or hiding the spinner always clears a pending error snackbar.
        dismissErrorSnackbar();
        binding.poiLoadingSpinner.show();
    }

    @Override
    public void hideLoadingSpinner() {
        dismissErrorSnackbar();
        binding.poiLoadingSpinner.hide();
    }

    @Override
    public void showPoiDetails(@NonNull Poi poi, @Nullable PoiCategory category) {
        poiInteractor.onPoiClicked(poi, category);
    }

    @Override
    public boolean hasGpsPermission() {
        return ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void requestGpsPermission() {
        poiInteractor.requestGpsPermission(PERMISSION_FINE_LOCATION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        if (requestCode != PERMISSION_FINE_LOCATION_REQUEST_CODE) return;
        // An empty result array, as from a cancelled request, is ignored.
        if (grantResults.length == 0) return;

        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.onRequestGpsPermissionResult(true);
            // After a grant the presenter is told first, then location updates start on
            // locationListener.
            MapUtils.startLocationUpdates(getActivity(), googleMap, locationListener);
        } else {
            presenter.onRequestGpsPermissionResult(false);
            MapUtils.showGpsPermissionError(getActivity());
        }
    }

    /**
     * Bound to the FAB in onViewCreated; onFollowGpsPositionButtonClicked forwards to the same
     * presenter call.
     */
    public final void onGpsClicked() {
        presenter.onFollowGpsPositionClicked();
    }

    public final void onFollowGpsPositionButtonClicked() {
        presenter.onFollowGpsPositionClicked();
    }

    //endregion

}

/*
 * The fragment is the view half of an MVP pair: it forwards map, button, GPS and permission events
 * to the presenter, and the presenter calls back through the PoiMvp.View methods to draw markers,
 * move the camera and show errors. The GoogleMap arrives asynchronously after onResume, and it is
 * set back to null in onDestroyView; while it is null, most map methods return without effect.
 * Each marker is stored with its POI so a tap can be turned back into a POI. Location updates run
 * between onResume and onPause. The details sheet is filled by replacing a child fragment in
 * poi_details_container.
 */
package com.sydadex.alphaguide.poi

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.databinding.D2PoiFragmentBinding
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The "On the road" tab: a map of points of interest with a category filter sheet at the bottom
 * and a sub category filter row at the top. The presenter (PoiMvp) loads the categories and POIs;
 * the view model keeps the filter selection. A tapped POI opens Poi2DetailsFragment in the details
 * sheet.
 */
class Poi2Fragment : Fragment(R.layout.d2_poi_fragment), PoiMvp.View, PoiInteractor {

    val binding: D2PoiFragmentBinding by viewBinding(Poi2FragmentBinding)
    val viewModel: PoiViewModel by viewModel()
    /**
     * Koin builds the presenter with this fragment as its parameter; attachView in onViewCreated
     * and detachView in onDestroyView bracket the calls it makes back.
     */
    val presenter: PoiMvp.Presenter by inject { parametersOf(this) }

    /**
     * Read each time a details sheet is built, so a sheet gets the value current at that moment;
     * false until it is set.
     */
    var hasUserShellRechargeFeature = false
    /**
     * Set to the camera zoom on each camera idle. A StateFlow drops equal values, so collectors
     * see a change only when the zoom differs; 0 until the first idle.
     */
    val zoomLevel = MutableStateFlow(0f)

    private var googleMap: GoogleMap? = null
    private var trackGps = false
    /**
     * Starts false, so the first idle after the map is ready also reaches the presenter.
     */
    private var idle = false
    /**
     * Pin icons are rendered once per view and reused for every marker; preferred partners get the
     * premium pin.
     */
    private var poiBmp: BitmapDescriptor? = null
    private var poiPrefBmp: BitmapDescriptor? = null
    /**
     * Holds at most one error snackbar; a new error or any spinner change dismisses the previous
     * one first.
     */
    private var errorSnackbar: Snackbar? = null
    /**
     * Cleared together with the map's markers in showPois and on view destruction, so it never
     * holds markers that are gone from the map.
     */
    private val poiMarkerMap = LinkedHashMap<Marker, Poi>()

    /**
     * Only the last location of each batch is forwarded; a result without one is ignored.
     */
    private val locationListener = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { onLocationChanged(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null arguments bundle is replaced by an empty one before parsing.
        val args = Poi2FragmentArgs.fromBundle(arguments ?: Bundle())

        // MapView needs its lifecycle forwarded by hand; this call is matched by onResume,
        // onPause, onLowMemory, onSaveInstanceState and onDestroy below.
        binding.poiMap.onCreate(savedInstanceState)
        poiBmp = bitmapDescriptorFromVector(requireContext(), R.drawable.ic_standard_pin_default)
        poiPrefBmp = bitmapDescriptorFromVector(requireContext(), R.drawable.ic_premium_pin_default_state_30px)

        BottomSheetBehavior.from(binding.poiFilterBottomsheet).addBottomSheetCallback(NoOpBottomSheetCallback())
        binding.poiBottomFilterComposeView.setContent {
            RenderBottomFilter { category -> onBottomFilterClicked(category) }
        }
        val topFilterContent = TopFilterContent(this)
        binding.poiTopFilterComposeView.setContent { topFilterContent() }

        binding.poiFrameLayout.setMapInteractionCallback { presenter.onMapInteraction() }
        binding.poiFabPosition.setOnClickListener { presenter.onFollowGpsPositionClicked() }
        binding.poiFab.setOnClickListener { showFiltersSheet() }

        // These collectors run in the view lifecycle scope and are cancelled when the view is
        // destroyed.
        observeStartFirstView()
        viewLifecycleOwner.lifecycleScope.launch { collectHasUserShellRechargeFeature() }
        viewLifecycleOwner.lifecycleScope.launch { collectZoomLevel() }

        // The presenter is attached before it receives the start category, so calls it makes back
        // right away find a view. The category comes from the navigation argument, else from the
        // activity's link data, else an empty string.
        presenter.attachView(this)
        // A deep link alphaguide://poi/<category> reaches the tab through the activity's stored link data.
        presenter.onViewCreated(args.category ?: (activity as? FragmentInteractor)?.deepLinkIntentData ?: "")
    }

    override fun onResume() {
        super.onResume()
        binding.poiMap.onResume()
        // getMapAsync runs on every resume, and each time onMapSynced sets the listeners again.
        binding.poiMap.getMapAsync { onMapSynced(it) }
        // On the first resume googleMap is still null here, because the map arrives only later
        // through the getMapAsync callback.
        MapUtils.startLocationUpdates(requireContext(), googleMap, locationListener)
    }

    override fun onPause() {
        super.onPause()
        // Updates stop before the map pauses, the reverse of the order in onResume.
        MapUtils.stopLocationUpdates(requireContext(), locationListener)
        binding.poiMap.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.poiMap.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Checked against view because state can be saved after onDestroyView, when the binding is
        // no longer usable.
        view?.let { binding.poiMap.onSaveInstanceState(outState) }
    }

    override fun onDestroyView() {
        // Detaching first stops presenter callbacks before the map is destroyed; googleMap and the
        // marker map are then dropped so nothing refers to the destroyed map.
        presenter.detachView()
        binding.poiMap.onDestroy()
        dismissErrorSnackbar()
        googleMap = null
        poiMarkerMap.clear()
        super.onDestroyView()
    }

    /**
     * Draws a drawable into a bitmap at its intrinsic size, because the map takes bitmap icons.
     * Example: a 30 by 30 drawable gives a 30 by 30 ARGB bitmap. A missing resource fails on the
     * !! check, and a drawable with no intrinsic size (-1) makes createBitmap throw.
     */
    private fun bitmapDescriptorFromVector(context: Context, @DrawableRes id: Int): BitmapDescriptor {
        val drawable = ContextCompat.getDrawable(context, id)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        drawable.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    @SuppressLint("MissingPermission")
    private fun onMapSynced(map: GoogleMap) {
        // The my-location dot is enabled only if permission is already granted; a later grant is
        // handled in onRequestPermissionsResult.
        googleMap = map
        map.setOnCameraIdleListener { onCameraIdle() }
        // Any camera move clears idle so the next idle reaches the presenter again.
        map.setOnCameraMoveListener { idle = false }
        map.setOnMarkerClickListener { marker ->
            poiMarkerMap[marker]?.let { poi ->
                presenter.onPoiClicked(poi)
                viewModel.onMarkerSelectedEvent()
            }
            // Returning false lets the map also run its default marker handling, which centres on
            // the marker and opens its info window.
            false
        }
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isMapToolbarEnabled = false
        presenter.onMapCreated()
        if (hasGpsPermission()) {
            map.isMyLocationEnabled = true
        }
    }

    /**
     * The camera can report idle several times without moving; only the first idle after a move
     * reaches the presenter.
     */
    private fun onCameraIdle() {
        if (!idle) {
            presenter.onMapIdle()
            idle = true
        }
        // The zoom is published on every idle, not only the first after a move.
        googleMap?.let { zoomLevel.value = it.cameraPosition.zoom }
    }

    private fun onLocationChanged(location: Location) {
        presenter.onNewGpsLocation(location.latitude, location.longitude)
    }

    private fun onBottomFilterClicked(category: PoiCategory) {
        // The choice is stored in the view model and sent to the presenter's toggleCategory with
        // true, then the sheet is hidden after FILTER_SHEET_HIDE_DELAY.
        viewModel.onBottomFilterClick(category)
        presenter.toggleCategory(category.id, true)
        // Runs in the view lifecycle scope, so a pending hide is cancelled if the view goes away
        // first.
        viewLifecycleOwner.lifecycleScope.launch { hideFiltersSheet(FILTER_SHEET_HIDE_DELAY) }
    }

    private fun showFiltersSheet() {
        BottomSheetBehavior.from(binding.poiFilterBottomsheet).state = BottomSheetBehavior.STATE_EXPANDED
        // The filter button stays hidden while the sheet is expanded.
        binding.poiFab.visibility = View.GONE
    }

    //region PoiMvp.View

    override fun setCategories(categories: List<PoiCategory>, selectedFilterIndex: Int) {
        viewModel.showCategories(categories, selectedFilterIndex)
    }

    override fun setSelectedCategory(category: PoiCategory, subcat: PoiCategory?) {}

    override fun showCategories() {
        showFiltersSheet()
    }

    override fun hideCategories() {}

    /**
     * Only the fully expanded state counts as visible; collapsed, hidden or dragging states read
     * as not visible.
     */
    override fun areCategoriesVisible(): Boolean =
        BottomSheetBehavior.from(binding.poiFilterBottomsheet).state == BottomSheetBehavior.STATE_EXPANDED

    override fun showError(errorMessage: String) {
        dismissErrorSnackbar()
        // An indefinite snackbar stays until it is dismissed; its retry action asks the presenter
        // to reload.
        errorSnackbar = SnackbarBuilder.makeIndefiniteSnackbar(
            binding.poiFrameLayout, errorMessage, getString(R.string.generic_retry)
        ) { presenter.onReloadButtonPressed() }
        errorSnackbar?.show()
    }

    override fun showError() {
        showError(getString(R.string.generic_something_wrong))
    }

    private fun dismissErrorSnackbar() {
        errorSnackbar?.dismiss()
        errorSnackbar = null
    }

    override fun showPois(pois: List<Poi>, category: PoiCategory?) {
        // Before the map is ready the POIs are dropped. Otherwise every marker and shape is
        // removed, one marker per POI is added, and a null addMarker result is skipped.
        val map = googleMap ?: return
        map.clear()
        poiMarkerMap.clear()
        for (poi in pois) {
            val icon = if (poi.isPreferredPartner) poiPrefBmp else poiBmp
            map.addMarker(MarkerOptions().position(LatLng(poi.lat, poi.lng)).icon(icon))?.let {
                poiMarkerMap[it] = poi
            }
        }
    }

    override fun showPoiDetails(poi: Poi, category: PoiCategory?) {
        onPoiClicked(poi, category)
    }

    @SuppressLint("MissingPermission")
    override fun initMapLocation() {
        // Centres on the most recent location at DEFAULT_ZOOM, or on DEFAULT_LOCATION when none is
        // known.
        val map = googleMap ?: return
        MapUtils.getRecentLocation(requireContext()) { location ->
            val latLng = location?.let { LatLng(it.latitude, it.longitude) } ?: DEFAULT_LOCATION
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM))
        }
    }

    /**
     * No category in this view is reported as expanded, whatever the index.
     */
    override fun isCategoryExpanded(categoryIndex: Int): Boolean = false

    override fun expandCategory(categoryIndex: Int) {}

    override fun collapseCategory(categoryIndex: Int) {}

    override fun gotoLocation(lat: Double, lng: Double) {
        // newLatLng keeps the current zoom; only the target changes.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLng(LatLng(lat, lng)))
    }

    @SuppressLint("MissingPermission")
    override fun gotoLastKnownLocation() {
        // Unlike initMapLocation there is no fallback: without a recent location the camera stays
        // where it is.
        val map = googleMap ?: return
        MapUtils.getRecentLocation(requireContext()) { location ->
            location?.let {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.latitude, it.longitude), DEFAULT_ZOOM))
            }
        }
    }

    override fun enableFollowGpsPosition() {
        trackGps = true
    }

    override fun disableFollowGpsPosition() {
        trackGps = false
    }

    override fun zoomToFit(mapCenterPosition: Position, poi: Poi) {
        val map = googleMap ?: return
        val poiLocation = LatLng(poi.lat, poi.lng)
        // Acts only when the POI lies outside the visible area; a POI already on screen leaves the
        // camera alone.
        if (!map.projection.visibleRegion.latLngBounds.contains(poiLocation)) {
            // The point mirrored through the centre keeps the centre in the middle of the bounds.
            val mirrorPoint = LatLng(
                mapCenterPosition.lat - (poiLocation.latitude - mapCenterPosition.lat),
                mapCenterPosition.lng - (poiLocation.longitude - mapCenterPosition.lng)
            )
            // Example: centre (48.0, 11.0) and POI (48.2, 11.5) give mirror point (47.8, 10.5), so
            // the bounds span 47.8 to 48.2 and 10.5 to 11.5, centred on (48.0, 11.0).
            val bounds = LatLngBounds.Builder()
                .include(poiLocation)
                .include(LatLng(mapCenterPosition.lat, mapCenterPosition.lng))
                .include(mirrorPoint)
                .build()
            // The camera animates to those bounds with 150 px of padding on each side.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150))
        }
    }

    override fun mapCenterPosition(): Position {
        // Before the map is ready this returns (0, 0).
        val target = googleMap?.cameraPosition?.target ?: return Position(0.0, 0.0)
        return Position(target.latitude, target.longitude)
    }

    override fun showLoadingSpinner() {
        // Showing or hiding the spinner also dismisses any error snackbar.
        dismissErrorSnackbar()
        binding.poiLoadingSpinner.show()
    }

    override fun hideLoadingSpinner() {
        dismissErrorSnackbar()
        binding.poiLoadingSpinner.hide()
    }

    override fun hasGpsPermission(): Boolean =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    override fun requestGpsPermission() {
        // Uses PERMISSION_FINE_LOCATION_REQUEST_CODE, the only code onRequestPermissionsResult
        // acts on.
        requestGpsPermission(PERMISSION_FINE_LOCATION_REQUEST_CODE)
    }

    override fun isMapCreated(): Boolean = googleMap != null

    //endregion

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for other request codes, or an empty result from an interrupted request, are
        // ignored.
        if (requestCode != PERMISSION_FINE_LOCATION_REQUEST_CODE || grantResults.isEmpty()) return
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.onRequestGpsPermissionResult(true)
            // Updates start at once on grant rather than waiting for the next resume.
            MapUtils.startLocationUpdates(requireContext(), googleMap, locationListener)
        } else {
            presenter.onRequestGpsPermissionResult(false)
            MapUtils.showGpsPermissionError(requireActivity())
        }
    }

    //region PoiInteractor (for the details sheet)

    override fun onPoiSelectionConfirmed(poi: Poi) {}

    override fun onPoiSelectionCancelled() {
        // Removes the details child fragment if one is present, then hides the sheet either way.
        childFragmentManager.findFragmentById(R.id.poi_details_container)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        BottomSheetBehavior.from(binding.poiDetailsBottomsheet).state = BottomSheetBehavior.STATE_HIDDEN
    }

    @Suppress("DEPRECATION")
    override fun requestGpsPermission(requestCode: Int) {
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), requestCode)
    }

    override fun showPoiCategories(clickListener: Runnable): View? = null

    override fun setPoiCategoryTitle(selectedCategory: String) {}

    override fun onPoiClicked(poi: Poi, category: PoiCategory?) {
        val fragment = Poi2DetailsFragment().apply {
            arguments = Poi2DetailsFragment.bundle(POI_DETAILS_CONFIG, poi, category, hasUserShellRechargeFeature)
        }
        // Replacing the container means only one details fragment exists at a time; each tap swaps
        // the previous one out.
        childFragmentManager.beginTransaction()
            .replace(R.id.poi_details_container, fragment)
            .commit()
        BottomSheetBehavior.from(binding.poiDetailsBottomsheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    //endregion

    companion object {
        /**
         * Public so callers of requestGpsPermission(requestCode) can pass the code that this
         * fragment's result handler checks.
         */
        const val PERMISSION_FINE_LOCATION_REQUEST_CODE = 101
        private const val FILTER_SHEET_HIDE_DELAY = 300L
        /**
         * The zoom used when centring on a location in initMapLocation and gotoLastKnownLocation.
         */
        private const val DEFAULT_ZOOM = 13f
        // Shown when no recent location is known, as in the older PoiFragment.
        private val DEFAULT_LOCATION = LatLng(48.1448353, 11.558006699999964)

        /**
         * Details opened from the map offer directions, plus phone and link buttons.
         */
        private val POI_DETAILS_CONFIG: PoiDetailsConfig = PoiDetailsConfig.with()
            .directionsButton()
            .optionalPhoneButton()
            .optionalLinkButton()
            .build()
    }
}

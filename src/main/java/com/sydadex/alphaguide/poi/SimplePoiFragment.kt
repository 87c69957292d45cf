/*
 * Hosts a map view with a bottom sheet and a close button, as a base for point-of-interest
 * screens. Subclasses supply GPS permission handling and can override the map and sheet hooks.
 * onViewCreated gives the saved state to the map view, asks for the map asynchronously and expands
 * the sheet. Once the map arrives, onMapSynced stores it, applies default UI settings, wires the
 * position button and then calls onSetupGoogleMap.
 */
package com.sydadex.alphaguide.poi

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.SimplePoiFragmentBinding
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class SimplePoiFragment : Fragment(R.layout.simple_poi_fragment) {

    /**
     * Assigned in onViewCreated; setBottomSheetState and the marker listener read it, so neither
     * may run before the view has been created.
     */
    internal lateinit var bottomSheet: BottomSheetBehavior<ConstraintLayout>
    /**
     * Set only in onMapSynced, so getPosition and zoomToFit throw if they are called before the
     * map callback has delivered the map.
     */
    lateinit var googleMap: GoogleMap
    lateinit var fragmentInteractor: FragmentInteractor

    val binding: SimplePoiFragmentBinding by viewBinding(SimplePoiFragmentBinding::bind)

    // Expands the bottom sheet when a marker is tapped, keeping the default marker behaviour
    private val markerListener = GoogleMap.OnMarkerClickListener {
        bottomSheet.state = 3
        false
    }

    private fun setOnclickListeners() {
        binding.dialogClose.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the host's toolbar, bottom navigation and hero back button are
        // hidden again after the user returns from another screen.
        setFragmentBehaviour()
        binding.simplePoiMap.onResume()
    }

    override fun onPause() {
        binding.simplePoiMap.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        binding.simplePoiMap.onDestroy()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentInteractor; any other host makes this cast
        // throw when the fragment attaches.
        fragmentInteractor = context as FragmentInteractor
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncGoogleMap(savedInstanceState)
        bottomSheet = BottomSheetBehavior.from(getBottomSheet())
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        setOnclickListeners()
    }

    fun showCloseButton(show: Boolean) {
        binding.dialogClose.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun getBottomSheet() = binding.appointmentBookingPoiBottomsheet

    /**
     * An override that drops this body leaves the map view without its onCreate call and leaves
     * googleMap unassigned.
     */
    open fun syncGoogleMap(savedInstanceState: Bundle?) {
        binding.simplePoiMap.onCreate(savedInstanceState)
        binding.simplePoiMap.getMapAsync { onMapSynced(it) }
    }

    private fun setFragmentBehaviour() {
        fragmentInteractor.hideToolbar(true)
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.showHeroBackButton(false)
    }

    abstract fun checkForGpsPermission()

    fun showMyPositionButton(show: Boolean) {
        binding.poiFabPosition.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showDoneButton(show: Boolean) {
        binding.simplePoiDetailsDonebutton.visibility = if(show) View.VISIBLE else View.GONE
    }

    fun getPosition() {
        checkForGpsPermission()

        // A null location is ignored; a non-null one turns on the map's my-location layer and is
        // passed to onMyLocationUpdate, which by default centres the camera on it.
        MapUtils.getRecentLocation(requireActivity()) {
            it?.let { location ->
                googleMap.isMyLocationEnabled = true
                this.onMyLocationUpdate(location)
            }
        }
    }

    private fun onMapSynced(it: GoogleMap) {
        googleMap = it
        setupGoogleMap(googleMap)
        // The position button is wired only here, so tapping it cannot reach googleMap before it
        // has been assigned.
        binding.poiFabPosition.setOnClickListener {
            getPosition()
        }
        // Runs after the defaults above, so a subclass can replace the UI settings or the marker
        // listener.
        onSetupGoogleMap(it)
    }

    open fun onSetupGoogleMap(it: GoogleMap) {

    }

    internal open fun onMyLocationUpdate(location: Location) {
        zoomToFit(LatLng(location.latitude, location.longitude))
    }

    @SuppressLint("MissingPermission")
    fun zoomToFit(latLng: LatLng) {
        // No bounds are fitted: the camera jumps without animation to the point at the fixed zoom
        // level 10.
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                10f
            )
        )
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupGoogleMap(map: GoogleMap) {
        val settings = map.uiSettings
        settings.isMyLocationButtonEnabled = false
        settings.isMapToolbarEnabled = false
        settings.isCompassEnabled = false
        map.setOnMarkerClickListener(markerListener)
    }

    fun setBottomSheetState(state: Int) {
        bottomSheet.state = state
    }
}

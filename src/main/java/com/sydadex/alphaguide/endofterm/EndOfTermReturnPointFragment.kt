/*
 * Shows one reminder point on an embedded map and then widens the view to include the device's
 * recent location. Each lifecycle callback the fragment receives is passed on to the map view,
 * which has to be told about these events itself. Once the map is ready, onMapSynced sets the UI
 * options, adds the marker and centres on the point. It then asks MapUtils for a recent location
 * to fit both places on screen, turns on the my-location layer if fine location is granted, and
 * passes the point to the host through EndOfTermInteractor. reminderData is taken from the
 * navigation arguments in onCreate, which runs before the map is requested.
 */
package com.sydadex.alphaguide.endofterm

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.AlphaBarConfiguratorFragment
import com.sydadex.alphaguide.databinding.EndOfTermReturnPointFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.bitmapDescriptorFromVector
import com.sydadex.alphaguide.utils.MapUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions

class EndOfTermReturnPointFragment : AlphaBarConfiguratorFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the binding getter
     * throws outside that window.
     */
    private var endOfTermReturnPointFragmentBinding: EndOfTermReturnPointFragmentBinding? = null
    private var endOfTermInteractor: EndOfTermInteractor? = null
    private var googleMap: GoogleMap? = null
    private var reminderData: EndOfTermReminderData? = null
    val args: EndOfTermReturnPointFragmentArgs by navArgs()

    val binding get() = endOfTermReturnPointFragmentBinding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement EndOfTermInteractor; any other host fails here with a
        // ClassCastException.
        endOfTermInteractor = context as EndOfTermInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reminderData = args.reminderData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        endOfTermReturnPointFragmentBinding = EndOfTermReturnPointFragmentBinding.inflate(
            inflater,
            container,
            false
        )
        binding.run {
            // The map view must receive onCreate, with the saved state so it can restore itself,
            // before getMapAsync is called.
            endOfTermReturnPointReminderMap.onCreate(savedInstanceState)
            // The callback runs later, once the map is loaded, so all map setup waits for
            // onMapSynced.
            endOfTermReturnPointReminderMap.getMapAsync { onMapSynced(it) }
            return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.run {
            endOfTermReturnPointReminderMap.onDestroy()
            // Cleared after the map is destroyed so the fragment does not keep the view after it
            // is gone.
            endOfTermReturnPointFragmentBinding = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses safe calls because the state can be saved while no view exists.
        endOfTermReturnPointFragmentBinding?.endOfTermReturnPointReminderMap?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.endOfTermReturnPointReminderMap.onLowMemory()
    }

    override fun onResume() {
        super.onResume()
        binding.run {
            endOfTermReturnPointReminderMap.onResume()
        }
    }

    override fun onPause() {
        binding.endOfTermReturnPointReminderMap.onPause()
        super.onPause()
    }

    private fun onMapSynced(map: GoogleMap?) {
        googleMap = map
        googleMap?.let { googleMap ->
            setupGoogleMap(googleMap)
            showPoi()
            zoomToFit()
            checkForLocationPermission(googleMap)
            // The point is handed to the host as soon as the map is set up, the same call a marker
            // tap makes.
            endOfTermInteractor!!.navigateToPoiDetailsFragment(reminderData!!.poi)
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    fun setupGoogleMap(map: GoogleMap) {
        map.run {
            setOnMarkerClickListener { onMarkerClicked() }
            uiSettings.apply {
                isMyLocationButtonEnabled = false
                isMapToolbarEnabled = false
                isCompassEnabled = false
            }
        }
    }

    fun checkForLocationPermission(map: GoogleMap) {
        // Compares the permission result against PERMISSION_GRANTED; any other result leaves the
        // my-location layer off and requests nothing.
        when (PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(requireActivity(), ACCESS_FINE_LOCATION) -> {
                map.isMyLocationEnabled = true
            }
        }
    }

    fun onMarkerClicked(): Boolean {
        endOfTermInteractor!!.navigateToPoiDetailsFragment(reminderData!!.poi)
        // Returning false keeps the map's default tap handling, such as centring and the info
        // window, after the navigation call.
        return false
    }

    fun showPoi() {
        val latLng = LatLng(reminderData!!.poi.lat, reminderData!!.poi.lng)
        // Preferred partners get the premium pin, and every other point gets the standard pin.
        val bitmapDrawable = if (reminderData!!.poi.isPreferredPartner) {
            bitmapDescriptorFromVector(requireContext(),
                R.drawable.ic_premium_pin_tapped_state
            )
        } else {
            bitmapDescriptorFromVector(requireContext(),
                R.drawable.ic_standard_pin_tapped_state_70px
            )
        }
        val markerOptions = MarkerOptions()
            .position(latLng)
            .icon(bitmapDrawable)
        googleMap!!.addMarker(markerOptions)
    }

    fun zoomToFit() {
        googleMap?.let { googleMap ->
            val latLng = LatLng(reminderData!!.poi.lat, reminderData!!.poi.lng)
            // Centres on the point alone first, so the point stays in view even if no location
            // ever arrives.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng))
            getLastKnownLocation(googleMap)
        }
    }

    @SuppressLint("MissingPermission")
    fun getLastKnownLocation(map: GoogleMap) {
        // The callback may run later. A null location leaves the camera centred on the point.
        MapUtils.getRecentLocation(requireActivity()) { location ->
            if (location != null) {
                val currentLocationMarker =
                    LatLng(reminderData!!.poi.lat, reminderData!!.poi.lng)
                val lastKnownLocationMarker =
                    LatLng(location.latitude, location.longitude)
                // For example, a point at (48.85, 2.35) and a location at (48.86, 2.29) give a
                // southwest corner of (48.85, 2.29) and a northeast corner of (48.86, 2.35).
                val bounds = LatLngBounds.Builder()
                    .include(currentLocationMarker)
                    .include(lastKnownLocationMarker)
                    .build()
                moveCamera(bounds, map)
            }
        }
    }

    fun moveCamera(bounds: LatLngBounds, map: GoogleMap) {
        // 150 pixels are kept clear on every side, so markers on the bounds edge are not clipped.
        val padding = 150 // offset from edges of the map in pixels
        val cu = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        map.moveCamera(cu)
    }

    override fun onStart() {
        super.onStart()
        // Logged each time the fragment starts, including when it returns from the background, not
        // only on first display.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.CarReturn.displayedStep3)
    }
}

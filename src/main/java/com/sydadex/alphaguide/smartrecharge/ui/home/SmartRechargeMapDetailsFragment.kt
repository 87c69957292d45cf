/*
 * Shows one recharge station, passed in through navigation arguments, on a map. It places a pin,
 * zooms to the station's location and fills a bottom sheet with its details. On view creation it
 * sets up the inherited buttons. When the map is ready, onSetupGoogleMap adds the marker and fills
 * the sheet from the same station object. Location permission is asked for only when it is
 * missing, and any refusal leads to a dialog that either opens system settings or leaves the
 * screen.
 */
package com.sydadex.alphaguide.smartrecharge.ui.home

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.gotoSystemSettings
import com.sydadex.alphaguide.poi.SimplePoiFragment
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.bitmapDescriptorFromVector
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.permissionx.guolindev.PermissionX

class SmartRechargeMapDetailsFragment : SimplePoiFragment() {
    /**
     * navArgs resolves this lazily from the fragment's arguments bundle on first access, which
     * here is in onSetupGoogleMap; a bundle without the station key throws at that point.
     */
    val args: SmartRechargeMapDetailsFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        showDoneButton(false)
        showCloseButton(true)
        showMyPositionButton(true)
    }

    override fun onSetupGoogleMap(it: GoogleMap) {
        // A null station leaves the map without a marker and the bottom sheet unfilled. The
        // lambda's it hides the map parameter, so the marker is added through the inherited
        // googleMap property.
        args.smartRechargeStation?.let {
            val location = LatLng(it.latitude, it.longitude)
            val markerBitmapDescriptor = bitmapDescriptorFromVector(
                requireContext(), R.drawable.ic_standard_pin_tapped_state_70px
            )
            val marker =
                MarkerOptions().position(location).icon(markerBitmapDescriptor)
            googleMap.addMarker(marker)
            (zoomToFit(location))
            addDetailsToBottomSheet(it)
        }
    }

    override fun checkForGpsPermission() {
        if (!MapUtils.hasGpsPermission(requireActivity())) {
            // Both the explain-reason callback and a final denial show the same dialog, so the
            // user gets it whether or not the system would ask again.
            PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason { _, _ -> showGPSPermissionDialog() }.request { allGranted, _, _ ->
                    if (!allGranted) {
                        showGPSPermissionDialog()
                    }
                }
        }
    }

    fun showGPSPermissionDialog() {
        // The dialog cannot be cancelled, so it closes only through one of its two buttons: yes
        // opens system settings and no pops this screen off the back stack.
        AlertDialog.Builder(context).setCancelable(false)
            .setTitle(R.string.roadsideassistance_currentlocation_unauthorized_title)
            .setMessage(R.string.roadsideassistance_alert_locationaccess_message)
            .setPositiveButton(R.string.generic_button_yes) { _, _ ->
                context?.gotoSystemSettings()
            }.setNegativeButton(R.string.generic_no) { _, _ ->
                findNavController().navigateUp()
            }.show()
    }

    fun addDetailsToBottomSheet(stationData: SmartRechargeStationData) {
        binding.simplePoiDetailsTitle.text = stationData.operatorName
        // For example, street "Main St 1", zip "10115" and city "Berlin" give "Main St 1, 10115
        // Berlin".
        binding.simplePoiDetailsAddress.text =
            "${stationData.street}, ${stationData.zipCode} ${stationData.city}"
        binding.simplePoiDetailsDirections.setOnClickListener {
            MapUtils.openMaps(
                requireContext(), stationData.latitude, stationData.longitude
            )
        }

        // The shared POI layout's call, footer and divider views are hidden, so a station shows
        // only its title, address and directions action.
        binding.simplePoiDetailsCallnow.visibility = View.GONE
        binding.simplePoiDetailsTitleFooterInfoText.visibility = View.GONE
        binding.topDivider.visibility = View.GONE
        binding.bottomDivider.visibility = View.GONE
    }
}

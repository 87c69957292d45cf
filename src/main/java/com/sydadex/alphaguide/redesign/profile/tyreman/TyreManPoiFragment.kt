package com.sydadex.alphaguide.redesign.profile.tyreman

import android.Manifest
import android.app.AlertDialog
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.gotoSystemSettings
import com.sydadex.alphaguide.poi.SimplePoiFragment
import com.sydadex.alphaguide.repository.user.StorageLocation
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.bitmapDescriptorFromVector
import com.sydadex.alphaguide.utils.ioScope
import com.sydadex.alphaguide.utils.uiScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.permissionx.guolindev.PermissionX
import kotlinx.coroutines.launch

/**
 * A Fragment to show a marker in a map/Google Maps for a given POI.
 */
class TyreManPoiFragment : SimplePoiFragment() {

    // Custom navigation args to hold selected TyreHotel
    val args: TyreManPoiFragmentArgs by navArgs()

    /**
     * Hides the bottom sheet until the details of the POI are available.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Override the parents default config
        showDoneButton(false)
        showCloseButton(true)
        showMyPositionButton(true)

        // Kept hidden until addDetailsToBottomSheet fills it and makes it visible, so empty fields
        // are never shown.
        getBottomSheet().visibility = View.GONE
    }

    override fun onSetupGoogleMap(it: GoogleMap) {
        val tyreHotel: StorageLocation = args.poi
        // The geocoder callback may run off the main thread, so marker and bottom sheet updates
        // are relaunched on uiScope.
        geocode(getAddress(tyreHotel)) { address ->
            uiScope.launch {
                // The marker and camera move need coordinates; without a match the camera is not
                // moved.
                address?.let {
                    // Show tyreHotel as a marker on Google Maps
                    val latLng = LatLng(it.latitude, it.longitude)
                    val bmd = bitmapDescriptorFromVector(
                        requireContext(),
                        R.drawable.ic_standard_pin_tapped_state_70px
                    )
                    googleMap.addMarker(
                        MarkerOptions()
                            .position(latLng)
                            .icon(bmd)
                    )
                    // move the camera and zoom to the tyre hotel position
                    zoomToFit(latLng)
                }
                // Runs even when geocoding found nothing, so the sheet still shows the stored name
                // and address.
                addDetailsToBottomSheet(tyreHotel, address)
            }
        }
    }

    /**
     * Geocoding is the process of transforming a textual address description into a latitude/longitude location.
     *
     * @param address input string for geocoding
     * @param onAddressUpdate callback that would be invoked when completed
     */
    fun geocode(address: String, onAddressUpdate: (location: Address?) -> Unit) {
        Log.d("TyreManPoiFragment", "geocode: $address")
        val geocoder = Geocoder(requireContext())

        // API 33 offers an asynchronous listener; older versions only have the blocking call,
        // which is therefore moved onto ioScope.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                // With maxResults 1 only the best match is used, or null when the list is empty.
                geocoder.getFromLocationName(address, 1) {
                    onAddressUpdate(it.firstOrNull())
                }
            }
            else -> {
                ioScope.launch {
                    @Suppress("DEPRECATION")
                    onAddressUpdate(geocoder.getFromLocationName(
                        address,
                        1
                    )?.firstOrNull())
                }
            }
        }
    }

    /**
     * Builds the geocoder query, e.g. street "Main St 1", postalcode "10115" and city "Berlin"
     * give "Main St 1,+10115,+Berlin".
     */
    fun getAddress(poi: StorageLocation): String {
        return "${poi.street},+${poi.postalcode},+${poi.city}"
    }

    override fun checkForGpsPermission() {
        // Only ask for GPS permission when it has not been granted yet.
        if (MapUtils.hasGpsPermission(requireActivity())) {
            // NO REQUEST REQUIRED
        } else {
            // Both the rationale request and a denial lead to the same dialog, so the user can
            // still grant access from settings.
            PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason { _, _ ->
                    showDialogForGpsPermission()
                }
                .request { allGranted, _, _ ->
                    if (!allGranted) {
                        showDialogForGpsPermission()
                    }
                }
        }
    }

    /**
     * Offers the user to open the system settings to grant location access,
     * otherwise navigates back.
     */
    fun showDialogForGpsPermission() {
        // Not cancelable, so the user must either open settings or leave this screen through
        // navigateUp.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.roadsideassistance_currentlocation_unauthorized_title)
            .setMessage(R.string.roadsideassistance_alert_locationaccess_message)
            .setPositiveButton(R.string.generic_button_yes) { _, _ ->
                context?.let {
                    it.gotoSystemSettings()
                }
            }
            .setNegativeButton(R.string.generic_no) { _, _ ->
                findNavController().navigateUp()
            }
            .show()
    }

    fun addDetailsToBottomSheet(tyreHotel: StorageLocation, location: Address?) {
        val content = binding
        getBottomSheet().visibility = View.VISIBLE

        content.simplePoiDetailsTitle.text = tyreHotel.name
        content.simplePoiDetailsAddress.text =
            "${tyreHotel.street}, ${tyreHotel.postalcode} ${tyreHotel.city}"

        // Directions need coordinates, so the button is hidden when geocoding returned no address.
        if (location == null) {
            content.simplePoiDetailsDirections.visibility = View.GONE
        } else {
            content.simplePoiDetailsDirections.setOnClickListener {
                MapUtils.openMaps(requireContext(), location.latitude, location.longitude)
            }
        }
        // hide unnecessary views
        content.simplePoiDetailsCallnow.visibility = View.GONE
        content.simplePoiDetailsTitleFooterInfoText.visibility = View.GONE
        content.topDivider.visibility = View.GONE
        content.bottomDivider.visibility = View.GONE
    }
}

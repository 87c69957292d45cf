/*
 * Shows service centres for the service type passed in the navigation arguments as markers on a
 * map, and opens a bottom sheet with details for the selected centre. When the map is ready, the
 * fragment wires up its listeners and observers. Each time the camera stops moving, it asks
 * ABHomeViewModel for centres around the map centre, and getServiceCenters draws only positions it
 * has not drawn before. The selected marker is held in the view model (lastSelectedMarker, plus a
 * pre-selected position), and poiMarkerMap links each marker back to its centre. From the sheet,
 * the user goes on to slot booking, additional services, or a web, phone or email booking dialog.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.poi

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.IconButtonWithShape
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.utils.gotoSystemSettings
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentreList
import com.sydadex.alphaguide.features.appointmentbooking.api.models.TyreHotelRequest
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError
import com.sydadex.alphaguide.features.appointmentbooking.databinding.AbPoiFragmentBinding
import com.sydadex.alphaguide.features.appointmentbooking.view.ABHomeViewModel
import com.sydadex.alphaguide.features.appointmentbooking.view.ABViewDataDialogs
import com.sydadex.alphaguide.features.appointmentbooking.view.BookingMethodId
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStatePoi
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStatePoiCentres
import com.sydadex.alphaguide.features.appointmentbooking.view.renderDialog
import com.sydadex.alphaguide.features.appointmentbooking.view.showDynamicErrorPopUp
import com.sydadex.alphaguide.processor.AnalyticsKeys.Home.AppointmentBooking
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.bitmapDescriptorFromVector
import com.sydadex.alphaguide.utils.darkMode
import com.sydadex.alphaguide.utils.drawBehindStatusBar
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.permissionx.guolindev.PermissionX
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.logging.Logger

/**
 * Inflates ab_poi_fragment through the Fragment constructor. The host activity must implement
 * FragmentInteractor, or the cast in onAttach throws ClassCastException.
 */
class ABPoiFragment : Fragment(com.sydadex.alphaguide.features.appointmentbooking.R.layout.ab_poi_fragment) {

    private val viewModel by viewModel<ABHomeViewModel>()
    internal val binding by viewBinding(AbPoiFragmentBinding::bind)
    /**
     * Assigned only inside the getMapAsync callback, so every method that touches it must run
     * after the map is ready.
     */
    lateinit var googleMap: GoogleMap
    private lateinit var fragmentInteractor: FragmentInteractor
    /**
     * Assigned in setFragmentBehaviour on each onResume.
     */
    internal lateinit var bottomSheet: BottomSheetBehavior<ComposeView>
    val args: ABPoiFragmentArgs by navArgs()
    /**
     * Positions already drawn, kept across every fetch and search so that repeated camera-idle
     * requests do not stack markers at the same LatLng. LatLng compares by value.
     */
    private val alreadyAddedMarkersList = ArrayList<LatLng>()
    /**
     * Accumulates every added position and is never reset here, so zoomToFitMarkers fits all
     * markers seen so far, not only the latest search.
     */
    private val builder = LatLngBounds.Builder()
    /**
     * Gates the one-time camera placement and is cleared after the first result is processed,
     * whether that result is empty or not.
     */
    private var initial = true
    /**
     * Mirrors the loading flag of the additional-services state. While it is true, marker taps are
     * ignored.
     */
    private var isButtonLoading = false
    /**
     * Lets click and icon logic find the centre behind a Marker. A missing entry gives null, which
     * falls back to the standard pin and an empty sheet.
     */
    val poiMarkerMap = LinkedHashMap<Marker, ServiceCentre>()

    // Moves the camera to the first location fix, then stops the location updates
    private val myLocationListenerInitial: LocationCallback =
        object : LocationCallback() {
            // A result without a location moves the camera to (0.0, 0.0).
            override fun onLocationResult(locationResult: LocationResult) {
                val location = locationResult.lastLocation
                moveCamera(
                    LatLng(
                        location?.latitude ?: 0.0,
                        location?.longitude ?: 0.0,
                    ),
                )
                MapUtils.stopLocationUpdates(
                    requireActivity(),
                    this,
                )
            }
        }

    /**
     * MapView needs each lifecycle event forwarded by hand. onStart, onResume, onPause, onStop and
     * onDestroyView each pass theirs on to appointmentBookingPoiMap.
     */
    override fun onStart() {
        super.onStart()
        binding.appointmentBookingPoiMap.onStart()
        AnalyticsModule.analyticsDelegate.trackEvent(AppointmentBooking.mapViewOpened)
    }

    override fun onPause() {
        binding.appointmentBookingPoiMap.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.appointmentBookingPoiMap.onStop()
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        syncGoogleMap(savedInstanceState)
        setOnclickListeners()
    }

    /**
     * Runs once the map is ready. It restores a selection the view model still holds by raising
     * that marker, re-centring on it and reopening its sheet, then registers the fetch-on-idle
     * listener.
     */
    fun initialUseCase() {
        if (viewModel.lastSelectedMarker.value != null) {
            viewModel.lastSelectedMarker.value?.let { marker ->
                marker.zIndex = 10f
                viewModel.setPreSelectedMarker(marker.position)
                moveCamera(
                    LatLng(
                        marker.position.latitude,
                        marker.position.longitude,
                    ),
                )
                // With no map entry for this marker, the sheet opens in its empty state.
                addDataToBottomSheet(poiMarkerMap[marker])
            }
        }

        // Idle also fires after programmatic moves (moveCamera, zoomToFitMarkers, or the default
        // marker-click move), so each of these leads to a new centre request around the new
        // target.
        googleMap.setOnCameraIdleListener {
            getTyreHotels(googleMap.cameraPosition.target)
        }
    }

    /**
     * The request combines the service type from the route arguments with the given coordinates.
     */
    internal fun getTyreHotels(latLng: LatLng) {
        val tyreHotelRequest =
            latLng.let {
                TyreHotelRequest(
                    args.serviceType,
                    it.latitude,
                    it.longitude,
                )
            }
        viewModel.getTyreHotel(tyreHotelRequest)
    }

    /**
     * Always uses zoom level 9. The animation ending triggers the camera-idle fetch.
     */
    internal fun moveCamera(latLng: LatLng) {
        googleMap.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                9f,
            ),
        )
    }

    /**
     * Both streams end in getServiceCenters. The nearby list passes search=false, while search
     * results pass true, so only searches refit the camera to all markers.
     */
    fun setupObserver() {
        viewModel.tyreHotelList.observe(viewLifecycleOwner, ::renderViewState)

        viewModel.searchForTyreHotels.observe(viewLifecycleOwner, ::renderViewStateSearch)
    }

    /**
     * Loading and failure states of a search change nothing on screen.
     */
    fun renderViewStateSearch(state: ViewStatePoi) {
        when (state) {
            is ViewStatePoi.Success -> getServiceCenters(true, state.tyreHotelList)
            ViewStatePoi.Loading -> {}
            is ViewStatePoi.Failure -> {}
        }
    }

    /**
     * The dialog's visibility lives in Compose state. The poiSearch click listener is set inside
     * the composition, so it is set again on every recomposition; it flips that state to show the
     * dialog, and a submitted query goes to searchForTyreHotels.
     */
    fun renderPoiSearchUI() {
        binding.abPoiSearchDialog.setContent {
            val (showDialog, setShowDialog) =
                remember {
                    mutableStateOf(false)
                }

            binding.poiSearch.setOnClickListener {
                AnalyticsModule.analyticsDelegate.trackEvent(AppointmentBooking.mapSearchClicked)
                setShowDialog(true)
            }

            AlphabetTheme {
                SetPoiSearchDialogContent(
                    showDialog,
                    setShowDialog,
                    ::searchForTyreHotels,
                )
            }
        }
    }

    /**
     * Empties the sheet and gives the currently selected marker its unselected icon, keeping the
     * hotel variant for the user's centre, before starting the search.
     */
    private fun searchForTyreHotels(searchInput: String) {
        addDataToBottomSheet()
        val marker = viewModel.lastSelectedMarker.value
        marker?.run {
            val centre = poiMarkerMap[this]
            this.setIcon(setMarkerIcon(false, centre?.isUsersTyreCentre ?: false))
        }
        viewModel.searchForTyreHotels(searchInput)
    }

    @SuppressLint("MissingPermission")
    fun setOnclickListeners() {
        binding.poiFabPosition.setOnClickListener {
            AnalyticsModule.analyticsDelegate.trackEvent(AppointmentBooking.mapLocateMeClicked)
            checkForGpsPermissionAndMoveToUsersPosition()
        }
    }

    /**
     * MapView.onCreate must get the saved state before getMapAsync. Inside the callback, googleMap
     * is set first, because each following call reads it: map settings and map click, selection
     * restore with the idle listener, observers, the search UI, then the back button.
     */
    private fun syncGoogleMap(savedInstanceState: Bundle?) {
        binding.appointmentBookingPoiMap.let {
            it.onCreate(savedInstanceState)
            it.getMapAsync { map ->
                googleMap = map
                onMapSynced()
                initialUseCase()
                setupObserver()
                renderPoiSearchUI()
                renderCloseButton()
            }
        }
    }

    /**
     * The back button sits below the status bar through statusBarsPadding, because the layout
     * draws behind the status bar.
     */
    fun renderCloseButton() {
        binding.dialogClose.setContent {
            AlphabetTheme {
                Box(modifier = Modifier.statusBarsPadding()) {
                    IconButtonWithShape(
                        modifier =
                            Modifier.size(
                                48.dp,
                            ),
                        icon = R.drawable.ic_ico_arrowback,
                        onClick = {
                            navigateBack()
                        },
                    )
                }
            }
        }
    }

    /**
     * Runs on every resume, so the toolbar, bottom navigation and dark-mode setting are applied
     * again after returning from another destination.
     */
    private fun setFragmentBehaviour() {
        fragmentInteractor.hideToolbar(true)
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.showHeroBackButton(false)
        activity?.darkMode(false)
        activity?.drawBehindStatusBar(binding.root)
        bottomSheet =
            BottomSheetBehavior.from(binding.appointmentBookingPoiBottomsheet)
    }

    override fun onResume() {
        super.onResume()
        setFragmentBehaviour()
        binding.appointmentBookingPoiMap.onResume()
    }

    /**
     * Adds each new centre to the map and bounds, then handles the one-time placement and, for
     * searches, the fit. For example, a first response of 3 distinct centres adds 3 markers, calls
     * moveMapInitial and clears initial. A later response of 4 centres, 2 of them at positions
     * already drawn, adds only 2 markers.
     */
    fun getServiceCenters(
        search: Boolean,
        serviceCentreList: ServiceCentreList,
    ) {
        if (serviceCentreList.serviceCentreList.isNotEmpty()) {
            serviceCentreList.serviceCentreList.forEach {
                val latLng =
                    LatLng(
                        it.lat,
                        it.lng,
                    )
                // Two centres at exactly the same coordinates produce one marker, linked to the
                // first centre.
                if (latLng !in alreadyAddedMarkersList) {
                    builder.include(latLng)
                    addMarkerToMap(latLng, it)
                    alreadyAddedMarkersList.add(latLng)
                }
            }
            if (initial) {
                moveMapInitial(serviceCentreList)
                initial = false
            }
            if (search) {
                zoomToFitMarkers(builder)
            }
        } else {
            // An empty first response falls back to the user's position instead.
            if (initial) {
                checkForGpsPermissionAndMoveToUsersPosition()
                initial = false
            }
        }
    }

    /**
     * For TYRE_CHANGE with a centre flagged as the user's own, it jumps to that centre with a 1 ms
     * animation and opens its details when the animation finishes. If the animation is cancelled,
     * no sheet is shown. In all other cases, it locates the user and shows the empty sheet.
     */
    fun moveMapInitial(serviceCentreList: ServiceCentreList) {
        val serviceCentre = serviceCentreList.serviceCentreList.firstOrNull { it.isUsersTyreCentre }
        if (serviceCentre != null && args.serviceType.name == TYRE_CHANGE) {
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        serviceCentre.lat,
                        serviceCentre.lng,
                    ),
                    9f,
                ),
                1,
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        addDataToBottomSheet(serviceCentre)
                    }

                    override fun onCancel() {}
                },
            )
        } else {
            checkForGpsPermissionAndMoveToUsersPosition()
            addDataToBottomSheet()
        }
    }

    /**
     * Only the duplicate guard and the marker map are cleared. The bounds builder and the initial
     * flag keep their values.
     */
    fun clearData() {
        alreadyAddedMarkersList.clear()
        poiMarkerMap.clear()
    }

    /**
     * Draws one centre. Its icon starts selected only when nothing is selected yet, the centre is
     * the user's, and the type is TYRE_CHANGE. This is the same condition setPreSelectedMarker
     * uses to auto-select it, so the icon and the selection agree.
     */
    @SuppressLint("PotentialBehaviorOverride")
    fun addMarkerToMap(
        position: LatLng,
        serviceCentre: ServiceCentre,
    ) {
        val marker =
            googleMap.addMarker(
                MarkerOptions().position(position).zIndex(0f),
            )
        marker?.run {
            poiMarkerMap[this] = serviceCentre
            this.setIcon(
                setMarkerIcon(
                    viewModel.lastSelectedMarker.value == null &&
                        serviceCentre.isUsersTyreCentre &&
                        args.serviceType.name == TYRE_CHANGE,
                    serviceCentre.isUsersTyreCentre,
                ),
            )
        }
        setPreSelectedMarker(marker, serviceCentre)

        val zIndexCount = 0f
        // The map holds a single marker click listener, replaced on every add, so all markers
        // share this handler. Returning false keeps the Maps default of centring on the marker and
        // showing its info window.
        googleMap.setOnMarkerClickListener {
            if (!isButtonLoading) {
                AnalyticsModule.analyticsDelegate.trackEvent(AppointmentBooking.mapPinClicked)
                onMarkerClicked(zIndexCount, it)
            }
            return@setOnMarkerClickListener false
        }
    }

    /**
     * Tapping the selected marker again deselects it. The icon goes back to unselected, z-index
     * returns to 0, both view-model selections are cleared and the sheet empties. Tapping another
     * marker selects it with z-index zIndexCount + 10, which is 10 for the 0 passed in, and opens
     * its sheet.
     */
    fun onMarkerClicked(
        zIndexCount: Float,
        clickedMarker: Marker?,
    ) {
        clickedMarker?.let { marker ->
            if (marker == viewModel.lastSelectedMarker.value) {
                viewModel.lastSelectedMarker.value.let { lastMarker ->
                    clearLastSelectedMarkerIcon(poiMarkerMap[lastMarker])
                    marker.zIndex = 0f
                    viewModel.setLastSelectedMarker(null)
                    viewModel.setPreSelectedMarker(null)
                    val serviceCentre = poiMarkerMap[marker]
                    marker.setIcon(
                        setMarkerIcon(
                            false,
                            serviceCentre?.isUsersTyreCentre ?: false,
                        ),
                    )
                }
                addDataToBottomSheet()
                return
            }
            marker.zIndex = zIndexCount + 10f
            val serviceCentre = poiMarkerMap[marker]
            marker.setIcon(
                setMarkerIcon(
                    true,
                    serviceCentre?.isUsersTyreCentre ?: false,
                ),
            )
            serviceCentre?.let { addDataToBottomSheet(it) }

            // Still the previous marker here. Its icon and z-index are reset before the new marker
            // is recorded, so this step must stay before setLastSelectedMarker.
            viewModel.lastSelectedMarker.value?.run {
                clearLastSelectedMarkerIcon(poiMarkerMap[this])
                this.zIndex = 0f
            }
            viewModel.setLastSelectedMarker(marker)
            viewModel.setPreSelectedMarker(marker.position)
        }
    }

    /**
     * Sets the unselected icon on whichever marker the view model holds. The centre passed in only
     * decides between the hotel pin and the standard pin.
     */
    fun clearLastSelectedMarkerIcon(serviceCentre: ServiceCentre?) {
        viewModel.lastSelectedMarker.value?.run {
            this.setIcon(
                setMarkerIcon(
                    false,
                    serviceCentre?.isUsersTyreCentre ?: false,
                ),
            )
        }
    }

    /**
     * A centre flagged isPreSelected becomes the selection with a selected icon and an open sheet.
     * Otherwise, for TYRE_CHANGE, the user's own centre is auto-selected and raised to z 10 while
     * nothing is selected yet, so the first such centre wins. Its sheet is opened by
     * moveMapInitial instead.
     */
    fun setPreSelectedMarker(
        marker: Marker?,
        serviceCentre: ServiceCentre,
    ) {
        marker?.let { mark ->
            if (serviceCentre.isPreSelected) {
                viewModel.setLastSelectedMarker(marker)
                marker.setIcon(
                    setMarkerIcon(
                        true,
                        serviceCentre.isUsersTyreCentre,
                    ),
                )
                addDataToBottomSheet(poiMarkerMap[mark])
            } else {
                if (viewModel.lastSelectedMarker.value == null &&
                    serviceCentre.isUsersTyreCentre &&
                    args.serviceType.name == TYRE_CHANGE
                ) {
                    viewModel.setLastSelectedMarker(mark)
                    viewModel.setPreSelectedMarker(mark.position)
                    mark.zIndex = 10f
                }
            }
        }
    }

    /**
     * Picks from four drawables: selected with hotel, selected, hotel, or default. For example,
     * (true, false) gives the tapped standard pin. It needs an attached context, and the !! throws
     * if the vector cannot be converted.
     */
    fun setMarkerIcon(
        selected: Boolean,
        userHotel: Boolean,
    ): BitmapDescriptor {
        val icon =
            when {
                selected && userHotel -> R.drawable.ic_map_selected_hotel_70px
                selected -> R.drawable.ic_standard_pin_tapped_state_70px
                userHotel -> R.drawable.ic_map_hotel_70px
                else -> R.drawable.ic_standard_pin_default
            }
        return (bitmapDescriptorFromVector(requireContext(), icon))!!
    }

    @SuppressLint("SetTextI18n")
    internal fun addDataToBottomSheet(serviceCentre: ServiceCentre? = null) {
        serviceCentre?.run {
            viewModel.getAdditionalServices(this.centreCode)
        }
        AnalyticsModule.analyticsDelegate.trackEvent(AppointmentBooking.mapServiceDetailsShown)
        binding.appointmentBookingPoiBottomsheet.setContent {
            val state = viewModel.additionalServices.collectAsState()
            // Updated on each recomposition, so marker taps stay blocked while the services load.
            isButtonLoading = state.value.loading
            viewModel.getUserServicesData()
            val serviceType = args.serviceType
            PoiBottomSheetScreen(
                serviceCentre,
                { service ->
                    if (service.bookingMethod == "NATIVE") {
                        serviceCentre?.let {
                            findNavController().navigate(
                                ABPoiFragmentDirections.navigateToFindSlot(
                                    serviceCentre.copy(
                                        chosenServiceType = args.serviceType,
                                    ),
                                ),
                            )
                        }
                    } else {
                        showBookingMethodDialog(
                            service,
                            BookingMethodId.get(state.value.viewData.bookingMethod),
                        )
                    }
                },
                {
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AppointmentBooking.mapSelectServicesButtonClicked,
                    )
                    // Passes the user's feature services, or an empty list when none are loaded
                    // yet.
                    findNavController().navigate(
                        ABPoiFragmentDirections.navigateToAdditionalServicesFragment(
                            it.copy(
                                chosenServiceType = serviceType,
                                availableFeatureServices = viewModel.userServicesValue.value ?: listOf(),
                            ),
                        ),
                    )
                },
                state.value,
                serviceType,
            )
            // On an error, the view model is reset, the selected marker goes back to its
            // unselected icon, a generic popup is shown, and the sheet is rebuilt with no centre.
            state.value.error?.let {
                viewModel.reset()
                setMarkerIcon(false, false)
                viewModel.lastSelectedMarker.value?.run {
                    val centre = poiMarkerMap[this]
                    this.setIcon(
                        setMarkerIcon(
                            false,
                            centre?.isUsersTyreCentre ?: false,
                        ),
                    )
                }

                showDynamicErrorPopUp(
                    errorMessage =
                        getString(
                            R.string.appointment_booking_poi_services_error_generic,
                        ),
                )
                addDataToBottomSheet()
            }
        }
    }

    /**
     * WEB opens the centre's URL, and any exception is only logged. PHONE opens the dialer with a
     * tel: URI on a new task. EMAIL uses a mailto: SENDTO intent. For PHONE and EMAIL, only
     * ActivityNotFoundException is caught. NATIVE does nothing, and cancel leaves the screen.
     */
    fun showBookingMethodDialog(
        serviceCentre: ServiceCentre,
        bookingMethodId: BookingMethodId,
    ) {
        renderDialog(
            ABViewDataDialogs.getMethodDataById(
                methodId = bookingMethodId,
                buttonAction = {
                    when (bookingMethodId) {
                        BookingMethodId.WEB -> {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(serviceCentre.url))
                            try {
                                requireContext().startActivity(intent)
                            } catch (e: Exception) {
                                logInfo("Broken URL")
                            }
                        }

                        BookingMethodId.PHONE -> {
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.data = Uri.parse("tel:${serviceCentre.phoneNr}")
                            try {
                                requireContext().startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                logInfo("No app to dial")
                            }
                        }

                        BookingMethodId.EMAIL -> {
                            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:${serviceCentre.email}"))
                            try {
                                requireContext().startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                logInfo("No app to send email")
                            }
                        }

                        BookingMethodId.NATIVE -> {}
                    }
                },
                cancelAction = {
                    findNavController().navigateUp()
                },
            ),
        )
    }

    /**
     * Data takes priority. An error is shown only when no view data is present, and loading shows
     * nothing.
     */
    fun renderViewState(state: ViewStatePoiCentres) {
        when {
            state.viewData != null -> state.viewData?.let { getServiceCenters(false, it) }
            state.error != null -> renderViewStateError(state)
            state.isLoading -> {}
        }
    }

    /**
     * Both branches show a dialog that cannot be dismissed and whose button leaves the screen. The
     * no-internet case gets its own network popup with the close button hidden.
     */
    fun renderViewStateError(state: ViewStatePoiCentres) {
        if (state.error == AppointmentError.NoInternet) {
            popup {
                type = PopUpAlertDialog.TYPE.ERROR
                title = getString(R.string.generic_network_unavailable_title)
                text(getString(R.string.generic_network_unavailable_message))
                button {
                    text = getString(R.string.generic_ok)
                    action {
                        findNavController().navigateUp()
                    }
                }
                closeButtonVisibility = View.GONE
            }.also {
                it?.isCancelable = false
            }
        } else {
            renderDialog(
                ABViewDataDialogs.createGenericErrorPopup(
                    buttonAction = {
                        findNavController().navigateUp()
                    },
                    cancelAction = ::navigateBack,
                ),
            )?.apply {
                isCancelable = false
            }
        }
    }

    fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * The MapView is destroyed before super. The selected marker is raised to z 100, the marker
     * bookkeeping is cleared, and the location callback is removed in case a first fix never
     * arrived.
     */
    override fun onDestroyView() {
        binding.appointmentBookingPoiMap.onDestroy()
        super.onDestroyView()
        viewModel.lastSelectedMarker.value.let {
            it?.zIndex = 100f
        }
        clearData()
        MapUtils.stopLocationUpdates(
            requireActivity(),
            myLocationListenerInitial,
        )
    }

    /**
     * Tapping empty map clears the selection in the view model, resets that marker's icon and
     * z-index, and empties the sheet.
     */
    fun onMapSynced() {
        setupGoogleMap(googleMap)
        googleMap.setOnMapClickListener {
            val marker = viewModel.lastSelectedMarker.value
            marker?.let {
                val centre = poiMarkerMap[it]
                marker.setIcon(
                    setMarkerIcon(
                        false,
                        centre?.isUsersTyreCentre ?: false,
                    ),
                )
                marker.zIndex = 0F
            }
            viewModel.setPreSelectedMarker(null)
            viewModel.setLastSelectedMarker(null)
            addDataToBottomSheet()
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun setupGoogleMap(googleMap: GoogleMap) {
        googleMap.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isMapToolbarEnabled = false
            isCompassEnabled = false
        }
    }

    @SuppressLint("MissingPermission")
    fun checkForGpsPermissionAndMoveToUsersPosition() {
        if (!MapUtils.hasGpsPermission(requireActivity())) {
            PermissionX
                .init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason { scope, deniedList ->
                    showGpsPermissionDialog()
                }.request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        googleMap.isMyLocationEnabled = true
                        MapUtils.startLocationUpdates(
                            requireContext(),
                            googleMap,
                            myLocationListenerInitial,
                        )
                    } else {
                        showGpsPermissionDialog()
                    }
                }
        } else {
            MapUtils.startLocationUpdates(
                requireContext(),
                googleMap,
                myLocationListenerInitial,
            )
        }
    }

    /**
     * The dialog cannot be cancelled. Both buttons leave the screen, and "yes" also opens the
     * system settings.
     */
    fun showGpsPermissionDialog() {
        AlertDialog
            .Builder(this.context)
            .setCancelable(false)
            .setTitle(R.string.smartpay_main_error_couldntfetchstation)
            .setMessage(R.string.roadsideassistance_alert_locationaccess_message)
            .setPositiveButton(R.string.generic_button_yes) { dialog, _ ->
                findNavController().navigateUp()
                this.context?.gotoSystemSettings()
            }.setNegativeButton(R.string.generic_no) { dialog, _ ->
                findNavController().navigateUp()
            }.show()
    }

    /**
     * Padding is 5 % of the screen width, so a 1080 px wide screen gives 54 px. The fit uses the
     * full display size and moves the camera without animation. build() needs at least one
     * included point, which the non-empty caller list provides.
     */
    fun zoomToFitMarkers(centre: LatLngBounds.Builder) {
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val padding = (width * 0.05).toInt()
        val cu =
            CameraUpdateFactory.newLatLngBounds(
                centre.build(),
                width,
                height,
                padding,
            )
        googleMap.moveCamera(cu)
    }

    fun tryAgain() {
        Logger
            .getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.appointmentbooking.view.poi.ABPoiFragment: void tryAgain()")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.appointmentbooking.view.poi.ABPoiFragment: void tryAgain()")
    }

    /**
     * Compared with the enum name of the service type from the route arguments.
     */
    companion object {
        private const val TYRE_CHANGE = "TYRE_CHANGE"
    }
}

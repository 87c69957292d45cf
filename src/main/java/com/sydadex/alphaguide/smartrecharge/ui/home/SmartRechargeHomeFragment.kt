/*
 * Hosts the smart recharge entry flow in one ComposeView, whose content is replaced each time the
 * view model's home state changes. An ongoing session navigates straight to the session screen, a
 * saved card shows the station list, and any other state shows the intro screen. Location updates
 * from MapUtils drive station fetching: each result reads the recent location, hands it to the
 * view model along with any deep link location, and stops the updates. The Koin module is loaded
 * in onCreate, before onCreateView first touches the lazily resolved view model.
 */
package com.sydadex.alphaguide.smartrecharge.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.smartrecharge.smartRechargeModule
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.home.SmartRechargeHomeScreen
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.home.SmartRechargeStationScreen
import com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared.SmartRechargeCheckPermissionScreen
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.popup
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

@ExperimentalMaterialApi
class SmartRechargeHomeFragment : Fragment() {

    /**
     * Resolved lazily by Koin on first access, which happens in onCreateView after onCreate has
     * loaded smartRechargeModule.
     */
    private val viewModel: SmartRechargeHomeViewModel by viewModel()
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * FragmentInteractor throws ClassCastException there; setupWindowPreferences relies on it
     * being set.
     */
    lateinit var fragmentInteractor: FragmentInteractor
    /**
     * Uri.EMPTY means no deep link, and getLocationAndFetchStations compares against it to choose
     * which fetch call to make.
     */
    var poiDeepLinkUri: Uri = Uri.EMPTY
    /**
     * Lazy, so the same callback instance is passed to every start and stop call in this fragment.
     */
    private val locationListener: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The delivered locations are not read; the fetch reads the most recent location
                // itself and stops further updates.
                getLocationAndFetchStations()
            }
        }
    }

    /**
     * Updates are removed whenever the fragment leaves the foreground and start again only through
     * startLocationUpdates.
     */
    override fun onPause() {
        super.onPause()
        // stopping the location updates
        MapUtils.stopLocationUpdates(context = requireActivity(), locationListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation of the fragment, before the view model is first resolved.
        loadKoinModules(smartRechargeModule)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // This single view is reused: every observed state replaces its content through
        // setContent.
        val composeView = ComposeView(requireContext())

        // check if deeplink exists and if exists get lat & lng (as uri). otherwise init with empty uri
        poiDeepLinkUri = arguments?.let {
            // API 33 and later use the typed getParcelable; older releases use the untyped one
            // with a safe cast, so a non-Uri value becomes null and falls back to Uri.EMPTY.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(
                    "smartRechargeDeepLinkKey",
                    Uri::class.java
                )
            } else {
                it.getParcelable<Parcelable>("smartRechargeDeepLinkKey") as? Uri
            }
        } ?: Uri.EMPTY

        // Observed with viewLifecycleOwner so the observer ends with the view; the when branches
        // are checked in order.
        viewModel.homeViewState.observe(viewLifecycleOwner) { viewState ->
            when {
                // An ongoing session wins over a saved card: a state with a session and
                // hasAddedCard true navigates away and never shows the station list.
                viewState.onGoingSession != null -> {
                    findNavController().navigate(
                        SmartRechargeHomeFragmentDirections.navigateToSessionScreen(
                            smartRechargeSessionFragmentArguments = SmartRechargeSessionFragmentArguments(
                                sessionId = viewState.onGoingSession.sessionId,
                                selectedStation = viewState.onGoingSession.selectedStation,
                                connector = viewState.onGoingSession.connector
                            )
                        )
                    )
                }
                viewState.hasAddedCard -> {
                    // Refreshes the permission flag from the current grant before the station
                    // content is set, so it opens on the permission screen or the list
                    // accordingly.
                    viewModel.updateGpsPermission(hasPermission = MapUtils.hasGpsPermission(requireActivity()))
                    composeView.setContent {
                        AppTheme {
                            SmartRechargeStationScreenContent()
                        }
                    }
                }
                else -> {
                    composeView.setContent {
                        AppTheme {
                            SmartRechargeHomeScreenContent()
                        }
                    }
                }
            }
        }

        return composeView
    }

    /**
     * No map is passed because this screen has none; results arrive only through locationListener.
     */
    fun startLocationUpdates() {
        MapUtils.startLocationUpdates(requireActivity(), googleMap = null, locationListener = locationListener)
    }

    @Composable
    fun SmartRechargeHomeScreenContent() {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = alpha_white)
                .navigationBarsPadding()
        ) {
            SmartRechargeHomeScreen(
                onNext = {
                    findNavController().navigate(SmartRechargeHomeFragmentDirections.navigateToSmartRechargeQrScanner())
                },
                onBack = {
                    findNavController().popBackStack()
                }
            )
        }
    }

    /**
     * Reapplied on every resume, so the toolbar and bottom navigation are hidden whenever this
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        setupWindowPreferences()
    }

    override fun onStart() {
        super.onStart()
        // Tracked in onStart, so the event fires each time the fragment becomes visible again, not
        // only on first creation.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.startFirstView)
    }

    @Composable
    fun SmartRechargeStationScreenContent() {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(color = alpha_white)
        ) {
            // collectAsState without an initial value requires a StateFlow; each new state
            // recomposes this surface.
            val state by viewModel.smartRechargeStationViewState.collectAsState()
            // The permission screen reports a grant back through updateGpsPermission, which flips
            // this flag and switches to the station branch.
            if (!state.hasGpsPermission) {
                SmartRechargeCheckPermissionScreen(
                    onBack = { findNavController().popBackStack() },
                    navigateToSettings = { navigateToSettings() },
                    onGpsPermission = { hasPermission: Boolean -> viewModel.updateGpsPermission(hasPermission) }
                )
            } else {
                // only gets data when screen is visible
                LaunchedEffect(Unit) {
                    // LaunchedEffect(Unit) runs once each time this branch enters composition, for
                    // example after the permission branch hands over to it.
                    startLocationUpdates()
                }
                SmartRechargeStationScreen(
                    smartRechargeStationViewState = state,
                    onNextPressed = { stationData: SmartRechargeStationData ->
                        if (stationData.tooFarAway) {
                            // A station marked too far away only shows an informational popup; no
                            // navigation happens.
                            this@SmartRechargeHomeFragment.popup {
                                type = PopUpAlertDialog.TYPE.INFO
                                fadeBackGround = true
                                lightStatusBar = true
                                cancelable = true
                                titlePreText = getString(R.string.recharge_station_dialog_tofaraway_subtitle)
                                title = getString(R.string.recharge_station_dialog_tofaraway_header)
                                text(getString(R.string.recharge_station_dialog_tofaraway_body))
                                button {
                                    text = getString(R.string.smartpay_popup_instructions_button)
                                }
                            }
                        } else {
                            // A reachable station is passed on to the connector screen.
                            findNavController().navigate(
                                SmartRechargeHomeFragmentDirections.navigateToConnectorFragment(
                                    smartRechargeStation = stationData
                                )
                            )
                        }
                    },
                    onRemoveCardClicked = {
                        viewModel.onRemoveCard()
                    },
                    onBack = { findNavController().popBackStack() },
                    onSeeMapClicked = { stationData: SmartRechargeStationData ->
                        findNavController().navigate(
                            SmartRechargeHomeFragmentDirections.navigateToRechargeMapFragment(
                                smartRechargeStation = stationData
                            )
                        )
                    },
                    onTryAgain = {
                        viewModel.showLoading()
                        startLocationUpdates()
                    }
                )
            }
        }
    }

    /* loads location data and handles it with viewModel when success */
    @SuppressLint("MissingPermission")
    fun getLocationAndFetchStations() {
        // Only the GPS provider is checked; with GPS off the error state is shown even if other
        // providers are enabled.
        val isGpsEnabled =
            (requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager).isProviderEnabled(
                LocationManager.GPS_PROVIDER
            )

        if (isGpsEnabled) {
            // The callback may receive a null location, which is passed to the view model
            // unchanged.
            MapUtils.getRecentLocation(requireActivity()) { locationData: Location? ->
                if (poiDeepLinkUri != Uri.EMPTY) {
                    // With a deep link both locations are sent: the deep link point and the device
                    // location.
                    val deepLinkLocation = getDeepLinkParametersAsLocation()
                    viewModel.fetchRechargeStations(deepLinkLocation, location = locationData)
                } else {
                    viewModel.fetchRechargeStations(location = locationData)
                }
            }
            // Updates stop right after the recent-location request is made, without waiting for
            // its callback; another fetch needs another startLocationUpdates.
            MapUtils.stopLocationUpdates(requireActivity(), locationListener)
        } else {
            // The error state is shown and updates are stopped; the onTryAgain action starts them
            // again.
            viewModel.showNoLocationError()
            MapUtils.stopLocationUpdates(requireActivity(), locationListener)
        }
    }

    /* reads the "lat" and "lng" query parameters of the deep link uri as a location,
     * missing parameters default to 0.0
     */
    fun getDeepLinkParametersAsLocation(): Location {
        // latitude
        val deepLinkLat = poiDeepLinkUri.getQueryParameter("lat")?.toDoubleOrNull() ?: 0.0
        // longitude
        val deepLinkLng = poiDeepLinkUri.getQueryParameter("lng")?.toDoubleOrNull() ?: 0.0

        return Location(LocationManager.GPS_PROVIDER).apply {
            latitude = deepLinkLat
            longitude = deepLinkLng
        }
    }

    /**
     * Opens the system details screen for this app so the user can grant the location permission
     * there.
     */
    fun navigateToSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            // The "package:" scheme with this app's package name selects which app's details are
            // shown.
            data = Uri.parse("package:" + requireContext().packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack
            // and the recents list once the user leaves it.
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            requireContext().startActivity(this)
        }
    }

    /**
     * Uses fragmentInteractor, which onAttach sets before onResume can call this.
     */
    private fun setupWindowPreferences() {
        fragmentInteractor.hideToolbar(hide = true)
        fragmentInteractor.hideBottomNavigation()
    }
}

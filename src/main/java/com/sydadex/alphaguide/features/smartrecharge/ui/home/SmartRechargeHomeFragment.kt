/*
 * Shows the smart recharge entry flow by picking one of three outcomes from the view model's home
 * state: it opens the session screen when a session is ongoing, shows the station screen once a
 * card has been added, and shows the home screen otherwise. The station screen is gated on GPS
 * permission. Once permission is granted, it starts location updates, and each location result
 * triggers one recent-location lookup and station fetch, after which updates are stopped. An
 * optional deep-link URI in the arguments supplies point-of-interest coordinates that are sent
 * along with the device location. Location updates are stopped on pause, and the host's toolbar
 * and bottom navigation are hidden on every resume.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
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
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AppTheme
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.features.smartrecharge.smartRechargeModule
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.home.SmartRechargeHomeScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.home.SmartRechargeStationScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.shared.SmartRechargeCheckPermissionScreen
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.popup
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

/**
 * Requires the hosting activity to implement FragmentInteractor, and requires a navigation graph
 * that defines the SmartRechargeHomeFragmentDirections actions used below.
 */
@ExperimentalMaterialApi
class SmartRechargeHomeFragment : Fragment() {

    /**
     * Set in onAttach by casting the host context, so it is available before any lifecycle
     * callback that uses it.
     */
    lateinit var fragmentInteractor: FragmentInteractor

    private val viewModel: SmartRechargeHomeViewModel by viewModel()
    /**
     * Uri.EMPTY means no deep link was passed; getLocationAndFetchStations compares against it by
     * equality to decide whether to send POI coordinates.
     */
    private var poiDeepLinkUri: Uri = Uri.EMPTY

    /**
     * Lazy, so the same callback instance is handed to both the start and the stop calls. Each
     * result calls getLocationAndFetchStations, which stops the updates again, so one start
     * normally leads to one fetch.
     */
    val locationListener: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                getLocationAndFetchStations()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates whenever the fragment leaves the foreground. On return, the LaunchedEffect
        // in the station screen does not rerun by itself; the retry action restarts updates.
        MapUtils.stopLocationUpdates(requireActivity(), locationListener)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentInteractor = context as FragmentInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the lazy viewModel is first read in onCreateView, so the module's
        // definitions exist when the view model is resolved.
        loadKoinModules(smartRechargeModule)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        this@SmartRechargeHomeFragment.apply {
            // API 33+ uses the typed getParcelable, and older versions use the untyped one with a
            // safe cast. Missing arguments, a missing key or a non-Uri value all give Uri.EMPTY.
            poiDeepLinkUri = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "smartRechargeDeepLinkKey",
                        Uri::class.java
                    ) ?: Uri.EMPTY
                } else {
                    (it.getParcelable("smartRechargeDeepLinkKey") as? Uri) ?: Uri.EMPTY
                }
            } ?: Uri.EMPTY
            // Tied to the view lifecycle. Every emission calls setContent again and replaces the
            // whole composition. An ongoing session takes priority over hasAddedCard.
            viewModel.homeViewState.observe(viewLifecycleOwner, Observer {
                val onGoingSession = it.onGoingSession
                if (onGoingSession != null) {
                    findNavController().navigate(SmartRechargeHomeFragmentDirections.navigateToSessionScreen(
                        SmartRechargeSessionFragmentArguments(
                            onGoingSession.sessionId,
                            onGoingSession.connector,
                            onGoingSession.selectedStation,
                        )
                    )
                    )
                } else if (it.hasAddedCard) {
                    // Refreshes the permission flag before composing, so the station screen's
                    // first frame reflects the current permission rather than a stale value.
                    viewModel.updateGpsPermission(MapUtils.hasGpsPermission(requireActivity()))
                    setContent {
                        AppTheme {
                            SmartRechargeStationScreenContent()
                        }
                    }
                } else {
                    setContent {
                        AppTheme {
                            SmartRechargeHomeScreenContent()
                        }
                    }
                }
            })
        }
    }

    /**
     * Registers locationListener, whose results lead to getLocationAndFetchStations.
     */
    fun startLocationUpdates() {
        MapUtils.startLocationUpdates(
            requireActivity(),
            null,
            locationListener,
        )
    }

    @Composable
    fun SmartRechargeHomeScreenContent() {
        // Unlike the station screen, this surface adds navigation bar padding.
        Surface(modifier = Modifier
            .fillMaxSize()
            .background(alpha_white)
            .navigationBarsPadding()) {
            SmartRechargeHomeScreen(
                onClickScanQRFromSmartRechargeHomeScreen = {
                    findNavController().navigate(
                        SmartRechargeHomeFragmentDirections.navigateToSmartRechargeQrScanner()
                    )
                },
                onBackFromHomeScreenTapped = {
                    findNavController().popBackStack()
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()
        setupWindowPreferences()
    }

    override fun onStart() {
        super.onStart()
        // Fires on every onStart, including returns from other screens, and not only on first
        // creation.
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.startFirstView)
    }

    @Composable
    fun SmartRechargeStationScreenContent() {
        Surface(modifier = Modifier
            .fillMaxSize()
            .background(alpha_white)) {
            // The state is collected here, so a change to hasGpsPermission recomposes and switches
            // between the permission screen and the station screen.
            val screenState by viewModel.smartRechargeStationViewState.collectAsState()
            if (!screenState.hasGpsPermission) {
                SmartRechargeCheckPermissionScreen(
                    onContinueFromPermissionDenied = {
                        findNavController().popBackStack()
                    },
                    onTurnOnGpsTapped = {
                        navigateToSettings()
                    },
                    onGpsEnabledChange = { enabled ->
                        viewModel.updateGpsPermission(enabled);
                    }
                )
            } else {
                // Keyed on Unit, so it runs once each time the station branch enters composition.
                // If permission flips to false and back, the branch re-enters and updates start
                // again.
                LaunchedEffect(Unit) {
                    startLocationUpdates()
                }
                SmartRechargeStationScreen(screenState,
                    onClickConnect = {
                        if (it.tooFarAway) {
                            // A station flagged tooFarAway only gets an informational dialog. Its
                            // single button sets text and no action, and no navigation happens.
                            popup(this) {
                                type = PopUpAlertDialog.TYPE.INFO
                                fadeBackGround = true
                                lightStatusBar = true
                                cancelable = true
                                titlePreText =
                                    getString(R.string.recharge_station_dialog_tofaraway_subtitle)
                                title = getString(R.string.recharge_station_dialog_tofaraway_header)
                                text(getString(R.string.recharge_station_dialog_tofaraway_body))
                                button {
                                    text =
                                        getString(R.string.smartpay_popup_instructions_button)
                                }
                            }
                        } else {
                            // Stations within range go straight to the connector screen, with the
                            // tapped station passed as the argument.
                            findNavController().navigate(
                                SmartRechargeHomeFragmentDirections.navigateToConnectorFragment(it)
                            )
                        }
                    },
                    onClickRemoveCard = {
                        viewModel.onRemoveCard()
                    },
                    onClickBackFromStationFragment = {
                        findNavController().popBackStack()
                    },
                    onClickMap = {
                        findNavController().navigate(
                            SmartRechargeHomeFragmentDirections.navigateToRechargeMapFragment(
                                it
                            )
                        )
                    },
                    onClickRetry = {
                        viewModel.showLoading()
                        startLocationUpdates()
                    })
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun getLocationAndFetchStations() {
        // Checks only the GPS provider. A disabled provider shows the error state and stops
        // updates, and the retry action later shows loading and starts them again.
        val locationManager = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            viewModel.showNoLocationError()
            MapUtils.stopLocationUpdates(requireActivity(), locationListener)
        } else {
            // The fetch runs inside the callback once a recent location is delivered. The stop
            // call below does not wait for it.
            MapUtils.getRecentLocation(requireActivity()) {
                if (poiDeepLinkUri != Uri.EMPTY) {
                    // With a deep link, the POI coordinates go first and the device location
                    // second. Without one, only the named location argument is sent.
                    val poiLocation = getDeepLinkParametersAsLocation()
                    viewModel.fetchRechargeStations(poiLocation, it)
                } else {
                    viewModel.fetchRechargeStations(location = it)
                }
            }
            MapUtils.stopLocationUpdates(requireActivity(), locationListener)
        }
    }

    fun getDeepLinkParametersAsLocation(): Location {
        // A missing or non-numeric parameter falls back to 0.0. For example, "?lat=48.1" with no
        // lng gives latitude 48.1 and longitude 0.0.
        val lat = poiDeepLinkUri.getQueryParameter("lat")?.toDoubleOrNull() ?: 0.0
        val lng = poiDeepLinkUri.getQueryParameter("lng")?.toDoubleOrNull() ?: 0.0
        // The provider name only labels the Location object; the coordinates come from the URI and
        // not from a GPS fix.
        return Location(LocationManager.GPS_PROVIDER).also { location ->
            location.latitude = lat
            location.longitude = lng
        }
    }

    /**
     * Opens this app's system details page, where the user can grant location permission.
     * NO_HISTORY and EXCLUDE_FROM_RECENTS keep that settings screen out of the back stack and the
     * recents list.
     */
    fun navigateToSettings() {
        Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            addCategory(Intent.CATEGORY_DEFAULT)
            data = Uri.parse("package:" + requireContext().packageName)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            requireContext().startActivity(this)
        }
    }

    /**
     * Called from onResume, so the chrome is hidden again each time the fragment returns, even if
     * another screen restored it.
     */
    private fun setupWindowPreferences() {
        fragmentInteractor.hideToolbar(true)
        fragmentInteractor.hideBottomNavigation()
    }
}

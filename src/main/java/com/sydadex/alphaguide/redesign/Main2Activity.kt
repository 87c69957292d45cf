/*
 * Hosts the app's main navigation screen: one activity whose nav host fragment, bottom navigation
 * bar and two toolbars are all driven by one NavController. onCreate inflates the binding, wires
 * navigation and the splash flow, and starts lifecycle-bound collectors for consent, native ad ids
 * and authentication. The full screen setup in initializeMainActivity and initHomeScreen is
 * reached only through the authentication check. Deep links and the ride shortcut arrive through
 * onCreate or onNewIntent and are acted on only while authentication reports true. Fragments call
 * back through the FragmentInteractor and SuccessInteractor members, EMMA in-app and native ad
 * callbacks land on the same instance, and each resume may start a Play in-app update check.
 */
package com.sydadex.alphaguide.redesign

import android.Manifest
import android.animation.ValueAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.analytics.AnalyticEventKeys
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.SessionTracking
import com.sydadex.alphaguide.analytics.SessionTrackingContract
import com.sydadex.alphaguide.analytics.TrackingEvent
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.core.domain.AuthenticationContract
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.databinding.D2ActivityMainBinding
import com.sydadex.alphaguide.features.appointmentbooking.includeAppointmentBookingGraph
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.ConnectionViewModel
import com.sydadex.alphaguide.rideregistration.RideRegistrationActivity
import com.sydadex.alphaguide.utils.AppStatus
import com.sydadex.alphaguide.utils.ConfirmDialogue
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.NativeAdDialogUtils
import com.sydadex.alphaguide.utils.PlayUpdateChecker
import com.sydadex.alphaguide.utils.NetworkConnectivityService
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.SnackBarNoConnectionWithObserver
import com.sydadex.alphaguide.utils.changeLayoutParams
import com.sydadex.alphaguide.utils.darkMode
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.scope
import com.sydadex.alphaguide.utils.showErrorPopup
import com.sydadex.alphaguide.utils.uiScope
import com.google.android.material.appbar.AppBarLayout
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.splitcompat.SplitCompat
import io.emma.android.EMMA
import io.emma.android.enums.CommunicationTypes
import io.emma.android.interfaces.EMMABatchNativeAdInterface
import io.emma.android.interfaces.EMMAInAppMessageInterface
import io.emma.android.interfaces.EMMANativeAdInterface
import io.emma.android.model.EMMACampaign
import io.emma.android.model.EMMAInAppRequest
import io.emma.android.model.EMMANativeAd
import io.emma.android.model.EMMANativeAdRequest
import java.time.Duration
import java.util.Date
import java.util.Locale
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.fragment.android.setupKoinFragmentFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements the fragment-facing interactor contracts, the EMMA in-app message and native ad
 * callbacks, and session tracking, which it hands to a SessionTracking delegate.
 */
class Main2Activity : AppCompatActivity(),
    FragmentInteractor,
    SuccessInteractor,
    EMMAInAppMessageInterface,
    EMMABatchNativeAdInterface,
    EMMANativeAdInterface,
    SessionTrackingContract {

    /**
     * Assigned in onCreate before any other setup. showTopNotification checks isInitialized
     * because it can be called before that.
     */
    lateinit var binding: D2ActivityMainBinding
    /**
     * The three view models are resolved lazily through Koin on first access.
     */
    val viewModel: MainViewModel by viewModel()
    val connectionViewModel: ConnectionViewModel by viewModel()
    val authenticationViewModel: AuthenticationViewModel by viewModel()
    val dataManager: DataManager by inject()

    val playUpdateChecker: PlayUpdateChecker by inject()

    /**
     * Set in initializeMainActivity. handleNavigateUp reads it, so navigating up before the
     * authenticated setup has run would fail on an uninitialized lateinit.
     */
    lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * Item ids of the bottom bar menu in menu order, filled in initializeMainActivity.
     */
    lateinit var navMenuOrder: List<Int>

    /**
     * Optional hook consulted by onSupportNavigateUp. When set, navigating up happens only if it
     * returns true. When null, navigating up happens directly.
     */
    var onBackPressedAction: (() -> Boolean)? = null
    val authenticationController: AuthenticationContract by inject()

    lateinit var navController: NavController

    /**
     * At these destinations the hero toolbar is shown and the main toolbar is transparent. Back
     * from one of them while another tab is selected switches to the home tab instead of leaving.
     */
    val topLevelDestinations = setOf(
        R.id.featuresfragment,
        R.id.nav_bar_home,
        R.id.myprofilefragment,
        R.id.nav_bar_ontheroad,
        R.id.nav_bar_help
    )


    /**
     * Together with hidden, showAt and hideAt, this gives onSlide a hysteresis band. The status
     * bar turns light only while rising past 0.9 and dark only while falling below 0.99, so small
     * back-and-forth moves between those values do not flip it.
     */
    var lastOffset = 0.9f

    var hidden = true
    val showAt = 0.9f
    val hideAt = 0.99f

    /**
     * Receives the registerLifecycleOwner calls made through SessionTrackingContract.
     */
    private val sessionTracking = SessionTracking()

    /**
     * Cancelled in onDestroy so a pending terms job does not outlive the activity.
     */
    var showChangedTermsJob: Job? = null

    /**
     * Keeps the current update-status collector so that each checkForAppUpdate call can cancel the
     * previous one before starting another.
     */
    private var updateStateJob: Job? = null

    internal var handledUserStatus: UserAuthenticationStatus? = null


    /**
     * Opens the Play Store page for the package name held in resources. If no app can handle the
     * market URI, the exception is only logged. finish() runs in both cases, so the activity
     * always closes. It is reached from the outdated-app dialog's button.
     */
    fun updateApp() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            val packageName = getString(R.string.alphaguide_package_name)
            data = Uri.parse("market://details?id=" + packageName)
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.i(e)
        }
        finish()
    }

    fun checkForAppUpdate() {

        // 1st check when was last time we asked on this, if too short save the dough
        // 8 days

        val updateTime = Duration.ofDays(8).toMillis()

        // Epoch millis of the last time the user cancelled an update. Example: a stored 1,000,000
        // with the 691,200,000 ms window means checks resume once the clock passes 692,200,000.
        val persistentDataLong =
            SettingsUtils.getPersistentDataLong(this, "LAST_UPDATE_NAG_EPOCH")

        logInfo(this, "playUpdateChecker lastCheckTime", Date(persistentDataLong).toString())

        // Only USER_CANCEL stores a time. USER_ACCEPTED and FAILED clear it, so after those the
        // next resume checks again without waiting.
        if (persistentDataLong + updateTime < Date().time) {

            // set listener on update status, replacing any earlier one
            updateStateJob?.cancel()
            // Each status emitted by the checker is mapped to a side effect. DOWNLOADED offers a
            // restart, and the cancel, accept and failure states adjust the stored time.
            updateStateJob = playUpdateChecker.updateState.onEach { status ->
                logInfo(this, "playUpdateChecker status", status)
                when (status) {
                    // Indefinite snackbar anchored on main_root. Its action completes the
                    // downloaded update and restarts the app. The !! throws if main_root is absent
                    // from the layout.
                    PlayUpdateChecker.Status.DOWNLOADED -> {

                        // show something like a snackbar with an option to complete update
                        SnackbarBuilder
                            .makeIndefiniteSnackbarDismissable(
                                findViewById<View>(R.id.main_root)!!,
                                R.string.update_downloaded_notice,
                                R.string.update_downloaded_restart_action
                            ) {
                                logInfo(this, "playUpdateChecker completeUpdateRestartApp")
                                playUpdateChecker.completeUpdateRestartApp()
                            }
                            .show()

                    }
                    PlayUpdateChecker.Status.NO_UPDATE -> {
                        // if no new update, it could also be there was one before
                        // then dont whipe the last update time

                    }
                    PlayUpdateChecker.Status.INIT,
                    PlayUpdateChecker.Status.CHECKING,
                    PlayUpdateChecker.Status.REQUESTING_USER_INSTALL,
                    PlayUpdateChecker.Status.DOWNLOADING,
                    PlayUpdateChecker.Status.DONE -> {
                    }
                    // Clearing the time means an update flow already under way does not block the
                    // next check.
                    PlayUpdateChecker.Status.USER_ACCEPTED -> {
                        // yay! update flow is going
                        SettingsUtils.clearPersistentData(
                            this,
                            "LAST_UPDATE_NAG_EPOCH"
                        )

                    }
                    // Stores now so that resumes during the next eight days skip the check.
                    PlayUpdateChecker.Status.USER_CANCEL -> {
                        SettingsUtils.storePersistentData(
                            this,
                            "LAST_UPDATE_NAG_EPOCH",
                            Date().time
                        )

                        // cancel should be done on the main thread, great...
                        Handler(Looper.getMainLooper()).post {
                            playUpdateChecker.cancel()
                        }
                    }

                    PlayUpdateChecker.Status.FAILED -> {
                        // if general failed, no connection -> try again later
                        SettingsUtils.clearPersistentData(
                            this,
                            "LAST_UPDATE_NAG_EPOCH"
                        )
                    }
                }
            }.launchIn(scope)

            // check for update
            (scope + CoroutineExceptionHandler { _, throwable ->
                Timber.w(throwable)
            }).launch {
                // Launched after the collector above, so statuses produced by this check are
                // observed. Any exception thrown from checkUpdate is logged as a warning by the
                // combined handler instead of propagating.
                playUpdateChecker.checkUpdate(this@Main2Activity)
            }

        } else {
            logInfo(this, "playUpdateChecker skipped because time since last too short")
        }
    }

    /**
     * The order matters. The splash screen is installed before super.onCreate, and the content
     * view is set before initNavController, which looks the nav host up by id. navController must
     * be ready before initSplashScreen, because that path ends in the authenticated setup, which
     * uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = D2ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reset only on a fresh start, so recreation after a configuration change keeps the
        // accepted flag.
        if (savedInstanceState == null) {
            AppStatus.termsAcceptedSinceStart = false
        }

        registerLifecycleOwner(this, this)
        initNavController()
        setupKoinFragmentFactory()
        initSplashScreen()
        listenToConnectivityChangesAndShowOrHideSnackbar()
        // Both collectors restart each time the activity returns to STARTED and stop when it drops
        // below.
        this.lifecycleScope.launch {
            this@Main2Activity.repeatOnLifecycle(Lifecycle.State.STARTED) { listenUserConsent() }
        }
        this.lifecycleScope.launch {
            this@Main2Activity.repeatOnLifecycle(Lifecycle.State.STARTED) { collectEmmaNativeAdId() }
        }

        EMMA.getInstance().checkForRichPushUrl()

        // Login deep links are passed on even before authentication is known. Navigation for the
        // link waits for the collector below.
        if (intent != null && intent.data != null) {
            Timber.d("Main2Activity", "Intent data: " + intent.data)
            viewModel.handleLoginDeeplink(intent)
        }

        // Requests the start-view in-app campaign. Its display callbacks are onShown, onHide and
        // onClose.
        val inAppRequest = EMMAInAppRequest(EMMACampaign.Type.STARTVIEW)
        EMMA.getInstance().getInAppMessage(inAppRequest)

        // Collected from CREATED. Every true emission opens the ride shortcut once, since its
        // extra is removed. It then offers the launch intent to the NavController as a deep link,
        // and only if that is not handled does it fall back to the view model.
        this.lifecycleScope.launch {
            this@Main2Activity.repeatOnLifecycle(Lifecycle.State.CREATED) {
                authenticationController.isAuthenticated.collect { isAuthenticated ->
                    if (isAuthenticated) openRideShortcut(intent)
                    if (isAuthenticated && !navController.handleDeepLink(intent)) {
                        viewModel.handleIntent(intent)
                    }
                }
            }
        }
    }

    /**
     * Sets up the window, the ping observer, the app bar, the toolbars, the destination listener
     * and the bottom bar, then subscribes to the view model. The registerLicenseSuccess and
     * registerLicenseScanQR destinations are added as top level so they show no up arrow. The
     * fallback returning false lets handleNavigateUp go on to the activity's own up handling and
     * then to back.
     */
    fun initializeMainActivity() {

        setupWindow()

        pingServer()


        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration
            .Builder(topLevelDestinations
                .plus(R.id.registerLicenseSuccess)
                .plus(R.id.registerLicenseScanQR))
            .setFallbackOnNavigateUpListener {
                false
            }.build()

        setSupportActionBar(binding.toolbar)
        // The home-as-up arrow is shown and the title hidden. setupActionBarWithNavController then
        // switches the arrow on and off per destination using appBarConfiguration.
        supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME or ActionBar.DISPLAY_HOME_AS_UP)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_ico_arrowback)
        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.heroToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // Every click is consumed by returning true. menu_close acts as back, id 0 is ignored, and
        // any other item id is navigated to directly, so it must be a destination or action in the
        // current graph.
        binding.heroToolbar.setOnMenuItemClickListener {

            when (it.itemId) {
                R.id.menu_close -> {
                    onBackPressed()
                }

                0 -> {

                }

                else -> {
                    navController.navigate(it.itemId)
                }
            }

            true
        }

        // The three when blocks run in order, so a later hideBottomNav overrides the showBottomNav
        // of the first block. Example: a destination inside appointment_booking first gets
        // showBottomNav, then the parent check hides both the bottom bar and the toolbar.
        navController.addOnDestinationChangedListener { _, d, _ ->

            if (!topLevelDestinations.contains(d.id)) {
                // Non-top-level destinations fade the main toolbar in after 100 ms and hide the
                // hero toolbar. It stays INVISIBLE rather than GONE, so it still takes layout
                // space.
                binding.toolbar.animate().alpha(1.0f).setStartDelay(100)
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_ico_arrowback)
                binding.heroToolbar.visibility = View.INVISIBLE
            } else {
                binding.toolbar.alpha = 0f
                binding.heroToolbar.visibility = View.VISIBLE
            }

            when (d.id) {

                R.id.registerLicenseFragment,
                R.id.registerLicenseHelpFragment,
                R.id.registerLicenseScanLicense,
                R.id.registerLicenseScanQR,
                R.id.registerLicenseVerifyPin,
                R.id.registerLicenseSuccess -> {
                    hideBottomNav()
                }

                else -> {
                    showBottomNav()
                }
            }

            when (d.parent?.id) {
                R.id.appointment_booking,
                R.id.damage_report_assisted,
                R.id.roadside_assistance,
                R.id.mileage_update,
                R.id.feature_fines,
                R.id.feature_smart_pay,
                R.id.feature_lcv_checklist,
                R.id.register_drivers_license_nav_graph,
                R.id.maintenance_nav_graph,
                R.id.onboarding_nav_graph,
                R.id.feature_drivers_journal,
                R.id.appointment_booking_nl_nav_graph,
                R.id.tyre_info_nav_graph,
                R.id.car_delivery_nav_graph,
                R.id.damage_report_web_nav_graph -> {
                    hideToolBar(true)
                    hideBottomNav()
                }
                else -> {
                }
            }
            when (d.id) {
                R.id.contractCardsDetailsFragment,
                R.id.helpArticleFragment,
                R.id.feature_purchase_car_fragment -> {
                    hideToolBar(true)
                    hideBottomNav()
                }
                else -> {
                }
            }

            // Each entry into the profile graph triggers a fresh consent check.
            if (d.parent?.id == R.id.nav_bar_profile) {
                viewModel.checkUserConsent()
            }

        }

        // reselection does nothing
        binding.bottomNavbar.setOnItemReselectedListener { }

        navMenuOrder = binding.bottomNavbar.menu.let { menu ->
            (0 until menu.size()).map {
                menu.getItem(it).itemId
            }
        }

        // Replaces the listener that setupWithNavController installed. Selecting the
        // already-selected tab returns false, so the bar does not change and nothing is navigated.
        // Any other tab navigates through its menu item id.
        binding.bottomNavbar.setOnItemSelectedListener { item ->

            val selectedOption = item.itemId

            if (selectedOption == binding.bottomNavbar.selectedItemId) {
                false
            } else {
                item.onNavDestinationSelected(navController)
            }
        }

        subscribeToViewModel()
    }

    /**
     * The appointment booking graph is included before the bottom bar is bound, so the bar is
     * wired to the full graph.
     */
    fun initNavController(){
        navController = findNavController(R.id.main_nav_host_fragment)
        navController.includeAppointmentBookingGraph()
        binding.bottomNavbar.setupWithNavController(navController)
    }

    /**
     * On API levels up to S the compose splash is shown and given two callbacks: one hides it and
     * one starts the authentication check. Newer levels rely on the installed system splash and
     * check at once.
     */
    fun initSplashScreen() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            binding.mainComposeviewSplash.visibility = View.VISIBLE
            binding.mainComposeviewSplash.setContent {
                SplashScreenAnimation(
                    { binding.mainComposeviewSplash.visibility = View.GONE },
                    { checkUserAuthentication() },
                )
            }
        } else {
            checkUserAuthentication()
        }
    }

    fun checkUserAuthentication() {
        this.lifecycleScope.launch {
            // The block runs again each time the activity comes back to STARTED. A status already
            // handled is skipped then, so initializeMainActivity and initHomeScreen do not run again.
            this@Main2Activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // AUTHENTICATED sets up the main screen and home; NOT_AUTHENTICATED opens onboarding.
                collectUserAuthentication()
            }
        }
    }


    /**
     * If CHANGE_NETWORK_STATE is not granted, it requests the permission and returns without
     * setting the snackbar content. The permission result is only forwarded to fragments, so the
     * no-connection snackbar is set up only when the permission is already granted at call time.
     */
    fun listenToConnectivityChangesAndShowOrHideSnackbar() {
        if (PermissionChecker.checkSelfPermission(
                this,
                Manifest.permission.CHANGE_NETWORK_STATE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestPermissions(NetworkConnectivityService.REQUEST_PERMISSION_NETWORK, Manifest.permission.CHANGE_NETWORK_STATE)
            return
        }
        binding.composeSnackbar.setContent {
            SnackBarNoConnectionWithObserver(
                connectionViewModel,
                snackBarHostState = SnackbarHostState(),
                SnackbarDuration.Short
            )
        }
    }

    /**
     * Setting selectedItemId fires the item-selected listener, which navigates to the tab's start
     * destination. The given destination is then pushed on top of it.
     */
    override fun navigateAcrossTabs(destTab: Int, destination: NavDirections) {
        binding.bottomNavbar.selectedItemId = destTab
        navController.navigate(destination)
    }

    /**
     * Skips the assignment when the tab already matches, so the selection listener is not fired
     * again.
     */
    override fun setNavBarSelection(navResId: Int) {
        if (binding.bottomNavbar.selectedItemId != navResId) {
            binding.bottomNavbar.selectedItemId = navResId
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Installed after super so code and resources from split modules can be used by this
        // activity.
        SplitCompat.install(this)
    }

    override fun hideBottomNavigation() {
        hideBottomNav()
    }

    override fun showBottomNavigation() {
        showBottomNav()
    }

    /**
     * Called from initializeMainActivity and on every resume, and each call replaces the insets
     * listener. On R and above only the left and right system bar insets become root margins. The
     * top and bottom are left for the content, and onAttachedToWindow separately offsets the app
     * bar for a cutout.
     */
    fun setupWindow() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // draw behind the system bars
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            // draw edge to edge, keeping only the side insets as margins
            WindowCompat.setDecorFitsSystemWindows(this.window, false)
            ViewCompat.setOnApplyWindowInsetsListener(
                binding.root
            ) { v, insets ->
                val innerPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.updateLayoutParams<FrameLayout.LayoutParams> {
                    leftMargin = innerPadding.left
                    rightMargin = innerPadding.right
                }
                insets
            }
        }
        window.setAllowEnterTransitionOverlap(true)
        window.setAllowReturnTransitionOverlap(true)
    }

    override fun onAttachedToWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val appBar = findViewById<AppBarLayout>(R.id.appbar)
            // Only applies when the window reports a display cutout. The app bar's top margin
            // becomes the cutout's safe inset plus the pixel value of 12 dp. The !! throws if the
            // appbar view is missing.
            window.decorView.rootWindowInsets?.displayCutout?.let { cutout ->
                val safeInsetTop = cutout.safeInsetTop
                // keep the app bar below the display cutout
                appBar!!.changeLayoutParams {
                    (this as? ViewGroup.MarginLayoutParams)?.topMargin =
                        safeInsetTop + MiscUtils.dpToPx(this@Main2Activity, 12)
                }
            }
        }
    }

    fun hideToolBar(hide: Boolean) {
        if (hide) binding.toolbar.visibility = View.GONE else binding.toolbar.visibility = View.VISIBLE
    }

    /**
     * Always reports the up event as handled, even when the hook vetoes it.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedAction.let { action ->
            if (action != null) {
                if (action.invoke())
                    handleNavigateUp()
            } else {
                handleNavigateUp()
            }
        }
        return true
    }

    /**
     * Tries graph navigation first, then the activity's default up handling, and falls back to
     * back only when both return false.
     */
    fun handleNavigateUp() {
        val navigatedUp = navController.navigateUp(appBarConfiguration)

        if (!navigatedUp && !super.onSupportNavigateUp()) {
            onBackPressed()
        }
    }

    /**
     * Example: at myprofilefragment with the profile tab selected, back selects the home tab and
     * stays in the activity. At a top-level destination with home already selected, or anywhere
     * else, the normal back handling runs.
     */
    override fun onBackPressed() {
        navController.currentDestination?.id?.let { state ->
            if (state in topLevelDestinations) {
                if (binding.bottomNavbar.selectedItemId != R.id.nav_bar_home) {
                    binding.bottomNavbar.selectedItemId = R.id.nav_bar_home
                    return
                }
            }
        }

        super.onBackPressed()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        EMMA.getInstance().onNewNotification(intent, true)

        // Getting the deeplink
        intent?.let {
            if (it.data != null) {
                Timber.d("onNewIntent", "Intent data: ${it.data}")
            }
        }

        // We need to handle deeplink data even when user is not logged in,
        // because later on we handle the deeplink itself.
        viewModel.handleLoginDeeplink(intent)

        // check if authenticated, then handle intent data
        this@Main2Activity.lifecycleScope.launch {
            authenticationController.isAuthenticated.first()
                .let { isAuthenticated ->
                    if (isAuthenticated) {
                        openRideShortcut(intent)
                        if(!navController.handleDeepLink(intent)){
                            viewModel.handleIntent(intent = intent)
                        }
                    }
                }
        }
    }

    /** The ride registration app shortcut (SettingsUtils.getRideRegistrationShortcut): the ongoing ride, or a new one. */
    private fun openRideShortcut(intent: Intent?) {
        // Returns when the extra is absent, so ordinary launches and deep links are unaffected.
        if (intent?.hasExtra(SettingsUtils.SHORTCUT_INTENT_ONGOING_RIDE) != true) return
        val ongoing = intent.getBooleanExtra(SettingsUtils.SHORTCUT_INTENT_ONGOING_RIDE, false)
        // Handled once, like a deep link's data.
        intent.removeExtra(SettingsUtils.SHORTCUT_INTENT_ONGOING_RIDE)
        // The extra's value is passed negated. Example: an ongoing value of true passes false.
        startActivity(RideRegistrationActivity.buildIntent(this, !ongoing))
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on resume so the window flags and insets hold after returning from other
        // screens.
        setupWindow()
        // Runs on every resume. Each run inside the allowed window replaces the status collector
        // on scope and starts a new update check.
        checkForAppUpdate()

    }

    /**
     * Events are collected on uiScope. contractsFragment first selects the profile tab, which
     * navigates into that graph, and then navigates to the contracts fragment on top.
     * nav_bar_ontheroad only switches the tab, and any other id is navigated to directly.
     */
    fun subscribeToViewModel() {

        // A failed navigation request is logged and skipped, so later navigation events are
        // still handled.
        viewModel.events.onEach { event ->
            try {
                when (event) {
                    is MainViewModel.Event.NavReq -> when (event.id) {
                        R.id.contractsFragment -> {
                            binding.bottomNavbar.selectedItemId = R.id.nav_bar_profile
                            navController.navigate(event.id)
                        }
                        R.id.nav_bar_ontheroad -> {
                            binding.bottomNavbar.setSelectedItemId(event.id)
                        }
                        else -> {
                            navController.navigate(event.id)
                        }
                    }
                }
            } catch (e: IllegalArgumentException) {
                Timber.w(e)
            }
        }.catch {
        }.launchIn(uiScope)


        // An error with both title and message null or empty shows nothing.
        viewModel.state.observe(this) {
            when (it) {
                is MainViewModel.State.Error -> {
                    if (it.title.isNotNullOrEmpty() || it.msg.isNotNullOrEmpty()) {
                        showErrorPopup(
                            it.title, it.msg
                        )
                    }
                }
                else -> {}
            }
        }

        // The ReviewManager comes from Koin for each review request. The completion listener is
        // empty, so neither success nor failure changes anything here.
        viewModel.launchInAppReview.observe(this) { reviewInfo ->

            val manager: ReviewManager = get()

            val flow = manager.launchReviewFlow(this, reviewInfo)
            flow.addOnCompleteListener {
                // continue in flow complete or failed, the callback stops only if the dialogue has been shown or discarded/timed out
            }

        }

    }

    /**
     * The light navigation bar flag is ORed in so that other system UI flags stay set. On P and
     * above a light grey divider separates the bar from the white content. APP_OUTDATED and
     * LEGAL_TERMS_CHANGED open their dialogs, NEEDS_CHECK asks the view model to check again, and
     * any other status is ignored.
     */
    fun initHomeScreen() {
        binding.mainRoot.background = ColorDrawable(Color.WHITE)
        window.navigationBarColor = Color.WHITE
        // dark navigation bar icons on the white navigation bar
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.navigationBarDividerColor = Color.rgb(242, 242, 242)
        }

        viewModel.appStatus.observe(this) {
            when (it) {
                AppStatus.Status.APP_OUTDATED -> {
                    showOutdatedAppDialog()
                }
                AppStatus.Status.LEGAL_TERMS_CHANGED -> {
                    showChangedTerms()
                }
                AppStatus.Status.NEEDS_CHECK -> {
                    viewModel.checkAppStatus()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Runs on every destroy, including recreation after a configuration change, so the terminate
     * event is also sent then.
     */
    override fun onDestroy() {
        super.onDestroy()
        dataManager.onDestroy()
        showChangedTermsJob?.cancel()

        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.General.AppTerminate.terminate)
    }

    /**
     * Only an SSL peer verification failure from the ping is acted on, and it is treated as an
     * outdated app. Other ping results are ignored here.
     */
    private fun pingServer() {
        connectionViewModel.pingState.observe(this) { e ->
            when (e) {
                is SSLPeerUnverifiedException -> {
                    showOutdatedAppDialog()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Sent on every start, so returning from the background counts as another open.
        AnalyticsModule.analyticsDelegate.trackEvent(
            TrackingEvent(
                "app_opened", mapOf(
                    "event_type" to AnalyticEventKeys.EventTypes.OPENED,
                    "screen_name" to "app_main"
                )
            )
        )

    }

    /**
     * The dialog cannot be dismissed. Its only button runs updateApp, which also finishes the
     * activity.
     */
    fun showOutdatedAppDialog() {
        ConfirmDialogue.uncancelable(
            this,
            getString(R.string.update_alert_title),
            getString(R.string.update_alert_body),
            getString(R.string.update_alert_button),
            null,
            { updateApp() },
            null
        );
    }

    /**
     * After recreation the API client language is set again from the current default locale.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val currentLanguage = Locale.getDefault().language
        AladinApiClient.setAladinServiceLanguage(currentLanguage)
    }

    /**
     * Example: with hidden true and lastOffset 0.85, an offset of 0.95 is rising and above 0.9, so
     * the bar turns light. Later, 0.995 followed by 0.98 is falling and below 0.99, so it turns
     * dark again.
     */
    override fun onSlide(offset: Float) {

        if (offset > lastOffset && hidden && offset > showAt) {
            logInfo(this, "toggle light")
            toggleLightStatusBar(true)
            hidden = false
        } else if (offset < lastOffset && !hidden && offset < hideAt) {
            logInfo(this, "toggle dark")
            toggleLightStatusBar(false)
            hidden = true
        }
        lastOffset = offset
    }

    override val heroMenu: Menu?
        get() = binding.heroToolbar.menu

    /**
     * The main toolbar's navigation icon is tinted coral pink whatever show is. The hero toolbar
     * gets the back arrow when show is true and no icon otherwise.
     */
    override fun showHeroBackButton(show: Boolean) {
        binding.toolbar
            .navigationIcon?.setTint(ContextCompat.getColor(this, R.color.Alpha_coral_pink))

        this@Main2Activity.binding.heroToolbar
            .navigationIcon = (if (show)
            AppCompatResources.getDrawable(this, R.drawable.ic_ico_arrowback) else null)

    }

    override fun hideToolbar(hide: Boolean) {
        hideToolBar(hide)

    }

    /**
     * One-shot read: the view model's deep link data is returned and cleared, so a second read
     * gives null until new data is stored.
     */
    override val deepLinkIntentData: String?
        get() {
            viewModel.deepLinkData.also {
                viewModel.deepLinkData = null
                return it
            }
        }

    /**
     * out true means toggleLightStatusBar(false), which in turn calls darkMode(true).
     */
    override fun fadeTopBar(out: Boolean) {
        toggleLightStatusBar(!out)
    }

    override fun showHeroMenu() {
        binding.heroToolbar.visibility = View.VISIBLE
    }

    override fun hideHeroMenu() {
        binding.heroToolbar.visibility = View.GONE
    }

    override fun toggleLightStatusBar(light: Boolean) {
        logInfo(this, "toggleLightStatusBar", light)
        darkMode(!light)
    }

    /**
     * Packs the vararg permissions into an array and asks for them under requestCode. The result
     * arrives in onRequestPermissionsResult.
     */
    fun requestPermissions(requestCode: Int, vararg permissions: String) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result to every fragment directly in supportFragmentManager. Nested child
        // fragments are not reached by this loop.
        for (fragment in supportFragmentManager.fragments)
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Only the register_license_success key is acted on. It pops the back stack up to and
     * including registerLicenseFragment, which removes the whole registration flow.
     */
    override fun successDone(backStackEntry: String) {
        if (backStackEntry == "register_license_success") {
            navController.popBackStack(R.id.registerLicenseFragment, true)
        }
    }

    fun showBottomNav() {
        binding.bottomNavbar.visibility = View.VISIBLE
    }

    fun hideBottomNav() {
        binding.bottomNavbar.visibility = View.GONE
    }

    /**
     * Does nothing before binding exists. Any earlier notification view is removed, so the
     * container holds one at a time. The view is given a fresh id so findViewById can locate it
     * for measuring. The coroutine on uiScope then slides it in over 300 ms, waits duration ms,
     * slides it out over 300 ms and finally collapses the container to zero height.
     */
    override fun showTopNotification(view: View, duration: Long) {
        if (this::binding.isInitialized) {
            uiScope.apply {
                val id = View.generateViewId()
                binding.topNotificationContainer.removeAllViews()

                view.id = id

                binding.topNotificationContainer.addView(view)
                launch {

                    binding.topNotificationContainer.visibility = View.VISIBLE
                    binding.topNotificationContainer.changeLayoutParams {
                        width = FrameLayout.LayoutParams.MATCH_PARENT
                        height = FrameLayout.LayoutParams.WRAP_CONTENT
                    }

                    val snackbarHeight = (findViewById<View>(id))!!.let {
                        it.measure(
                            View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED),
                            View.MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, View.MeasureSpec.UNSPECIFIED))
                        it.measuredHeight
                    }

                    // Slide in from the top
                    val anim = ValueAnimator.ofInt(-snackbarHeight, this@Main2Activity.resources.getDimension(R.dimen.margin_16dp).toInt()).apply {
                        addUpdateListener { va ->
                            binding.topNotificationContainer.updateLayoutParams<FrameLayout.LayoutParams> {
                                topMargin = va.animatedValue as Int
                            }

                        }
                        setDuration(300)
                        interpolator = DecelerateInterpolator()
                    }
                    anim.start()
                    delay(duration)

                    // Slide out to the top
                    val animHide = ValueAnimator.ofInt(binding.topNotificationContainer.top, -snackbarHeight).apply {
                        addUpdateListener { va ->
                            binding.topNotificationContainer.updateLayoutParams<FrameLayout.LayoutParams> {
                                topMargin = va.animatedValue as Int
                            }
                        }
                        setDuration(300)
                        interpolator = DecelerateInterpolator()
                    }
                    animHide.start()
                    // Waits for the 300 ms hide animation before collapsing the container, so the
                    // slide-out stays visible.
                    delay(300)
                    binding.topNotificationContainer.changeLayoutParams {
                        height = 0

                    }

                }
            }
        }
    }

    fun navigate(navId: Int){
        navController.navigate(navId)
    }

    override fun onShown(campaign: EMMACampaign?) {
        if (campaign != null) {
            Timber.d("onShown", campaign.toString())
        }
    }

    override fun onHide(campaign: EMMACampaign?) {
        if (campaign != null) {
            Timber.d("onHide", campaign.toString())
        }
    }

    override fun onClose(campaign: EMMACampaign?) {
        if (campaign != null) {
            Timber.d("onClose", campaign.toString())
        }
    }

    fun openNativeAd(nativeAd: EMMANativeAd) {
        val emmaInstance = EMMA.getInstance();
        emmaInstance.openNativeAd(nativeAd);
        Timber.d("openNativeAd", nativeAd.toString())
    }

    fun sendNativeAdClick(nativeAd: EMMANativeAd) {
        EMMA.getInstance().sendInAppClick(CommunicationTypes.NATIVE_AD, nativeAd);
    }

    /**
     * Asks for a single native ad of the template. The result arrives in onReceived on this
     * activity.
     */
    fun getNativeAd(templateId: String) {
        var nativeAdRequest = EMMANativeAdRequest();
        nativeAdRequest.setTemplateId(templateId);
        EMMA.getInstance().getInAppMessage(nativeAdRequest, this);
    }

    /**
     * Same request with batching enabled. The results arrive in onBatchReceived.
     */
    fun getNativeAdBatch(templateId: String) {
        var nativeAdRequest = EMMANativeAdRequest();
        nativeAdRequest.setTemplateId(templateId);
        nativeAdRequest.setBatch(true);
        EMMA.getInstance().getInAppMessage(nativeAdRequest, this);
    }


    /**
     * Only two template ids open a dialog. Ads with any other template id are logged and ignored,
     * and no impression is sent for them.
     */
    override fun onReceived(nativeAd: EMMANativeAd) {

        Timber.d("Received NativeAd with ID: " + nativeAd.templateId)

        if (nativeAd.templateId == "deprecated-market-notice") {
            openNewAppAvailableDialog(nativeAd)
        } else if (nativeAd.templateId == "generic-notification") {
            openGenericNativeAddDialog(nativeAd)
        }
    }

    /**
     * Each field is looked up by key, and a missing key yields null for that argument. The
     * impression is reported after the dialog call.
     */
    fun openGenericNativeAddDialog(nativeAd: EMMANativeAd) {
        val nativeFields = nativeAd.nativeAdContent


        val title = nativeFields.get("Title")?.fieldValue
        val body = nativeFields.get("Body")?.fieldValue

        val confirmationButtonMessage = nativeFields.get("ConfirmButton")?.fieldValue
        val confirmationButtonLink = nativeFields.get("ConfirmButtonCTA")?.fieldValue
        val dismissButtonMessage = nativeFields.get("DismissButton")?.fieldValue
        NativeAdDialogUtils.showNativeAdDialogForPlayStore(
            this,
            title,
            body,
            confirmationButtonMessage,
            confirmationButtonLink,
            dismissButtonMessage,
            nativeAd
        )

        EMMA.getInstance().sendInAppImpression(CommunicationTypes.NATIVE_AD, nativeAd);
    }

    /**
     * Uses the four-field variant with the Android CTA link and button text, then reports an
     * impression the same way.
     */
    fun openNewAppAvailableDialog(nativeAd: EMMANativeAd) {
        val nativeFields = nativeAd.nativeAdContent

        val title = nativeFields.get("Title")?.fieldValue
        val body = nativeFields.get("Body")?.fieldValue
        val ctaLink = nativeFields.get("CTA-Android")?.fieldValue
        val ctaAction = nativeFields.get("button-text")?.fieldValue
        NativeAdDialogUtils.showNativeAdDialogForPlayStore(
            this,
            title,
            body,
            ctaLink,
            ctaAction,
            nativeAd
        )

        EMMA.getInstance().sendInAppImpression(CommunicationTypes.NATIVE_AD, nativeAd);
    }

    /**
     * Batch ads only report an impression, and only those with a non-null tag do. No dialog is
     * shown.
     */
    override fun onBatchReceived(nativeAds: MutableList<EMMANativeAd>) {

        for (nativeAd in nativeAds) {
            if (nativeAd.tag != null) {
                Timber.d("Received batch nativead with tag: " + nativeAd.tag)

                EMMA.getInstance().sendInAppImpression(CommunicationTypes.NATIVE_AD, nativeAd);
            }
        }

    }

    /**
     * Delegates to the SessionTracking instance. onCreate calls this with the activity as both
     * arguments.
     */
    override fun registerLifecycleOwner(activity: Activity, owner: LifecycleOwner) {
        sessionTracking.registerLifecycleOwner(activity, owner)
    }

    companion object

}

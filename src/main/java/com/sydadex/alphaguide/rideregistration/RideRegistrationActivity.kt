/*
 * Runs the ride-registration flow: the activity shows one fragment at a time in a single container
 * and implements the interactor that those fragments call to navigate, switch toolbar controls,
 * export rides and show messages. On creation it inflates the binding, wires session tracking and
 * the toolbar, then gets the view model and watches two of its flags, one starting a Drive backup
 * restore and one a journey fix. The first screen depends on whether the view model holds a
 * started ride or the intent asks for a new one. Ride state is saved on every pause, and on
 * destroy the view model's items go to saveOrUpdateGoogleDriveFile once a Drive service has been
 * set.
 */
package com.sydadex.alphaguide.rideregistration

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.RideRegistrationModel
import com.sydadex.alphaguide.analytics.SessionTracking
import com.sydadex.alphaguide.analytics.SessionTrackingContract
import com.sydadex.alphaguide.base.BaseMapActivity
import com.sydadex.alphaguide.common.LocationFragment
import com.sydadex.alphaguide.common.ResultListener
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.databinding.RideRegistrationActivityBinding
import com.sydadex.alphaguide.rideregistration.domain.MileageTrackerAnalyticsUseCase
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import com.google.android.material.snackbar.Snackbar
import com.google.api.services.drive.Drive
import com.google.gson.JsonObject
import dagger.android.AndroidInjection
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import retrofit2.Response

class RideRegistrationActivity : BaseMapActivity(), RideRegistrationInteractor {

    companion object {
        /**
         * Every fragment switch in gotoFragment replaces the content of this one container, so
         * only one flow screen is attached at a time.
         */
        @IdRes
        val FRAGMENT_CONTAINER: Int = R.id.ride_registration_fragment_container

        /**
         * buildIntent writes this extra and initFragment reads it, falling back to false when it
         * is absent.
         */
        private const val ARG_NEW_RIDE = "newRide"

        fun buildIntent(context: Context?, newRide: Boolean): Intent {
            return Intent(context, RideRegistrationActivity::class.java)
                .putExtra(ARG_NEW_RIDE, newRide)
        }
    }

    lateinit var binding: RideRegistrationActivityBinding

    val sessionTracking: SessionTrackingContract = SessionTracking()

    private val dataManager: DataManager by inject()

    val sharedPref: SharedPreferencesManagerContract by inject()

    val mileageTrackerAnalyticsUseCase: MileageTrackerAnalyticsUseCase by inject()

    var snackbar: Snackbar? = null

    lateinit var viewModel: RideRegistrationViewModel

    /**
     * Set by bundleExportItems and read through getExportItems, which returns an empty list while
     * this is still null; the list is held only in memory on this activity instance.
     */
    @JvmField
    var exportItems: List<RideRegistrationModel>? = null

    lateinit var mGoogleDriveService: Drive

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that injected members are already set when
        // super.onCreate restores fragments that may use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        binding = RideRegistrationActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionTracking.registerLifecycleOwner(this, this)

        initToolbar()

        // ViewModelProvider scoped to the activity returns the same view model after a
        // configuration change, so ride state outlives recreation of the activity.
        viewModel = ViewModelProvider(this).get(RideRegistrationViewModel::class.java)

        viewModel.onCreate(this, sharedPref)

        // Only a true value acts, so a false or repeated false emission does nothing.
        viewModel.restoreDriveBackup.observe(this) {
            if (it) {
                getLatestGoogleDriveBackupFile()
            }
        }

        viewModel.journeyHasBeenCorrupted.observe(this) {
            if (it) {
                startJourneyFixProcess()
            }
        }

        // Only set up the first screen on a fresh start; the listeners go on the new views every time
        if (savedInstanceState == null) {
            initFragment()
        }
        addClickListeners()

    }

    override fun onPause() {
        super.onPause()
        // The ongoing ride is persisted before the general save, and both run on every pause, not
        // only when the activity finishes.
        viewModel.persistOngoingRide(this)
        viewModel.saveData(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissSnackbar()

        // Reading an unset lateinit property throws, so the Drive save runs only after
        // mGoogleDriveService has been assigned.
        if (::mGoogleDriveService.isInitialized) {
            val items = viewModel.items
            saveOrUpdateGoogleDriveFile(items)
        }

    }

    private fun initToolbar() {
        setSupportActionBar(binding.rideRegistrationToolbar)
        // The built-in title is hidden because setActionbarTitle writes to a separate text view in
        // the toolbar layout.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun setActionbarTitle(title: String) {
        binding.rideRegistrationToolbarTitle.text = title
    }

    /**
     * The checks run in order: a started ongoing ride wins even when newRide is true; with no
     * started ride and newRide true the start screen opens; otherwise the initial screen opens,
     * and only this branch starts Drive sign-in.
     */
    private fun initFragment() {
        val newRide = intent.getBooleanExtra(ARG_NEW_RIDE, false)
        val ongoingRide = viewModel.getOngoingRide()
        if (ongoingRide != null && ongoingRide.hasStarted()) {
            gotoOngoingRide()
        } else if (newRide) {
            gotoStartRide(true)
        } else {
            gotoInitScreen()
            googleDriveSignIn(mileageTrackerAnalyticsUseCase)
        }
    }

    /**
     * addToBackStack defaults to true so back returns to the previous screen; passing false makes
     * the new fragment a base screen that back does not undo.
     */
    fun gotoFragment(fragment: Fragment, addToBackStack: Boolean = true) {
        val transaction = supportFragmentManager.beginTransaction()
            .replace(FRAGMENT_CONTAINER, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is queued before the
     * commit that follows in the callers, so the new fragment ends up with an empty back stack.
     */
    fun popWholeBackStack() {
        supportFragmentManager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    override fun gotoInitScreen() {
        popWholeBackStack()
        gotoFragment(RRInitialFragment(), false)
    }

    override fun gotoStartRide(immediate: Boolean) {
        // A fresh ride is started in the view model before its screen is created. An immediate
        // start leaves the fragment off the back stack, so it acts as the first screen.
        viewModel.startNewRide()
        gotoFragment(StartRideFragment(), !immediate)
    }

    override fun gotoOngoingRide() {
        popWholeBackStack()
        gotoFragment(OngoingRideFragment(), false)
    }

    override fun gotoEndRide() {
        gotoFragment(EndRideFragment())
    }

    override fun gotoLocation(listener: ResultListener) {
        val fragment = LocationFragment()
        fragment.setFragmentResultListener(listener)
        gotoFragment(fragment)
    }

    override fun gotoEditRide(rideIndex: Int) {
        val fragment = EditRideFragment()
        // The ride index reaches the fragment only through this argument key.
        val bundle = Bundle().apply { putInt("editIndex", rideIndex) }
        fragment.arguments = bundle
        gotoFragment(fragment)
    }

    override fun gotoExportRides() {
        gotoFragment(ExportRidesFragment())
    }

    override fun goBack() {
        supportFragmentManager.popBackStack()
    }

    override fun setOngoingRideState(state: Boolean) {
        SettingsUtils.setRideOngoing(this, state)
    }

    /**
     * Each control is hidden and its listener removed; the checkbox is also cleared so a later
     * enable starts unchecked.
     */
    override fun disableActionbarButtons() {
        binding.rideRegistrationExportButton.apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
        binding.rideRegistrationDeleteButton.apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
        binding.rideRegistrationSelectAllCheckbox.apply {
            visibility = View.GONE
            setOnClickListener(null)
            isChecked = false
        }
    }

    override fun enableExportRidesButton(onExport: Runnable) {
        binding.rideRegistrationExportButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { onExport.run() }
        }
    }

    override fun enableDeleteButton(onDelete: Runnable) {
        binding.rideRegistrationDeleteButton.apply {
            visibility = View.VISIBLE
            setOnClickListener { onDelete.run() }
        }
    }

    override fun disableDeleteButton() {
        binding.rideRegistrationDeleteButton.apply {
            visibility = View.GONE
            setOnClickListener(null)
        }
    }

    override fun enableSelectAllCheckbox(onCheck: Runnable) {
        binding.rideRegistrationSelectAllCheckbox.apply {
            visibility = View.VISIBLE
            setOnClickListener { onCheck.run() }
        }
    }

    override fun isSelectAllCheckboxChecked(): Boolean {
        return binding.rideRegistrationSelectAllCheckbox.isChecked
    }

    override fun setSelectAllCheckboxChecked(checked: Boolean) {
        binding.rideRegistrationSelectAllCheckbox.isChecked = checked
    }

    /**
     * Runs as a suspend call passed straight to the data manager, with success or failure carried
     * in the Result.
     */
    override suspend fun exportRides(body: JsonObject): Result<Response<ResponseBody>> {
        return dataManager.exportRides(body)
    }

    override fun getErrorMessage(throwable: Throwable?, defaultMessageRes: Int): String {
        return dataManager.getErrorMessage(throwable, defaultMessageRes)
    }

    override fun bundleExportItems(items: List<RideRegistrationModel>) {
        exportItems = items
    }

    override fun getExportItems(): List<RideRegistrationModel> {
        return exportItems ?: listOf()
    }

    override fun showNotification(text: String) {
        // The earlier snackbar is dismissed first so only one shows, and the field keeps the
        // latest one so dismissSnackbar in onDestroy can close it.
        dismissSnackbar()
        snackbar = SnackbarBuilder.makeLongSnackbar(binding.rideRegistrationMain, text)
        snackbar?.show()
    }

    override fun dismissSnackbar() {
        snackbar?.dismiss()
    }

    override fun requestGpsPermission(requestCode: Int) {
        // Fine location is the only permission asked for; the caller's request code is passed on
        // so its result can be told apart.
        requestPermissions(requestCode, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    fun addClickListeners() {
        binding.rideRegistrationBackButton.setOnClickListener { onBackClicked() }
    }

    fun onBackClicked() {
        // The keyboard is closed first, then the default back behaviour pops the fragment back
        // stack or finishes the activity when the stack is empty.
        MiscUtils.closeKeyboard(this)
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result that carries data is handled as a sign-in result, whatever the request or
        // result code.
        if (data != null) {
            // GoogleDrive API sign in process
            handleSignInResult(data)
        }

    }

}

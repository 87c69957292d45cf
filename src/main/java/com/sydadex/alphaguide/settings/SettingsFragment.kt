/*
 * Builds the settings screen: it shows or hides the rows for cars, logout, debug and demo mode. It
 * saves an analytics opt-in to a DataStore and a demo-mode flag through SettingsUtils, and it runs
 * logout. Navigation, the toolbar title, snackbars and the hidden demo-mode tap detector are
 * handed to the host activity, which must implement SettingsInteractor. Setup happens in
 * onViewCreated, while onResume refreshes the logout row from the stored login state and either
 * shows the demo-mode row or arms the tap detector, which onPause disarms. Logout clears local
 * data, asks AccountHandler to end the session, and finishes the activity when onLoggedOut is
 * called back.
 */
package com.sydadex.alphaguide.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticEventKeys
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.TrackingEvent
import com.sydadex.alphaguide.car.domain.CarContract
import com.sydadex.alphaguide.core.data.CoreData
import com.sydadex.alphaguide.databinding.SettingsBinding
import com.sydadex.alphaguide.onboarding.domain.contract.UserLogoutUseCase
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.injection.AnalyticsPreferencesKeys
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.ConfirmDialogue
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.ioScope
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Implements AccountCallback so that AccountHandler, created with this fragment as its callback,
 * can report whether logout succeeded or failed.
 */
class SettingsFragment : Fragment(R.layout.settings), AccountCallback {

    private lateinit var accountHandler: AccountHandler
    private lateinit var settingsInteractor: SettingsInteractor

    private val binding by viewBinding(SettingsBinding::bind)
    private val userRepository: UserRepositoryContract by inject()
    private val dataStoreActions: CoreData by inject()
    private val carContract: CarContract by inject()
    private val logoutUseCase: UserLogoutUseCase by inject()
    /**
     * Time in ms of the last tap seen by demoModeActivatorListener; because it starts at 0, the
     * first tap always begins a new run.
     */
    private var lastClickTime: Long = 0
    private var numberOfClicks = 0
    private val analyticsDataStore: DataStore<Preferences> by inject(named("analytics_data_store"))

    /**
     * The login state last applied to the logout row; onResume compares it with
     * SettingsUtils.isLoggedIn and redraws the row only when the two differ.
     */
    private var loggedIn = false

    /**
     * Holds whichever confirmation dialog was shown last, for demo mode or for logout, so that
     * onDestroyView can dismiss it.
     */
    private var confirmDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement SettingsInteractor; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        settingsInteractor = context as SettingsInteractor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountHandler = AccountHandler(requireContext(), this, userRepository)
        loggedIn = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toggleMyCarsButtonVisibility()

        // loggedIn is still false at this point, so this hides the logout row until onResume reads
        // the real state.
        setupLogoutButton()
        setupDebugMenu()
        setupAnalyticsToggle()
        setupDemoModeToggle()

        clickListen()
        binding.apply {
            textAppVersion.text = String.format(
                "App version: %s-%s",
                "9.8.0",
                6238
            )
        }
    }

    private fun setupAnalyticsToggle() {
        binding.apply {
            // This listener is registered before the initial load below, so if the loaded value
            // changes the checkbox, the listener runs and writes that value to the DataStore.
            settingsAnalyticsCheckbox.setOnCheckedChangeListener { _, isChecked ->
                lifecycleScope.launch {
                    analyticsDataStore.edit { preferences ->
                        preferences[AnalyticsPreferencesKeys.ANALYTICS_OPT_IN] = isChecked
                    }
                }
            }

            // Tapping anywhere on the row toggles the checkbox through performClick, which fires
            // the listener above.
            settingsAnalyticsOptin.setOnClickListener {
                settingsAnalyticsCheckbox.performClick()
            }

            // Load initial state
            lifecycleScope.launch {
                // A missing key counts as opted in.
                val isOptedIn = analyticsDataStore.data.first()[AnalyticsPreferencesKeys.ANALYTICS_OPT_IN] ?: true
                settingsAnalyticsCheckbox.isChecked = isOptedIn
            }
        }
    }

    private fun setupDemoModeToggle() {
        val isDemoMode = SettingsUtils.isDemoMode(requireContext())
        binding.apply {
            settingsDemoModeCheckbox.isEnabled = true
            // The stored state is applied before the listener is attached, so restoring it fires
            // neither the analytics event nor the dialog.
            settingsDemoModeCheckbox.isChecked = isDemoMode
            settingsDemoModeCheckbox.setOnCheckedChangeListener { _, isChecked ->
                AnalyticsModule.analyticsDelegate.trackEvent(
                    AnalyticsKeys.MarketSelector.toggleDemoMode(isChecked)
                )
                // Turning demo mode on waits for confirmation; turning it off takes effect at once
                // and forces a logout.
                if (isChecked) {
                    confirmDialog = ConfirmDialogue.confirm(activity,
                        getString(R.string.demomode_confirmation_switch_title),
                        getString(R.string.demomode_confirmation_message),
                        { enableDemoMode() },
                        { cancelDemoMode() }
                    )
                } else {
                    setDemoMode(false)
                    logout(true)
                }
            }
        }
    }

    private fun enableDemoMode() {
        setDemoMode(true)
    }

    private fun cancelDemoMode() {
        // Detaches the listener and then re-runs setup, which puts the checkbox back to the stored
        // state, still off, without firing it and attaches a fresh listener.
        binding.settingsDemoModeCheckbox.setOnCheckedChangeListener(null)
        setupDemoModeToggle()
    }

    private fun setDemoMode(demoMode: Boolean) {
        SettingsUtils.setDemoMode(requireContext(), demoMode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is dismissed together with the view so it does not outlive the layout that
        // its callbacks reach through binding.
        confirmDialog?.dismiss()
        confirmDialog = null
    }

    override fun onResume() {

        settingsInteractor.setToolBarTitleSettings(getString(R.string.menu_item_settings_title))

        if (loggedIn != SettingsUtils.isLoggedIn(requireContext())) {
            loggedIn = SettingsUtils.isLoggedIn(requireContext())
            setupLogoutButton()
        }

        // The tap detector is armed only while the row has never been revealed and demo mode is
        // off; otherwise the row is shown at once.
        if (!SettingsUtils.getShowDemoMode(requireContext()) && !SettingsUtils.isDemoMode(
                requireContext()
            )
        ) {
            settingsInteractor.addDemoModeActivator(::demoModeActivatorListener)
        } else {
            binding.settingsDemoMode.visibility = View.VISIBLE
        }

        super.onResume()
    }

    // Reveals the demo mode entry after five taps, each within 500 ms of the previous one
    private fun demoModeActivatorListener() {
        val now = System.currentTimeMillis()
        // Example: taps at 0, 300, 700, 1100 and 1500 ms give counts 1 to 5 and reveal the row. A
        // gap of 501 ms or more resets the count to 1, while a gap of exactly 500 ms still counts.
        numberOfClicks = if (now - lastClickTime > 500) {
            1
        } else {
            numberOfClicks.plus(1)
        }
        lastClickTime = now
        if (numberOfClicks >= 5) {
            binding.settingsDemoMode.visibility = View.VISIBLE
            settingsInteractor.removeDemoModeActivator()
            // The reveal is saved, so later onResume calls show the row instead of arming the
            // detector again.
            SettingsUtils.setShowDemoMode(requireContext())
        }
    }

    override fun onPause() {
        // Pairs with the arming in onResume so the detector does not stay active while this
        // fragment is paused.
        settingsInteractor.removeDemoModeActivator()
        super.onPause()
    }

    private fun clickListen() {

        binding.apply {
            settingsLogout.setOnClickListener {
                AnalyticsModule.analyticsDelegate.trackEvent(
                    AnalyticsKeys.SettingsAndGeneral.Logout.loggedOut
                )
                confirmLogout()
            }
            settingsTextviewAcknowledgements.setOnClickListener { onAcknowledgementsButtonClicked() }
            settingsTextviewTermsandconditions.setOnClickListener { onTermsAndConditionsButtonClicked() }
            settingsTextviewPrivacypolicy.setOnClickListener { onPrivacyPolicyButtonClicked() }
            settingsTextviewDebugmenu.setOnClickListener { onDebugMenuButtonClicked() }
            settingsMycars.setOnClickListener { onMyCarsButtonClicked() }
            settingsMydata.setOnClickListener { onMyDataButtonClicked() }
            settingsDeleteAccountAndInformation.setOnClickListener { onDeleteAccountAndInformationClicked() }
            settingsDemoMode.setOnClickListener { onDemoModeClicked() }
        }
    }

    private fun confirmLogout() {
        // Only a confirm action is passed. In demo mode the flag is cleared first and the logout
        // is forced; otherwise a normal logout runs.
        confirmDialog = ConfirmDialogue.confirm(activity,
            getString(R.string.logout_confirmation_logoutbutton_title),
            getString(R.string.logout_confirmation_message),
            {
                if (SettingsUtils.isDemoMode(requireContext())) {
                    setDemoMode(false)
                    logout(true)
                } else {
                    logout(false)
                }
            })
    }

    private fun onAcknowledgementsButtonClicked() {
        settingsInteractor.gotoAcknowledgements()
    }

    private fun onTermsAndConditionsButtonClicked() {
        AnalyticsModule.analyticsDelegate.trackEvent(
            TrackingEvent(
                name = "term_and_conditions_clicked", parameters = mapOf(
                    "event_type" to AnalyticEventKeys.EventTypes.OPENED,
                    "screen_name" to "settings_main"
                )
            )
        )

        settingsInteractor.gotoTermsAndConditions()
    }

    private fun onPrivacyPolicyButtonClicked() {
        AnalyticsModule.analyticsDelegate.trackEvent(
            TrackingEvent(
                name = "privacy_policy_clicked", parameters = mapOf(
                    "event_type" to AnalyticEventKeys.EventTypes.OPENED,
                    "screen_name" to "settings_main"
                )
            )
        )
        settingsInteractor.gotoPrivacyPolicy()
    }

    private fun onDebugMenuButtonClicked() {
        settingsInteractor.gotoDebugMenu()
    }

    private fun onMyCarsButtonClicked() {
        settingsInteractor.gotoMyCars()
    }

    private fun onMyDataButtonClicked() {
        settingsInteractor.gotoMyGDPR()
    }

    private fun onDeleteAccountAndInformationClicked() {
        settingsInteractor.gotoDeleteAccountAndInformation()
    }

    private fun onDemoModeClicked() {
        // Forwards the row tap to the checkbox so it goes through the same confirm or logout path
        // as a direct toggle.
        binding.settingsDemoModeCheckbox.performClick()
    }

    private fun setupDebugMenu() {
        binding.settingsTextviewDebugmenu.visibility = View.GONE
    }

    private fun setupLogoutButton() {
        if (loggedIn) {
            showLogoutButton()
        } else {
            hideLogoutButton()
        }
    }

    private fun toggleMyCarsButtonVisibility() {
        // The row is shown when the market has either contract info or ride registration.
        binding.settingsMycars.visibility = if (doesThisMarketHaveCars()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun doesThisMarketHaveCars(): Boolean {
        return settingsInteractor.hasMarketContractInfo() ||
                settingsInteractor.hasMarketRideRegistration()
    }

    private fun showLogoutButton() {
        binding.settingsLogout.visibility = View.VISIBLE
    }

    private fun hideLogoutButton() {
        binding.settingsLogout.visibility = View.GONE
    }

    private fun logout(forceLogout: Boolean) {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.SettingsAndGeneral.Logout.userLoggedOut
        )
        // Launched and not awaited, so clearing core data and the car database runs alongside the
        // account logout below.
        ioScope.launch {
            dataStoreActions.clearCoreData()
            carContract.deleteAllDatabase()
        }

        // Hidden again in onLoggedOut or onError.
        binding.settingsLoadingSpinner.show()
        // The backend logout (DELETE user/log-out) still carries the tokens; the sign-in session and
        // the tokens end after it.
        accountHandler.logout(forceLogout)
        logoutUseCase.onUserLogOut()
    }

    override fun onLoggedOut() {
        loggedIn = false
        hideLogoutButton()
        binding.settingsLoadingSpinner.hide()
        // After a successful logout the host activity is closed instead of staying on settings.
        requireActivity().finish()
    }

    override fun onError(errorMessage: String) {
        // On failure the fragment stays open, the logout row keeps its state, and the message
        // reaches the user as a snackbar through the host.
        binding.settingsLoadingSpinner.hide()
        settingsInteractor.showSnackBarMessage(view, errorMessage)
    }

    override fun onStart() {
        super.onStart()
        // Fires each time the fragment starts, including when the user returns to it from other
        // screens.
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.SettingsAndGeneral.Screen.startFirstView
        )
    }

    private fun deleteAccount() {
    }
}

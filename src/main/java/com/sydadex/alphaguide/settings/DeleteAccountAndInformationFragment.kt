/*
 * Settings screen offering three destructive choices: delete the account, clear the data, or both.
 * Each button logs an analytics event and opens a confirmation dialog. The confirmed action logs
 * another event, shows the spinner and calls AccountHandler. The one exception is clearing data
 * while logged out, which only finishes the activity. This fragment is the AccountCallback given
 * to AccountHandler: onLoggedOut hides the spinner and leaves the screen, and onError hides it and
 * shows a snackbar. The host activity must implement SettingsInteractor.
 */
package com.sydadex.alphaguide.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.databinding.DeleteAccountAndInformationFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.ConfirmDialogue
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.viewBinding
import dagger.android.support.AndroidSupportInjection
import io.emma.android.EMMA
import org.koin.android.ext.android.inject

class DeleteAccountAndInformationFragment : Fragment(R.layout.delete_account_and_information_fragment), AccountCallback {

    val binding by viewBinding(DeleteAccountAndInformationFragmentBinding::bind)
    private val userRepository: UserRepositoryContract by inject()

    private lateinit var interactor: SettingsInteractor
    private lateinit var accountHandler: AccountHandler
    /**
     * Set before each AccountHandler call and read in onLoggedOut: true finishes the host
     * activity, false pops this fragment off the back stack.
     */
    private var backToOnboarding: Boolean = false
    /**
     * Keeps the last confirmation dialog so that onDestroyView can dismiss it instead of leaving
     * it showing after the view is gone.
     */
    private var confirmDialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        // dagger-android needs injection before super.onAttach. The cast below throws
        // ClassCastException if the host is not a SettingsInteractor.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        interactor = context as SettingsInteractor
        // The fragment passes itself as the AccountCallback whose onLoggedOut and onError are
        // overridden below.
        accountHandler = AccountHandler(context, this, userRepository)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the listeners are set, so a logged-out user is left with only the
        // clear-data button.
        showCorrectDeleteOptions()
        binding.deleteoptionsOptionDelete.setOnClickListener {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.DeleteAccount.pressedDelete)
            onDelete()
        }
        binding.deleteoptionsOptionCleardata.setOnClickListener {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.DeleteAccount.pressedDeleteData)
            onClearData()
        }
        binding.deleteoptionsOptionDeleteandclear.setOnClickListener {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.DeleteAccount.pressedDeleteDataAndAccount)
            onDeleteAndClear()
        }
    }

    fun showCorrectDeleteOptions() {
        // This only hides buttons; when the user is logged in, they keep the visibility set in the
        // layout.
        if (!userRepository.isLoggedIn()) {
            hideDeleteAccountOptions()
        }
    }

    fun hideDeleteAccountOptions() {
        binding.deleteoptionsOptionDelete.visibility = View.GONE
        binding.deleteoptionsOptionDeleteandclear.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmDialog?.dismiss()
        confirmDialog = null
    }

    override fun onResume() {
        super.onResume()
        interactor.setToolBarTitleSettings(getString(R.string.deleteoptions_screen_title))
    }

    fun onDelete() {
        // The dialog runs delete as its confirm action; the returned dialog is stored for
        // onDestroyView.
        confirmDialog = ConfirmDialogue.confirm(
            requireContext(),
            R.string.deleteoptions_option_delete_title,
            R.string.deleteoptions_confirmation_message,
            R.string.deleteoptions_confirmation_confirmbutton_title,
            android.R.string.cancel,
            this::delete)
    }

    fun delete() {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.DeleteAccount.deleted)
        prepareForAccountHandlerCall(true)
        accountHandler.deleteAccount()
    }

    fun onClearData() {
        confirmDialog = ConfirmDialogue.confirm(
            requireContext(),
            R.string.deleteoptions_option_cleardata_title,
            R.string.deleteoptions_confirmation_message,
            R.string.deleteoptions_confirmation_confirmbutton_title,
            android.R.string.cancel,
            this::clearData)
    }

    private fun clearData() {
        // With no logged-in user there is nothing to log out, so the activity finishes at once,
        // with no spinner and no dataDeleted event.
        if (userRepository.isLoggedIn()) {
            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.DeleteAccount.dataDeleted)
            prepareForAccountHandlerCall(true)
            accountHandler.logout()
        } else {
            goBackToOnboarding()
        }
    }

    fun onDeleteAndClear() {
        confirmDialog = ConfirmDialogue.confirm(
            requireContext(),
            R.string.deleteoptions_option_deleteandclear_title,
            R.string.deleteoptions_confirmation_message,
            R.string.deleteoptions_confirmation_confirmbutton_title,
            android.R.string.cancel,
            this::deleteAndClear)
    }

    fun deleteAndClear() {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.SettingsAndGeneral.DeleteAccount.dataAndAccountDeleted)
        prepareForAccountHandlerCall(true)
        accountHandler.deleteAccount()
        // Local cleanup runs right after deleteAccount() is called, not from onLoggedOut.
        clearLocalData()
    }

    /**
     * Turns off EMMA user tracking, then removes the persisted introFlowVersion value and the
     * cached data. requireContext() throws if the fragment is detached.
     */
    fun clearLocalData() {
        EMMA.getInstance().disableUserTracking(true)
        SettingsUtils.clearPersistentData(requireContext(), "introFlowVersion")
        SettingsUtils.clearCachedData(requireContext())
    }

    /**
     * Records where onLoggedOut should navigate and shows the spinner that onLoggedOut and onError
     * hide.
     */
    fun prepareForAccountHandlerCall(backToOnboarding: Boolean) {
        this.backToOnboarding = backToOnboarding
        binding.settingsLoadingSpinner.show()
    }

    fun goBackToOnboarding() {
        // activity is null once the fragment is detached, in which case nothing happens.
        activity?.finish()
    }

    private fun goBack() {
        parentFragmentManager.popBackStack()
    }

    override fun onLoggedOut() {
        binding.settingsLoadingSpinner.hide()
        if (backToOnboarding) {
            goBackToOnboarding()
        } else {
            goBack()
        }
    }

    override fun onError(errorMessage: String) {
        binding.settingsLoadingSpinner.hide()
        // The screen stays open: only the spinner is hidden and the message is shown.
        interactor.showSnackBarMessage(view, errorMessage)
    }
}

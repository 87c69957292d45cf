/*
 * Shows the user's active contract with an unlink button, driven by the activity-scoped
 * MyProfileViewModel's viewState flow. onViewCreated builds a Compose top bar and header, then
 * collects state: an unlinked contract closes the screen, and any other state goes to renderState,
 * which toggles the spinner, shows error dialogs or rebuilds the contract row. Tapping unlink
 * suspends on the confirmDelete dialog, then logs an analytics event and asks the view model to
 * unlink. The emitted contractUnlinked state then navigates back. The host activity must implement
 * FragmentInteractor, which onAttach casts and onResume uses.
 */
package com.sydadex.alphaguide.redesign.profile

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.domain.model.AlphabetError
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.D2ContractManageableFieldBinding
import com.sydadex.alphaguide.databinding.D2ContractMgmtFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.sydadex.alphaguide.repository.user.Contract
import com.sydadex.alphaguide.utils.showErrorDialog
import com.sydadex.alphaguide.utils.showNoInternetDialog
import com.sydadex.alphaguide.utils.uiScope
import com.sydadex.alphaguide.utils.viewBinding
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class Contract2ManageFragment : Fragment(R.layout.d2_contract_mgmt_fragment) {
    /**
     * The instance is tied to the activity, so state changed here, such as resetViewState or
     * clearErrorState, outlives this fragment.
     */
    private val viewModel: MyProfileViewModel by activityViewModel()
    val binding by viewBinding(D2ContractMgmtFragmentBinding::bind)
    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The callback ignores the result code and always clears
     * the error, so the next emission no longer shows the no-internet dialog.
     */
    private val settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.clearErrorState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.contractManageComposeViewTopBar.setContent {
            AlphabetTheme {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val onBack: () -> Unit = {
                        findNavController().navigateUp()
                    }

                    AlphaTopAppBar(
                        modifier = Modifier
                            .fillMaxWidth()
                            .statusBarsPadding()
                            .padding(bottom = 24.dp),
                        navigationAction = onBack
                    )

                    PreTextHeaderComp(
                        modifier = Modifier.padding(horizontal = 32.dp),
                        title = getString(R.string.contracts_manage_title_new),
                        subTitle = getString(R.string.tab_bar_item_profile_title)
                    )
                }
            }
        }

        // Collection is cancelled only when the view is destroyed, so emissions are still handled
        // while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { state ->
                if (state.contractUnlinked) {
                    findNavController().navigateUp()
                } else {
                    renderState(state)
                }
            }
        }
    }

    private fun renderState(state: MyProfileViewModel.ViewState) {
        if (state.isLoading) binding.loadingSpinner.show() else binding.loadingSpinner.hide()
        // The branch is entered if either field is set. When only errorMessage is non-null,
        // errorType is null and hits the empty else, so no dialog shows and the contract row is
        // not redrawn.
        if (state.errorMessage != null || state.errorType != null) {
            when (state.errorType) {
                MyProfileViewModel.MyProfileErrorType.NO_INTERNET -> {
                    showNoInternetDialog(settingsLauncher, activity = requireActivity())
                    return
                }
                MyProfileViewModel.MyProfileErrorType.GENERAL -> {
                    // Clearing the error on dismissal makes the next emission fall through to the
                    // else branch and render the contract again.
                    showErrorDialog(requireActivity(), AlphabetError(getString(R.string.generic_something_wrong), null)) {
                        viewModel.clearErrorState()
                    }
                    return
                }
                else -> {}
            }
        } else {
            // Only a single active contract is shown, wrapped in a one-item list. When it is null,
            // the previously drawn views stay as they are.
            state.activeContract?.let { renderContractList(listOf(it), state.isLoading) }
        }
    }

    fun renderContractList(contracts: List<Contract>?, isLoadingState: Boolean) {
        // Execution continues after navigating up. For null input the container is still emptied
        // and forEach is skipped. For an empty list the same happens.
        if (contracts.isNullOrEmpty()) {
            findNavController().navigateUp()
            viewModel.resetViewState()
        }
        binding.ongoingContractsContainer.removeAllViews()
        contracts?.forEach { contract ->
            val fieldBinding =
                D2ContractManageableFieldBinding.inflate(layoutInflater, binding.ongoingContractsContainer, false)
                    .also { b ->
                        b.contractNumber = contract.contractNumber
                        b.active = true
                    }
            val individualContractView = fieldBinding.root
            fieldBinding.unlinkButton.apply {
                // Disabling during loading prevents a second unlink tap while a request is
                // pending.
                isEnabled = !isLoadingState
                setOnClickListener {
                    unlinkClicked(contract.contractNumber)
                }
            }
            binding.ongoingContractsContainer.addView(individualContractView)
        }
    }

    fun unlinkClicked(contractNumber: String) {
        uiScope.launch {
            // confirmDelete suspends this coroutine until the dialog is answered. requireContext
            // throws if the fragment is detached at that moment.
            if (requireContext().confirmDelete(contractNumber)) {
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.AdjustContractConnection.unlinkedContract)
                viewModel.unlinkContact(contractNumber)
            }
        }
    }

    /*
        Fragment Essentials
        ///////////////////////////////////////////////////////////////////////////////////////////
     */

    private lateinit var fi: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement
        // FragmentInteractor.
        fi = (context as FragmentInteractor)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar style is restored when returning from
        // another screen or activity.
        fi.toggleLightStatusBar(true)
    }

    // Suspends until the user confirms (true) or declines/cancels (false) the unlink dialog
    suspend fun Context.confirmDelete(contract: String): Boolean = suspendCoroutine<Boolean> { cont ->
        AlertDialog.Builder(this)
            .setCancelable(true)
            .setTitle(contract)
            .setMessage(R.string.settings_unlink_confirmation_message)
            .setPositiveButton(R.string.generic_yes) { _, _ ->
                cont.resume(true)
            }.setNegativeButton(R.string.generic_no) { _, _ ->
                cont.resume(false)
            }.setOnCancelListener {
                // Only one of the three listeners fires per dialog, so the continuation is resumed
                // once.
                cont.resume(false)
            }
            .show()
    }
}

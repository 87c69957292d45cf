/*
 * Shows the user's active contract and profile details from a view model shared with the host
 * activity. onViewCreated wires the management button and the Compose top bar, and starts
 * collecting viewState. Each emission goes through renderState, which fills the fields, colours
 * and sizes the duration bar, and shows one of the ONGOING, EXPIRED or UPCOMING labels.
 * renderState then calls showRemainingDuration, which replaces the remaining-time text with a
 * combined months, weeks and days string. The host context must implement FragmentInteractor,
 * because onAttach casts it and onResume uses it.
 */
package com.sydadex.alphaguide.redesign.profile

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.utils.getRemainingDays
import com.sydadex.alphaguide.core.utils.getRemainingWeeks
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.repository.user.Contract
import com.sydadex.alphaguide.utils.viewBinding
import io.emma.android.EMMA
import io.emma.android.model.EMMAEventRequest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import com.sydadex.alphaguide.databinding.D2ContractFragmentBinding

class Contract2Fragment : Fragment(R.layout.d2_contract_fragment) {

    val binding by viewBinding(D2ContractFragmentBinding::bind)
    private val viewModel: MyProfileViewModel by activityViewModel()
    /**
     * Set in onAttach; the cast throws ClassCastException when the host context does not implement
     * FragmentInteractor.
     */
    lateinit var fi: FragmentInteractor

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fi = context as FragmentInteractor
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.fieldActiveContract.buttonClickListener = {
            findNavController().navigate(Contract2FragmentDirections.actionContractsFragmentToContractsMgmtFragment())
        }

        // Collecting in the view lifecycle's scope cancels the collection when the view is
        // destroyed, so renderState does not run after the view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect(::renderState)
        }

        binding.contractComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    navigationAction = {
                        findNavController().navigateUp()
                    },
                )
            }
        }
    }

    /**
     * Runs on every viewState emission. When activeContract is null, the number and dates are set
     * to null, the bar turns blue and all three state labels are hidden.
     */
    private fun renderState(state: MyProfileViewModel.ViewState) {
        // Contract field
        binding.fieldActiveContract.apply {
            contentText = state.activeContract?.contractNumber
        }

        // Contract period
        binding.contractDates.text = state.activeContract?.formatDateRange()

        // Contract duration progressbar
        val contractDurationColor = ContextCompat.getColor(
                requireContext(),
                if (state.activeContract?.contractState() == Contract.ContractState.EXPIRED) R.color.Alpha_red
                else R.color.Alpha_blue
        )

        with(binding.contractDurationProgressbar) {
            setBackgroundColor(contractDurationColor)
            // When there is no contract or durationProgress gives null, the bar keeps the width
            // from the previous render.
            state.activeContract?.durationProgress()?.let { durationProgress ->
                setLayoutConstraintWidthPercent(durationProgress)
            }
        }

        // Contract Duration Left
        binding.contractDurationLeft.apply {
            visibility = if (state.activeContract?.contractState() == Contract.ContractState.ONGOING)
                View.VISIBLE else View.GONE
            // This months-only text is overwritten by showRemainingDuration at the end of
            // renderState whenever weeksAndDaysLeft returns a value.
            text = getString(
                    R.string.contract_x_months_left,
                    state.activeContract?.monthsLeft() ?: 0
            )
        }

        // Expired
        binding.contractExpired.apply {
            visibility = if (state.activeContract?.contractState() == Contract.ContractState.EXPIRED)
                View.VISIBLE else View.GONE
        }

        // Upcoming
        binding.contractUpcoming.apply {
            visibility = if (state.activeContract?.contractState() == Contract.ContractState.UPCOMING)
                View.VISIBLE else View.GONE
        }

        // User info
        state.userInfo?.let { user ->
            binding.fieldName.contentText = user.names
            binding.fieldEmail.contentText = user.email
        }
        binding.fieldMilage.headerText = getString(R.string.profile_mileage_max_label)
        binding.fieldMilage.contentText = state.mileageLocalized
        showRemainingDuration(state.activeContract)
    }

    /**
     * Builds the string from the non-zero parts only. For example, 1 year, 2 months, 3 remaining
     * weeks and 0 days gives the 14-months text, then ", ", then the 3-weeks text. If every part
     * is zero, the text becomes empty. Visibility is left to renderState.
     */
    fun showRemainingDuration(activeContract: Contract?) {
        val weeksAndDaysLeft = activeContract?.weeksAndDaysLeft()
        weeksAndDaysLeft?.let { timeLeft ->
            var finalString = ""

            if (timeLeft.years != 0 || timeLeft.months != 0) {
                var monthsLeft = 0
                if (timeLeft.years != 0) {
                    // Years are folded into the month count, so 1 year and 2 months gives 14.
                    monthsLeft += timeLeft.years * 12
                }
                monthsLeft += timeLeft.months
                finalString += getString(R.string.contract_x_months_left, monthsLeft) + ", "
            }

            if (timeLeft.getRemainingWeeks() != 0) {
                finalString += getString(
                    R.string.contract_x_weeks_left,
                    timeLeft.getRemainingWeeks()
                ) + ", "
            }
            if (timeLeft.getRemainingDays() != 0) {
                finalString += getString(R.string.contract_x_days_left, timeLeft.getRemainingDays())
            }
            // removeSuffix drops only the trailing separator, which is present when the days part
            // was skipped.
            binding.contractDurationLeft.text = finalString.removeSuffix(", ")
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so the status bar style is restored when returning from another
        // screen.
        fi.toggleLightStatusBar(true)
        // Sent on every resume, including returns from the management screen. The onStart event
        // below is sent on every start.
        EMMA.getInstance().trackEvent(EMMAEventRequest("contract"));
    }

    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Profile.MyContract.startFirstView)
    }
}

/**
 * Sets the view's width as a fraction of its ConstraintLayout parent; other parents keep their width.
 */
private fun View.setLayoutConstraintWidthPercent(percent: Float) {
    (layoutParams as? ConstraintLayout.LayoutParams)?.let {
        it.matchConstraintPercentWidth = percent
        // Reassigning layoutParams makes the view request a new layout, so the changed percent
        // takes effect.
        layoutParams = it
    }
}

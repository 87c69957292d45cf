/*
 * Lets the driver review and report congestion-tax passages and amounts and infrastructure fees
 * for one selected month, then submit them. CongestionReportViewModel owns all state. The fragment
 * builds one edit view per loaded congestion or infrastructure entry. Each view writes its input
 * back to the view model by list index, and render(ViewState) pushes values back into the same
 * views by that index. View state and months are observed only after the view model reports it has
 * been initialised from the navigation argument. Submitting validates, animates the send button,
 * then either returns to the journal screen or shows an error popup.
 */
package com.sydadex.alphaguide.driversjournal

import android.content.Context
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.DriversJournalCongestionCreateReportBinding
import com.sydadex.alphaguide.driversjournal.CongestionReportViewModel.LoadingState
import com.sydadex.alphaguide.driversjournal.CongestionReportViewModel.ViewState
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.countOr0
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.observeUntil
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.setTextRes
import com.sydadex.alphaguide.utils.showAlertSuccess
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class CongestionReportFragment : Fragment(R.layout.drivers_journal_congestion_create_report) {

    private val binding by viewBinding(DriversJournalCongestionCreateReportBinding::bind)
    /**
     * Activity-scoped through Koin, so it is shared with the journal screen; here it only supplies
     * the driver's default mileage-correction setting.
     */
    private val djViewModel by activityViewModel<DriversJournalViewModel>()
    private val viewModel by viewModel<CongestionReportViewModel>()

    /**
     * Assigned in onAttach, so it is usable from onResume onward.
     */
    private lateinit var fi: FragmentInteractor
    /**
     * Last month list received from the view model; render and monthsAsStrings index into it, so
     * selectedMonth is only meaningful as an index into this list. It stays empty until
     * onMonthsUpdated runs.
     */
    private var months: List<Month> = emptyList()

    private val args by navArgs<CongestionReportFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Panning instead of resizing keeps the focused amount field visible when the keyboard
        // opens over the long form.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // Must run before any ViewState is rendered, because render reads the copied flag to pick
        // the handler label.
        setUpInitialData()

        setUpDateButton()
        setUpSubmitButton()

        // Kotlin picks the render overload from the LiveData's element type, so loading state and
        // view state use separate functions.
        viewModel.loadingState.observe(viewLifecycleOwner, ::render)
        viewModel.congestions.observe(viewLifecycleOwner, ::onCongestionsLoaded)
        viewModel.infrastructures.observe(viewLifecycleOwner, ::onInfrastructuresLoaded)

        // The mode comes from the navigation argument; viewState and months observers are added
        // inside the block only once inited is true, so render never runs before the view model is
        // initialised.
        viewModel.initMode(args.reportData)
        viewModel.inited.observeUntil(viewLifecycleOwner, { it == true }) {
            viewModel.viewState.observe(viewLifecycleOwner, ::render)
            viewModel.months.observe(viewLifecycleOwner, ::onMonthsUpdated)
        }

        binding.driversJournalCongestionCreateComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxWidth(),
                    navigationAction = { findNavController().navigateUp() }
                )
            }
        }
    }

    private fun setUpInitialData() {
        viewModel.globalDefaultMileageCorrectionByDriver = djViewModel.mileageCorrectionByDriver
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the hosting activity does not implement FragmentInteractor.
        fi = context as FragmentInteractor
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume so the status bar style is right after returning from other
        // screens.
        fi.toggleLightStatusBar(true)
    }

    private fun render(state: LoadingState) {
        with(binding) {
            // The spinner shows only for LOADING; any other state hides it.
            congestionLoadingSpinner.visibility = when (state) {
                is LoadingState.LOADING -> View.VISIBLE
                else -> View.GONE
            }

            // Only ERROR gets user feedback, as a long toast; every other state needs nothing
            // beyond the spinner change.
            when (state) {
                LoadingState.ERROR -> Toast.makeText(
                    context,
                    R.string.generic_something_wrong,
                    Toast.LENGTH_LONG
                ).show()

                else -> Unit
            }
        }
    }

    private fun render(state: ViewState) {
        with(binding) {
            nordicCongestionHandlerFrame.visibility = View.VISIBLE

            // The label follows the global default copied from the journal view model, not
            // anything in ViewState.
            nordicCongestionHandlerLabel.setTextRes(
                if (viewModel.globalDefaultMileageCorrectionByDriver) R.string.drivers_journal_handler_myself else R.string.drivers_journal_handler_employer
            )

            // Month choice is locked when editing an existing report and impossible when there are
            // no months.
            nordicCongestionReportDateButton.isEnabled = !state.isEdit && months.isNotEmpty()
            // For example, with three months and selectedMonth 2 the button shows the third
            // formatted date; with an empty list even index 0 fails the check, so "nothing to
            // report" is shown.
            if (state.selectedMonth in months.indices)
                nordicCongestionReportDateButton.text = monthsAsStrings()[state.selectedMonth]
            else
                nordicCongestionReportDateButton.setTextRes(R.string.drivers_journal_nothing_to_report)

            // Children are matched by position with the views built in onCongestionsLoaded;
            // androidx's ViewGroup.get throws IndexOutOfBoundsException if the state holds more
            // values than there are child views.
            state.congestionValues.forEachIndexed { idx, value ->
                with(nordicCongestionReportCongestionContainer[idx] as CongestionTaxEditView) {
                    setAmount(value.amount)
                    setPassages(value.passages)
                }
            }

            state.infrastructureValues.forEachIndexed { idx, value ->
                with(nordicCongestionReportInfrastructureContainer[idx] as InfrastructureTaxEditView) {
                    setAmount(value.amount)
                }
            }

            // Totals are truncated to whole numbers, so a total of 123.7 is shown as 123.
            congestionTotalValue.text = getString(
                R.string.drivers_journal_congestion_footer_value,
                state.totalTax.toInt(),
                state.maxTax.toInt()
            )
            // Dark grey marks a total that is not yet valid for submission.
            val textColor = if (state.shouldSubmitBeValid) R.color.Alpha_black else R.color.Alpha_dark_grey
            congestionTotalValue.setTextColor(
                ContextCompat.getColor(requireContext(), textColor)
            )

            congestionTotalValue.setTextColor(
                ContextCompat.getColor(
                    requireContext(), if (state.shouldSubmitBeValid) R.color.Alpha_black
                    else R.color.Alpha_dark_grey
                )
            )

            // The colour is only a hint; the click handler still checks validForSubmission itself.
            congestionSendButton.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), if (state.shouldSubmitBeValid) R.color.Alpha_blue
                    else R.color.Alpha_dark_grey
                )
            )
        }
    }

    /**
     * Every new month list resets the selection to the first month, discarding any earlier choice.
     */
    private fun onMonthsUpdated(months: List<Month>) {
        binding.nordicCongestionReportDateButton.isEnabled = months.isNotEmpty()
        this.months = months
        viewModel.setSelectedMonth(0)
    }

    /**
     * Mapping keeps list order, so index i in the sheet and on the button means months[i].
     */
    private fun monthsAsStrings() =
        months.map { DJUtils.formatDateMedium(it.toEpochMs()) }

    private fun onCongestionsLoaded(congestions: List<CongestionTax>) {
        logInfo("onCongestionsLoaded", congestions.countOr0())

        // Views are rebuilt from scratch on each emission, so the child index always equals the
        // list index used by the listeners below.
        binding.nordicCongestionReportCongestionContainer.removeAllViews()

        congestions.forEachIndexed { idx, data ->
            CongestionTaxEditView(requireContext()).apply {

                // When an amendment exists, its date and limits take precedence over the original
                // entry.
                val entry = data.entry.delta ?: data.entry
                setDate(Date(entry.eventDate))
                setVehicle(data.vehicle.toDisplayString())
                setMaxAmount(entry.congestionAmount)
                setMaxPassages(entry.congestionCount)

                setInfoButtonClickListener { showCongestionInfoPopup() }

                // if we are amending - use amended values as defaults
                // if we are creating - use original values as defaults
                data.entry.delta?.reportedCongestionAmount?.let {
                    // Posting to the main looper defers the initial value until after this loop
                    // has added the view and registered its listeners. An amended amount of 45.9
                    // becomes the text 45.
                    Handler(Looper.getMainLooper())
                        .post { initAmount(it.toInt().toString()) }
                } ?: data.entry.reportedCongestionAmount?.let {
                    Handler(Looper.getMainLooper())
                        .post { initAmount(it.toInt().toString()) }
                }

                // Passages follow the same amended-then-original fallback as the amount.
                data.entry.delta?.reportedCongestionCount?.let {
                    Handler(Looper.getMainLooper())
                        .post { initPassages(it.toInt().toString()) }
                } ?: data.entry.reportedCongestionCount?.let {
                    Handler(Looper.getMainLooper())
                        .post { initPassages(it.toInt().toString()) }
                }

                // idx is captured per view, so edits always update the matching entry in the view
                // model's lists.
                setTaxesListener { viewModel.setCongestionAmount(idx, it) }
                setPassagesListener { viewModel.setCongestionPassages(idx, it) }
                setValidityListener { viewModel.setCongestionValidity(idx, it) }

                binding.nordicCongestionReportCongestionContainer.addView(this)
            }
        }

        TransitionManager.beginDelayedTransition(binding.root)
    }

    private fun onInfrastructuresLoaded(infrastructures: List<InfrastructureTax>) {
        logInfo("onInfrastructuresLoaded", infrastructures.countOr0())

        binding.nordicCongestionReportInfrastructureContainer.removeAllViews()

        infrastructures.forEachIndexed { idx, data ->
            InfrastructureTaxEditView(requireContext()).apply {

                // Same precedence as for congestion entries: the amendment's date and fee limit
                // win over the original.
                val entry = data.entry.delta ?: data.entry
                setDate(Date(entry.eventDate))
                setVehicle(data.vehicle.toDisplayString())
                setMaxAmount(entry.infrastructureFees)

                setInfoButtonClickListener { showInfrastructureInfoPopup() }

                // Infrastructure entries carry only a fee amount, so there is no passages field to
                // initialise.
                data.entry.delta?.reportedInfrastructureFees?.let {
                    Handler(Looper.getMainLooper())
                        .post { initAmount(it.toInt().toString()) }
                } ?: data.entry.reportedInfrastructureFees?.let {
                    Handler(Looper.getMainLooper())
                        .post { initAmount(it.toInt().toString()) }
                }

                setTaxesListener { viewModel.setInfrastructureAmount(idx, it) }
                setValidityListener { viewModel.setInfrastructureValidity(idx, it) }

                binding.nordicCongestionReportInfrastructureContainer.addView(this)
            }
        }

        TransitionManager.beginDelayedTransition(binding.root)
    }

    /**
     * Months are still empty here, so the button starts disabled and is enabled by onMonthsUpdated
     * or render.
     */
    private fun setUpDateButton() {
        binding.nordicCongestionReportDateButton.apply {
            isEnabled = months.isNotEmpty()
            setOnClickListener {
                // The !! relies on viewState having a value; the button only becomes enabled after
                // months arrive, which are observed only after initialisation.
                SelectSingleMonthSheet(
                    monthsAsStrings(), viewModel.viewState.value!!.selectedMonth
                ) {
                    viewModel.setSelectedMonth(it)
                }.show(parentFragmentManager, "drivers_journal_month_select")
            }
        }
    }

    /**
     * Same informational popup for every congestion row, opened from each row's info button.
     */
    private fun showCongestionInfoPopup() {
        popup {
            type = PopUpAlertDialog.TYPE.INFO
            title = getString(R.string.drivers_journal_congestion_info_title)
            titlePreText = getString(R.string.drivers_journal_congestion_info_subtitle)
            text(getString(R.string.drivers_journal_congestion_info_text))
            text(getString(R.string.drivers_journal_congestion_info_text2))
            text(getString(R.string.drivers_journal_congestion_info_text3))
        }
    }

    private fun showInfrastructureInfoPopup() {
        popup {
            type = PopUpAlertDialog.TYPE.INFO
            title = getString(R.string.drivers_journal_infrastructure_info_title)
            titlePreText = getString(R.string.generic_information)
            text(getString(R.string.drivers_journal_infrastructure_info_text))
            text(getString(R.string.drivers_journal_infrastructure_info_text2))
            text(getString(R.string.drivers_journal_infrastructure_info_text3))
        }
    }

    private fun setUpSubmitButton() {
        binding.congestionSendButton.setOnClickListener {

            // Invalid input is ignored silently here; the greyed button and footer colour are the
            // only cues.
            if (!viewModel.validForSubmission()) return@setOnClickListener

            // The background is swapped for an animated drawable; the safe cast below skips the
            // animation if it is not an AnimatedVectorDrawable.
            binding.congestionSendButton.background = AppCompatResources.getDrawable(
                requireContext(), R.drawable.progresstest_animated
            )

            (binding.congestionSendButton.background as? AnimatedVectorDrawable)?.start()

            // The callback restores the plain blue background whatever the outcome, which stops
            // the progress animation.
            viewModel.submitTaxes {
                binding.congestionSendButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.Alpha_blue
                    )
                )

                when (it) {
                    true -> {
                        activity?.showAlertSuccess(getString(R.string.drivers_journal_report_sent_alert_text))
                        // Pops back to the journal screen but keeps that screen itself (inclusive
                        // false), dropping this form and anything above it.
                        findNavController().popBackStack(R.id.driversjournalfragment, false)
                    }

                    // On failure the user stays on the form with the entered values, so they can
                    // retry.
                    false -> popup {
                        type = PopUpAlertDialog.TYPE.ERROR

                        title = getString(R.string.drivers_journal_report_error_text)
                        text(getString(R.string.drivers_journal_report_error_body))

                        button {
                            text = getString(R.string.generic_ok)
                        }
                    }
                }
            }
        }
    }
}

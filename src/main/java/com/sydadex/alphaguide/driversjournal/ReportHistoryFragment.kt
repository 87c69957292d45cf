/*
 * Shows a filterable history of journal reports. Four observed view-model streams drive the filter
 * button labels, the loading spinner and error popup, the list content, and the vehicle options.
 * Each filter button opens a picker whose result goes back to the view model, which emits a new
 * view state that render turns into button labels. Tapping a list row navigates to a detail screen
 * chosen by the report's subtype. The vehicle button is wired only after vehicles arrive, and that
 * step also resets the vehicle filter to all vehicles.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.DriversJournalReportsHistoryBinding
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.customview.SelectManyItemsSheet
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.showErrorPopup
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportHistoryFragment : Fragment(R.layout.drivers_journal_reports_history) {

    val binding: DriversJournalReportsHistoryBinding by viewBinding(
        DriversJournalReportsHistoryBinding::bind,
    )
    val viewModel by viewModel<ReportHistoryViewModel>()

    private var vehicles = listOf<Vehicle.GenericVehicle?>()

    /**
     * Created once with an empty list and a no-op action; setRecyclerViewContent replaces both the
     * dataset and the click action on every list emission.
     */
    private val viewAdapter = ReportHistoryListAdapter(emptyList(), action = { })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed. The
        // !! makes a null emission throw.
        viewModel.viewState.observe(viewLifecycleOwner) { render(it!!) }
        viewModel.loadingState.observe(viewLifecycleOwner) { renderLoading(it!!) }
        viewModel.filteredReports.observe(viewLifecycleOwner) { setRecyclerViewContent(it!!, view) }
        viewModel.vehicles.observe(viewLifecycleOwner) { onVehiclesLoaded(it!!) }

        setupDatePickerButton()
        setupReportTypeButton()

        binding.driversJournalReportHistoryComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .systemBarsPadding()
                        .fillMaxWidth(),
                    navigationAction = { findNavController().navigateUp() },
                )
            }
        }
    }

    fun onVehiclesLoaded(it: List<Vehicle.GenericVehicle?>) {
        vehicles = it
        setUpVehicleButton()
    }

    fun render(data: ReportHistoryViewModel.ViewState) {

        // Month indices point into availableMonthsStrings. The equality check runs first, so a
        // single available month shows its name rather than the all-time title. For example, start
        // 2 and end 5 give "<month 2> - <month 5>", while 0 through the last index gives the
        // all-time title.
        binding.nordicHistoryDateFilterButton.text =
            if (data.startMonth == data.endMonth) {
                viewModel.availableMonthsStrings[data.startMonth]
            } else if (data.startMonth == 0 && data.endMonth == viewModel.availableMonths.size - 1) {
                getString(R.string.popover_selector_all_time_switch_title)
            } else {
                viewModel.availableMonthsStrings[data.startMonth] + " - " +
                    viewModel.availableMonthsStrings[data.endMonth]
            }

        // An empty list shows the no-reports text, and exactly four types count as all reports.
        // Three selected types give "<first type> (+2)".
        binding.nordicHistoryTypeFilterButton.text =
            if (data.selectedTypes.isEmpty()) {
                getString(R.string.drivers_journal_history_no_reports)
            } else if (data.selectedTypes.size == 1) {
                getString(data.selectedTypes[0].value)
            } else if (data.selectedTypes.size == 4) {
                getString(R.string.popover_selector_all_reports_switch_title)
            } else {
                getString(data.selectedTypes[0].value) + " (+" + (data.selectedTypes.size - 1) + ")"
            }

        // selectedVehicles holds indices into the loaded vehicle list. An empty selection and a
        // full selection both read as all vehicles. Selecting 3 of 5 gives "<first vehicle> (+
        // 2)", and a missing or null entry falls back to "Unknown vehicle".
        binding.nordicHistoryVehicleFilterButton.text =
            if (data.selectedVehicles.isEmpty()) {
                getString(R.string.popover_selector_all_vehicles_switch_title)
            } else {
                if (data.selectedVehicles.size == viewModel.vehicles.value?.size) {
                    getString(R.string.popover_selector_all_vehicles_switch_title)
                } else {
                    if (data.selectedVehicles.size == 1) {
                        viewModel.vehicles.value?.get(data.selectedVehicles.first())
                            ?.toDisplayString()
                            ?: "Unknown vehicle"
                    } else {
                        (viewModel.vehicles.value?.get(data.selectedVehicles.first())?.toDisplayString()
                            ?: "Unknown vehicle") + " (+ " + (data.selectedVehicles.size - 1) + ")"
                    }
                }
            }
    }

    fun renderLoading(state: ReportHistoryViewModel.LoadingState) {
        logInfo(this, "render loadingstate", state)
        // The spinner is shown only while LOADING. ERROR hides it and also opens the error popup
        // in the child fragment manager.
        binding.loadingSpinner.visibility =
            if (state == ReportHistoryViewModel.LoadingState.LOADING) View.VISIBLE else View.GONE
        if (state == ReportHistoryViewModel.LoadingState.ERROR) {
            showErrorPopup(
                title = getString(R.string.general_error),
                msg = getString(R.string.generic_something_wrong),
                fragmentManager = childFragmentManager,
            )
        }
    }
    fun setupDatePickerButton() {
        binding.nordicHistoryDateFilterButton.setOnClickListener {
            // Reads the current range from viewState.value with !!, so the view state must already
            // hold a value when the button is tapped.
            SelectTimePeriodSheet(
                viewModel.availableMonthsStrings,
                viewModel.viewState.value!!.startMonth,
                viewModel.viewState.value!!.endMonth,
                action = { start, end ->
                    logInfo(this, "datepicker result", start, end)
                    viewModel.setStartAndEndMonth(start, end)
                },
            ).show(parentFragmentManager, "drivers_journal_period_select")
        }
    }
    fun setupReportTypeButton() {
        binding.nordicHistoryTypeFilterButton.setOnClickListener {
            SelectReportTypeSheet(
                viewModel.viewState.value!!.selectedTypes,
                onSuccess = {
                    viewModel.setSelectedTypes(it)
                },
            ).show(parentFragmentManager, "drivers_journal_type_select")
        }
    }

    private fun setUpVehicleButton() {
        // Runs on every vehicles emission, so any earlier vehicle filter is replaced by every
        // index of the new list, and the click listener is set again.
        viewModel.setSelectedVehicles(viewModel.vehicles.value?.indices?.toList() ?: emptyList())

        binding.nordicHistoryVehicleFilterButton.setOnClickListener {

            SelectManyItemsSheet(
                header = getString(R.string.drivers_journal_select_vehicle_header_title),
                preHeader = getString(R.string.drivers_journal_select_vehicle_header_subtitle),
                body = getString(R.string.drivers_journal_select_report_header_body),
                allText = getString(R.string.popover_selector_all_vehicles_switch_title),
                initialSelect = viewModel.viewState.value?.selectedVehicles?.ifEmpty { null }
                    ?: viewModel.vehicles.value?.indices?.toList() ?: emptyList(),
                options = (viewModel.vehicles.value?.map { it?.toDisplayString() ?: "Unknown vehicle" } ?: emptyList()),
                action = {
                    viewModel.setSelectedVehicles(it)
                },
            ).show(parentFragmentManager, "drivers_journal_vehicle_select")
        }
    }

    fun setRecyclerViewContent(
        reports: List<ReportHistoryViewModel.Report>,
        view: View,
    ) {
        viewAdapter.dataset = reports
        // The action captures this emission's list, so a tapped position indexes the same reports
        // the adapter is showing.
        viewAdapter.action = { position ->
            navigate(reports, position)
        }
        // Passing false keeps the existing views instead of removing and recycling them while the
        // same adapter instance is re-attached.
        binding.nordicHistoryRecyclerview.swapAdapter(viewAdapter, false)
        // Animates the layout changes this content swap causes within the fragment's root view.
        TransitionManager.beginDelayedTransition(view as ViewGroup)
    }
    fun navigate(reports: List<ReportHistoryViewModel.Report>, it: Int) {
        // The position comes from the adapter action set above. Each report subtype goes to its
        // own navigation action, with the report object passed as that destination's argument.
        when (val report = reports[it]) {
            is ReportHistoryViewModel.Report.MileageReport -> {
                findNavController().navigate(
                    ReportHistoryFragmentDirections.actionNordicHistoryToMileage(
                        report,
                    ),
                )
            }
            is ReportHistoryViewModel.Report.FuelBenefitsReport -> {
                findNavController().navigate(
                    ReportHistoryFragmentDirections.actionNordicHistoryToFuel(
                        report,
                    ),
                )
            }
            is ReportHistoryViewModel.Report.CongestionBenefitsReport -> {
                findNavController().navigate(
                    ReportHistoryFragmentDirections.actionNordicHistoryToCongestionBenefits(
                        report,
                    ),
                )
            }
            is ReportHistoryViewModel.Report.CongestionTaxReport -> {
                findNavController().navigate(
                    ReportHistoryFragmentDirections.actionNordicHistoryToCongestion(
                        report,
                    ),
                )
            }
        }
    }
}

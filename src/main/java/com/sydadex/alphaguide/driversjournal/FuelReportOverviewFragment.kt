/*
 * Shows a fuel-benefit report passed in through navigation arguments as one row per vehicle.
 * onViewCreated registers an observer on the view model's vehicles, sends it the report's vehicle
 * ids and shows a loading spinner. When vehicles arrive, populateScreen hides the spinner, fills
 * the header and rebuilds the rows. addFuelBenefitViews keeps only fuels whose vehicle is in the
 * returned list, adds a row for each and tracks the latest fuel-correction date for the "edited
 * on" label.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.DriversJournalFuelOverviewBinding
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report.FuelBenefitsReport
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.maxOfNull
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FuelReportOverviewFragment :
    Fragment(R.layout.drivers_journal_fuel_overview) {
    val binding by viewBinding(DriversJournalFuelOverviewBinding::bind)
    val viewModel by viewModel<FuelReportOverviewViewModel>()
    val args by navArgs<FuelReportOverviewFragmentArgs>()

    /**
     * Holds the report taken from the navigation arguments. It is null until onViewCreated sets
     * it.
     */
    var report: FuelBenefitsReport? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.vehicles.observe(viewLifecycleOwner) {
            populateScreen(it)
        }
        // Vehicles are requested only when the argument holds a report. A null report leaves no
        // request, so the spinner stays up.
        report = args.reportData
        report?.let {
            loadVehicles(it)
        }

        binding.fuelOverviewLoadingSpinner.visibility = View.VISIBLE

        binding.fuelReportOverviewComposeViewTopBar.setContent {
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

    /**
     * Builds the id list from the report's fuels with duplicates removed. For example, fuels for
     * vehicles A, A and B request [A, B].
     */
    fun loadVehicles(
        congestionBenefitsReport: FuelBenefitsReport
    ) {
        val fuels: List<FuelBenefit> =
            congestionBenefitsReport.fuels
        val list = fuels
            .map { it.vehicle.vehicleId }
            .distinct()
        viewModel.getVehicles(list)
    }

    fun populateScreen(vehicles: List<Vehicle.GenericVehicle>) {
        binding.fuelOverviewLoadingSpinner.visibility = View.GONE
        binding.fuelOverviewHeader.setHeader(
            value = args.reportData.dateString()
        )
        // Clears the existing rows first, so another vehicles emission rebuilds the list instead
        // of appending duplicate rows.
        binding.fuelOverviewContainer.removeAllViews()
        addFuelBenefitViews(vehicles, args.reportData.fuels)
    }

    fun addFuelBenefitViews(vehicles: List<Vehicle.GenericVehicle>, fuels: List<FuelBenefit>) {
        // A fuel is kept only when its vehicle object is contained in the loaded list. Fuels for
        // vehicles the view model did not return are dropped.
        val usedIn2023: List<FuelBenefit> = fuels.filter {
            vehicles.contains(it.vehicle)
        }
        var latestEdit: Long? = null
        // A fuel counts toward the edit date when its entry is corrected, or when its entry is not
        // corrected but its delta is. With both flags false, or no delta, latestEdit is left
        // unchanged.
        usedIn2023.forEach {
            if (!it.entry.fuelCorrection && it.delta?.fuelCorrection == true) {
                latestEdit = maxOfNull(
                    latestEdit,
                    it.entry.fuelCorrectionDate,
                    it.delta?.fuelCorrectionDate
                )
            } else if (it.entry.fuelCorrection) {
                latestEdit = maxOfNull(
                    latestEdit,
                    it.entry.fuelCorrectionDate,
                    it.delta?.fuelCorrectionDate
                )
            }
            addFuelBenefitView(it)
        }
        // The label is shown only if at least one fuel counted. Otherwise it is hidden, which also
        // resets any earlier population.
        latestEdit?.let {
            binding.fuelOverviewEditedOn.visibility = View.VISIBLE
            binding.fuelOverviewEditedOn.text =
                requireContext().editedOnString(it)
        } ?: let {
            binding.fuelOverviewEditedOn.visibility = View.GONE
        }
    }

    fun addFuelBenefitView(fuelBenefit: FuelBenefit) {
        val view = FuelBenefitView(requireContext())
        view.setVehicle(fuelBenefit.vehicle.toDisplayString())
        // With a delta, each mileage, private-cost and benefit setter receives the delta value and
        // the entry value together. Missing quantities and costs become 0.
        if (fuelBenefit.delta != null) {
            val delta = fuelBenefit.delta!!
            val entry = fuelBenefit.entry
            view.setEditedDate(delta.fuelCorrectionDate)
            view.setFuelQuantity(entry.totalFuelQuantityFossil ?: 0)
            view.setElectricQuantity(entry.totalFuelQuantityElectric ?: 0)
            // Cost is the sum of fossil and electric, with null counted as 0. For example, 40 and
            // null give 40.
            view.setTotalCost(
                (entry.totalFuelCostFossil ?: 0) +
                        (entry.totalFuelCostElectric ?: 0),
            )
            view.setTotalMileage(delta.totalMileage, entry.totalMileage)
            view.setBusinessMileage(delta.businessMileage, entry.businessMileage)
            view.setPrivateMileage(delta.privateMileage, entry.privateMileage)

            view.setPrivateCost(delta.fuelCostPrivate, entry.fuelCostPrivate)
            view.setFuelBenefits(
                delta.fuelCostBenefit,
                entry.fuelCostBenefit
            )
        } else {
            val entry = fuelBenefit.entry
            // Without a delta, quantities are set only when present and are converted with toInt.
            // Absent values leave the view's defaults untouched.
            entry.totalFuelQuantityFossil?.let { view.setFuelQuantity(it.toInt()) }
            entry.totalFuelQuantityElectric?.let {
                view.setElectricQuantity(it.toInt())
            }
            view.setTotalCost((entry.totalFuelCostFossil ?: 0) + (entry.totalFuelCostElectric ?: 0))
            view.setTotalMileage(entry.totalMileage)
            view.setBusinessMileage(entry.businessMileage)
            view.setPrivateMileage(entry.privateMileage)
            view.setPrivateCost(entry.fuelCostPrivate)
            view.setFuelBenefits(entry.fuelCostBenefit)
        }

        binding.fuelOverviewContainer.addView(view)
    }
}

/*
 * Shows one month's mileage report, passed in through navigation arguments, as a primary vehicle
 * entry and an optional rental vehicle entry, each with start, end, business and private
 * distances. onViewCreated fills the views first and then sets up the edit button, which reads the
 * entry list that setUpData stores. Vehicle details come from the fragment's own view model, while
 * the activity-scoped journal view model supplies the report month and carries the entries to the
 * edit screen.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalMileageReportOverviewBinding
import com.sydadex.alphaguide.utils.DateUtils
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class MileageReportOverviewFragment : Fragment(R.layout.drivers_journal_mileage_report_overview) {
    val binding by viewBinding(DriversJournalMileageReportOverviewBinding::bind)

    private val djViewModel: DriversJournalViewModel by activityViewModel()
    val viewModel: MileageReportOverviewViewModel by viewModel()

    /**
     * Starts empty and is replaced in setUpData, so canEditMileageEntry sees no entries unless
     * setUpData has run first.
     */
    private var mileageEntries: List<MileageEntry> = listOf()
    val args: MileageReportOverviewFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setUpEditButton, because the edit check and the click handler both read
        // mileageEntries, which is set here.
        setUpData()
        setUpEditButton()
    }

    fun setUpData() {
        mileageEntries = args.reportData.mileages
        viewModel.mileageEntries = mileageEntries

        // Without a non-rental entry the rest of the setup is skipped, so no texts are filled, but
        // the entry list is already stored for the edit button.
        val primaryMileageEntry = getPrimaryMileageEntry(mileageEntries) ?: return
        val rentalMileageEntry = getRentalMileageEntry(mileageEntries)

        binding.mileageOverviewHeader.setHeader(DJUtils.formatDateLong(djViewModel.reportMonthEpochMs))

        viewModel.getVehicleDetails(primaryMileageEntry.vehicleId)
        // When the vehicle details emit null, the information text is cleared to an empty string.
        viewModel.vehicleDetails.observe(viewLifecycleOwner) { vehicle ->
            binding.mileageOverviewInformation.text = vehicle?.toDisplayString() ?: ""
        }

        // The edited-on line appears only when the entry is marked as a correction and also has a
        // modified date; otherwise it is removed from the layout.
        if (primaryMileageEntry.mileageCorrection && primaryMileageEntry.modified != null) {
            binding.mileageOverviewEditedOn.visibility = View.VISIBLE
            binding.mileageOverviewEditedOn.text =
                requireContext().editedOnString(primaryMileageEntry.modified)
        } else {
            binding.mileageOverviewEditedOn.visibility = View.GONE
        }

        // getQuantityString picks the plural form from the whole-number distance, and the same
        // value is passed to the format as a Float; for example, a start of 1 selects the singular
        // form and formats 1.0.
        binding.mileageOverviewPrimaryStarting.text =
            String.format(
                resources.getQuantityString(
                    R.plurals.distance_metric_format,
                    primaryMileageEntry.mileageStart
                ),
                primaryMileageEntry.mileageStart.toFloat()
            )
        binding.mileageOverviewPrimaryEnding.text =
            String.format(
                resources.getQuantityString(
                    R.plurals.distance_metric_format,
                    primaryMileageEntry.mileageEnd
                ),
                primaryMileageEntry.mileageEnd.toFloat()
            )
        binding.mileageOverviewPrimaryBusiness.text =
            String.format(
                resources.getQuantityString(
                    R.plurals.distance_metric_format,
                    primaryMileageEntry.mileageBusiness
                ),
                primaryMileageEntry.mileageBusiness.toFloat()
            )
        binding.mileageOverviewPrimaryPrivate.text =
            String.format(
                resources.getQuantityString(
                    R.plurals.distance_metric_format,
                    primaryMileageEntry.mileagePrivate
                ),
                primaryMileageEntry.mileagePrivate.toFloat()
            )

        // No rental entry means this branch is skipped and the section keeps whatever visibility
        // the layout gives it.
        if (rentalMileageEntry != null) {
            binding.mileageOverviewRentalSection.visibility = View.VISIBLE
            binding.mileageOverviewRentalStarting.text =
                String.format(
                    resources.getQuantityString(
                        R.plurals.distance_metric_format,
                        rentalMileageEntry.mileageStart
                    ),
                    rentalMileageEntry.mileageStart.toFloat()
                )
            binding.mileageOverviewRentalEnding.text =
                String.format(
                    resources.getQuantityString(
                        R.plurals.distance_metric_format,
                        rentalMileageEntry.mileageEnd
                    ),
                    rentalMileageEntry.mileageEnd.toFloat()
                )
            binding.mileageOverviewRentalBusiness.text =
                String.format(
                    resources.getQuantityString(
                        R.plurals.distance_metric_format,
                        rentalMileageEntry.mileageBusiness
                    ),
                    rentalMileageEntry.mileageBusiness.toFloat()
                )
            binding.mileageOverviewRentalPrivate.text =
                String.format(
                    resources.getQuantityString(
                        R.plurals.distance_metric_format,
                        rentalMileageEntry.mileagePrivate
                    ),
                    rentalMileageEntry.mileagePrivate.toFloat()
                )
        }


        // The header text is replaced by the report month of the primary entry
        binding.mileageOverviewHeader.header.text =
            DateUtils.getFormattedDate(Date(primaryMileageEntry.reportDate), "MMMM yyyy")
    }

    private fun setUpEditButton() {
        if (canEditMileageEntry()) {
            binding.mileageOverviewEditButton.setOnClickListener {
                // The whole list, rental entry included, is put in the shared view model before
                // navigating, so the edit screen can pick it up from there.
                djViewModel.mileageEntriesToEditSingleUse = mileageEntries
                findNavController().navigate(
                    MileageReportOverviewFragmentDirections.actionNordicMileageOverviewToEdit()
                )
            }
        } else {
            // Where editing is not allowed, no click listener is set and the button is removed
            // from the layout.
            binding.mileageOverviewEditButton.visibility = View.GONE
        }
    }

    /**
     * Returns false for an empty list; otherwise only the first entry's report date is checked,
     * whether that entry is the primary or the rental one.
     */
    fun canEditMileageEntry(): Boolean {
        if (mileageEntries.isEmpty()) return false
        return mileageEntries[0].reportDate.isThisTaxYear()
    }

    /**
     * When several entries are not rentals, the first one in list order is used; null if every
     * entry is a rental or the list is empty.
     */
    fun getPrimaryMileageEntry(mileageEntries: List<MileageEntry>): MileageEntry? {
        return mileageEntries.firstOrNull { !it.rentalVehicle }
    }

    /**
     * The first rental entry in list order is returned, or null when there is none.
     */
    fun getRentalMileageEntry(mileageEntries: List<MileageEntry>): MileageEntry? {
        return mileageEntries.firstOrNull { it.rentalVehicle }
    }
}

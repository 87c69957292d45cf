/*
 * Shows a read-only overview of one tax report passed in as a navigation argument. Each congestion
 * and infrastructure entry becomes a row view in a container, and the same pass adds up a reported
 * total, a maximum from the entries' own amounts, and the edit time of corrected entries.
 * populateScreen resets total and max before the row builders add to them, so the footer is only
 * right after that loop. The edit button opens an edit screen with the same report, and is shown
 * only when canEditCongestionEntry allows it.
 */
package com.sydadex.alphaguide.driversjournal

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.DriversJournalCongestionOverviewBinding
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.maxOfNull
import com.sydadex.alphaguide.utils.viewBinding
import java.util.Date
import kotlin.collections.firstOrNull
import kotlin.math.roundToInt

class CongestionReportOverviewFragment :
    Fragment(R.layout.drivers_journal_congestion_overview) {

    val binding by viewBinding(DriversJournalCongestionOverviewBinding::bind)
    val args: CongestionReportOverviewFragmentArgs by navArgs()

    /**
     * Stays null unless some row is flagged as corrected, and null hides the edited-on line.
     */
    @JvmField
    var editedDate: Long? = null
    /**
     * Sum of congestionAmount and infrastructureFees over all rows, shown as the second footer
     * figure.
     */
    @JvmField
    var max: Int = 0
    /**
     * Sum of each row's reported amount, with the delta's value preferred, shown as the first
     * footer figure.
     */
    @JvmField
    var total: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateScreen()
        setUpEditButton()

        // The back action pops this destination off the navigation stack.
        binding.driversJournalCongestionOverviewComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding(),
                    navigationAction = {
                        findNavController().navigateUp()
                    })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun populateScreen() {
        // Reset first because createCongestionView and createInfrastructureView add to these
        // fields as a side effect.
        total = 0
        max = 0
        binding.congestionOverviewHeader.setHeader(args.reportData.dateString())

        // The "edited on" date is the latest modification of any corrected entry
        for (congestion in args.reportData.congestions) {
            binding.congestionOverviewContainer.addView(createCongestionView(congestion))

            // Any of four flags, on the entry or on its delta, marks the row as corrected; a null
            // delta counts as not flagged.
            if (congestion.entry.congestionCorrection ||
                congestion.entry.delta?.congestionCorrection == true ||
                congestion.entry.reportedCongestionCorrection ||
                congestion.entry.delta?.reportedCongestionCorrection == true) {
                // Both the entry's and the delta's modification times are passed, so an edit
                // recorded only on the delta still counts.
                editedDate = maxOfNull(
                    editedDate,
                    congestion.entry.modified,
                    congestion.entry.delta?.modified)
            }
        }

        for (infrastructure in args.reportData.infrastructures) {
            binding.congestionOverviewContainer.addView(createInfrastructureView(infrastructure))

            if (infrastructure.entry.infrastructureCorrection ||
                infrastructure.entry.delta?.infrastructureCorrection == true ||
                infrastructure.entry.reportedInfrastructureCorrection ||
                infrastructure.entry.delta?.reportedInfrastructureCorrection == true) {
                editedDate = maxOfNull(
                    editedDate,
                    infrastructure.entry.modified,
                    infrastructure.entry.delta?.modified)
            }
        }

        // Hidden when no corrected row was found.
        editedDate.let {
            if (it == null) {
                binding.congestionOverviewEditedOn.visibility = View.GONE
            } else {
                binding.congestionOverviewEditedOn.visibility = View.VISIBLE
                binding.congestionOverviewEditedOn.text =
                    requireContext().editedOnString(it)
            }
        }

        // The footer string takes total first and max second.
        binding.congestionTotalValue.text = getString(
            R.string.drivers_journal_congestion_footer_value,
            total, max)
    }

    private fun createCongestionView(congestion: CongestionTax): View {
        val view = CongestionTaxView(requireContext())
        view.setDate(Date(congestion.entry.eventDate))
        view.setVehicle(congestion.vehicle.toDisplayString())

        // The delta's reported amount wins over the entry's own; if both are null, the amount
        // field is left unset.
        val amount = congestion.entry.delta?.reportedCongestionAmount
            ?: congestion.entry.reportedCongestionAmount

        if (amount != null) {
            view.setAmount(amount.toString())
        }

        val count = congestion.entry.delta?.reportedCongestionCount
            ?: congestion.entry.reportedCongestionCount

        // Without a reported count, passages are estimated by scaling the entry's count by
        // reported over own amount, e.g. amount 60, congestionAmount 90, congestionCount 3 gives
        // 60 / 90 × 3 = 2; with neither count nor amount, passages stay unset.
        if (count == null) {
            if (amount != null) {
                val passages = (amount.toDouble() / congestion.entry.congestionAmount * congestion.entry.congestionCount).roundToInt()
                view.setPassages(passages.toString())
            }
        } else {
            view.setPassages(count.toInt().toString())
        }

        max += congestion.entry.congestionAmount

        // Price of one passage, e.g. 90 / 3 = 30.
        val amountPerPassage = congestion.entry.congestionAmount.toDouble() / congestion.entry.congestionCount

        // Uses the reported amount if present, else the reported count times the per-passage price
        // rounded (count 2 gives 60), else 0.
        total +=  amount
            ?: count?.let {  (it * amountPerPassage).roundToInt() }
                ?: 0

        return view
    }

    private fun createInfrastructureView(infrastructure: InfrastructureTax): View {
        val view = InfrastructureTaxView(requireContext())
        view.setDate(Date(infrastructure.entry.eventDate))
        view.setVehicle(infrastructure.vehicle.toDisplayString())

        // As for congestion rows, the delta's reported fees win over the entry's own.
        val amount = infrastructure.entry.delta?.reportedInfrastructureFees
            ?: infrastructure.entry.reportedInfrastructureFees

        if (amount != null) {
            view.setAmount(amount.toString())
        }

        max += infrastructure.entry.infrastructureFees

        // Unreported fees add nothing to total, while the full fees were already added to max.
        total += amount ?: 0

        return view
    }

    fun setUpEditButton() {
        // When editing isn't allowed, the button is hidden rather than disabled.
        if (canEditCongestionEntry()) {
            binding.congestionOverviewEditButton.setOnClickListener {
                findNavController().navigate(CongestionReportOverviewFragmentDirections.actionNordicCongestionOverviewToEdit(
                    args.reportData
                ))
            }
        } else {
            binding.congestionOverviewEditButton.visibility = View.GONE
        }
    }

    // Only reports dated in the current tax year can be edited
    fun canEditCongestionEntry(): Boolean {
        // Only the first congestion entry's date is checked, falling back to the first
        // infrastructure entry; an empty report or a null date gives false.
        val entryDate = (args.reportData.congestions.firstOrNull()?.entry
            ?.date
            ?: args.reportData.infrastructures.firstOrNull()?.entry?.date)
        return entryDate?.isThisTaxYear() ?: false
    }
}

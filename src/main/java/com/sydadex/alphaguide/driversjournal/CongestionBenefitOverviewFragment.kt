/*
 * Renders a congestion and infrastructure benefits report that arrives as a navigation argument.
 * onViewCreated reads the report and passes it to populateScreen, then sets up a Compose top bar
 * whose back action navigates up. populateScreen adds one row per congestion entry and one per
 * infrastructure entry, folds the modified times of corrected entries into editedDate, and then
 * calls addTotalValues. Wherever an entry has a delta, the delta's figures are shown as the
 * current values, and the entry's own figures are passed along as the earlier ones.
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
import com.sydadex.alphaguide.databinding.DriversJournalCongestionBenefitsBinding
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.maxOfNull
import com.sydadex.alphaguide.utils.viewBinding

/**
 * Shows an overview of all congestion and infrastructure benefits for a given report entry
 */
class CongestionBenefitOverviewFragment : Fragment(R.layout.drivers_journal_congestion_benefits) {
    val binding by viewBinding(DriversJournalCongestionBenefitsBinding::bind)
    val args: CongestionBenefitOverviewFragmentArgs by navArgs()
    /**
     * Set from the navigation arguments in onViewCreated; when it is null, no rows, totals or edit
     * date are filled in.
     */
    var report: ReportHistoryViewModel.Report.CongestionBenefitsReport? = null
    /**
     * Holds the latest modified time among corrected entries; populateScreen never resets it, so a
     * repeated call starts from the earlier result.
     */
    var editedDate: Long? = null
    /**
     * Read through requireContext on every access, so it can only be used while the fragment is
     * attached.
     */
    val currency: String
        get() = requireContext().getString(R.string.drivers_journal_currency)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        report = args.reportData
        // report is a mutable property, so it is re-read with !! after the null check instead of
        // being smart-cast.
        if (report != null) populateScreen(report!!)

        // set up top bar
        binding.driversJournalCongestionComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    navigationAction = {
                        // Navigate back within the navigation graph
                        findNavController().navigateUp()
                    }, modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                )
            }
        }

    }

    fun populateScreen(report: ReportHistoryViewModel.Report.CongestionBenefitsReport) {
        logInfo(
            this,
            "populateScreen",
            report.congestions,
            "\n",
            report.infrastructures
        )
        binding.congestionBenefitsHeader.setHeader(report.dateString())
        for (taxEntry in report.congestions) {
            binding.congestionBenefitsContainer.addView(createCongestionView(taxEntry))
            // An entry counts as edited when any of four correction flags is set, on the entry
            // itself or on its delta; the delta flags are compared to true because delta may be
            // null.
            if (taxEntry.entry.congestionCorrection
                || taxEntry.entry.delta?.congestionCorrection == true
                || taxEntry.entry.reportedCongestionCorrection
                || taxEntry.entry.delta?.reportedCongestionCorrection == true
            ) {
                // Folds the modified time of both the entry and its delta into the running
                // editedDate.
                editedDate = maxOfNull(editedDate, taxEntry.entry.modified, taxEntry.entry.delta?.modified)
            }
        }
        for (taxEntry in report.infrastructures) {
            binding.congestionBenefitsContainer.addView(createInfrastructureView(taxEntry))
            if (taxEntry.entry.infrastructureCorrection
                || taxEntry.entry.delta?.infrastructureCorrection == true
                || taxEntry.entry.reportedInfrastructureCorrection
                || taxEntry.entry.delta?.reportedInfrastructureCorrection == true
            ) {
                editedDate = maxOfNull(editedDate, taxEntry.entry.modified, taxEntry.entry.delta?.modified)
            }
        }
        // The edited-on label is hidden when no entry in either list carried a correction flag.
        if (editedDate == null) {
            binding.congestionBenefitsOverviewEditedOn.visibility = View.GONE
        } else {
            val editDate = editedDate!!
            binding.congestionBenefitsOverviewEditedOn.visibility = View.VISIBLE
            binding.congestionBenefitsOverviewEditedOn.text = requireContext().editedOnString(editDate)
        }
        addTotalValues(report)
    }

    @SuppressLint("SetTextI18n")
    fun addTotalValues(report: ReportHistoryViewModel.Report.CongestionBenefitsReport) {
        // corValue sums the current benefit, meaning the delta's value when a delta exists and the
        // entry's own otherwise; oldValue sums delta minus original, so corValue minus oldValue
        // gives the original total. Example: an entry of 100 corrected to 120 plus an uncorrected
        // entry of 50 give corValue 170 and oldValue 20, so the original total is 150.
        var corValue1 = 0
        var oldValue1 = 0
        var hasCorrection = false
        for (taxEntry in report.congestions) {
            val finalValues = taxEntry.entry.delta ?: taxEntry.entry
            corValue1 += finalValues.congestionBenefit
            // Entries without a delta add 0, so they count the same in the current total and the
            // original total.
            oldValue1 += taxEntry.entry.delta?.congestionBenefit?.minus(taxEntry.entry.congestionBenefit) ?: 0
            // A single corrected entry in either list is enough to show all three delta lines.
            if (taxEntry.entry.delta != null) hasCorrection = true
        }
        var corValue2 = 0
        var oldValue2 = 0
        for (taxEntry in report.infrastructures) {
            val finalValues = taxEntry.entry.delta ?: taxEntry.entry
            corValue2 += finalValues.infrastructureBenefit
            oldValue2 += taxEntry.entry.delta?.infrastructureBenefit?.minus(taxEntry.entry.infrastructureBenefit) ?: 0
            if (taxEntry.entry.delta != null) hasCorrection = true
        }
        binding.congestionBenefitsTotal.text = "${corValue1 + corValue2} $currency"
        binding.congestionBenefitsTotalCongestion.text = "$corValue1 $currency"
        binding.congestionBenefitsTotalInfrastructure.text = "$corValue2 $currency"

        // Add values with corrections
        if (hasCorrection) {
            binding.congestionBenefitsDeltaCongestion.visibility = View.VISIBLE
            binding.congestionBenefitsDeltaInfrastructure.visibility = View.VISIBLE
            binding.congestionBenefitsDelta.visibility = View.VISIBLE
            binding.congestionBenefitsDeltaCongestion.text = getDeltaString(requireContext(), corValue1, corValue1 - oldValue1, currency)
            binding.congestionBenefitsDeltaInfrastructure.text= getDeltaString(requireContext(), corValue2, corValue2 - oldValue2, currency)
            // The grand total is compared against the sum of both original subtotals.
            binding.congestionBenefitsDelta.text = getDeltaString(requireContext(), corValue1 + corValue2, corValue1 + corValue2 - oldValue1 - oldValue2, currency)
        }
    }

    fun createCongestionView(congestion: CongestionTax): View {
        val congestionView = CongestionBenefitView(requireContext())
        congestionView.setVehicle(congestion.vehicle.toDisplayString())
        // A delta replaces the displayed figures, and the original values are passed as a second
        // argument so the view can show both.
        val correction = congestion.entry.delta
        if (correction == null) {
            congestionView.setTotalAmount(congestion.entry.congestionAmount)
            congestionView.setTotalPassages(congestion.entry.congestionCount)
            congestion.entry.congestionAmountPrivate?.let { congestionView.setPrivateAmount(it.toInt()) }
            congestion.entry.congestionCountPrivate?.let { congestionView.setPrivatePassages(it.toInt()) }
        } else {
            congestionView.setTotalAmount(correction.congestionAmount, congestion.entry.congestionAmount)
            congestionView.setTotalPassages(correction.congestionCount, congestion.entry.congestionCount)
            // only add private data to view when it exists
            if (correction.congestionAmountPrivate != null && congestion.entry.congestionAmountPrivate != null)
                congestionView.setPrivateAmount(
                    correction.congestionAmountPrivate,
                    congestion.entry.congestionAmountPrivate
                )
            else if (correction.congestionAmountPrivate == null)
                congestion.entry.congestionAmountPrivate?.let { congestionView.setPrivateAmount(it.toInt()) }
            else
                correction.congestionAmountPrivate?.let { congestionView.setPrivateAmount(it.toInt()) }
            // Private passage counts follow the same four cases as the private amounts above.
            if (correction.congestionCountPrivate != null && congestion.entry.congestionCountPrivate != null)
                congestionView.setPrivatePassages(
                    correction.congestionCountPrivate,
                    congestion.entry.congestionCountPrivate
                )
            else if (correction.congestionCountPrivate == null)
                congestion.entry.congestionCountPrivate?.let { congestionView.setPrivatePassages(it.toInt()) }
            else
                correction.congestionCountPrivate?.let { congestionView.setPrivatePassages(it.toInt()) }
        }
        return congestionView
    }

    fun createInfrastructureView(taxEntry: InfrastructureTax): View {
        val infrastructureView = InfrastructureBenefitView(requireContext())
        infrastructureView.setVehicle(taxEntry.vehicle.toDisplayString())
        val correction = taxEntry.entry.delta
        // Unlike congestion rows, infrastructure rows show only the current fee and never pair it
        // with the original value.
        infrastructureView.setAmount( (correction ?: taxEntry.entry).infrastructureFees.toString())
        // Falls back to the entry's private fee when there is no delta or the delta has no private
        // fee; if both are null, the private amount stays unset.
        val privateAmount = (correction?.infrastructureFeesPrivate ?: taxEntry.entry.infrastructureFeesPrivate)
        privateAmount?.let { infrastructureView.setPrivateAmount(it.toInt().toString()) }
        return infrastructureView
    }

}

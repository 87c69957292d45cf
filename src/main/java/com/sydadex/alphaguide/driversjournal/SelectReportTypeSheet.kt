/*
 * Bottom sheet for choosing which report types to include. When it opens, each type's selector is
 * checked if the type is in selected, and the all switch shows whether every selector is checked.
 * Turning that switch on checks all selectors, while turning it off leaves them as they are.
 * Submit passes the checked types to onSuccess in the enum's order, because mapOf keeps insertion
 * order, and then closes the sheet.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalSelectReportTypeSheetBinding
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectReportTypeSheet(
    private val selected: List<Type>,
    private val onSuccess: (List<Type>) -> Unit
) : BottomSheetDialogFragment() {

    enum class Type(@StringRes val value: Int) {
        MILEAGE(R.string.drivers_journal_report_type_mileage),
        CONGESTION(R.string.drivers_journal_report_type_CongestionTax),
        FUEL(R.string.drivers_journal_report_type_FuelBenefits),
        CONGESTION_BENEFIT(R.string.drivers_journal_report_type_CongestionTaxBenefits)
    }

    val binding by viewBinding(DriversJournalSelectReportTypeSheetBinding::bind)

    /**
     * A getter, so the map is rebuilt from binding on each access and can be used only once the
     * view exists.
     */
    private val selectors
        get() = mapOf(
            Type.MILEAGE to binding.mileageSelect,
            Type.CONGESTION to binding.congestionSelect,
            Type.FUEL to binding.fuelSelect,
            Type.CONGESTION_BENEFIT to binding.congestionBenefitSelect
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.drivers_journal_select_report_type_sheet, container, false)
    }

    fun checkForAllTypesSwitch() {
        binding.nordicTypeAllSwitch.isChecked = selectors.values.all { it.isChecked }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.peekHeight = 10_000
        binding.nordicTypeClose.setOnClickListener {
            dismiss()
        }
        binding.nordicTypeSubmit.setOnClickListener {
            onSuccess(selectors.filterValues { it.isChecked }.keys.toList())
            dismiss()
        }
        selectors.forEach { (type, selector) ->
            selector.isChecked = type in selected
            // The selector's listener refreshes the all switch.
            selector.onSelectionListener = { checkForAllTypesSwitch() }
        }
        checkForAllTypesSwitch()
        // Attached after the initial switch update, so that update does not run this listener.
        binding.nordicTypeAllSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectors.values.forEach { it.isChecked = true }
            }
        }
    }
}

/*
 * Bottom sheet that shows displayValues in a picker and preselects initialValue. On submit it
 * hands the picker's current index to action and dismisses. The close button dismisses without
 * calling action.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalSelectMonthSheetBinding
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectSingleMonthSheet(
    private val displayValues: List<String>,
    private val initialValue: Int,
    private val action: (Int) -> Unit
): BottomSheetDialogFragment() {
    private val binding by viewBinding(DriversJournalSelectMonthSheetBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.drivers_journal_select_month_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.peekHeight = 10000

        binding.nordicMonthClose.setOnClickListener { dismiss() }
        binding.nordicMonthSubmit.setOnClickListener {
            // The caller gets the picker's index rather than the display text, so it must map that
            // index back through its own displayValues list.
            action(binding.nordicMonthPicker.getIndex())
            dismiss()
        }

        // Values are loaded before initialValue is applied, so the selection refers to the list
        // just set.
        binding.nordicMonthPicker.setValues(displayValues.toTypedArray())
        binding.nordicMonthPicker.setSelectedValue(initialValue)
    }
}

/*
 * Shows a bottom sheet where the user picks a start and an end entry from one list of display
 * strings, and hands both chosen indices to the callback on submit. Both pickers share the list. A
 * switch shows whether the full range is selected, and turning it on locks both pickers at the
 * first and last entries. Opening one picker's list closes the other.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalSelectPeriodSheetBinding
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectTimePeriodSheet(
    private val displayValues: List<String>,
    private val startIndex: Int,
    private val endIndex: Int,
    private val action: (Int, Int) -> Unit
) : BottomSheetDialogFragment() {

    /**
     * Tied to the view inflated in onCreateView, so it is only read from onViewCreated onward.
     */
    val binding by viewBinding(DriversJournalSelectPeriodSheetBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.drivers_journal_select_period_sheet, container, false)
    }

    /**
     * With 12 values, start 0 and end 11 check the switch, while start 0 and end 10 clear it.
     */
    fun checkForAllTimeSwitch() {
        binding.nordicPeriodAllSwitch.isChecked =
            binding.nordicPeriodStart.getIndex() == 0 && binding.nordicPeriodEnd.getIndex() == displayValues.size - 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.peekHeight = 10_000
        binding.nordicPeriodClose.setOnClickListener {
            dismiss()
        }
        binding.nordicPeriodSubmit.setOnClickListener {
            action(binding.nordicPeriodStart.getIndex(), binding.nordicPeriodEnd.getIndex())
            dismiss()
        }
        binding.nordicPeriodStart.setValues(displayValues.toTypedArray())
        binding.nordicPeriodEnd.setValues(displayValues.toTypedArray())
        // The values must be set first, because the index selects an entry from the list just set.
        binding.nordicPeriodStart.setSelectedValue(startIndex)
        binding.nordicPeriodEnd.setSelectedValue(endIndex)
        // The switch listener is not attached yet, so this first sync sets the switch without
        // disabling or moving the pickers.
        checkForAllTimeSwitch()
        binding.nordicPeriodStart.onValueChangedListener = { _, _ -> checkForAllTimeSwitch() }
        binding.nordicPeriodEnd.onValueChangedListener = { _, _ -> checkForAllTimeSwitch() }
        // Checking the switch disables both pickers and moves them to the ends. Unchecking it only
        // re-enables them and keeps the current selection.
        binding.nordicPeriodAllSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.nordicPeriodStart.active = !isChecked
            binding.nordicPeriodEnd.active = !isChecked
            if (isChecked) {
                binding.nordicPeriodStart.setSelectedValue(0)
                binding.nordicPeriodEnd.setSelectedValue(binding.nordicPeriodEnd.getSize() - 1)
            }
        }
        // This keeps at most one picker's list open at a time.
        binding.nordicPeriodStart.onVisibleStateChangedListener = {
            if (it) {
                binding.nordicPeriodEnd.close()
            }
        }
        binding.nordicPeriodEnd.onVisibleStateChangedListener = {
            if (it) {
                binding.nordicPeriodStart.close()
            }
        }
    }
}

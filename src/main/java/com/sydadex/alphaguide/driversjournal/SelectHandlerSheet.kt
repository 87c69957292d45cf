/*
 * Bottom sheet where the user picks either the myself option or the my-employer option. It starts
 * with the choice given by initialHandler and keeps the two options mutually exclusive. Submit
 * passes the myself option's checked state to action and then dismisses; close dismisses without
 * calling action.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.DriversJournalSelectHandlerSheetBinding
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectHandlerSheet(private val initialHandler: Boolean, private val action: (Boolean) -> Unit): BottomSheetDialogFragment() {
    private val binding by viewBinding(DriversJournalSelectHandlerSheetBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.drivers_journal_select_handler_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.peekHeight = 10000

        binding.nordicHandlerClose.setOnClickListener { dismiss() }
        binding.nordicHandlerSubmit.setOnClickListener {
            // This is true only when myself is checked, and false otherwise, including any state
            // where neither option is checked.
            action(binding.myselfSelect.isChecked)
            dismiss()
        }

        // Setting the initial state before the listeners are attached means these assignments
        // cannot trigger the exclusivity callbacks.
        if (initialHandler) {
            binding.myEmployerSelect.isChecked = false
            binding.myselfSelect.isChecked = true
        } else {
            binding.myEmployerSelect.isChecked = true
            binding.myselfSelect.isChecked = false
        }

        // Checking one option unchecks the other, while unchecking one (it false) leaves the other
        // as it is.
        binding.myEmployerSelect.onSelectionListener = { if (it) binding.myselfSelect.isChecked = false }
        binding.myselfSelect.onSelectionListener = { if (it) binding.myEmployerSelect.isChecked = false }
    }
}

/*
 * A bottom sheet that lets the user pick any number of options by index, with a switch that
 * selects all of them. Each option becomes an AlphabetSelector added to the choices list. Two
 * paths keep the selectors and currentSelection in step: a selector's listener rebuilds the
 * selection from the checked states, and a pressed switch checks or clears every selector. Submit
 * passes the current indexes to action and dismisses. Close dismisses without calling action.
 */
package com.sydadex.alphaguide.redesign.customview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2SelectManyItemsSheetBinding
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectManyItemsSheet(
    private val preHeader: String,
    private val header: String,
    private val body: String,
    private val allText: String,
    private val initialSelect: List<Int>,
    private val options: List<String>,
    private val action: (List<Int>) -> Unit
) : BottomSheetDialogFragment() {

    private val binding by viewBinding(D2SelectManyItemsSheetBinding::bind)
    private val selectors = mutableListOf<AlphabetSelector>()
    /**
     * Holds option indexes. It starts as a copy of initialSelect, so edits leave the passed list
     * unchanged.
     */
    var currentSelection = initialSelect.toMutableList()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.d2_select_many_items_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as BottomSheetDialog).behavior.peekHeight = 10000

        binding.selectManyClose.setOnClickListener {
            dismiss()
        }

        binding.selectManySubmit.setOnClickListener {
            action(currentSelection)
            dismiss()
        }

        // Set the variables of the components
        binding.selectManyHeader.preText.text = preHeader
        binding.selectManyHeader.header.text = header
        binding.selectManyBody.text = body
        binding.selectManySwitch.text = allText
        // The isPressed check ignores isChecked changes made in code, such as the selector
        // listener's sync. Only a user toggle rewrites the selection.
        binding.selectManySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (binding.selectManySwitch.isPressed) {
                selectors.forEach { it.isChecked = isChecked }
                currentSelection.clear()
                if (isChecked) {
                    // With 3 selectors, this adds 0, 1 and 2.
                    currentSelection.addAll(selectors.indices)
                }
            }
        }

        // Spawn view and add them all as programmatic children...
        options.forEachIndexed { index, option ->
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            // When context is null, no selector is created for this option.
            context?.let { context ->
                val newSelector = AlphabetSelector(context, null)
                newSelector.layoutParams = params
                newSelector.text = option

                if (initialSelect.contains(index)) {
                    newSelector.isChecked = true
                }

                binding.selectManyChoicesList.addView(newSelector)
                // A selector's position in the list matches its option index, and the listener
                // reports that position as the selected value.
                selectors.add(index, newSelector)

                // Rebuilds the whole selection in index order from the checked states, then syncs
                // the switch. For example, with 2 of 3 checked, the switch turns off.
                newSelector.onSelectionListener = {
                    currentSelection.clear()
                    selectors.forEachIndexed { i, sel ->
                        if (sel.isChecked) currentSelection.add(i)
                    }
                    binding.selectManySwitch.isChecked = currentSelection.size == selectors.size
                }
            }
        }

        // The switch starts on only when the selection count equals the selector count. With no
        // options, 0 equals 0 and it starts on.
        binding.selectManySwitch.isChecked = currentSelection.size == selectors.size
    }

}

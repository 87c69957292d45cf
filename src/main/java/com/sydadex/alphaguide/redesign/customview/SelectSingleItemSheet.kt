/*
 * A bottom sheet that shows a header, body text and a list of options, lets the user check one
 * option at a time, and passes the chosen index to the action callback when the submit button is
 * pressed. onViewCreated builds one AlphabetSelector per option, and each selector's listener
 * updates currentSelection and unchecks the others, so the list acts like a radio group. The close
 * button dismisses the sheet without calling the callback.
 */
package com.sydadex.alphaguide.redesign.customview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.D2SelectSingleItemSheetBinding
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SelectSingleItemSheet(private val preHeader: String, private val header: String, private val body: String, private val initialSelect: Int, private val options: List<String>, private val confirmText: String? = null, private val action: (Int) -> Unit = {}): BottomSheetDialogFragment() {
    val binding: D2SelectSingleItemSheetBinding by viewBinding(D2SelectSingleItemSheetBinding::bind)
    private val selectors = mutableListOf<AlphabetSelector>()
    // Starts at initialSelect, so submitting without touching any option passes the initial index
    // to the action.
    private var currentSelection: Int = initialSelect

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.d2_select_single_item_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.peekHeight = 10000
        binding.selectClose.setOnClickListener { dismiss() }
        binding.selectSubmit.setOnClickListener{
            // The callback runs before dismiss, with the index last stored by a selector listener.
            action(currentSelection)
            dismiss()
        }
        binding.selectHeader.preText.text = preHeader
        binding.selectHeader.header.text = header
        binding.selectBody.text = body
        confirmText?.let { binding.selectSubmit.text = it }
        options.forEachIndexed{ i, s ->
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // If the fragment has no context, no selectors are created.
            context?.let { c ->
                val selector = AlphabetSelector(c, null)
                selector.layoutParams = layoutParams
                selector.text = s
                selector.uncheckable = false
                if(i == initialSelect) selector.isChecked = true
                binding.selectChoicesList.addView(selector)
                // The context check gives the same result for every option, so list position i
                // always matches option index i.
                selectors.add(i, selector)
                // Keep only the newly checked option selected
                selector.onSelectionListener = {
                    if(it) {
                        currentSelection = i
                        // Picking option 2 while option 1 is checked sets currentSelection to 2
                        // and clears 0 and 1; the if(it) guard above ignores false notifications,
                        // so unchecking never changes currentSelection.
                        selectors.forEachIndexed { index, s -> if (index != i) s.isChecked = false }
                    }
                }
            }
        }
    }
}

/*
 * Shows the view model's requirements as toggle items in a full-height, fixed bottom sheet,
 * grouped under category headers. Toggles only change a local copy of the results; the confirm
 * button copies it into viewModel.results, shows a snackbar and dismisses, while the close button
 * dismisses without storing anything.
 */
package com.sydadex.alphaguide.redesign.lcv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.databinding.LcvOverviewFragmentBinding
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.showAlphabetSnackbar
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class LCVOverviewFragment : BottomSheetDialogFragment() {
	val binding by viewBinding(LcvOverviewFragmentBinding::bind)
	val viewModel by activityViewModel<LCVViewModel>()
	/**
	 * Keeps every created item so opening one of them can close all the others.
	 */
	private val selectors: MutableList<LCVChangeItem> = mutableListOf()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.AlphaButtomSheetDialogTheme)
	}

	override fun onStart() {
		super.onStart()
		val d = dialog as BottomSheetDialog
		val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
		val params = bottomSheet.layoutParams

		// Let the bottom sheet fill the whole parent height
		params.height = ViewGroup.LayoutParams.MATCH_PARENT
		bottomSheet.layoutParams = params
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View = inflater.inflate(R.layout.lcv_overview_fragment, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		logInfo("onViewCreated")

		val dialog = dialog as BottomSheetDialog
		val behavior = dialog.behavior
		behavior.isHideable = false
		behavior.isFitToContents = true
		// Kept just below 1 because the behavior only accepts a ratio strictly between 0 and 1.
		behavior.halfExpandedRatio = 0.999999f
		behavior.isDraggable = false
		behavior.state = BottomSheetBehavior.STATE_EXPANDED

		// Local edit buffer with one entry per requirement, in the same order as
		// viewModel.results.
		val currentState = mutableListOf<Boolean>()
		var lastHeader = viewModel.getHeader(0)
		viewModel.requirements.forEachIndexed { index, req ->
			// Add category
			if (viewModel.getHeader(index + 1) != lastHeader) {
				binding.contentList.addView(LCVChangeHeader(requireContext()).apply {
					lastHeader = viewModel.getHeader(index + 1)
					title = getString(lastHeader.title)
				})
			}
			val c = LCVChangeItem(requireContext()).apply {
				title = getString(req)
				isChecked = viewModel.results[index]
			}
			currentState.add(viewModel.results[index])
			selectors.add(c)
			c.onValueChangedListener = {
				currentState[index] = it
			}
			c.onVisibleStateChangedListener = { visible ->
				// Only one item may be open at a time
				if (visible) {
					selectors.forEach {
						if (it != c) it.close()
					}
				}
			}
			binding.contentList.addView(c)
		}

		binding.confirmButton.setOnClickListener {
			// Writes back by position, so entry i of the buffer replaces viewModel.results[i].
			currentState.forEachIndexed { index, b ->
				logInfo("store edit to viewmodel", index, b)
				viewModel.results[index] = b
			}
			requireActivity().showAlphabetSnackbar(requireActivity().findViewById(android.R.id.content), content = {
				Text(stringResource(R.string.lcv_changes_saved))
			})
			dismiss()
		}
		binding.closeButton.setOnClickListener {
			logInfo("dismiss")
			dismiss()
		}
	}
}

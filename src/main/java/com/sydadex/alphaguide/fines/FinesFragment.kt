/*
 * Shows the user's fines in a fragment whose content is driven by a state stream from
 * FinesViewModel. On every resume the fragment asks the view model to load again and collects its
 * state, so render receives one of four states: loading, error, empty or list. Each state resets
 * whatever the others showed: spinner, error dialog, fine rows, scroll view and the Compose empty
 * view. A list state builds one FineListItemView per fine, and tapping a row logs an analytics
 * event and then navigates to the details screen. The errorDialog field keeps the most recent
 * error dialog so that any later state can dismiss it.
 */
package com.sydadex.alphaguide.fines

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.FinesListBinding
import com.sydadex.alphaguide.fines.FinesViewModel.ErrorType
import com.sydadex.alphaguide.fines.FinesViewModel.FinesListViewState
import com.sydadex.alphaguide.fines.view.WrongEmailAlertDialog
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.alpha_black
import com.sydadex.alphaguide.core.theme.alpha_blue

class FinesFragment : Fragment(R.layout.fines_list) {

    val binding: FinesListBinding by viewBinding(FinesListBinding::bind)
    val viewModel by viewModel<FinesViewModel>()

    /**
     * Holds only the most recently shown error dialog; dismissErrorDialog clears it again.
     */
    private var errorDialog: PopUpAlertDialog? = null

    /**
     * These getters read the binding on every access, so they are only usable while the view
     * exists.
     */
    private val loadingSpinner get() = binding.finesListLoadingSpinner
    val emptyView get() = binding.finesListEmptyView
    val finesContainer: ViewGroup get() = binding.finesListContainer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls start separate coroutines in the view lifecycle scope, and each is tied to
        // the RESUMED state.
        loadFines()
        collectFineListState()

        binding.finesListComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    navigationAction = { findNavController().navigateUp() },
                )
            }
        }
    }

    // Reloads the fines each time the view reaches the resumed state.
    private fun loadFines() {
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the view drops below RESUMED and runs it
            // again on the next resume.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.loadFines()
            }
        }
    }

    private fun collectFineListState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops while the view is paused, so render only touches views while the
            // fragment is resumed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.viewState.collect { viewState ->
                    render(viewState)
                }
            }
        }
    }

    fun render(viewState: FinesListViewState) {
        when (viewState) {
            is FinesListViewState.Loading -> renderLoading()
            is FinesListViewState.Error -> renderError(viewState.type)
            is FinesListViewState.Empty -> renderEmpty()
            is FinesListViewState.FinesList -> renderFines(viewState.fines)
        }
    }

    /**
     * Clears every leftover from other states before showing the spinner, so loading never appears
     * beside rows or a dialog.
     */
    private fun renderLoading() {
        dismissErrorDialog()
        hideEmptyView()
        clearFines()
        loadingSpinner.show()
    }

    /**
     * The error state keeps the XML empty view visible behind the dialog, and it removes any rows.
     */
    fun renderError(reason: ErrorType) {
        loadingSpinner.hide()
        showEmptyView()
        clearFines()

        // WRONG_EMAIL opens a dialog with no retry. NO_INTERNET and OTHER differ only in their
        // message, and their retry calls viewModel.loadFines directly.
        when (reason) {
            ErrorType.WRONG_EMAIL -> showWrongEmailDialog()
            ErrorType.NO_INTERNET -> showErrorDialog(
                R.string.generic_network_unavailable_title,
                R.string.generic_retry
            ) { viewModel.loadFines() }
            ErrorType.OTHER -> showErrorDialog(
                R.string.empty_text,
                R.string.generic_retry
            ) { viewModel.loadFines() }
        }
    }

    fun showWrongEmailDialog() {
        // The tag lookup stops a second copy from stacking when the error state is rendered again,
        // for example after another reload on resume.
        if (parentFragmentManager.findFragmentByTag("WrongEmailBottomSheet_dialog") == null) {
            WrongEmailAlertDialog().show(
                parentFragmentManager,
                "WrongEmailBottomSheet_dialog"
            )
        }
    }

    fun renderEmpty() {
        loadingSpinner.hide()
        dismissErrorDialog()
        clearFines()
        // The empty state swaps the scroll view for the Compose FinesEmptyView and does not change
        // the XML empty view.
        binding.finesListScrollview.visibility = View.GONE
        binding.finesListComposeViewContent.setContent {
            FinesEmptyView()
        }
    }

    fun renderFines(fines: List<Fine>) {
        loadingSpinner.hide()
        dismissErrorDialog()
        binding.finesListScrollview.visibility = View.VISIBLE
        // Setting empty content removes FinesEmptyView, so it cannot show beside the list.
        binding.finesListComposeViewContent.setContent {}
        clearFines()
        for (fine in fines) {
            addFine(fine)
        }
        // This fires on every list render, and so after each reload on resume. For example, 5
        // fines with 2 unpaid send startFirstView("2", "5").
        val unpaidFines = fines.filter { !it.isPaid }
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.Fines.startFirstView(
                unpaidFines.size.toString(),
                fines.size.toString()
            )
        )
    }

    fun clearFines() {
        finesContainer.removeAllViews()
    }

    fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
    }

    fun hideEmptyView() {
        emptyView.visibility = View.GONE
    }

    fun addFine(fine: Fine) {
        val itemView = FineListItemView(requireContext())

        itemView.setFineData(fine)
        // Labels are checked in priority order. A new fine gets only the new label, even if it has
        // a reminder and is past due. Reminder plus past due grays out both. After that comes the
        // reminder label alone, then the grayed due date alone, and a fine with none of these gets
        // no label.
        if (fine.isNew) {
            itemView.setNewLabel()
        } else if (fine.hasReminder && fine.passedDueDate) {
            itemView.grayOutDueDateAndReminderLabel()
        } else if (fine.hasReminder) {
            itemView.setReminderLabel()
        } else if (fine.passedDueDate) {
            itemView.grayOutDueDate()
        }

        // The listener captures this fine, and the event is given true for unpaid fines.
        itemView.setOnClickListener {
            AnalyticsModule.analyticsDelegate.trackEvent(
                AnalyticsKeys.Home.Fines.displaySpecificFine(!fine.isPaid)
            )
            gotoDetailsScreen(fine.id)
        }

        finesContainer.addView(itemView)
    }

    fun gotoDetailsScreen(fineId: String) {
        val action = FinesFragmentDirections.finesListToDetails(fineId)
        findNavController().navigate(action)
    }

    /**
     * The title strings are fixed, so callers pass only the message and the button label. The
     * button callback runs the action and then returns true.
     */
    fun showErrorDialog(@StringRes message: Int, @StringRes buttonText: Int, action: () -> Unit) {
        errorDialog = PopUpAlertDialog(
            PopUpAlertDialog.TYPE.ERROR,
            getString(R.string.generic_something_wrong),
            getString(R.string.generic_error),
            getString(message),
            getString(buttonText),
            {
                action()
                true
            }
        ).apply {
            // With the close button hidden, the retry button is the dialog's only button.
            hideCloseButton()
        }

        errorDialog?.show(parentFragmentManager, "fines error")
    }

    private fun dismissErrorDialog() {
        // Setting the field to null after dismissing makes repeated calls harmless.
        errorDialog?.dismiss()
        errorDialog = null
    }

}

/**
 * Every child is spaced 24dp apart, and the explicit 24dp Spacer sits between the icon and the
 * title. The icon-to-title gap is therefore 24 + 24 + 24 = 72dp, while the title-to-body gap is
 * 24dp.
 */
@Composable
fun FinesEmptyView() {
    Column(
        modifier = Modifier.padding(start = 32.dp, top = 32.dp, end = 32.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_fines_empty),
            contentDescription = null,
            tint = alpha_blue
        )
        Spacer(modifier = Modifier.size(24.dp))
        Text(
            text = stringResource(id = R.string.fines_overview_empty_view_title),
            color = alpha_black,
            style = AlphaTheme.typography.h0_regular,
        )
        Text(
            text = stringResource(id = R.string.fines_overview_empty_view_body),
            color = alpha_black,
            style = AlphaTheme.typography.body
        )
    }
}

/**
 * This preview only renders FinesEmptyView inside AlphabetTheme, on a Nexus 5 frame with a
 * background.
 */
@Preview(showBackground = true, device = Devices.NEXUS_5)
@Composable
fun FinesEmptyViewPreview() {
    AlphabetTheme {
        FinesEmptyView()
    }
}

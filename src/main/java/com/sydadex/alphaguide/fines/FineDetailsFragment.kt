/*
 * Shows one fine, picked by the navigation argument, using a view-binding layout with embedded
 * Compose views. Button, history and toolbar clicks ask the view model for a document, a payment
 * URL or a reload. Every result comes back as a state on fineDetailsViewState, which
 * collectFineListState hands to render to dispatch. The pay button collects the same flow on its
 * own. errorDialog is shared by showErrorDialog and dismissErrorDialog, so a later Loading or
 * Details state closes an open error dialog.
 */
package com.sydadex.alphaguide.fines

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.alpha_blue
import com.sydadex.alphaguide.core.theme.alpha_white
import com.sydadex.alphaguide.databinding.FineDetailsBinding
import com.sydadex.alphaguide.fines.FineDetailsViewModel.DocumentAction
import com.sydadex.alphaguide.fines.FineDetailsViewModel.FineDetailsViewState
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.IOException

class FineDetailsFragment : Fragment(R.layout.fine_details) {
    val binding by viewBinding(FineDetailsBinding::bind)

    val args: FineDetailsFragmentArgs by navArgs()
    /**
     * Read from the navigation arguments on each access and passed to every document and payment
     * request.
     */
    val fineId: String get() = args.fineId

    val viewModel: FineDetailsViewModel by viewModel()

    /**
     * Holds the dialog currently on screen so renderLoading and renderFine can close it; null when
     * none is shown.
     */
    private var errorDialog: PopUpAlertDialog? = null

    /**
     * Registered as a field because activity result callbacks must be registered before the
     * fragment starts. Only a RESULT_OK result that carries an Intent leads to a new activity; any
     * other code or a null intent is ignored.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    startActivity(intent)
                }
            }
        }

    /**
     * The action travels with the request and comes back inside the Document state, where
     * openDocument uses it to choose between viewing and sharing.
     */
    fun loadFineDocument(action: DocumentAction) {
        viewModel.loadFineDocument(fineId, action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fineDetailsLatestDocumentButton.setOnClickListener {
            loadFineDocument(DocumentAction.OPEN)
        }

        binding.fineDetailsAppealButton.setOnClickListener {
            MiscUtils.gotoUrl(requireContext(), URL_APPJECTION)
        }

        // Both Compose contents are set before collection begins, so the pay button is already
        // observing the flow when the first state arrives.
        setTopBar()
        setPayButton()

        collectFineListState()
    }

    fun collectFineListState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The first value for a new view is the state already held, so a one-shot state
            // there is not acted on again; the details are loaded instead.
            var isFirstValue = true
            //Get flow from the view model
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.fineDetailsViewState.collect {
                    // isFirstValue is declared outside the repeatOnLifecycle block. It is
                    // therefore true only for the first emission after this launch, not each time
                    // collection restarts.
                    val replayed = isFirstValue
                    isFirstValue = false
                    // For example, if the flow still holds a Document when a new view collects,
                    // calling render would open the PDF again. loadFineDetails runs instead, and
                    // the details come back as a fresh state.
                    if (replayed && (it is FineDetailsViewState.Document ||
                            it is FineDetailsViewState.PaymentUrl)
                    ) {
                        loadFineDetails()
                    } else {
                        render(it)
                    }
                }
            }
        }
    }

    private fun setTopBar() {
        binding.fineDetailsComposeViewTopBar.setContent {
            AlphabetTheme {
                // The back arrow navigates up. The share icon requests the document with SHARE,
                // which openDocument later turns into a send intent.
                AlphaTopAppBar(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    navigationAction = { findNavController().navigateUp() },
                    actions = {
                        CommonToolbarActionItem(
                            icon = R.drawable.ic_ico_share,
                            action = { loadFineDocument(DocumentAction.SHARE) }
                        )
                    }
                )
            }
        }
    }

    fun setPayButton() {
        binding.fineDetailsPayButton.setContent {
            AlphabetTheme {
                // collectAsState recomposes this content on every new state, independent of the
                // collector that drives render.
                val state = viewModel.fineDetailsViewState.collectAsState().value
                // Keeps the last loaded details so the button stays while other states are shown
                var fineDetail: FineDetailsViewState.Details? by remember {
                    mutableStateOf(
                        state as? FineDetailsViewState.Details
                    )
                }

                if (state is FineDetailsViewState.Details) fineDetail = state

                // Until a Details state has been seen, fineDetail is null and the comparison with
                // true fails, so no button is drawn. A non-payable fine also shows no button.
                if (fineDetail?.fine?.isPayable == true) {
                    ButtonMediumPrimary(
                        title = getString(R.string.fines_details_pay_button_ideal),
                        onClick = { viewModel.getPaymentUrl(fineId) },
                        modifier = Modifier.background(alpha_white)
                    )
                }
            }
        }
    }

    fun render(state: FineDetailsViewState) {
        // Every state except Loading ends by hiding the spinner, directly or through the method it
        // calls.
        when (state) {
            is FineDetailsViewState.Loading -> renderLoading()
            is FineDetailsViewState.Details -> renderFine(state.fine)
            is FineDetailsViewState.Error -> renderError()
            is FineDetailsViewState.Document -> openDocument(state)
            is FineDetailsViewState.NoDocument -> {
                binding.fineDetailsLoadingSpinner.hide()
                Toast.makeText(requireContext(), "Couldn't load PDF", Toast.LENGTH_LONG).show()
            }
            is FineDetailsViewState.PaymentUrl -> {
                // The event is tracked as soon as a payment URL is received, before the payment
                // flow is opened.
                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.Fines.paidAFine)
                openPaymentFlow(state.url)
            }
            is FineDetailsViewState.NoPaymentUrl -> {
                binding.fineDetailsLoadingSpinner.hide()
                Toast.makeText(requireContext(), "Could not get payment URL", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Closing any error dialog first keeps a stale error from covering the new load.
     */
    fun renderLoading() {
        dismissErrorDialog()
        binding.fineDetailsLoadingSpinner.show()
    }

    @Suppress("KotlinConstantConditions")
    fun renderFine(fine: Fine) {
        dismissErrorDialog()
        with(binding) {
            fineDetailsLoadingSpinner.hide()
            fineDetailsContainer.isVisible = true

            // With a reminder, the warning shows and the updated-amount title replaces the total
            // title. isInvisible keeps the hidden title's space, so the amount below stays in
            // place either way.
            fineDetailsWarningText.isVisible = fine.hasReminder
            fineDetailsTotalAmountTitle.isInvisible = fine.hasReminder
            fineDetailsUpdatedAmountTitle.isInvisible = !fine.hasReminder
            fineDetailsTotalAmount.text = fine.cost

            fineDetailsViolationDate.text = fine.offenseDate
            fineDetailsFineDescription.text = fine.description
            fineDetailsDueDate.text = fine.dueDate

            // The content is replaced on each render, so a fine that is not paid leaves this view
            // empty.
            fineDetailsComposeViewLabelPaid.setContent {
                AlphabetTheme {
                    if (fine.isPaid) {
                        Text(
                            text = stringResource(R.string.fines_fine_label_paid),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .drawBehind {
                                    // Placed between the two paddings, the blue rounded background
                                    // covers the 6dp by 2dp inner padding but not the 8dp end gap.
                                    drawRoundRect(
                                        color = alpha_blue,
                                        cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                                    )
                                }
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            style = AlphaTheme.typography.subtitle2,
                            color = alpha_white
                        )
                    }
                }
            }

            // fine.type is used as a string resource id.
            fineDetailsFineType.text = getString(fine.type)
            fineDetailsFineNr.text = fine.referenceNr

            addHistoryItems(fine)
        }
    }

    /**
     * Goes through startForResult so that an Intent returned with RESULT_OK is started afterwards.
     */
    fun openPaymentFlow(url: Uri) {
        startForResult.launch(Intent(Intent.ACTION_VIEW, url))
        binding.fineDetailsLoadingSpinner.hide()
    }

    fun addHistoryItems(fine: Fine) {
        // Clearing first keeps repeated Details states from stacking duplicate history rows.
        binding.fineDetailsHistoryContainer.removeAllViews()
        // With no history the container is hidden, and the history title's visibility is left
        // unchanged.
        if (fine.historyIds.isEmpty()) {
            binding.fineDetailsHistoryContainer.isGone = true
            return
        }

        binding.fineDetailsHistoryContainer.isVisible = true
        binding.fineDetailsHistoryTitle.isVisible = true
        binding.fineDetailsHistoryContainer.isVisible = true

        // One item view is created per history id. Clicking any of them requests the document with
        // OPEN for this fine.
        val historyItems = fine.historyIds.map { id ->
            FineDetailsHistoryItemView(requireContext()).apply {
                setOnClickListener {
                    loadFineDocument(DocumentAction.OPEN)
                }
            }
        }

        // The list cannot be empty here because of the early return above, so last() does not
        // throw.
        historyItems.last().setOriginalTexts()
        historyItems.forEach {
            binding.fineDetailsHistoryContainer.addView(it)
        }
    }

    /**
     * Shows a retry dialog; choosing retry calls loadFineDetails.
     */
    fun renderError() {
        binding.fineDetailsLoadingSpinner.hide()
        showErrorDialog()
    }

    /**
     * The file is looked up under the app's files directory in fines, by the name the state
     * carries.
     */
    fun openDocument(document: FineDetailsViewState.Document) {
        binding.fineDetailsLoadingSpinner.hide()

        val file = try {
            val path = File(requireActivity().filesDir, "/fines/")
            File(path, document.fileName)
        } catch (e: IOException) {
            return
        }

        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in its configured paths, or getUriForFile throws IllegalArgumentException.
        val intent = FileProvider.getUriForFile(
            requireActivity(), "com.sydadex.alphaguide.app", file
        ).let { uri ->
            when (document.action) {
                DocumentAction.OPEN -> buildOpenPdfIntent(uri)
                DocumentAction.SHARE -> {
                    buildSharePdfIntent(uri, document.fileName)
                }
            }
        }

        startActivity(intent)
    }

    fun buildOpenPdfIntent(uri: Uri): Intent =
        Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/pdf")
            // Without this flag the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

    fun buildSharePdfIntent(uri: Uri, fileName: String): Intent =
        Intent(Intent.ACTION_SEND).apply {
            setDataAndType(uri, "application/pdf")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The file name doubles as the share subject. The URI is set both as data and as
            // EXTRA_STREAM for receivers that read either one.
            putExtra(Intent.EXTRA_SUBJECT, fileName)
            putExtra(Intent.EXTRA_STREAM, uri)
        }

    fun showErrorDialog() {
        // The reference is kept so dismissErrorDialog can close this dialog when loading or
        // details follow. The retry button reloads the details.
        errorDialog = PopUpAlertDialog(
            type = PopUpAlertDialog.TYPE.ERROR,
            title = getString(R.string.generic_something_wrong),
            subtitle = "",
            text = getString(R.string.generic_error),
            negativeButtonText = getString(R.string.generic_retry),
            negativeButtonAction = {
                loadFineDetails()
                true
            }
        ).also { it.show(parentFragmentManager, "fine details error") }
    }

    fun dismissErrorDialog() {
        errorDialog?.dismiss()
        errorDialog = null
    }

    /**
     * Called by the dialog's retry and when collection starts on a stored Document or PaymentUrl
     * state.
     */
    private fun loadFineDetails() {
        viewModel.loadFineDetails()
    }

    companion object {
        const val URL_APPJECTION = "https://mijn.appjection.nl/intake?referrer=Alphabet"
    }
}

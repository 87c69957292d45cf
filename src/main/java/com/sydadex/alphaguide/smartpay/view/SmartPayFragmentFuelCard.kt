/*
 * Shows a connected fuel card's details and lets the user remove it, driven by two states from the
 * view model. onViewCreated subscribes render to the card-load state and handleRemoveCardResponse
 * to the removal state, sets the visibility of the remove button and bottom text, then builds a
 * Compose top bar. A successful load fills the header, body, hotline row and card views and wires
 * the remove button to a confirmation dialog. Confirming calls removeFuelCard with the card number
 * currently shown. Loading dims and locks the layout; removal success navigates to the SmartPay
 * screen, and errors open a dialog picked by error type.
 */
package com.sydadex.alphaguide.smartpay.view

import android.os.Bundle
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.SmartPayFuelCardFragmentBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.isUserInteractionEnabled
import com.sydadex.alphaguide.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SmartPayFragmentFuelCard : Fragment(R.layout.smart_pay_fuel_card_fragment) {

    private val viewModel: SmartPayViewModelCard by viewModel()
    private val binding: SmartPayFuelCardFragmentBinding by viewBinding(
        SmartPayFuelCardFragmentBinding::bind
    )

    /**
     * Navigation arguments for this destination; only shouldHideRemoveButton is read, in
     * hideRemoveButtonIfNavigatingFromOverview.
     */
    private val args: SmartPayFragmentFuelCardArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner rather than the fragment, so their callbacks,
        // which all touch binding, stop when the view is destroyed.
        setUpObservers()
        hideRemoveButtonIfNavigatingFromOverview()
        setTopBar()
    }

    private fun setTopBar() {
        // The bar has an empty title and no actions. The back icon calls navigateUp, so it returns
        // to whichever screen opened this one rather than to a fixed destination.
        binding.smartPayFuelCardComposeViewTopBar.setContent {
            AlphabetTheme {
                AlphaTopAppBar(
                    title = "",
                    contentPadding = PaddingValues(
                        start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp
                    ),
                    actions = { },
                    navigationIcon = {
                        IconButton(
                            onClick = {
                                findNavController().navigateUp()
                            },
                            content = {
                                Icon(
                                    imageVector = Icons.Outlined.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        )
                    }
                )
            }
        }
    }

    fun hideRemoveButtonIfNavigatingFromOverview() {
        // The remove button and bottom text are shown only when the nav argument does not ask to
        // hide them and shouldShowRemoveButton returns true; in every other case both are GONE
        // together.
        if (!args.shouldHideRemoveButton && viewModel.shouldShowRemoveButton(requireContext())) {
            binding.smartPayRemoveCardButton.visibility = View.VISIBLE
            binding.smartPayFuelCardBottomText.visibility = View.VISIBLE

        } else {
            binding.smartPayRemoveCardButton.visibility = View.GONE
            binding.smartPayFuelCardBottomText.visibility = View.GONE
        }
    }

    private fun setUpObservers() {
        // Load and removal are separate streams, but both reuse renderLoading, so either one can
        // dim the screen.
        viewModel.getFuelCardViewState.observe(viewLifecycleOwner, ::render)
        viewModel.removeCardViewState.observe(viewLifecycleOwner, ::handleRemoveCardResponse)
    }

    @VisibleForTesting
    fun render(stateFuelCard: SmartPayFuelCardViewState) {
        // The when covers Error, Success and Loading; Loading is matched as a single object rather
        // than with is.
        when (stateFuelCard) {
            is SmartPayFuelCardViewState.Error -> {
                renderFuelCardError(stateFuelCard.cardErrorType)
            }
            is SmartPayFuelCardViewState.Success -> {
                renderFuelCard(stateFuelCard.fuelCardData)
            }
            SmartPayFuelCardViewState.Loading -> {
                renderLoading()
            }
        }
    }

    /**
     * Dims the layout to DISABLE_VIEW_ALPHA, blocks touches and disables the remove button, so a
     * second removal cannot be started while one is pending.
     */
    private fun renderLoading() = with(binding) {
        smartPayFuelCardLayout.isUserInteractionEnabled(false)
        smartPayRemoveCardButton.isEnabled = false
        smartPayFuelCardLayout.alpha = DISABLE_VIEW_ALPHA
        smartPayFuelCardLoadingSpinner.show()
    }

    /**
     * Undoes each step of renderLoading, restoring ENABLE_VIEW_ALPHA and re-enabling touches and
     * the remove button.
     */
    private fun renderStopLoading() = with(binding) {
        smartPayFuelCardLoadingSpinner.hide()
        smartPayFuelCardLayout.alpha = ENABLE_VIEW_ALPHA
        smartPayFuelCardLayout.isUserInteractionEnabled(true)
        smartPayRemoveCardButton.isEnabled = true
    }

    private fun renderFuelCardError(cardErrorType: SmartPayErrorType) {
        // NO_INTERNET gets its own dialog and every other error type gets the general one; the
        // empty lambdas give neither dialog a follow-up action.
        when (cardErrorType) {
            SmartPayErrorType.NO_INTERNET -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createNoInternetErrorDialog { }
                )
            }
            else -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog { }
                )
            }
        }
    }

    @VisibleForTesting
    fun renderFuelCard(cardDialogCardData: SmartPayFuelCardData? = null) {
        cardDialogCardData?.apply {
            setFragmentData(this)
            setFragmentItemData(this)
            setFragmentFuelCardData(this)
        }
        // This and a failed removal undo renderLoading; the load error path shows a dialog and
        // leaves the dim and spinner as they were.
        renderStopLoading()
    }

    @VisibleForTesting
    fun handleRemoveCardResponse(removeCardState: SmartPayFuelCardViewState) {
        when (removeCardState) {
            is SmartPayFuelCardViewState.Success -> {
                // The analytics event is tracked before navigating away, while the fragment is
                // still attached.
                AnalyticsModule.analyticsDelegate.trackEvent(
                    AnalyticsKeys.Home.SmartFueling.disconnectedFuelCardSuccessfully
                )
                findNavController().navigate(
                    SmartPayFragmentFuelCardDirections.navigateToSmartPayFragment()
                )
            }
            is SmartPayFuelCardViewState.Loading -> {
                // A pending removal reuses the load dimming, so the remove button stays disabled
                // until a success or error arrives.
                renderLoading()
            }
            is SmartPayFuelCardViewState.Error -> {
                renderRemoveCardError(removeCardState.cardErrorType)
            }
        }
    }

    @VisibleForTesting
    fun renderRemoveCardError(cardErrorType: SmartPayErrorType) {
        // Loading is stopped first so the screen is interactive again behind the dialog. The
        // failure event is tracked for every error type, not only NO_INTERNET.
        renderStopLoading()
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.SmartFueling.disconnectedFuelCardUnsuccessfully
        )
        when (cardErrorType) {
            SmartPayErrorType.NO_INTERNET -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createNoInternetErrorDialog { }
                )
            }
            else -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog { }
                )
            }
        }
    }

    @VisibleForTesting
    fun setFragmentFuelCardData(cardDialogCardData: SmartPayFuelCardData) {
        binding.smartPayFuelCardItemCard.apply {
            // The card view is made visible only here, once data exists. title, validUntilText and
            // validInText are string resource ids resolved with getString, while fleet, cardNumber
            // and validUntilDate are set as text directly.
            smartPayFuelCard.visibility = View.VISIBLE
            smartPayFuelCardTitle.text = getString(cardDialogCardData.fuelCard.title)
            smartPayFuelCardFleet.text = cardDialogCardData.fuelCard.fleet
            smartPayFuelCardNumber.text = cardDialogCardData.fuelCard.cardNumber
            smartPayFuelCardExpireDate.text = cardDialogCardData.fuelCard.validUntilDate
            smartPayFuelCardExpireDateName.text =
                getString(cardDialogCardData.fuelCard.validUntilText)
            smartPayFuelCardValidIn.text = getString(cardDialogCardData.fuelCard.validInText)
            smartPayFuelCardValidInCountry.text =
                getCountryCode(cardDialogCardData.fuelCard.validInCountryText)
        }
    }

    @VisibleForTesting
    fun setFragmentItemData(cardDialogCardData: SmartPayFuelCardData) {
        binding.smartPayFuelCardHotlineItem.apply {
            // itemSubTitle serves both as the visible subtitle and as the number that is dialled,
            // so changing its format changes what gets called.
            listLayout.visibility = View.VISIBLE
            listItemTitle.text = getString(cardDialogCardData.itemTitle)
            listItemSubTitle.text = cardDialogCardData.itemSubTitle
            listItemSubTitle.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Alpha_blue
                )
            )
            listImageEnd.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    cardDialogCardData.itemIcon
                )
            )

            // The listener captures this data object; a later successful render sets a new
            // listener with the new data.
            listLayout.setOnClickListener {
                MiscUtils.callPhoneNumber(requireContext(), cardDialogCardData.itemSubTitle)
            }
        }
    }

    @VisibleForTesting
    fun setFragmentData(cardDialogCardData: SmartPayFuelCardData) {
        binding.apply {
            smartPayFuelCardHeader.header.text = getString(cardDialogCardData.title)
            smartPayFuelCardHeader.preText.text = getString(cardDialogCardData.preTitle)
            smartPayFuelCardBodyTitle.text = getString(cardDialogCardData.bodyTitle)
            // body is a format resource; entityName fills its placeholder, for example a template
            // with one string argument receives the entity's name.
            smartPayFuelCardBody.text =
                getString(cardDialogCardData.body, cardDialogCardData.entityName)
            smartPayRemoveCardButton.text = getString(cardDialogCardData.buttonText)

            // Tapping opens a confirmation first; removal starts only from the dialog's confirm
            // callback, never from the button tap itself.
            smartPayRemoveCardButton.setOnClickListener {
                renderAlertDialog(
                    SmartPayAlertDialogData.createRemoveCardDialog {
                        // The number is read from the card number TextView when the user confirms,
                        // not captured earlier, so it is whatever setFragmentFuelCardData last
                        // wrote there.
                        viewModel.removeFuelCard(
                            smartPayFuelCardItemCard.smartPayFuelCardNumber.text.toString()
                        )
                    }
                )
            }
        }
    }
}

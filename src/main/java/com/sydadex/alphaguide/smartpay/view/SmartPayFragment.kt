/*
 * Runs a fuel payment screen: a card check through viewModelCard comes first, and on success it
 * either shows a before-you-fuel dialog or goes on to the location permission and a location
 * lookup. A location fix is passed to viewModel.createStationData, and the resulting station list
 * or error is rendered into the selected-station row. The confirm button sends the typed mileage,
 * pump number and PIN, together with the stored card, station id and coordinates, to
 * viewModelFuelTransaction. A successful transaction navigates to the pump screen with its id,
 * while each error type becomes a popup, an inline field error or an error station row. The field
 * stationId is written by setStationItemData and read by the button-enabling check and by the
 * transaction request.
 */
package com.sydadex.alphaguide.smartpay.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ScrollView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.view.ButtonShadowContract
import com.sydadex.alphaguide.common.view.ButtonShadowMaker
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.databinding.SmartPayFragmentBinding
import com.sydadex.alphaguide.databinding.SmartPayStationHeaderSubtitleImageBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntityList
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionEntity
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.sydadex.alphaguide.utils.isUserInteractionEnabled
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.viewBinding
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.permissionx.guolindev.PermissionX
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The ButtonShadowContract members are delegated to buttonShadowMaker, which receives the scroll
 * view in onViewCreated so that it has something to track.
 */
class SmartPayFragment : Fragment(R.layout.smart_pay_fragment), ButtonShadowContract {
    private val buttonShadowMaker = ButtonShadowMaker()
    /**
     * The main view model. This file reads hasShellCard, fuelCardData, latitude, longitude and
     * shouldHideBeforeYouFuelDialog from it, and sends it button state, coordinates and station
     * error requests.
     */
    val viewModel: SmartPayViewModel by viewModel()
    val binding by viewBinding(SmartPayFragmentBinding::bind)
    /**
     * A non-null selectedStation in these arguments takes precedence over the nearest station when
     * a station list arrives in renderStationSuccess.
     */
    val args: SmartPayFragmentArgs by navArgs()

    /**
     * Assigned only in setStationItemData. enableButton does nothing while it is null or empty,
     * and createFuelTransaction sends "" in its place.
     */
    var stationId: String? = null
    /**
     * Starts false and is inverted on every tap of the checkbox in the before-you-fuel dialog, so
     * an even number of taps leaves it false.
     */
    internal var shouldHideBeforeYouFuelDialog = false

    // binding for station item
    private var stationItemBinding: SmartPayStationHeaderSubtitleImageBinding? = null

    /**
     * The lazy delegate makes startLocationUpdates in updateLocation and every stopLocationUpdates
     * call receive the same callback instance. The callback stops the updates after the first
     * usable fix, so each start yields at most one createStationData call.
     */
    val locationListener: LocationCallback by lazy {
        object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // A result with no lastLocation is ignored and the updates keep running until a
                // real fix arrives or onPause stops them.
                locationResult.lastLocation?.let { location ->
                    viewModel.createStationData(location.latitude, location.longitude)
                    MapUtils.stopLocationUpdates(requireContext(), this)
                }
            }
        }
    }

    /**
     * Its checkForFuelCardViewState drives renderFuelCardState, and checkForFuelCard is called
     * again from the no-internet retry.
     */
    val viewModelCard: SmartPayViewModelCard by viewModel()

    /**
     * Receives createFuelTransaction and reports through fuelTransactionViewState to
     * renderFuelTransactionState.
     */
    val viewModelFuelTransaction: SmartPayViewModelFuelTransaction by viewModel()

    /**
     * One watcher instance is shared by all three input fields, so an edit in any of them
     * re-checks all three. The before-change call still sees the old text, and its result is
     * overwritten by the after-change call.
     */
    val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence, start: Int, count: Int, after: Int
        ) {
            checkFieldsForEmptyValues()
        }

        override fun onTextChanged(
            charSequence: CharSequence, start: Int, before: Int, count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            checkFieldsForEmptyValues()
        }
    }

    /**
     * The view models outlive the view, so the loading flag is reset here so that a recreated view
     * does not start with the button spinning.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.setButtonLoadingState(false)
    }

    /**
     * Stops any location updates that updateLocation started, so no fix is delivered while the
     * fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        MapUtils.stopLocationUpdates(requireContext(), locationListener)
    }

    /**
     * stationItemBinding is assigned before the observers are registered because the render
     * methods write through it. The scroll view is handed to the shadow maker last, after the view
     * is fully set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stationItemBinding = binding.smartPaySelectedStation
        setUpObservers()
        setTextWatcherOnInputFields()
        setUpActionButton()
        setUpToolbar()

        setScrollView(scrollView = binding.smartPayScrollview)
    }

    /**
     * hasShellCard is collected as Compose state, so the toolbar recomposes whenever that value
     * changes. The settings action opens the fuel card screen.
     */
    fun setUpToolbar() {
        binding.smartPayComposeViewTopBar.setContent {
            val hasShellCard by viewModel.hasShellCard.collectAsState()
            AlphabetTheme {
                ToolbarContent(
                    hasShellCard = hasShellCard,
                    navigateToSettings = { findNavController().navigate(SmartPayFragmentDirections.navigateToFuelCard()) },
                    navigateBack = { navigateBack() })
            }
        }
    }

    /**
     * The click only submits the transaction and does not check the inputs itself.
     */
    fun setUpActionButton() {
        binding.smartPayConfirmButton.setContent {
            AlphabetTheme {
                ActionButtonContent(
                    onClick = {
                        createFuelTransaction()
                    },
                )
            }
        }
    }

    /**
     * All four observers are bound to viewLifecycleOwner, so they are removed when the view is
     * destroyed and are added again with the next view.
     */
    private fun setUpObservers() {
        viewModelCard.checkForFuelCardViewState.observe(viewLifecycleOwner) { fuelCardViewState ->
            renderFuelCardState(fuelCardViewState)
        }

        viewModel.stationViewState.observe(viewLifecycleOwner) { stationViewState ->
            renderStationState(stationViewState)
        }

        viewModelFuelTransaction.fuelTransactionViewState.observe(viewLifecycleOwner) { transactionViewState ->
            renderFuelTransactionState(transactionViewState)
        }

        viewModel.stationErrorText.observe(viewLifecycleOwner) { error ->
            renderStationErrorMessage(error)
        }
    }

    fun renderFuelCardState(fuelCardViewState: SmartPayFuelCardViewState) {
        when (fuelCardViewState) {
            is SmartPayFuelCardViewState.Success -> renderFuelCardSuccess(fuelCardViewState.fuelCardData)
            is SmartPayFuelCardViewState.Loading -> renderFuelCardLoading()
            is SmartPayFuelCardViewState.Error -> renderFuelCardError(fuelCardViewState.cardErrorType)
        }
    }

    fun renderStationState(stationViewState: SmartPayStationViewState) {
        when (stationViewState) {
            is SmartPayStationViewState.Success -> renderStationSuccess(stationListData = stationViewState.stationData)
            is SmartPayStationViewState.Loading -> renderStationLoading(stationViewState.loadingData)
            is SmartPayStationViewState.Error -> renderStationError(stationViewState.stationErrorType)
        }
    }

    /**
     * The no-internet case and any unlisted type show a popup whose action repeats the whole
     * permission and location step. The two missing-station types are shown inline instead, by
     * asking viewModel for an error station item.
     */
    fun renderStationError(stationErrorType: SmartPayErrorType) {
        when (stationErrorType) {
            SmartPayErrorType.NO_INTERNET -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createNoInternetErrorDialog {
                        checkForGpsPermissionAndCreateStationData()
                    },
                )
            }

            SmartPayErrorType.NO_STATION_NEAR_BY -> {
                viewModel.createStationItemWithError(SmartPayErrorType.NO_STATION_NEAR_BY)
            }

            SmartPayErrorType.STATION_NOT_FOUND -> {
                viewModel.createStationItemWithError(SmartPayErrorType.STATION_NOT_FOUND)
            }

            else -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog {
                        checkForGpsPermissionAndCreateStationData()
                    },
                )
            }
        }
    }

    /**
     * Disables the button while a location is pending. It writes the loading title and message
     * into the station row, with the subtitle in black, and sets the right-hand icon from
     * loadingData.iconRight.
     */
    fun renderStationLoading(loadingData: SmartPayStationItemData) {
        disableButton()
        val stationItemView = binding.smartPaySelectedStation
        stationItemBinding?.smartPayStationItemHeader?.text = getString(loadingData.title)

        loadingData.message?.let {
            stationItemBinding?.smartPayStationItemSubtitle?.text = getString(it)
            stationItemBinding?.smartPayStationItemSubtitle?.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.Alpha_black),
            )
        }

        stationItemBinding?.smartPayStationItemImageButton?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                loadingData.iconRight,
            ),
        )
    }

    /**
     * Stores the card and ends the loading overlay before choosing the next step. The click and
     * editor listeners are registered here, on each card success, rather than in onViewCreated.
     */
    fun renderFuelCardSuccess(fuelCardData: SmartPayFuelCardData?) {
        fuelCardData?.let {
            viewModel.setFuelCardData(it)
        }

        renderStopLoading()

        // When the LiveData holds no value yet, neither the dialog nor the location lookup runs.
        viewModel.shouldHideBeforeYouFuelDialog.value?.let { shouldHide ->
            if (!shouldHide) {
                renderBeforeYouFuelDialog(SmartPayPopupDialogData.createBeforeYouFuelDialog())
            } else {
                checkForGpsPermissionAndCreateStationData()
            }
        }
        setOnClickListeners()
        viewModel.createOptionsMenuFuelCard()
    }

    fun renderFuelTransactionState(transactionViewState: SmartPayTransactionViewState) {
        when (transactionViewState) {
            is SmartPayTransactionViewState.Success -> renderFuelTransactionSuccess(transactionViewState.transactionEntity)
            is SmartPayTransactionViewState.Loading -> renderFuelTransactionLoading()
            is SmartPayTransactionViewState.Error -> renderFuelTransactionError(transactionViewState.transactionErrorMsg)
        }
    }

    fun renderFuelTransactionLoading() {
        viewModel.setButtonLoadingState(true)
    }

    /**
     * Logs the start-fueling event, clears the button spinner, then opens the pump screen with
     * only the transaction id.
     */
    fun renderFuelTransactionSuccess(transactionEntity: FuelTransactionEntity) {
        // hide loading indicator when the transaction is successful
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartFueling.startedFueling)
        viewModel.setButtonLoadingState(false)
        findNavController().navigate(
            SmartPayFragmentDirections.navigateToPumpFragment(
                transactionEntity.transactionId,
            ),
        )
    }

    /**
     * Each error is logged, and the spinner is cleared before the error is shown. PIN and payment
     * errors land on the PIN field and pump or product errors on the pump field. A locked or
     * expired card leads to the fuel card screen, and no-internet retries the same submission with
     * the current inputs.
     */
    fun renderFuelTransactionError(errorType: SmartPayErrorType) {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartFueling.startFuelingFailed)

        // hide the loading state when there is an error from the server
        viewModel.setButtonLoadingState(false)
        when (errorType) {
            SmartPayErrorType.NO_INTERNET -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createNoInternetErrorDialog {
                        createFuelTransaction()
                    },
                )
            }

            SmartPayErrorType.LOCATION_FAILED -> {
                viewModel.createStationItemWithError(SmartPayErrorType.LOCATION_FAILED)
            }

            SmartPayErrorType.PAYMENT_DECLINED -> {
                renderPinErrorMessage(getString(R.string.smartpay_main_error_paymentdeclined))
            }

            SmartPayErrorType.WRONG_PIN -> {
                renderPinErrorMessage(getString(R.string.smartpay_main_error_wrongpin))
            }

            SmartPayErrorType.PUMP_RESERVED -> {
                renderPumpErrorMessage(getString(R.string.smartpay_main_error_pumpinuse))
            }

            SmartPayErrorType.PRODUCT_NOT_VALID -> {
                renderPumpErrorMessage(getString(R.string.smartpay_main_error_productnotinpump))
            }

            SmartPayErrorType.PUMP_NO_SMARTPAY -> {
                renderPumpErrorMessage(getString(R.string.smartpay_main_error_nosmartpayinpump))
            }

            SmartPayErrorType.PUMP_MISSING -> {
                renderPumpErrorMessage(getString(R.string.smartpay_main_error_nopump))
            }

            SmartPayErrorType.PUMP_NOT_AVAILABLE -> {
                renderPumpErrorMessage(getString(R.string.smartpay_main_error_pumpunavailable))
            }

            SmartPayErrorType.CARD_LOCKED -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createCardLockedErrorDialog {
                        findNavController().navigate(SmartPayFragmentDirections.navigateToFuelCard())
                    },
                )
            }

            SmartPayErrorType.CARD_EXPIRED -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createCardExpiredErrorDialog {
                        findNavController().navigate(SmartPayFragmentDirections.navigateToFuelCard())
                    },
                )
            }

            // The popups from here on get empty actions, so pressing their button neither retries
            // nor navigates.
            SmartPayErrorType.OTHER_ACTIVE_ORDER -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createOtherActiveOrderDialog {
                    },
                )
            }

            SmartPayErrorType.STATION_NOT_FOUND -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createStationNotFoundDialog {
                    },
                )
            }

            SmartPayErrorType.TECHNICAL_ERROR -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createTechnicalErrorDialog {
                    },
                )
            }

            else -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog {
                    },
                )
            }
        }
    }

    /**
     * The error text stays on the pump field until it is replaced or cleared by clearInputErrors.
     */
    fun renderPumpErrorMessage(errorMessage: String) {
        binding.smartPayPumpNumberInputLayout.error = errorMessage
    }

    /**
     * As with the pump field, the PIN error remains until it is overwritten or cleared.
     */
    fun renderPinErrorMessage(errorMessage: String) {
        binding.smartPayPinCodeInputLayout.error = errorMessage
    }

    /**
     * Unlike transaction errors, card popups here leave the screen through navigateBack, except
     * no-internet, which re-runs the card check. WRONG_PIN shows a card-information message on the
     * PIN field, and NO_CARD goes straight to the add-card screen.
     */
    fun renderFuelCardError(cardErrorType: SmartPayErrorType) {
        when (cardErrorType) {
            SmartPayErrorType.NO_INTERNET -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createNoInternetErrorDialog {
                        viewModelCard.checkForFuelCard()
                    },
                )
            }

            SmartPayErrorType.WRONG_PIN -> {
                binding.smartPayPinCodeInputLayout.error =
                    getString(R.string.smartpay_error_wrongcardinformation)
            }

            SmartPayErrorType.CARD_LOCKED -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createCardLockedErrorDialog {
                        navigateBack()
                    },
                )
            }

            SmartPayErrorType.CARD_EXPIRED -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createCardExpiredErrorDialog {
                        navigateBack()
                    },
                )
            }

            SmartPayErrorType.NO_CARD -> {
                // The screen may still be fading in from the tile: a view removed during its animation stays drawn
                // over the next screen until that animation is drawn to its end, so the fade ends here first.
                view?.clearAnimation()
                // navigate to card add
                findNavController().navigate(SmartPayFragmentDirections.navigateToSmartPayAddCardFragment())
            }

            else -> {
                renderErrorPopUpDialog(
                    SmartPayErrorDialogData.createGeneralErrorDialog {
                        navigateBack()
                    },
                )
            }
        }
    }

    /**
     * Pops back to the previous destination in the navigation graph.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Shows the spinner, dims the scroll content to DISABLE_VIEW_ALPHA, blocks touches, hides the
     * station action row and disables the button until the card result arrives.
     */
    fun renderFuelCardLoading() {
        binding.apply {
            smartPayLoadingSpinner.show()
            smartPayScrollview.alpha = DISABLE_VIEW_ALPHA
            smartPayScrollview.isUserInteractionEnabled(false)
            smartPayStationAction.visibility = View.GONE
        }
        disableButton()
    }

    /**
     * disableView undoes the dimming and touch blocking from renderFuelCardLoading. The button
     * state is then recomputed from the current field contents.
     */
    fun renderStopLoading() {
        disableView()
        binding.smartPayLoadingSpinner.hide()
        checkFieldsForEmptyValues()
    }

    fun disableView() {
        binding.smartPayScrollview.apply {
            isUserInteractionEnabled(true)
            alpha = ENABLE_VIEW_ALPHA
        }
    }

    /**
     * Renders the station row in its error form with a red subtitle. The action row retries the
     * location through updateLocation and is shown only when the item carries action text.
     */
    fun renderStationErrorMessage(stationErrorItemData: SmartPayStationItemData) {
        val stationItemView = binding.smartPaySelectedStation
        stationItemBinding?.smartPayStationItemHeader?.text =
            getString(stationErrorItemData.title)

        stationErrorItemData.message?.let {
            stationItemBinding?.smartPayStationItemSubtitle?.text = getString(it)
            stationItemBinding?.smartPayStationItemSubtitle?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.Alpha_red,
                ),
            )
        }

        // This replaces any earlier click listener on the row, including the station-list
        // navigation set by renderStationSuccess.
        binding.smartPayStationAction.setOnClickListener {
            updateLocation()
        }
        stationErrorItemData.actionText?.let {
            binding.smartPayActionText.text = getString(it)
            binding.smartPayStationAction.visibility = View.VISIBLE
        } ?: run {
            binding.smartPayStationAction.visibility = View.GONE
        }
    }

    private fun disableButton() {
        viewModel.disableButton()
    }

    /**
     * With all three fields filled but stationId still null, for example mileage "1200", pump "3"
     * and PIN "1234", nothing is called and the button keeps its previous state.
     */
    private fun enableButton() {
        if (stationId.isNotNullOrEmpty()) {
            viewModel.enableButton()
        }
    }

    /**
     * The selected station from the arguments wins, and only that branch stores coordinates here.
     * Otherwise the smallest distance is chosen: with distances 2.4, 0.8 and 5.1, the 0.8 station
     * is shown. An empty list shows nothing and leaves stationId unchanged.
     */
    fun renderStationSuccess(stationListData: FuelStationEntityList) {
        renderStopLoading()
        args.selectedStation?.let { station ->
            setStationItemData(station)
            viewModel.setLatLong(station.latitude, station.longitude)
        } ?: run {
            stationListData.fuelStationList.minByOrNull { it.distance }?.let {
                val station = SmartPayStationItemData.createSelectedStationItemData(it)
                setStationItemData(station)
            }
        }

        // The action row now opens the station list and passes it the full list that was received,
        // not just the shown station.
        binding.smartPayStationAction.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                findNavController().navigate(
                    SmartPayFragmentDirections.navigateToStationList(
                        stationListData,
                    ),
                )
            }
        }
    }

    /**
     * stationId is set before anything is checked, so a station without SmartPay still counts as
     * selected for enableButton. The default icon is drawn first and is replaced only for enabled
     * stations.
     */
    fun setStationItemData(station: SmartPayStationItemData) {
        stationId = station.stationId
        val stationItemView = binding.smartPaySelectedStation

        stationItemBinding?.smartPayStationItemImageButton?.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_icon_shell,
            ),
        )
        // The header and subtitle are written only when a subtitle exists. Without one, the row
        // keeps whatever text it showed before.
        station.subTitle?.let { subTitle ->
            stationItemBinding?.smartPayStationItemHeader?.text = getString(station.title)
            stationItemBinding?.smartPayStationItemSubtitle?.text = subTitle
            if (station.hasSmartPayEnabled) {
                stationItemBinding?.smartPayStationItemSubtitle?.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.Alpha_black,
                    ),
                )
                stationItemBinding?.smartPayStationItemImageButton?.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        station.iconRight,
                    ),
                )
            } else {
                // For a station without SmartPay, a notice is shown and all three input layouts
                // are disabled, so none of the fields can be filled in.
                binding.smartPayStationErrorText.apply {
                    text = getString(R.string.smartpay_main_selectedstation_notavailable)
                    visibility = View.VISIBLE
                }

                binding.smartPayMileageInputLayout.isEnabled = false
                binding.smartPayPinCodeInputLayout.isEnabled = false
                binding.smartPayPumpNumberInputLayout.isEnabled = false
            }
        }

        station.actionText?.let {
            binding.smartPayActionText.text = getString(it)
        }
    }

    /**
     * Moves focus from mileage to pump to PIN on Next, and hides the keyboard on Done. The mileage
     * handler always reports the action as handled, while the pump handler reports whether
     * requestFocus succeeded. Each end icon opens the matching info popup.
     */
    private fun setOnClickListeners() {
        binding.apply {
            // move focus to the next field when user hits the next button on the keyboard
            smartPayMileageNumberInput.setOnEditorActionListener { _, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    smartPayPumpNumberInput.requestFocus()
                    handled = true
                }
                handled
            }
            smartPayPumpNumberInput.setOnEditorActionListener { _, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    handled = smartPayPinCodeInput.requestFocus()
                }
                handled
            }

            // set for dismiss editor action when user hits the done button on the keyboard
            smartPayPinCodeInput.imeOptions = EditorInfo.IME_ACTION_DONE
            // imeOptions is set just above so that the PIN keyboard sends the Done action this
            // listener checks for.
            smartPayPinCodeInput.setOnEditorActionListener { _, actionId, _ ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    MiscUtils.hideKeyboardFromFragment(activity, view)
                    handled = true
                }
                handled
            }

            smartPayMileageInputLayout.setEndIconOnClickListener {
                renderInfoPopUpDialog(SmartPayPopupDialogData.createMileageInfoDialog())
            }
            smartPayPinCodeInputLayout.setEndIconOnClickListener {
                renderInfoPopUpDialog(SmartPayPopupDialogData.createPinCodeInfoDialog())
            }
            smartPayPumpNumberInputLayout.setEndIconOnClickListener {
                renderInfoPopUpDialog(SmartPayPopupDialogData.createPumpInfoDialog())
            }
        }
    }

    /**
     * Setting null removes the error text from both the pump and PIN fields.
     */
    fun clearInputErrors() {
        binding.apply {
            smartPayPumpNumberInputLayout.error = null
            smartPayPinCodeInputLayout.error = null
        }
    }

    /**
     * Sends the raw field text with no validation here. A missing card number or station id
     * becomes "" and missing coordinates become 0.0. The argument order is mileage, card number,
     * station id, latitude, longitude, pump and PIN.
     */
    fun createFuelTransaction() {
        viewModelFuelTransaction.createFuelTransaction(
            binding.smartPayMileageNumberInput.text.toString(),
            viewModel.fuelCardData.value?.fuelCard?.cardNumber ?: "",
            stationId ?: "",
            viewModel.latitude.value ?: 0.0,
            viewModel.longitude.value ?: 0.0,
            binding.smartPayPumpNumberInput.text.toString(),
            binding.smartPayPinCodeInput.text.toString(),
        )
    }

    /**
     * checkSelfPermission returns only granted or denied, so one branch always runs. The granted
     * branch shows the loading row and starts updates without a map, and locationListener ends
     * them after the first fix.
     */
    fun updateLocation() {
        val permission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION,
        )

        when (permission) {
            PackageManager.PERMISSION_GRANTED -> {
                renderStationLoading(SmartPayStationItemData.createSelectedStationItemDataLoading())
                MapUtils.startLocationUpdates(
                    context = requireActivity(),
                    googleMap = null,
                    locationListener = locationListener,
                )
            }

            PackageManager.PERMISSION_DENIED -> {
                viewModel.createStationItemWithError(SmartPayErrorType.PERMISSION_DENIED)
            }
        }
    }

    /**
     * The dialog has its own close button hidden, so it ends through the confirm button or through
     * cancel. The checkbox action toggles the fragment field described above instead of reading a
     * checked state.
     */
    fun renderBeforeYouFuelDialog(popupDialogData: SmartPayPopupDialogData) = popup {
        type = popupDialogData.type
        title = getString(popupDialogData.dialogTitle)
        fadeBackGround = popupDialogData.fadeBackground
        type = popupDialogData.type
        text(getString(popupDialogData.dialogFirstBody))
        popupDialogData.dialogSecondBody?.let { dialogSecondBody -> text(getString(dialogSecondBody)) }
        button {
            action {
                confirmBeforeYouFuelChoice()
            }
            popupDialogData.dialogButtonText?.let { dialogButtonText -> text = getString(dialogButtonText) }
        }
        checkbox {
            popupDialogData.checkBoxText?.let { checkBoxText -> text = getString(checkBoxText) }
            action {
                shouldHideBeforeYouFuelDialog = !shouldHideBeforeYouFuelDialog
            }
        }
        onCancel {
            dismissBeforeYouFuelChoice()
        }
        closeButtonVisibility = View.GONE
    }

    /**
     * Requests fine location through PermissionX only when it is missing. The explain-reason
     * callback only posts the permission error item and shows no rationale dialog, and a refusal
     * posts the same item.
     */
    fun checkForGpsPermissionAndCreateStationData() {
        if (!MapUtils.hasGpsPermission(requireActivity())) {
            PermissionX.init(this).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .onExplainRequestReason { _, _ ->
                    viewModel.createStationItemWithError(SmartPayErrorType.PERMISSION_DENIED)
                }
                .request { allGranted, _, _ ->
                    if (allGranted) {
                        createStationItemWithLocation()
                    } else {
                        viewModel.createStationItemWithError(SmartPayErrorType.PERMISSION_DENIED)
                    }
                }
        } else {
            createStationItemWithLocation()
        }
    }

    /**
     * The suppression relies on the caller. The shown caller checks the location permission before
     * this runs.
     */
    @SuppressLint("MissingPermission")
    internal fun createStationItemWithLocation() {
        // The lookup runs in lifecycleScope, so it ends with the fragment. A null result becomes
        // LOCATION_FAILED. A found location also stops any updates that updateLocation may have
        // started.
        MapUtils.getRecentLocation(requireContext(), lifecycleScope) { result ->
            result?.let {
                viewModel.createStationData(result.latitude, result.longitude)
                MapUtils.stopLocationUpdates(requireContext(), locationListener)
            } ?: viewModel.createStationItemWithError(SmartPayErrorType.LOCATION_FAILED)
        }
    }

    /**
     * The same watcher instance is attached to all three fields, so any edit re-evaluates every
     * field.
     */
    fun setTextWatcherOnInputFields() {
        binding.apply {
            smartPayMileageNumberInput.addTextChangedListener(mTextWatcher)
            smartPayPumpNumberInput.addTextChangedListener(mTextWatcher)
            smartPayPinCodeInput.addTextChangedListener(mTextWatcher)
        }
    }

    /**
     * An empty field always disables the button, but filled fields enable it only through the
     * stationId check in enableButton.
     */
    internal fun checkFieldsForEmptyValues() {
        when (checkForEmptyInputs()) {
            true -> disableButton()
            false -> enableButton()
        }
    }

    /**
     * Returns true if any field is empty. For example, mileage "1500", PIN "" and pump "4" returns
     * true, so the button is disabled.
     */
    fun checkForEmptyInputs(): Boolean {
        binding.apply {
            return smartPayMileageNumberInput.text.isNullOrEmpty() ||
                smartPayPinCodeInput.text.isNullOrEmpty() ||
                smartPayPumpNumberInput.text.isNullOrEmpty()
        }
    }

    /**
     * Logs the first-view event on every start, including when the user returns to this screen
     * from another one.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartFueling.startFirstView)
    }

    /**
     * Reads the shadow state computed by buttonShadowMaker from the scroll view that was
     * registered with it.
     */
    @Composable
    override fun getButtonShadowState() = buttonShadowMaker.getButtonShadowState()

    override fun setScrollView(scrollView: ScrollView) {
        buttonShadowMaker.setScrollView(scrollView)
    }
}

/*
 * Runs the connect-contract step: ConnectContract collects the view model's state with lifecycle
 * awareness and either reports a connected contract to the caller or renders
 * ConnectContractScreen, with each screen callback wired to a view model call.
 * ConnectContractScreen owns a modal bottom sheet whose content depends on a shared
 * bottomSheetType state, and openBottomSheet sets that type before showing the sheet. Server and
 * general errors open the ERROR sheet from inside the screen. The route helpers build the
 * navigation path by filling a boolean into a placeholder, and DatePickerDialog wraps the date
 * content in a dialog that sets its own width.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.myalphabet.AddContractScheme
import com.sydadex.alphaguide.onboarding.injection.connectContractModule
import com.sydadex.alphaguide.processor.AnalyticsKeys
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.KoinApplication

// Switches the sheet to the given type and then shows it.
internal fun openBottomSheet(scope: CoroutineScope, state: ModalBottomSheetState, bottomSheetType: MutableState<BottomSheetType>, type: BottomSheetType) {
    // show() suspends until the sheet animation ends, so it needs a coroutine. The type is
    // assigned first so that the sheet is composed with the new content when it appears.
    scope.launch {
        bottomSheetType.value = type
        state.show()
    }
}

@Composable
fun ConnectContract(
    onBack: () -> Unit,
    scanQRCodeAction: () -> Unit,
    isFromOnboarding: Boolean,
    skipContractAction: (isSkipPressed: Boolean) -> Unit,
    onContractConnected: (isConsentGiven: Boolean) -> Unit,
    model: ConnectContractViewModel = koinViewModel()
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val state by model.viewState.collectAsStateWithLifecycle()

    RegisterComposeScreenTracking(AnalyticsKeys.Onboarding.ConnectContract.opened)

    // This value is the key of the effect below, so a change cancels the running collection and
    // starts a new one.
    val isConsentGiven = model.isConsentGivenAfterSkipContract

    // Listens for the consent result after skipping while the screen is at least started.
    LaunchedEffect(key1 = isConsentGiven) {
        // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and restarts
        // it when the lifecycle is back at STARTED, so observation stops while the screen is in
        // the background.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            observeConsentAfterSkipContract(model, skipContractAction)
        }
    }

    when {
        state.contractConnected -> {
            // The effect is keyed on the whole state, so it fires again on each new state while
            // connected. It reads viewState.value at launch time rather than the captured state.
            LaunchedEffect(state) {
                onContractConnected(model.viewState.value.isConsentGiven)
            }
        }

        else -> {
            if (state.hasError) {
                // The Unit key tracks the failure once while this branch stays composed. An error
                // that clears and then returns leaves and re-enters composition, so it is tracked
                // again.
                LaunchedEffect(Unit) {
                    AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContract.failedConnecting)
                }
            }

            ConnectContractScreen(
                onBack = onBack,
                isFromOnboarding = isFromOnboarding,
                scheme = model.getScheme(),
                state = state,
                connectContractAction = { model.connectContract(state.selectedMarket) },
                skipContractAction = { model.setSkippedContract() },
                navigateToQrScannerScreen = scanQRCodeAction,
                availableMarkets = state.availableMarkets,
                setSelectedMarket = { market -> model.setMarket(market) },
                setRegDate = { date -> model.setRegDate(date) },
                resetState = { model.resetState() }
            )
        }
    }
}

/**
 * isFromOnboarding defaults to true, so a bare call navigates as part of onboarding.
 */
fun NavController.navigateToConnectContractPage(isFromOnboarding: Boolean = true) {
    navigate(route = createConnectContractRoute(isFromOnboarding))
}

fun createConnectContractRoute(isFromOnboarding: Boolean): String {
    // For example, false gives "connect_contract_screen/false".
    return "connect_contract_screen/{IS_FROM_ONBOARDING}".replace(
        oldValue = "{IS_FROM_ONBOARDING}",
        newValue = isFromOnboarding.toString()
    )
}

@Composable
fun ConnectContractScreen(
    onBack: () -> Unit,
    isFromOnboarding: Boolean,
    scheme: List<AddContractScheme>,
    state: ContractViewState,
    connectContractAction: () -> Unit,
    skipContractAction: () -> Unit,
    navigateToQrScannerScreen: () -> Unit,
    availableMarkets: List<Market>,
    setSelectedMarket: (Market) -> Unit,
    setRegDate: (regDate: LocalDate) -> Unit,
    resetState: () -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded the sheet is either hidden or fully expanded.
    val bottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    // remember keeps the chosen sheet type across recompositions, and the first sheet shown is
    // MARKET_SELECTOR.
    val bottomSheetType = remember { mutableStateOf(BottomSheetType.MARKET_SELECTOR) }

    // The call is fully qualified so that it reaches the top-level closeBottomSheet function and
    // not this local value of the same name.
    val closeBottomSheet = {
        coroutineScope.launch { com.sydadex.alphaguide.onboarding.contract.closeBottomSheet(bottomSheetState) }
    }

    when {
        state.hasError -> {
            when (state.errorType) {
                ConnectContractErrorTypeEnum.SERVER_ERROR,
                ConnectContractErrorTypeEnum.GENERAL_ERROR -> {
                    // Keyed on errorType, so each new error type opens the ERROR sheet once. The
                    // same type arriving again while this branch stays composed does not reopen
                    // it.
                    LaunchedEffect(state.errorType) {
                        openBottomSheet(coroutineScope, bottomSheetState, bottomSheetType, BottomSheetType.ERROR)
                    }
                }
                else -> {}
            }
        }
        else -> {}
    }

    // Sheet gestures are off, so the user cannot swipe the sheet away. It closes only through
    // closeBottomSheet or the sheet content.
    ModalBottomSheetLayout(
        sheetContent = {
            ConnectContractBottomSheetContent(state, closeBottomSheet, resetState, availableMarkets, setSelectedMarket, skipContractAction, bottomSheetType).run { invoke() }
        },
        modifier = Modifier
            .navigationBarsPadding()
            .systemBarsPadding(),
        sheetState = bottomSheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        sheetBackgroundColor = AlphaTheme.colors.surface,
    ) {
        ConnectContractScaffoldContent(onBack, scheme, navigateToQrScannerScreen, state, connectContractAction, coroutineScope, bottomSheetState, skipContractAction, bottomSheetType, setRegDate, isFromOnboarding).invoke()
    }
}

@Composable
fun DatePickerDialog(
    setShowDialog: (Boolean) -> Unit,
    setValue: (LocalDate) -> Unit,
) {
    // A back press or an outside tap reports false through setShowDialog. Turning off the platform
    // default width lets the surface size itself.
    Dialog(
        onDismissRequest = {
            setShowDialog(false)
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        )
    ) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = AlphaTheme.colors.surface
        ) {
            DatePickerDialogContent(setValue, setShowDialog)
        }
    }
}

@Composable
@Preview
fun ConnectContractScreenPreview() {
    // KoinApplication supplies connectContractModule so that dependency lookups in the preview
    // content resolve.
    KoinApplication(application = { modules(connectContractModule) }) {
        ComposableSingletonsConnectContractScreen.connectContractScreenPreview()
    }
}

@Composable
@Preview(device = "id:pixel_2")
fun DatePickerDialogPreview() {
    AlphabetTheme {
        ComposableSingletonsConnectContractScreen.datePickerDialogPreview()
    }
}

/*
 * Lays out the connect-contract screen by filling an AlphabetScaffold's top bar, bottom bar and
 * content slots with three helper objects built from the constructor values. The view state,
 * coroutine scope, bottom sheet state and bottomSheetType holder are passed unchanged to both the
 * button bar and the form column, so both work on the same bottom sheet.
 */
package com.sydadex.alphaguide.onboarding.contract

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.myalphabet.AddContractScheme

import java.time.LocalDate

import kotlinx.coroutines.CoroutineScope

/**
 * Implements a composable function type, so an instance can be passed wherever a no-argument
 * composable lambda is expected and draws the screen when invoked.
 */
internal class ConnectContractScaffoldContent(
    private val onBack: () -> Unit,
    private val scheme: List<AddContractScheme>,
    private val navigateToQrScannerScreen: () -> Unit,
    private val viewState: ContractViewState,
    private val connectContractAction: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val bottomSheetScaffoldState: ModalBottomSheetState,
    private val skipContractAction: () -> Unit,
    private val bottomSheetType: MutableState<BottomSheetType>,
    private val setRegDate: (LocalDate) ->Unit,
    private val showMarketSelector: Boolean
): @Composable () -> Unit {
    /**
     * Each slot builds a new helper object every time it recomposes; the column content is reached
     * through run because its invoke needs a ColumnScope receiver as well as the instance.
     */
    @Composable
    override fun invoke() {
        // fillMaxSize comes before the system bar paddings, so the scaffold takes the whole screen
        // and then keeps its slots clear of the status and navigation bars.
        AlphabetScaffold(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            topBar = {
                ConnectContractTopBarContent(
                    onBack = onBack,
                    scheme = scheme,
                    navigateToQrScannerScreen = navigateToQrScannerScreen
                    ).invoke()
            },
            bottomBar = {
                ConnectContractButtonsContent(
                    state = viewState,
                    connectContractAction = connectContractAction,
                    coroutineScope = coroutineScope,
                    bottomSheetScaffoldState = bottomSheetScaffoldState,
                    skipContractAction = skipContractAction,
                    bottomSheetType = bottomSheetType
                ).run { invoke() }
            },
            contentPadding = PaddingValues(horizontal = 32.dp),
            contentArrangement = Arrangement.spacedBy(0.dp),
            content = { ConnectContractColumnContent(
                setRegDate = setRegDate,
                showMarketSelector = showMarketSelector,
                viewState = viewState,
                coroutineScope = coroutineScope,
                bottomSheetScaffoldState = bottomSheetScaffoldState,
                bottomSheetType = bottomSheetType
            ).run { invoke() } }
        )
    }
}

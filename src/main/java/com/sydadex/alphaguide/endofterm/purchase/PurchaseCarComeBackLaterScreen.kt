/*
 * Adds an end-of-term screen to Compose navigation that asks the user to come back later, and
 * draws that screen. The NavController extension navigates to the route string. The graph builder
 * maps that same route to the stateful composable. That composable takes view data from a view
 * model supplied by Koin, sets the navigation bar colour, registers screen tracking and passes
 * everything to a stateless content composable. The confirm button and the back icon each log
 * their own analytics event and then call the same onBack callback.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.common.view.PreTextHeaderSubTitleText
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenPreTextHeader
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.koinViewModel

fun NavController.navigateToPurchaseCarComeBackLaterScreen() {
    // This literal must stay equal to PURCHASE_CAR_COME_BACK_LATER_SCREEN_ROUTE, or navigation
    // will not find the destination registered below.
    navigate("end_of_term_purchase_car_come_back_later_screen")
}

fun NavGraphBuilder.purchaseCarComeBackLaterScreen(
    onBack: () -> Unit,
) {
    // The composable does not read any route arguments, so the screen gets all of its data from
    // the view model.
    composable(PURCHASE_CAR_COME_BACK_LATER_SCREEN_ROUTE) {
        PurchaseCarComeBackLaterScreen(
            onBack = onBack
        )
    }
}

/**
 * This must match the string used in navigateToPurchaseCarComeBackLaterScreen.
 */
private const val PURCHASE_CAR_COME_BACK_LATER_SCREEN_ROUTE = "end_of_term_purchase_car_come_back_later_screen"

@Composable
internal fun PurchaseCarComeBackLaterScreen(
    model: PurchaseCarComeBackLaterViewModel = koinViewModel(),
    onBack: () -> Unit,
) = AlphabetTheme {
    // This runs in the composition body rather than in an effect, so the navigation bar colour is
    // set again on every recomposition of this screen.
    val systemUiController = rememberSystemUiController()
    systemUiController.setNavigationBarColor(
        color = AlphaTheme.colors.background,
        darkIcons = true
    )
    // No initial value is passed, so viewData must be a StateFlow. Collection pauses while the
    // lifecycle is below STARTED, and each new emission recomposes the content with fresh dates.
    val viewData by model.viewData.collectAsStateWithLifecycle()

    // This tracking key marks the screen as opened. The button and icon handlers log separate keys
    // for their clicks.
    RegisterComposeScreenTracking(AnalyticsKeys.Home.EndOfTerm.comeBackScreenOpened)
    // Keeping the content stateless lets the preview render it with literal data and no view
    // model.
    PurchaseCarComeBackLaterScreenContent(onBack, viewData)
}

/**
 * Both dates are shown as the strings they arrive as. Any date formatting must already be done in
 * ComeBackLaterViewData.
 */
@Composable
fun PurchaseCarComeBackLaterScreenContent(
    onBack: () -> Unit,
    viewData: ComeBackLaterViewData
) {
    AlphabetScaffold(
        modifier = Modifier.fillMaxSize(),
        applySystemPadding = true,
        bottomBar = {
            ButtonMediumPrimary(
                title = stringResource(id = R.string.smartpay_popup_instructions_button),
                onClick = {
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.EndOfTerm.comeBackScreenConfirmButtonClicked
                    )
                    onBack()
                }
            )
        },
        topBar = {
            AlphaTopAppBar(
                backgroundColor = AlphaTheme.colors.background,
                navigationIcon = {
                    BackNavigationButton {
                        // The close-icon event is logged before onBack runs, so it is recorded
                        // whatever onBack then does.
                        AnalyticsModule.analyticsDelegate.trackEvent(
                            AnalyticsKeys.Home.EndOfTerm.comeBackScreenCloseIconClicked
                        )
                        onBack()
                    }
                }
            )
        },
        backgroundColor = AlphaTheme.colors.background,
        contentPadding = PaddingValues(horizontal = 32.dp),
        contentArrangement = Arrangement.spacedBy(16.dp),
        content = {
            SuccessScreenHeader(
                icon = { },
                content = {
                    val headerDescription = stringResource(id = R.string.end_of_term_come_back_description)
                    SuccessScreenPreTextHeader(
                        header = stringResource(id = R.string.end_of_term_please_come_back_after, viewData.comeBackDate),
                        subTitle = headerDescription,
                        content = {
                            Column {
                                // The label and the date below it are stacked vertically inside
                                // the subtitle area of the header.
                                PreTextHeaderSubTitleText(stringResource(id = R.string.end_of_term_come_back_your_contract_will_end))
                                // contractEndDate appears as plain h3 text with no prefix. Only
                                // comeBackDate is inserted into a format string, in the header.
                                Text(viewData.contractEndDate, style = AlphaTheme.typography.h3_regular, color = AlphaTheme.colors.onSurface)
                            }
                        }
                    )
                }
            )
        }
    )
}

@Preview(
    showBackground = true, backgroundColor = 0xFFFFFFFF,
    device = "id:pixel_4", apiLevel = 33
)
@Composable
fun PurchaseCarComeBackLaterScreenPreview() {
    AlphabetTheme {
        // The preview wraps the content in AlphabetTheme itself, because the content composable
        // does not apply the theme on its own.
        PurchaseCarComeBackLaterScreenContent(
            onBack = { },
            viewData = ComeBackLaterViewData(
                comeBackDate = " 16/06/25",
                contractEndDate = "15/06/2025"
            )
        )
    }
}

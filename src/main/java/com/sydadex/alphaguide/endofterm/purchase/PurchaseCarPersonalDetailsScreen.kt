/*
 * Builds the navigation entry and Compose screen for the personal details step of the end-of-term
 * car purchase form. The NavGraphBuilder extension registers the screen under a route string, and
 * the NavController extension navigates to that same route. The screen collects a list of field
 * descriptions from the shared EndOfTermPurchaseViewModel, draws one text input per entry, and
 * hands typed text back through each entry's own callback. The back arrow always calls onBack, but
 * the bottom button calls onNext only when the view model reports the details as correct. Each
 * click sends an analytics event before its callback runs.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimary
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.theme.ColorRepository
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBetTextInput
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.BackNavigationButton
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderComp
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * The route literal must match the one registered below character for character, or navigation
 * will not find this destination.
 */
fun NavController.navigateToPurchaseCarScreen() {
    navigate("end_of_term_purchase_car_personal_details_screen")
}

/**
 * The caller passes in the view model, so the screen uses the same instance that other purchase
 * steps receive rather than creating its own.
 */
fun NavGraphBuilder.purchaseCarPersonalDetailsScreen(
    viewModel: EndOfTermPurchaseViewModel,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    composable("end_of_term_purchase_car_personal_details_screen") {
        PurchaseCarPersonalDetailsScreen(
            viewModel,
            onBack,
            onNext
        )
    }
}

@Composable
fun PurchaseCarPersonalDetailsScreen(
    viewModel: EndOfTermPurchaseViewModel,
    onBack: () -> Unit,
    onNext: () -> Unit
) {
    // The same flag picks the theme and, inverted, the status bar icon shade, so a light
    // background gets dark icons.
    val darkMode = ColorRepository.experimentalDarkMode
    AlphabetTheme(darkTheme = darkMode) {
        RegisterComposeScreenTracking(AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewOpened)
        val systemUiController = rememberSystemUiController()
        // This runs on every recomposition and sets the bars to the current theme background, so
        // they stay matched if the theme changes.
        systemUiController.setSystemBarsColor(
            color = AlphaTheme.colors.background,
            darkIcons = !darkMode,
        )
        AlphabetScaffold(
            modifier = Modifier.fillMaxSize(),
            true,
            backgroundColor = AlphaTheme.colors.background,
            contentPadding = PaddingValues(horizontal = 32.dp),
            contentArrangement = Arrangement.spacedBy(16.dp),
            topBar = {
                AlphaTopAppBar(
                    backgroundColor = AlphaTheme.colors.background,
                    navigationIcon = {
                        BackNavigationButton(
                            tint = AlphaTheme.colors.primary,
                            action = {
                                AnalyticsModule.analyticsDelegate.trackEvent(
                                    AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewBackArrowClicked
                                )
                                onBack()
                            }
                        )
                    }
                )
            },
            bottomBar = {
                ButtonMediumPrimary(
                    title = stringResource(R.string.purchasevehicle_form_stepone_button),
                    modifier = Modifier.testTag(tag = "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_ADD_LEASE_INFO_BUTTON_TEST_TAG"),
                    onClick = {
                        if (viewModel.isPurchaseCarPersonalDetailsCorrect) {
                            // If the validity check fails, the click does nothing at all: no event
                            // is tracked and no navigation happens.
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Home.EndOfTerm.carRemarketingRequesterViewContinueButtonClicked
                            )
                            // The continue event is tracked before the navigation callback runs.
                            onNext()
                        }
                    }
                )
            },
            content = {
                val purchaseCarPersonalDetailsViewState =
                    viewModel.purchaseCarPersonalDetailsViewState.collectAsStateWithLifecycle()
                val keyboardController = LocalFocusManager.current
                val featureName = stringResource(R.string.feature_name_end_of_term)
                val stepOneTitle = stringResource(R.string.purchasevehicle_form_stepone_title)
                val stepOneDescription =
                    stringResource(R.string.purchasevehicle_form_stepone_description)
                PreTextHeaderComp(
                    color = AlphaTheme.colors.onSurface,
                    title = stepOneTitle,
                    subTitle = featureName,
                    description = stepOneDescription
                )
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This adds 8dp on top of the 16dp spacing that the scaffold places between
                    // the header and this column.
                    Spacer(modifier = Modifier.height(8.dp))
                    // Each entry in the list becomes one input, and list order sets on-screen
                    // order. That order matters because the Next key moves focus down to the
                    // following field, while Done clears focus and so hides the keyboard on the
                    // last field. Only the plain text of each change goes to the entry's
                    // onTextChange, so whatever owns that callback keeps the field's state.
                    purchaseCarPersonalDetailsViewState.value.forEach { data ->
                        AlphaBetTextInput(
                            data.textField,
                            keyboardOptions = KeyboardOptions(
                                imeAction = data.imeAction,
                                keyboardType = data.keyboardType
                            ), keyboardActions =
                            KeyboardActions(
                                onDone = { keyboardController.clearFocus() },
                                onNext = { keyboardController.moveFocus(FocusDirection.Down) }),
                            onTextChanged = { data.onTextChange(it.text) },
                            onFocusChange = {
                                if (it) {
                                    // The event fires only when a field gains focus, not when it
                                    // loses it, so focusing the same field again tracks it again.
                                    AnalyticsModule.analyticsDelegate.trackEvent(data.analyticsEvent)
                                }
                            }
                        )
                    }
                }
            },
        )
    }
}

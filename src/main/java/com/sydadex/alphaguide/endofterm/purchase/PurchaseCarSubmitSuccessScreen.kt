/*
 * Shows a dark-themed confirmation screen after a car purchase request, with a close icon, a
 * confirm button, a new-enquiry button that appears only when `viewData.hasEnquiry` is true, and a
 * contact email whose copy icon puts the address on the clipboard.
 * `PurchaseCarSubmitSuccessScreen` collects view data from a Koin-provided view model and passes
 * it to the content composable, which lays out the screen and holds no state beyond remembered
 * callbacks. Every analytics call branches on `hasEnquiry`: true picks a "ReturnScreen" key and
 * false the plain "Screen" key. The navigation extensions at the end build and register one route
 * that carries `email` and `state` arguments.
 */
package com.sydadex.alphaguide.endofterm.purchase

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.view.PreTextHeaderSubTitleText
import com.sydadex.alphaguide.common.view.SuccessScreenHeader
import com.sydadex.alphaguide.common.view.SuccessScreenPreTextHeader
import com.sydadex.alphaguide.core.common.AlphabetScaffold
import com.sydadex.alphaguide.core.common.ButtonMediumPrimaryOnDark
import com.sydadex.alphaguide.core.common.ButtonMediumSecondary
import com.sydadex.alphaguide.core.common.CustomClickableText
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.sydadex.alphaguide.utils.copyToClipboard
import com.sydadex.alphaguide.utils.getActivity
import com.sydadex.alphaguide.utils.showAlphabetSnackbar
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.koinViewModel

/**
 * Forces the dark theme, makes the status bar transparent with light icons, and recomposes the
 * content each time the view model's `viewData` state emits a new value.
 */
@Composable
fun PurchaseCarSubmitSuccessScreen(
    model: PurchaseCarSuccessViewModel = koinViewModel(),
    onClose: () -> Unit,
    onNewEnquiry: () -> Unit,
) {
    AlphabetTheme(darkTheme = true) {
        val statusBar = rememberSystemUiController()
        TransparentStatusBar(systemUiController = statusBar, useDarkStatusIcons = false)
        val viewData by model.viewData.collectAsState()

        PurchaseCarSubmitSuccessScreenContent(
            viewData = viewData,
            onClose = onClose,
            onNewEnquiry = onNewEnquiry,
        )
    }
}

/**
 * Takes all of its data and callbacks as parameters, so it can be driven with any
 * `PurchaseCarSuccessViewData` without a view model.
 */
@Composable
fun PurchaseCarSubmitSuccessScreenContent(
    viewData: PurchaseCarSuccessViewData,
    onClose: () -> Unit,
    onNewEnquiry: () -> Unit,
) {
    // The context is read here in composition because the click callbacks below are not composable
    // and cannot read `LocalContext` themselves.
    val localContext = LocalContext.current

    // The gradient is painted on this Box, and both the scaffold and the top bar use transparent
    // backgrounds so that it shows through behind them.
    Box(
        modifier = Modifier
            .background(
                brush =
                    Brush.linearGradient(
                        colors = AlphaTheme.colors.gradient.darkGradiantColors
                    )
            )
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AlphabetScaffold(
            topBar = {
                AlphaTopAppBar(
                    backgroundColor = Color.Transparent,
                    navigationAction = {},
                    navigationIcon = {},
                    actions = {
                        val onCloseClick = remember(viewData, onClose) {
                            {
                                // The analytics event is logged before `onClose` runs. The
                                // remember keys include `viewData`, so the lambda is rebuilt when
                                // `hasEnquiry` changes rather than logging with an old value.
                                logCloseAnalyticsEvents(viewData)
                                onClose()
                            }
                        }
                        CommonToolbarActionItem(
                            icon = R.drawable.ic_ico_close,
                            tint = AlphaTheme.colors.onSurface,
                            action = onCloseClick
                        )
                    },
                )
            },
            modifier = Modifier.fillMaxSize(),
            backgroundColor = Color.Transparent,
            contentPadding = PaddingValues(horizontal = 32.dp),
            contentArrangement = Arrangement.spacedBy(16.dp),
            bottomBar = {
                ButtonMediumPrimaryOnDark(
                    title = stringResource(R.string.purchasevehicle_resultscreen_todo_button),
                    onClick = {
                        if (viewData.hasEnquiry) {
                            // Unlike the close icon, this button tracks a confirm-button key, but
                            // it ends in the same `onClose` callback.
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Home.EndOfTerm.carRemarketingRequestSentReturnScreenConfirmButtonClicked
                            )
                        } else {
                            AnalyticsModule.analyticsDelegate.trackEvent(
                                AnalyticsKeys.Home.EndOfTerm.carRemarketingRequestSentScreenConfirmButtonClicked
                            )
                        }
                        onClose()
                    },
                    modifier = Modifier.testTag("END_OF_TERM_PURCHASE_CAR_SUBMIT_SUCCESS_PAGE_GREAT_BUTTON_TEST_TAG")
                )

                if (viewData.hasEnquiry) {
                    // Composed only when `hasEnquiry` is true. It is keyed on `onNewEnquiry` alone
                    // because `logNewEnquiryAnalyticsEvent` reads nothing from `viewData`.
                    ButtonMediumSecondary(
                        modifier = Modifier,
                        title = stringResource(R.string.end_of_term_request_renew_my_enquiry),
                        onClick = remember(onNewEnquiry) {
                            {
                                logNewEnquiryAnalyticsEvent()
                                onNewEnquiry()
                            }
                        },
                    )
                }
            },
        ) {
            val annotatedText = buildAnnotatedString {
                append(viewData.contactEmailViewData.contactEmail)
                pushStringAnnotation(tag = "tag", annotation = "annotation")
                // The seven-character alternate text " [icon]" fills the annotated range in the
                // string, and the placeholder registered under the same "inlineContent" id
                // replaces it on screen.
                appendInlineContent("inlineContent", " [icon]")
                pop()
            }

            // The key must match the id passed to `appendInlineContent`. The placeholder is 28.sp
            // wide (4 × 7) and 16.sp high, which leaves room for the 4.dp start padding plus the
            // 16.dp icon.
            val inlineContent = mapOf(
                Pair("inlineContent",
                    InlineTextContent(
                        Placeholder(
                            width = 4.times(7).sp,
                            height = 16.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                        )
                    ) {
                        Icon(
                            painter = painterResource(R.drawable.ic_copy),
                            contentDescription = "copy to clipboard",
                            Modifier
                                .padding(start = 4.dp)
                                .size(16.dp)
                                .align(Alignment.CenterHorizontally),
                            tint = AlphaTheme.colors.onSurface
                        )
                    }
                )
            )

            SuccessScreenHeader({}) {
                // Resolved during composition because `stringResource` cannot be called from the
                // click callback. It is also one of that callback's remember keys, so a locale
                // change rebuilds the callback.
                val copyToClipboardMsg = stringResource(R.string.end_of_term_email_copied)
                val showInformationMsg = copyToClipboardMsg
                // The title comes from the resource id in `viewData.header`, and the description
                // from `viewData.descriptionText` resolved through `getString()`.
                SuccessScreenPreTextHeader(
                    "",
                    stringResource(viewData.header),
                    viewData.descriptionText.getString()
                ) {
                    Column {
                        PreTextHeaderSubTitleText(stringResource(R.string.end_of_term_contact_us))

                        // The remember keys cover everything the lambda captures, so a change to
                        // the text, data, context or message gives a new callback.
                        CustomClickableText(
                            text = annotatedText,
                            inlineTextContent = inlineContent,
                            style = AlphaTheme.typography.h4_regular.copy(color = AlphaTheme.colors.onSurface),
                            onClick = remember(annotatedText, viewData, localContext, copyToClipboardMsg) {
                                { offset ->
                                    annotatedText.getStringAnnotations(
                                        start = offset,
                                        end = offset
                                    ).firstOrNull()?.let { _ ->
                                        logCopyEmailAnalyticsEvents(viewData)
                                        // The address is taken from `viewData`, not from the
                                        // annotated string, so the annotation's own value is never
                                        // used.
                                        localContext.copyToClipboard(viewData.contactEmailViewData.contactEmail)
                                        // Android 13+ shows its own confirmation when copying to the clipboard
                                        if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                                            // The snackbar is anchored to the activity's content
                                            // view. If `getActivity` finds no activity, null is
                                            // passed as the anchor.
                                            localContext.showAlphabetSnackbar(
                                                localContext.getActivity()?.findViewById(android.R.id.content),
                                                {
                                                    AlphabetSnackBar(
                                                        text = showInformationMsg,
                                                    )
                                                }
                                            )
                                        }
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}

fun NavController.navigateToPurchaseCarSubmitSuccessScreen(
    contactEmail: String,
    alreadySendRequest: Boolean = false
) {
    navigate(
        "end_of_term_purchase_car_submit_success_screen?email=$contactEmail?state=$alreadySendRequest"
    )
}

/**
 * Registers the destination. When a caller omits the arguments, `email` defaults to an empty
 * string and `state` to false.
 */
fun NavGraphBuilder.purchaseCarSubmitSuccessScreen(onClose: () -> Unit) {
    // The route pattern must stay identical in form to the string built in
    // `navigateToPurchaseCarSubmitSuccessScreen`, otherwise navigation will not match this
    // destination.
    composable(
        route = "end_of_term_purchase_car_submit_success_screen?email={email}?state={state}",
        arguments = listOf(
            navArgument("email") {
                defaultValue = ""
            },
            navArgument("state") {
                defaultValue = false
            }
        )
    ) {
        PurchaseCarSubmitSuccessScreen(
            onClose = onClose,
            onNewEnquiry = remember {
                {

                }
            }
        )
    }
}

/**
 * Always tracks the ReturnScreen key, because the button that calls it exists only when
 * `hasEnquiry` is true.
 */
fun logNewEnquiryAnalyticsEvent() {
    AnalyticsModule.analyticsDelegate.trackEvent(
        AnalyticsKeys.Home.EndOfTerm.carRemarketingRequestSentReturnScreenNewEnquiryButtonClicked
    )
}


/**
 * Called only after a tap hits the copy-icon annotation. It picks the ReturnScreen or plain Screen
 * key from `hasEnquiry`.
 */
fun logCopyEmailAnalyticsEvents(viewData: PurchaseCarSuccessViewData) {
    if (viewData.hasEnquiry) {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.EndOfTerm.carRemarketingRequestSentReturnScreenCopyEmailButtonClicked
        )
    } else {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.EndOfTerm.carRemarketingRequestSentScreenCopyEmailButtonClicked
        )
    }
}

/**
 * Called from the close icon only; the confirm button logs its own keys inline before calling
 * `onClose`.
 */
fun logCloseAnalyticsEvents(viewData: PurchaseCarSuccessViewData) {
    if (viewData.hasEnquiry) {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.EndOfTerm.carRemarketingRequestSentReturnScreenCloseIconClicked
        )
    } else {
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.EndOfTerm.carRemarketingRequestSentScreenCloseIconClicked
        )
    }
}

@Preview
@Composable
fun PurchaseCarSuccessScreenPreview() {
    AlphabetTheme(darkTheme = true) {

    }
}

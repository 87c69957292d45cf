/*
 * Shows a QR scanning screen for connecting a charge card. It is a Scaffold whose body hosts a
 * caller-owned journeyapps CompoundBarcodeView and whose bottom bar shows a sheet chosen from the
 * view model's QR state. While the state is initial, CameraView decodes one code and passes its
 * text to viewModel.validateQrCode; in every other state it calls onDestroy on its remembered
 * CaptureManager. On success the screen logs an analytics event and calls onNext. Each failure
 * case shows a two-button dialog: the left button calls onTryAgain and the right button calls
 * onBack. The same barcode view is shared by CameraView, Content and the wrong-QR branch, which
 * pauses scanning and resumes it on retry.
 */
package com.sydadex.alphaguide.features.smartrecharge.ui.composeviews.qrscanner

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.features.smartrecharge.ui.qrscanner.SmartRechargeQrScannerViewModel
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeQRScannerViewData
import com.sydadex.alphaguide.features.smartrecharge.ui.viewdata.SmartRechargeViewStateQR
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.BottomSheetContent
import com.sydadex.alphaguide.redesign.composeviews.ButtonActions
import com.sydadex.alphaguide.redesign.composeviews.DialogData
import com.sydadex.alphaguide.redesign.composeviews.DialogType
import com.sydadex.alphaguide.redesign.composeviews.PreTextHeaderData
import com.sydadex.alphaguide.redesign.composeviews.PretextHeaderComp
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.CompoundBarcodeView

@Composable
fun SmartRechargeQrScannerScreen(
    compoundBarcodeView: CompoundBarcodeView,
    viewModel: SmartRechargeQrScannerViewModel,
    onNext: () -> Unit,
    onBack: () -> Unit,
) {
    // collectAsState recomposes the whole screen on each new state, so the bottom bar and
    // CameraView both react to the same snapshot.
    val state by viewModel.smartRechargeViewStateQR.collectAsState()
    Scaffold(modifier = Modifier.navigationBarsPadding(), bottomBar = {
        Column(modifier = Modifier.padding(bottom = 32.dp)) {
            // The first true flag wins, in the order initial, isLoading, success, failure. For
            // example, if initial and isLoading were both true, the intro sheet would show and not
            // the spinner. If no flag is true, the bottom bar is empty.
            when {
                state.initial -> {
                    Box {
                        // A default-constructed view data supplies the string resource ids for the
                        // intro text.
                        BottomSheetView(data = SmartRechargeQRScannerViewData())
                    }
                }

                state.isLoading -> {
                    LoadingScreen()
                }

                // This runs once each time this branch is entered, not on every recomposition
                // while success stays set.
                state.success -> {
                    LaunchedEffect(Unit) {
                        // The success event is sent before onNext, so it is recorded before
                        // navigation leaves this screen.
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.connectedChargeCardSuccessfully)
                        onNext()
                    }
                }

                state.failure -> {
                    when {
                        // The error checks are also ordered. A no-internet error is shown even if
                        // wrongQrCode or serverError is also set.
                        state.error.noInternetConnection -> {
                            BottomSheetContent(
                                bottomSheetData = DialogData(
                                    buttonsSet = ButtonActions.TWO_ACTIONS,
                                    type = DialogType.INFO,
                                    buttonTextLeft = viewModel::onTryAgain,
                                    buttonTextRight = onBack,
                                    title = stringResource(R.string.generic_network_unavailable_title),
                                    body = stringResource(R.string.generic_network_unavailable_message)
                                )
                            )
                        }

                        state.error.wrongQrCode -> {
                            // Keyed on Unit, this runs once each time the branch is entered.
                            // Pausing stops the camera from decoding behind the dialog, and only
                            // the left button below resumes it after resetting the state.
                            LaunchedEffect(Unit) {
                                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.connectedChargeCardUnsuccessfully)
                                compoundBarcodeView.pause()
                            }
                            BottomSheetContent(
                                bottomSheetData = DialogData(
                                    buttonsSet = ButtonActions.TWO_ACTIONS,
                                    type = DialogType.RECHARGE_SCAN_ERROR,
                                    buttonTextLeft = {
                                        viewModel.onTryAgain()
                                        compoundBarcodeView.resume()
                                    },
                                    buttonTextRight = onBack,
                                    title = stringResource(R.string.recharge_scan_error_title),
                                    body = stringResource(R.string.recharge_scan_error_body)
                                )
                            )
                        }

                        // The infix or is not short-circuiting, so both sides are evaluated.
                        // Either a non-empty server error or a null body leads to the same generic
                        // error dialog.
                        state.error.serverError.isNotNullOrEmpty() or state.error.nullBody -> {
                            BottomSheetContent(
                                bottomSheetData = DialogData(
                                    buttonsSet = ButtonActions.TWO_ACTIONS,
                                    type = DialogType.ERROR,
                                    buttonTextLeft = viewModel::onTryAgain,
                                    buttonTextRight = onBack,
                                    title = stringResource(R.string.generic_error),
                                    body = stringResource(id = R.string.generic_something_wrong)
                                )
                            )
                        }

                        // The uiError text itself becomes the dialog title, and this dialog sets
                        // no body.
                        state.error.uiError.isNotNullOrEmpty() -> {
                            BottomSheetContent(
                                bottomSheetData = DialogData(
                                    buttonsSet = ButtonActions.TWO_ACTIONS,
                                    type = DialogType.ERROR,
                                    buttonTextLeft = viewModel::onTryAgain,
                                    buttonTextRight = onBack,
                                    title = state.error.uiError ?: "UNKNOWN"
                                )
                            )
                        }

                        else -> {
                            // Like the wrong-QR branch, this logs the unsuccessful event once per
                            // entry into the fallback case. Unlike that branch, it does not pause
                            // the barcode view.
                            LaunchedEffect(Unit) {
                                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.SmartCharging.connectedChargeCardUnsuccessfully)
                            }
                            BottomSheetContent(
                                bottomSheetData = DialogData(
                                    buttonsSet = ButtonActions.TWO_ACTIONS,
                                    type = DialogType.ERROR,
                                    buttonTextLeft = viewModel::onTryAgain,
                                    buttonTextRight = onBack,
                                    title = stringResource(R.string.generic_something_wrong),
                                    body = stringResource(R.string.licensecheck_qrscanner_error_message)
                                )
                            )
                        }
                    }
                }
            }
        }
    }) {
        // The inner it is the decoded QR text, which shadows the Scaffold's padding it used as the
        // first argument.
        CameraView(it, state, compoundBarcodeView) { viewModel.validateQrCode(it) }
    }
}

@Composable
fun LoadingScreen() {
    // The Box wraps its content, so the spinner is centred within the bottom bar's space rather
    // than the whole screen.
    Box {
        CircularProgressIndicator(
            modifier = Modifier.align(alignment = Alignment.Center)
        )
    }
}


@Composable
fun Content(paddingValues: PaddingValues, compoundBarcodeView: CompoundBarcodeView) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = paddingValues.calculateBottomPadding())
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The factory returns the existing view instead of creating one, so the caller's
            // instance is reused. An Android View can have only one parent, so it must not be
            // attached elsewhere at the same time.
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { compoundBarcodeView }
            )
        }
    }
}

@Composable
fun CameraView(
    paddingValues: PaddingValues,
    state: SmartRechargeViewStateQR,
    compoundBarcodeView: CompoundBarcodeView,
    onResult: (String) -> Unit
) {
    val context = LocalContext.current
    // This cast throws a ClassCastException if the composition's context is not itself an
    // Activity.
    val activity = context as Activity
    // One CaptureManager is kept across compositions of CameraView, and it is tied to the
    // shared barcode view.
    val captureManager = remember(activity, compoundBarcodeView) { CaptureManager(activity, compoundBarcodeView) }
    // Scan a single code while in the initial state, otherwise release the capture manager
    when {
        // This branch runs as part of composition, not in an effect, so each recomposition of
        // CameraView while initial is set repeats these calls.
        state.initial ->
        {
            captureManager.apply {
                // Scanner settings are read from the hosting activity's intent, with no saved
                // instance state passed.
                initializeFromIntent(activity.intent, null)
                compoundBarcodeView.setStatusText("")
                decode()
                // decodeSingle delivers one result and then stops decoding. A result with null
                // text is dropped, so onResult only ever receives non-null strings.
                compoundBarcodeView.decodeSingle {
                    it.text?.let(onResult)
                }
            }
        }
        else -> {
            // The manager is remembered, so after onTryAgain brings the state back to initial, the
            // same instance is initialized and decoding again.
            captureManager.onDestroy()
        }
    }

    // Content is composed in every state, so the camera preview stays visible under whichever
    // sheet the bottom bar shows.
    Content(paddingValues, compoundBarcodeView)
}

@Composable
fun BottomSheetView(data: SmartRechargeQRScannerViewData) {
    Column(modifier = Modifier.padding(top = 32.dp)) {
        // The data's title is rendered as the small pretext and subTitle as the header title, with
        // the body shown below in h4 style.
        PretextHeaderComp(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp, bottom = 24.dp),
            data = PreTextHeaderData(
                preText = stringResource(data.title),
                title = stringResource(data.subTitle)
            )
        )
        Text(
            modifier = Modifier.padding(start = 32.dp, end = 32.dp),
            text = stringResource(data.body), style = MaterialTheme.typography.h4
        )
    }
}

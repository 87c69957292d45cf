/*
 * Builds the onboarding QR scanner: a camera preview with a drawn scan frame lies under a
 * transparent top bar, a bottom sheet, a loading spinner and, optionally, an error dialog.
 * QrScannerPage wraps QRScannerRootScreen in the theme. The root collects the view model's
 * viewState and licenseCheckScanResult, and sends each code the camera reports either to
 * qrScanValidationAction or to model.connectQRCode. The resulting state flows back into
 * QRScannerScreen, which hands a QrScanned result to the caller and can show a dialog for Error or
 * QrError. CameraPreviewScreen asks for camera permission first, and CameraPreview is composed
 * only after it is granted.
 */
package com.sydadex.alphaguide.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Log
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.OptIn
import androidx.camera.camera2.interop.Camera2CameraInfo
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.CircularProgressIndicator
import alphaguide.device.QrReaderStandIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.common.AlphabetAlertDialog
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphaBottomSheet
import com.sydadex.alphaguide.redesign.composeviews.AlphaTopAppBar
import com.sydadex.alphaguide.redesign.composeviews.CommonToolbarActionItem
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.mlkit.vision.barcode.common.Barcode
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.koin.androidx.compose.koinViewModel

/**
 * Navigation is by route string, so this text must match the route this screen is registered under
 * in the navigation graph.
 */
fun NavController.navigateToQRScannerScreen() {
    this.navigate("onboarding_qr_scanner_screen")
}

/**
 * Stateless overlay drawn over the camera. For QrScanned it draws nothing and only reports the
 * result. For every other state it draws the top bar, a spinner on Loading and the bottom sheet,
 * plus the error dialog when withErrorDialog is true.
 */
@Composable
internal fun QRScannerScreen(
    state: QRCodeScannerViewModel.ViewState,
    onBack: () -> Unit,
    onQrCodeScanned: (Boolean, String) -> Unit,
    onDialogCanceled: () -> Unit,
    bodyText: String,
    withErrorDialog: Boolean
) {
    // Set from the state by the effect below and cleared by a dismiss. Because that effect is
    // keyed on state, a dismissed dialog stays hidden until a new state arrives.
    var openDialog by remember { mutableStateOf(false) }
    // Read here because the drawBehind lambda below runs in a draw scope, where composable theme
    // reads are not available.
    val backgroundColor = AlphaTheme.colors.background
    Box(
        Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            is QRCodeScannerViewModel.ViewState.QrScanned -> {
                // Keyed on state, so the callback fires once per new QrScanned value rather than
                // on every recomposition. In this branch the bar and sheet are not composed, so
                // they vanish once a code is accepted.
                LaunchedEffect(state) {
                    onQrCodeScanned(state.isConsentGiven, state.licenseCheckQrCode)
                }
            }
            else -> {
                // QRScannerRootScreen passes false when useQrErrorHandling is off; Error and
                // QrError then show only the normal overlay.
                if(withErrorDialog) {
                    LaunchedEffect(state) {
                        // Recomputed on each state change: Loading gives false, while Error or
                        // QrError give true.
                        openDialog = state is QRCodeScannerViewModel.ViewState.Error ||
                            state is QRCodeScannerViewModel.ViewState.QrError
                    }
                    // Dismissing outside the buttons only sets openDialog to false and leaves the
                    // model state as it is.
                    if (openDialog) {
                        AlphabetTheme {
                            AlphabetAlertDialog(
                                onDismissRequest = { openDialog = false },
                                confirmButton = {
                                    TextButton(onClick = { onDialogCanceled() }) {
                                        // In QRScannerRootScreen this calls
                                        // model.resetViewState(). The new state reruns the effect
                                        // above, which closes the dialog if the new state is
                                        // neither Error nor QrError.
                                        Text(text = "Rescan")
                                    }
                                },
                                dismissButton = {
                                    TextButton(onClick = { onBack() }) {
                                        // Leaves through onBack without resetting the model state.
                                        Text(text = "Cancel")
                                    }
                                },
                                title = {
                                    // A code that is no contract code: the invalid-format title and message.
                                    if (state is QRCodeScannerViewModel.ViewState.QrError) {
                                        // Only QrError gets a title; a plain Error shows the
                                        // dialog with an empty title slot.
                                        ComposableSingletonsQRScannerScreenNavigation.invalidCodeDialogTitle()
                                    }
                                },
                                text = {
                                    if (state is QRCodeScannerViewModel.ViewState.QrError) {
                                        // QrError gets its own text; any other state that opens
                                        // the dialog falls through to the generic message below.
                                        ComposableSingletonsQRScannerScreenNavigation.invalidCodeDialogText()
                                    } else Column {
                                        // Generic message shown for the Error state.
                                        Text(
                                            text = "The QR Code could not be scanned.",
                                            style = AlphaTheme.typography.h1_regular,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            )
                        }
                    }
                }

                // Top App Bar, has to set status bars padding
                AlphaTopAppBar(
                    modifier = Modifier.statusBarsPadding(),
                    backgroundColor = Color.Transparent,
                    navigationIcon = {},
                    title = "",
                    actions = {
                        val iconColor = AlphaTheme.colors.primary
                        CommonToolbarActionItem(
                            modifier = Modifier
                                .drawBehind {
                                    // Draws a filled disc in the theme background colour, centred
                                    // behind the close icon. The 24dp radius is converted to
                                    // pixels with the current density.
                                    drawCircle(color = backgroundColor, radius = 24.dp.toPx())
                                },
                            icon = R.drawable.ic_ico_close,
                            tint = iconColor) {
                            // The event is tracked before navigating back; the sheet button below
                            // leaves the same way but records skipClicked instead.
                            AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContractQRScan.closeClicked)
                            onBack()
                        }
                    }
                )

                // Shown only for Loading, centred in the outer Box and drawn above the camera
                // image.
                if (state is QRCodeScannerViewModel.ViewState.Loading) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(48.dp),
                        color = AlphaTheme.colors.primary,
                        strokeWidth = 5.dp
                    )
                }

                // The sheet is pinned to the bottom centre of the outer Box, over the camera
                // preview.
                AlphabetTheme {
                    Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                        // The sheet has no close icon, so its button and the top bar's close
                        // action are the two ways out of this overlay.
                        AlphaBottomSheet(
                            modifier = Modifier.clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                            title = stringResource(id = R.string.uam_qrcode_title),
                            body = bodyText,
                            buttonText = stringResource(id = R.string.contract_noqr_button_title),
                            closeIcon = null,
                            onButtonClick = {
                                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContractQRScan.skipClicked)
                                onBack()
                            }
                        )
                    }
                }
            }
        }

    }
}

/**
 * Prints the YUV_420_888 and SurfaceTexture output sizes of one camera, then the resolution
 * attached to the given preview. It goes from the CameraX camera info to its Camera2 id, then
 * reads the stream configuration map through CameraManager.
 */
@OptIn(androidx.camera.camera2.interop.ExperimentalCamera2Interop::class)
@SuppressLint("RestrictedApi")
fun getCameraAndPreviewInfo(cameraProvider: ProcessCameraProvider, context: Context, preview: Preview?) {
    val backCameras: List<CameraInfo> = cameraProvider.availableCameraInfos
    // Takes the last entry of the provider's camera list; last() throws NoSuchElementException
    // when that list is empty.
    val cameraInfo: CameraInfo = backCameras.last()

    // Camera2 interop gives the id that CameraManager needs to look up characteristics.
    val internalCameraInfo = Camera2CameraInfo.from(cameraInfo)
    val cameraId = internalCameraInfo.cameraId

    val cameraManager =
        ContextCompat.getSystemService(context, CameraManager::class.java) as CameraManager
    // Camera2 signals a failed lookup with CameraAccessException, which is not caught here.
    val characteristics = cameraManager.getCameraCharacteristics(cameraId)
    // The map can be null; then both size arrays are null and only the final line prints.
    val streamConfigurationMap =
        characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)

    // Image Capturing Resolution
    val imageCaptureSizes: Array<android.util.Size>? =
        streamConfigurationMap?.getOutputSizes(ImageFormat.YUV_420_888)
    // YUV_420_888 is the format an ImageAnalysis use case receives by default.
    imageCaptureSizes?.forEach {
        println("Image capturing YUV_420_888 available output size: $it")
    }

    // Preview Resolution
    val previewSizes: Array<android.util.Size>? =
        streamConfigurationMap?.getOutputSizes(SurfaceTexture::class.java)
    // Sizes a SurfaceTexture-backed output can take, which is what a preview surface draws into.
    previewSizes?.forEach {
        println("Preview available output size: $it")
    }

    // Prints null when preview is null or has no surface attached yet.
    println("Chosen Preview resolution: ${preview?.attachedSurfaceResolution}")
}

/**
 * Shows the back camera in a PreviewView and binds a preview and a barcode analysis use case to
 * the current lifecycle. Codes reach the caller both from the analyser and from the reader opened
 * in the effect.
 */
@Composable
fun CameraPreview(size: Size, scannedCode: (String) -> Unit) {
    // Needed for the camera provider and the main executor used by its listener.
    val context = LocalContext.current
    // The camera use cases are bound to this owner, so the camera follows its lifecycle.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Holds the Preview use case built inside the provider listener; it is read back there when
    // binding.
    val preview = remember { mutableStateOf<Preview?>(null) }

    // The device's QR reader hands over the text of each code in front of the camera (on a host without a
    // camera, the stand-in in stubs/alphaguide/device).
    val onCode by rememberUpdatedState(scannedCode)
    // A single background thread for frame analysis, remembered so recomposition doesn't create
    // new ones; it is shut down in onDispose.
    val executor = remember { Executors.newSingleThreadExecutor() }
    // Keyed on Unit: the reader opens once when CameraPreview enters composition, and the reader
    // and executor are released when it leaves, for example when permission is lost.
    DisposableEffect(Unit) {
        // Goes through onCode from rememberUpdatedState, so a new scannedCode lambda is picked up
        // without reopening the reader.
        val reader = QrReaderStandIn.open { onCode(it) }
        onDispose {
            reader.close()
            executor.shutdown()
        }
    }

    // Camera Preview UI
    AndroidView(
        factory = { context ->
            PreviewView(context).apply {
                // FILL_CENTER scales the stream to cover the whole view, keeping its aspect ratio
                // and cropping the overflow.
                scaleType = PreviewView.ScaleType.FILL_CENTER
                // Fills the AndroidView, which itself fills the parent through fillMaxSize.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // COMPATIBLE makes PreviewView render through a TextureView.
                this.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
            }
        },
        modifier = Modifier.fillMaxSize()
    ) { view ->
        val cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        // If this update block runs again, unbindAll below drops the earlier use cases before the
        // new ones are bound.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The listener runs on the main thread after the future completes, so get() below returns
        // at once.
        cameraProviderFuture.addListener({
            // The target resolution is the measured box size in pixels, truncated by toInt: a
            // 1080.6 x 2200.0 box asks for 1080x2200.
            preview.value =
                Preview.Builder().setTargetResolution(android.util.Size(size.width.toInt(), size.height.toInt())).build().also {
                    // Connects the preview output to the PreviewView's surface.
                    it.setSurfaceProvider(view.surfaceProvider)
                }
            // Already complete here, so this does not block the main thread.
            val cameraProvider = cameraProviderFuture.get()

            // report the raw value of every barcode that has a bounding box
            val onBarcodeScanned: (barCodeList: List<Barcode>) -> Unit = { barcodeList ->
                barcodeList.forEach { barcode ->
                    barcode.boundingBox?.let {
                        // Only barcodes with both a bounding box and a raw value are reported.
                        // Every such barcode in a frame is passed on, so a frame with two codes
                        // calls scannedCode twice, and a code held in view is reported again on
                        // each analysed frame.
                        barcode.rawValue?.let { value ->
                            Log.d("TAG", "analyze: Scan code successfully inside area bounds")
                            scannedCode(value)
                        }
                    }
                }
            }

            // KEEP_ONLY_LATEST drops frames that arrive while the single analysis thread is busy,
            // so the analyser always gets the newest frame.
            val imageAnalyzer = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .setTargetResolution(android.util.Size(size.width.toInt(), size.height.toInt()))
                .build()
                .also {
                    // Analysis runs on the remembered executor, off the main thread.
                    it.setAnalyzer(
                        executor,
                        BarCodeAnalyser(onBarcodeScanned)
                    )
                }

            // Both use cases are bound together to the lifecycle owner, so the camera starts and
            // stops with it.
            try {
                // Releases whatever was bound to this provider before, including use cases from an
                // earlier run.
                cameraProvider.unbindAll()
                // preview.value was set at the start of this listener, so it is non-null here.
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    cameraSelector,
                    preview.value,
                    imageAnalyzer
                )
            } catch (e: Exception) {
                // binding failed, the preview stays empty
            }
        }, ContextCompat.getMainExecutor(context))
    }
}

/**
 * Asks for camera permission when it is missing, shows a denial through showCameraPermission, and
 * composes the camera content with the current grant status.
 */
@kotlin.OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CameraPreviewScreen(
    scannedCode: (String) -> Unit,
    showCameraPermission: () -> Unit
) {
    AlphabetTheme {
        // The status is read on each composition and passed to the content below.
        val cameraPermissionState: PermissionState = rememberPermissionState(permission = android.Manifest.permission.CAMERA)

        // The result callback handles only a denial; a grant reaches the content through
        // cameraPermissionState.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (!isGranted) {
                    showCameraPermission()
                }
            }
        )

        // Keyed on the permission state object, so this runs once per screen instance. When
        // permission is missing it requests it; a denial in the result callback calls
        // showCameraPermission.
        LaunchedEffect(cameraPermissionState) {
            // Nothing to do when permission is already granted; the content below then shows the
            // camera straight away.
            if (cameraPermissionState.status.isGranted) {
                // camera permission already granted
            } else {
                // Opens the system permission prompt; its answer arrives in the launcher's
                // onResult.
                launcher.launch(android.Manifest.permission.CAMERA)
            }
        }

        // While this flag is false, only the scan frame is drawn.
        CameraPreviewScreenContent(scannedCode, cameraPermissionState.status.isGranted)
    }
}

/**
 * Measures the full-size box and feeds that size to CameraPreview as its target resolution, then
 * draws the scan frame on top.
 */
@Composable
fun CameraPreviewScreenContent(scannedCode: (String) -> Unit, showCameraPreview: Boolean) {
    // Starts at Size.Zero and is filled in by onGloballyPositioned. A change recomposes
    // CameraPreview with the new size.
    val canvasSize = remember { mutableStateOf(Size.Zero) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                // Stores the box size, used as the camera preview resolution
                canvasSize.value = coordinates.size.toSize()
            },
        contentAlignment = Alignment.TopStart
    ) {

        // Without permission the camera is not composed at all, so no camera is opened.
        if(showCameraPreview) {
            CameraPreview(canvasSize.value) {
                scannedCode(it)
            }
        }
        // Declared after the preview, so the frame is drawn on top of it.
        CameraPreviewBound()
    }
}

/**
 * Draws the white corner frame that marks the scan area over the camera preview.
 */
@Composable
fun CameraPreviewBound() {
    // An alpha just under 1 makes the graphics layer draw through an offscreen buffer, while the
    // frame stays almost fully opaque.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer(
                alpha = 0.99f,
            )
    ) {
        // CornerRadius is for circular corners, while CornerLength is for horizontal and vertical corner sizes
        val cornerRadius = 90.0f
        // Both values are in pixels, not dp, so the frame's corner marks keep the same pixel size
        // on every screen density.
        val cornerLength = 90.0f

        // Square frame, horizontally centered, with a fifth of the free height above it
        val width = this.size.width / 1.5f
        // Worked example for a 1080 x 2200 canvas: width = height = 720, top = (2200 - 720) / 5 =
        // 296, bottom = 1016, startX = 180, endX = 900.
        val height = width
        val top =  (size.height - height) / 5
        val bottom = top + height
        val startX = (size.width - width) / 2
        val endX = startX + width

        // Only the four corner marks are drawn; the sides between them stay open.
        val cornersRect = createCornersPath(
            startX,
            top,
            endX,
            bottom,
            cornerRadius,
            cornerLength
        )

        // Corners
        drawPath(cornersRect, color = Color.White, style = Stroke(width = 6f))
    }
}

/**
 * Builds four separate corner marks, each made of a quarter arc and two straight strokes. With
 * forceMoveTo true, each arc starts a new subpath at its own start point. The moveTo before each
 * stroke keeps the strokes from being joined to the arcs or to each other.
 */
fun createCornersPath(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: Float,
    cornerLength: Float
): Path {
    // The path is not closed, so the Stroke style draws only these open segments.
    return Path().apply {
        // Top-left corner
        moveTo(left, top + cornerRadius) // Starting position
        // The arc's box is cornerRadius wide, so the arc radius is half of it. With cornerRadius
        // 90 the arc runs from (left, top + 45) to (left + 45, top), the points where the two
        // strokes begin.
        arcTo(
            rect = Rect(left, top, left + cornerRadius, top + cornerRadius),
            startAngleDegrees = 180.0f, // from 9 o' clock
            sweepAngleDegrees = 90.0f, // to 12 o' clock
            forceMoveTo = true
        )
        // With cornerRadius 90 and cornerLength 90, this stroke runs along the top edge from left
        // + 45 to left + 135.
        moveTo(left + (cornerRadius / 2), top) // Starting position for horizontal straight line
        lineTo(left + (cornerRadius / 2) + cornerLength, top) // End position for horizontal straight line
        // Runs down the left edge from top + 45 to top + 135 in the same example.
        moveTo(left, top + (cornerRadius / 2)) // Starting position for vertical straight line
        lineTo(left, top + (cornerRadius / 2) + cornerLength) // End position for vertical straight line

        // Top-right corner
        moveTo(right - cornerRadius, top) // Starting position
        // Quarter arc from the top of its box to the right side, ending at (right, top + 45) for
        // radius 90.
        arcTo(
            rect = Rect(right - cornerRadius, top, right, top + cornerRadius),
            startAngleDegrees = 270.0f, //from 12 o' clock
            sweepAngleDegrees = 90.0f, // to 3 o' clock
            forceMoveTo = true
        )
        // Mirrors the top-left stroke: it runs leftward from right - 45 to right - 135.
        moveTo(right - (cornerRadius / 2), top) // Starting position for horizontal straight line
        lineTo(right - (cornerRadius / 2) - cornerLength, top) // End position for horizontal straight line
        // Runs down the right edge from top + 45, matching the arc's end point.
        moveTo(right, top + (cornerRadius / 2)) // Starting position for vertical straight line
        lineTo(right, top + (cornerRadius / 2) + cornerLength) // End position for vertical straight line

        // Bottom-left corner
        moveTo(left, bottom - cornerRadius) // Starting position
        // Quarter arc from the bottom of its box to the left side, from (left + 45, bottom) to
        // (left, bottom - 45) for radius 90.
        arcTo(
            rect = Rect(left, bottom - cornerRadius, left + cornerRadius, bottom),
            startAngleDegrees = 90.0f, //from 6 o' clock
            sweepAngleDegrees = 90.0f, // to 9 o' clock
            forceMoveTo = true
        )
        // Runs rightward along the bottom edge from left + 45.
        moveTo(left + (cornerRadius / 2), bottom) // Starting position for horizontal straight line
        lineTo(left + (cornerRadius / 2) + cornerLength, bottom) // End position for horizontal straight line
        // Runs up the left edge from bottom - 45 to bottom - 135.
        moveTo(left, bottom - (cornerRadius / 2)) // Starting position for vertical straight line
        lineTo(left, bottom - (cornerRadius / 2) - cornerLength) // End position for vertical straight line

        // Bottom-right corner
        moveTo(left, bottom - cornerRadius) // Starting position
        // Because forceMoveTo is true, the arc begins its own subpath at its start point, (right,
        // bottom - 45) for radius 90, whatever the current point is.
        arcTo(
            rect = Rect(right - cornerRadius, bottom - cornerRadius, right, bottom),
            startAngleDegrees = 0.0f, //from 3 o' clock
            sweepAngleDegrees = 90.0f, // to 6 o' clock
            forceMoveTo = true
        )
        // Runs leftward along the bottom edge from right - 45.
        moveTo(right - (cornerRadius / 2), bottom) // Starting position for horizontal straight line
        lineTo(right - (cornerRadius / 2) - cornerLength, bottom) // End position for horizontal straight line
        // Runs up the right edge from bottom - 45 to bottom - 135.
        moveTo(right, bottom - (cornerRadius / 2)) // Starting position for vertical straight line
        lineTo(right, bottom - (cornerRadius / 2) - cornerLength) // End position for vertical straight line
    }
}

/**
 * A barcode counts as inside when the centre of its bounding box lies in scanAreaBounds; a barcode
 * without a bounding box gives false. For example, a box centred at (500, 600) is inside Rect(180,
 * 296, 900, 1016).
 */
fun withinScanArea(
    barcode: Barcode,
    scanAreaBounds: Rect
): Boolean {
    // centerX and centerY are integers, so the centre is rounded down to whole pixels before the
    // float check.
    val barcodeX = barcode.boundingBox?.centerX()
    val barcodeY = barcode.boundingBox?.centerY()

    return barcodeX != null &&
            barcodeY != null &&
            scanAreaBounds.contains(
                Offset(
                    x = barcodeX.toFloat(),
                    y = barcodeY.toFloat()
                )
            )
}

/**
 * Wires the view model to the camera and the overlay. Scanned codes go to the model or to the
 * validation action, and the model's results are reported back to the caller.
 */
@Composable
fun QRScannerRootScreen(
    model: QRCodeScannerViewModel = koinViewModel(),
    onBack: () -> Unit,
    onQrCodeScanned: (Boolean, String) -> Unit,
    bodyText: String,
    useQrErrorHandling: Boolean,
    qrScanValidationAction: ((String) -> Unit)? = null
) {
    // Collected with the lifecycle, so collection pauses below STARTED; each new value recomposes
    // the overlay.
    val viewState by model.viewState.collectAsStateWithLifecycle()
    val scaffoldState = rememberScaffoldState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val coroutineScope = rememberCoroutineScope()
    // Records the screen-opened analytics event for this composable.
    RegisterComposeScreenTracking(AnalyticsKeys.Onboarding.ConnectContractQRScan.opened)
    // Keyed on the flow object, so collection restarts only if the model exposes a different flow.
    LaunchedEffect(model.licenseCheckScanResult) {
        // Collection runs only while at least STARTED and is cancelled and restarted as the
        // lifecycle moves.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            with(model) {
                // A path separate from viewState: QrScanned results here call onQrCodeScanned
                // directly, without the qrCodeCaptured event that the overlay path tracks.
                licenseCheckScanResult.collect { result ->
                    // the QR Code was checked. Continue to the next screen
                    if (result is QRCodeScannerViewModel.ViewState.QrScanned) {
                        onQrCodeScanned(result.isConsentGiven, result.licenseCheckQrCode)
                    }
                }
            }
        }
    }

    // Transparent so the camera shows through. In the scannedCode lambda below, a non-null
    // action's invoke returns Unit, which is not null, so connectQRCode runs only when
    // qrScanValidationAction is null.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        scaffoldState = scaffoldState,
        snackbarHost = {
            SnackbarHost(
                hostState = it,
                snackbar = { data ->
                    Snackbar(
                        snackbarData = data
                    )
                }
            )
        },
        backgroundColor = Color.Transparent
    ) { scafPad ->
        Box(modifier = Modifier.fillMaxSize()) {
            // The camera under the scanner's bar and sheet: a code goes to the validation action, else to the checks.
            CameraPreviewScreen(
                scannedCode = { code -> qrScanValidationAction?.invoke(code) ?: model.connectQRCode(code) },
                showCameraPermission = {
                    coroutineScope.launch {
                        // showSnackbar suspends until the snackbar is dismissed, hence the launch.
                        // Its result is ignored, so the settings action only closes the snackbar.
                        scaffoldState.snackbarHostState.showSnackbar(
                            context.getString(R.string.permissions_camera_denied_description),
                            context.getString(R.string.generic_settings)
                        )
                    }
                }
            )

            // With error handling on, Error and QrError open the dialog, and Rescan resets the
            // model's view state.
            if (useQrErrorHandling) {
                QRScannerScreen(
                    state = viewState,
                    // The contract is connected: the caller goes on (consent page or home).
                    onQrCodeScanned = { isConsentGiven, qrCodeScanned ->
                        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Onboarding.ConnectContractQRScan.qrCodeCaptured)
                        onQrCodeScanned(isConsentGiven, qrCodeScanned)
                    },
                    onBack = onBack,
                    bodyText = bodyText,
                    withErrorDialog = true,
                    onDialogCanceled = { model.resetViewState() }
                )
            } else {
                // No dialog in this mode: a scanned result goes to the validation action when one
                // is set, otherwise to onQrCodeScanned with consent passed as false.
                QRScannerScreen(
                    state = viewState,
                    onQrCodeScanned = { _, qrCodeScanned ->
                        if(qrScanValidationAction != null) {
                            // The isConsentGiven flag from the state is discarded on this path.
                            qrScanValidationAction(qrCodeScanned)
                        } else {
                            // on the editing screen
                            onQrCodeScanned(false, qrCodeScanned) // setting from the scanner result
                        }
                    },
                    onBack = onBack,
                    bodyText = bodyText,
                    withErrorDialog = false,
                    onDialogCanceled = {}
                )
            }
        }
    }
}

/**
 * Entry point that applies the theme. Error handling is on by default, and the view model comes
 * from the Koin default of QRScannerRootScreen.
 */
@Composable
fun QrScannerPage(
    onBack: () -> Unit,
    onQrCodeScanned: (Boolean, String) -> Unit,
    bodyText: String,
    useQrErrorHandling: Boolean = true,
    qrScanValidationAction: ((String) -> Unit)? = null
) {
    // Both this and several inner parts apply AlphabetTheme, so the inner calls nest inside this
    // one.
    AlphabetTheme {
        QRScannerRootScreen(
            onBack = onBack,
            onQrCodeScanned = onQrCodeScanned,
            bodyText = bodyText,
            useQrErrorHandling = useQrErrorHandling,
            qrScanValidationAction = qrScanValidationAction
        )
    }
}

/*
 * Launches a fine location permission request from composition and keeps the answer in saveable
 * state. A refusal turns into a dialog whose buttons lead to the app settings or back, while a
 * grant leaves this screen drawing nothing.
 */
package com.sydadex.alphaguide.smartrecharge.ui.composeviews.shared

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeDialogData

/**
 * Asks for the fine location permission when it enters composition and reports the answer through
 * onGpsPermission. After a refusal a dialog offers the app settings or going back.
 */
@Composable
fun SmartRechargeCheckPermissionScreen(
    onBack: () -> Unit,
    navigateToSettings: () -> Unit,
    onGpsPermission: (Boolean) -> Unit,
) {
    // rememberSaveable keeps the refusal across configuration changes, so the dialog stays part of
    // the screen's state rather than only of the current composition.
    val permissionDenied = rememberSaveable { mutableStateOf(false) }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        permissionDenied.value = !granted
        onGpsPermission(granted)
    }
    // Keyed on Unit, the request runs once each time this enters composition, not on every
    // recomposition; a fresh composition, such as after activity recreation, launches it again.
    LaunchedEffect(Unit) {
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }
    // The dialog is shown only while the last answer was a refusal; onGpsPermission has already
    // been called with false by then.
    if (permissionDenied.value) {
        SmartRechargePermissionAlertDialogScreen(
            smartRechargePopupData = SmartRechargeDialogData(
                onFirstButtonClicked = navigateToSettings,
                onSecondButtonClicked = onBack,
                bodyText = R.string.permissions_gps_denied_description,
            )
        )
    }
}

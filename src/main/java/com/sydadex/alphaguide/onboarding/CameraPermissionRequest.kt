/*
 * Decides, each time the instance is called, between showing the camera rationale callback and
 * launching the system permission request, based on the current Accompanist permission status. The
 * rationale path runs only when the permission is denied and the platform asks for a rationale.
 * Every other case launches the request for CAMERA, including when it is already granted.
 */
package com.sydadex.alphaguide.onboarding

import android.Manifest
import androidx.activity.compose.ManagedActivityResultLauncher
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.shouldShowRationale

/*
 * Launch the camera permission request, or show the camera permission rationale, depending
 * on the current permission state.
 */
@OptIn(ExperimentalPermissionsApi::class)
internal class CameraPermissionRequest(
    private val cameraPermissionState: PermissionState,
    private val showCameraPermission: () -> Unit,
    private val requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>
) {
    operator fun invoke() {
        // Both conditions must hold. A denied status whose rationale flag is false also falls
        // through to the launcher.
        if (!cameraPermissionState.status.isGranted && cameraPermissionState.status.shouldShowRationale) {
            showCameraPermission()
        } else {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }
}

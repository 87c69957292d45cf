/*
 * Requests one runtime permission and reports the outcome through the static
 * permissionControllerListener. createIntent passes the permission name as an extra, and onCreate
 * or onNewIntent handles it. Only fine location and post notifications are accepted. A permission
 * that is already granted is reported at once. Otherwise the system dialog is shown, and
 * onRequestPermissionsResult reports granted or denied 500 ms later, after the activity has
 * finished. Every finish uses a fade transition.
 */
package io.emma.android.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.emma.android.interfaces.EMMAPermissionInterface
import io.emma.android.utils.EMMALog

/**
 * Utility activity used to request permissions from the user
 */
class PermissionsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleBundleParams(this.intent.extras)
    }

    private fun handleBundleParams(bundle: Bundle?) {
        if (bundle == null) {
            finish()
            return
        }

        val permission = bundle.getString(EXTRA_PERMISSION_TYPE)
        // A missing or unlisted permission finishes the activity without prompting or notifying
        // the listener.
        if (permission != null && validPermissions.contains(permission)) {
            requestPermission(permission)
        } else {
            finish()
        }
    }

    private fun requestPermission(permission: String) {
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permission
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The false flag marks a permission that was already granted; after the dialog,
                // the same callback gets true.
                permissionControllerListener?.onPermissionGranted(permission, false)
            } else {
                permissionControllerListener?.onPermissionWaitingForAction(permission)
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        permission
                    )
                ) {
                    permissionControllerListener?.onPermissionShouldShowRequestPermissionRationale(
                        permission
                    )
                    // Returning here skips the finish() below, so the activity stays open and no
                    // dialog is shown.
                    return
                } else {
                    // Remembered so the result can still be attributed if the system returns empty
                    // arrays.
                    requestedPermission = permission
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(permission),
                        PERMISSION_REQUEST_CODE
                    )
                    return
                }
            }
        } catch (e: Throwable) {
            // Any error is logged and falls through to finish().
            EMMALog.e("Error requesting permission $e")
        }
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.handleBundleParams(intent.extras)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Results for other request codes are ignored, but the activity still finishes.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // Each request asks for a single permission, so index 0 is that permission.
            // An interrupted request delivers empty arrays; the requested permission is used instead.
            val permission = permissions.firstOrNull() ?: requestedPermission ?: run {
                finish()
                return
            }
            // The no-argument Handler binds to the current thread's looper, so the callback runs
            // on that thread 500 ms later, after finish() below has already run.
            Handler().postDelayed(
                {
                    try {
                        // Empty grant results, as from an interrupted request, are reported as a
                        // denial.
                        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            permissionControllerListener?.onPermissionGranted(permission, true)
                        } else {
                            permissionControllerListener?.onPermissionDenied(permission)
                        }
                    } catch (e: Exception) {
                        EMMALog.e("Error notifying permission request")
                    }
                },
                500
            )
        }
        finish()
    }

    /**
     * Overridden so every exit path fades out, including the early finishes in handleBundleParams
     * and requestPermission.
     */
    override fun finish() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(
                OVERRIDE_TRANSITION_CLOSE,
                android.R.anim.fade_in,
                android.R.anim.fade_out
            )
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        super.finish()
    }

    private var requestedPermission: String? = null

    private val validPermissions = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.POST_NOTIFICATIONS
    )

    companion object {
        /**
         * Creates the intent to open this activity to request perms
         */
        fun createIntent(activity: Activity, permission: String): Intent {
            val intent = Intent(activity, PermissionsActivity::class.java)
            val bundle = Bundle()
            bundle.putString(EXTRA_PERMISSION_TYPE, permission)
            intent.putExtras(bundle)
            return intent
        }

        // Static and shared by all instances; when it is null, every outcome is dropped silently.
        var permissionControllerListener: EMMAPermissionInterface? = null
        private const val EXTRA_PERMISSION_TYPE = "extra_permission_type"
        // Used only to match onRequestPermissionsResult to the request made in requestPermission.
        private const val PERMISSION_REQUEST_CODE = 678
    }
}

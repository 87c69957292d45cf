/*
 * Serializes runtime permission requests so that only one PermissionsActivity launch is pending at
 * a time. checkPermission answers at once when the permission is already held or a rationale
 * should be shown. Otherwise it records the caller in a shared insertion-ordered map and, if
 * nothing is pending, launches PermissionsActivity with this controller as its listener. Results
 * come back through the EMMAPermissionInterface callbacks, which forward to the recorded caller
 * and then drain the queue in arrival order. All shared state lives in the companion and is
 * guarded by one lock.
 */
package io.emma.android.controllers

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.emma.android.activities.PermissionsActivity
import io.emma.android.interfaces.EMMAPermissionInterface
import io.emma.android.utils.EMMALog

/**
 * This class controls all the application permissions
 */
class EMMAPermissionsController(emmaController: EMMAController) : EMMABaseController(emmaController), EMMAPermissionInterface {
    override fun onPermissionGranted(permission: String, isFirstTime: Boolean) {
        try {
            // The lock is reentrant, so the nested checkPermission calls made while draining the
            // queue take it again without blocking.
            synchronized(syncObject) {
                val permissionController = permissionsRequest[permission]
                permissionController?.onPermissionGranted(permission, isFirstTime)
                // Finishing this permission frees the single pending slot, and the queue is then
                // drained so the next queued request gets its turn.
                checkIfPendingPermissionRequests(permission)
            }
        } catch (pPermission: Throwable) {
            EMMALog.e("Error removing pending permission request")
        }
    }

    override fun onPermissionDenied(permission: String) {
        try {
            synchronized(syncObject) {
                val permissionController = permissionsRequest[permission]
                permissionController?.onPermissionDenied(permission)
                checkIfPendingPermissionRequests(permission)
            }
        } catch (pPermission: Throwable) {
            EMMALog.e("Error removing pending permission request")
        }
    }

    override fun onPermissionWaitingForAction(permission: String) {
        try {
            synchronized(syncObject) {
                val permissionController = permissionsRequest[permission]
                // There is no drain here: the request stays recorded and the pending flag stays
                // set, so queued requests keep waiting until a granted, denied or rationale result
                // arrives.
                permissionController?.onPermissionWaitingForAction(permission)
            }
        } catch (pPermission: Throwable) {
            EMMALog.e("Error removing pending permission request")
        }
    }

    override fun onPermissionShouldShowRequestPermissionRationale(permission: String) {
        try {
            synchronized(syncObject) {
                val permissionController = permissionsRequest[permission]
                permissionController?.onPermissionShouldShowRequestPermissionRationale(permission)
                checkIfPendingPermissionRequests(permission)
            }
        } catch (pPermission: Throwable) {
            EMMALog.e("Error removing pending permission request")
        }
    }

    /**
     * Clears the pending flag and the finished entry, then replays queued requests oldest first.
     * Each replay either resolves at once (already granted, rationale, or no usable activity),
     * letting the loop continue, or re-records itself and sets the flag by launching the activity,
     * which ends the loop. Example: CAMERA finishes with LOCATION and then MIC queued. LOCATION is
     * removed and checked, and if it launches the prompt, MIC waits for the next result.
     */
    private fun checkIfPendingPermissionRequests(lastPermission: String) {
        isWaitingForExecution = false
        permissionsRequest.remove(lastPermission)
        while (permissionsRequest.isNotEmpty() && !isWaitingForExecution) {
            val nextEntry = permissionsRequest.entries.first()
            // The entry must be removed before checkPermission runs, because checkPermission
            // writes the key back only when it queues or launches. Otherwise an entry that
            // resolves immediately would be picked by first() forever.
            permissionsRequest.remove(nextEntry.key)
            checkPermission(nextEntry.key, nextEntry.value)
        }
    }

    companion object {
        /**
         * Shared by all instances: true from the moment a prompt is launched until the next
         * granted, denied or rationale callback.
         */
        private var isWaitingForExecution = false
        private val syncObject = Any()
        /**
         * Keyed by permission and kept in insertion order so queued requests replay first in,
         * first out. A second request for the same permission replaces the earlier caller but
         * keeps its place.
         */
        private val permissionsRequest = LinkedHashMap<String, EMMAPermissionInterface>()

        fun isPermissionGranted(
            context: Context,
            permission: String
        ): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * True when the platform expects an explanation before asking again, typically after an
         * earlier refusal.
         */
        fun shouldPermissionRationale(activity: Activity, permission: String): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }
    }

    fun checkPermission(permission: String, permissionInterface: EMMAPermissionInterface) {
        synchronized(syncObject) {
            try {
                val applicationContext = mainController.applicationContext

                if (isPermissionGranted(applicationContext, permission)) {
                    permissionInterface.onPermissionGranted(permission, isFirstTime = false)
                    EMMALog.d("Permission $permission is already granted")
                    return
                }

                //Call activity to ask permissions
                val activity = mainController.currentActivity

                // Without a live activity the request is not recorded and the caller gets no
                // callback.
                if (activity == null || activity.isFinishing) {
                    EMMALog.w("Execution permission method must be on activity main thread")
                    return
                }

                if (shouldPermissionRationale(activity, permission)) {
                    permissionInterface.onPermissionShouldShowRequestPermissionRationale(permission)
                    EMMALog.d("Permission $permission shouldPermissionRationale")
                    return
                }

                // Recorded before the pending check, so a request arriving while another prompt is
                // open is queued and picked up later by checkIfPendingPermissionRequests.
                permissionsRequest[permission] = permissionInterface

                if (isWaitingForExecution) {
                    EMMALog.d("Executing permission. Waiting for $permission")
                    return
                } else {
                    isWaitingForExecution = true
                }

                // Results for this launch come back to this controller's callbacks, which look up
                // the recorded caller by permission.
                PermissionsActivity.permissionControllerListener = this
                activity.startActivity(PermissionsActivity.createIntent(activity, permission))

            } catch (pError: Throwable) {
                EMMALog.e(pError)
            }
        }
    }
}

/*
 * Checks Google Play for an app update and runs the in-app update flow, publishing progress as a
 * Status in updateState. checkUpdate is the guarded entry point: it starts triggerCheck only from
 * a resting state (INIT, NO_UPDATE, FAILED or DONE) and skips the other listed states.
 * triggerCheck sets CHECKING, registers an install state listener, awaits the update info and then
 * starts an immediate or a flexible flow. Flow results and listener callbacks both write the same
 * updateState, so whichever writes last decides the visible state. cancel resets the state to DONE
 * so a later check can run, and completeUpdateRestartApp hands a downloaded update back to the
 * manager.
 */
package com.sydadex.alphaguide.utils

import android.app.Activity
import android.content.Context

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The AppUpdateManager can be passed in; otherwise it is created from the context.
 */
class PlayUpdateCheckerImpl(
    context: Context,
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context),
) : PlayUpdateChecker {

    /**
     * Starts at INIT. It is written both from the coroutine in triggerCheck and from listener
     * callbacks.
     */
    override val updateState = MutableStateFlow(PlayUpdateChecker.Status.INIT)

    /**
     * Holds the one listener this instance keeps registered, so the next triggerCheck can
     * unregister it before adding a new one.
     */
    private var installListener: InstallStateUpdatedListener? = null

    override suspend fun checkUpdate(activity: Activity) {
        logInfo("checkUpdate start")
        when (updateState.value) {
            PlayUpdateChecker.Status.INIT,
            PlayUpdateChecker.Status.NO_UPDATE,
            PlayUpdateChecker.Status.FAILED,
            PlayUpdateChecker.Status.DONE -> {
                logInfo("checkUpdate triggered")
                triggerCheck(activity)
            }

            // USER_CANCEL counts as ongoing here. After the user declines, checks are skipped
            // until cancel() or a listener callback moves the state back to a resting value.
            PlayUpdateChecker.Status.CHECKING,
            PlayUpdateChecker.Status.REQUESTING_USER_INSTALL,
            PlayUpdateChecker.Status.USER_ACCEPTED,
            PlayUpdateChecker.Status.DOWNLOADING,
            PlayUpdateChecker.Status.USER_CANCEL,
            PlayUpdateChecker.Status.DOWNLOADED -> {
                logInfo("checkUpdate skipped, already ongoing")
                return
            }
        }
        logInfo("checkUpdate slut")
    }

    /**
     * This method is public and has no guard of its own. Calling it directly bypasses the
     * ongoing-state check in checkUpdate.
     */
    suspend fun triggerCheck(activity: Activity) {
        // This is set before any await. A checkUpdate call made while this one is suspended
        // therefore sees CHECKING and skips.
        updateState.value = PlayUpdateChecker.Status.CHECKING
        // Task that resolves to the current update info.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Create listener for install states
        var prevStatus = 0
        // prevStatus is local to this call, so each new listener starts fresh. For example,
        // callbacks DOWNLOADING, DOWNLOADING, DOWNLOADED write the state on the first and third
        // callbacks only, and the second only logs progress.
        val listener =
            InstallStateUpdatedListener { state ->
                val currStatus = state.installStatus()
                // CANCELED is only logged and leaves the state as it is. Other statuses change
                // nothing but are still stored in prevStatus.
                when (currStatus) {
                    InstallStatus.DOWNLOADED -> {
                        logInfo("checkUpdate Downloaded update")
                        updateState.value = PlayUpdateChecker.Status.DOWNLOADED
                    }

                    InstallStatus.DOWNLOADING -> {
                        if (prevStatus != currStatus) {
                            updateState.value = PlayUpdateChecker.Status.DOWNLOADING
                        }
                        logInfo("checkUpdate Downloading update: ${state.bytesDownloaded()}/${state.totalBytesToDownload()}")
                    }

                    InstallStatus.CANCELED -> {
                        logWarn("checkUpdate Install cancelled.")
                    }

                    InstallStatus.INSTALLED -> {
                        logWarn("checkUpdate Install done.")
                        updateState.value = PlayUpdateChecker.Status.DONE
                    }

                    InstallStatus.FAILED -> {
                        logWarn("checkUpdate Download update failed.", state.installErrorCode())
                        updateState.value = PlayUpdateChecker.Status.FAILED
                    }

                    else -> {}
                }
                prevStatus = currStatus
            }
        // Removing the previous listener first keeps repeated checks from stacking listeners on
        // the same manager.
        installListener?.let { appUpdateManager.unregisterListener(it) }
        installListener = listener
        // The listener is registered before the info is awaited, so it is already attached when a
        // flow started below begins a download.
        appUpdateManager.registerListener(listener)

        // A failed info task is logged and sets FAILED. A successful one is classified by the when
        // below, with the first matching branch winning.
        appUpdateInfoTask.await().eitherAsync(
            fnL = { e ->
                updateState.value = PlayUpdateChecker.Status.FAILED
                logErr("checkUpdate appUpdateInfoTask error", e)
            },
            fnR = { r ->
                logInfo("checkUpdate appUpdateInfo task onsuccess", r)
                logInfo(
                    "checkUpdate isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)",
                    r.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                )
                logInfo(
                    "checkUpdate isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)",
                    r.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                )
                logInfo(
                    "checkUpdate installStatus()",
                    r.installStatus()
                )
                when {
                    // An already downloaded update is checked before availability. This reports
                    // DOWNLOADED so the caller can offer completeUpdateRestartApp.
                    r.installStatus() == InstallStatus.DOWNLOADED -> {
                        updateState.value = PlayUpdateChecker.Status.DOWNLOADED
                    }

                    // Any availability value other than UPDATE_AVAILABLE maps to NO_UPDATE.
                    r.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE -> {
                        updateState.value = PlayUpdateChecker.Status.NO_UPDATE
                    }

                    else -> {
                        updateState.value = PlayUpdateChecker.Status.REQUESTING_USER_INSTALL
                        when {
                            // Only a priority of exactly 5 with IMMEDIATE allowed takes the
                            // immediate path. Priority 4 with both types allowed goes flexible,
                            // and priority 5 with only FLEXIBLE allowed also goes flexible.
                            r.updatePriority() == 5 && r.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                                logInfo("checkUpdate starting IMMEDIATE update")
                                // Request the update if immediate allowed.
                                updateState.value = PlayUpdateChecker.Status.REQUESTING_USER_INSTALL
                                val task = appUpdateManager.startUpdateFlow(
                                    r,
                                    activity,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                                )
                                // The immediate flow's result sets the final state.
                                task.await().either(
                                    fnL = { e ->
                                        logInfo("checkUpdate immediate update flow exception", e)
                                        updateState.value = PlayUpdateChecker.Status.FAILED
                                    },
                                    fnR = { res ->
                                        updateState.value = when (res) {
                                            // For the immediate flow, RESULT_OK is treated as
                                            // finished (DONE). In the flexible branch the same
                                            // code means only USER_ACCEPTED.
                                            Activity.RESULT_OK -> PlayUpdateChecker.Status.DONE
                                            Activity.RESULT_CANCELED -> PlayUpdateChecker.Status.USER_CANCEL
                                            else -> PlayUpdateChecker.Status.FAILED
                                        }
                                    }
                                )
                            }

                            // The flexible flow's result only reflects the user's choice. Download
                            // progress afterwards arrives through the listener registered above.
                            r.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                                // Start download
                                val task = appUpdateManager.startUpdateFlow(
                                    r,
                                    activity,
                                    AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE),
                                )
                                // A Left result is logged and sets the state to FAILED.
                                val res = task.await()
                                res.either(
                                    fnL = { e ->
                                        logInfo(
                                            "checkUpdate stateupdateflow task exception",
                                            e
                                        )
                                        updateState.value = PlayUpdateChecker.Status.FAILED
                                    },
                                    fnR = { r ->
                                        logInfo("checkUpdate stateupdateflow task success", r)
                                        when (r) {
                                            // Accepted but not yet downloaded. The listener later
                                            // moves the state to DOWNLOADING, DOWNLOADED, DONE or
                                            // FAILED.
                                            Activity.RESULT_OK -> {
                                                updateState.value =
                                                    PlayUpdateChecker.Status.USER_ACCEPTED
                                            }

                                            // With USER_CANCEL set, checkUpdate keeps skipping
                                            // until cancel() is called.
                                            Activity.RESULT_CANCELED -> {
                                                updateState.value =
                                                    PlayUpdateChecker.Status.USER_CANCEL
                                            }

                                            else -> {
                                                // Any other result code is treated as FAILED, which
                                                // lets the next checkUpdate run again.
                                                updateState.value = PlayUpdateChecker.Status.FAILED
                                            }
                                        }
                                    }
                                )
                            }

                            else -> {
                                // No flow is started, and the state is set to FAILED.
                                logWarn("checkUpdate no matching update type allowed")
                                updateState.value = PlayUpdateChecker.Status.FAILED
                            }
                        }
                    }
                }
            }
        )

        return
    }

    /**
     * Asks the manager to install the update that is already downloaded. No state is set here; a
     * later INSTALLED callback to the listener sets DONE.
     */
    override fun completeUpdateRestartApp() {
        appUpdateManager.completeUpdate()
    }

    /**
     * DONE is one of the resting states in checkUpdate, so this unblocks a later check after
     * USER_CANCEL or any other ongoing state. It does not stop a flow or download that is already
     * running.
     */
    override fun cancel() {
        updateState.value = PlayUpdateChecker.Status.DONE
    }
}

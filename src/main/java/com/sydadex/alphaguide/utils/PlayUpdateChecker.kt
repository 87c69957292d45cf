package com.sydadex.alphaguide.utils

import android.app.Activity
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Checks Google Play for a newer app version and drives the in-app update flow.
 */
interface PlayUpdateChecker {

    enum class Status {
        INIT,
        CHECKING,
        NO_UPDATE,
        REQUESTING_USER_INSTALL,
        USER_ACCEPTED,
        USER_CANCEL,
        DOWNLOADING,
        DOWNLOADED,
        FAILED,
        DONE
    }

    val updateState: MutableStateFlow<Status>

    suspend fun checkUpdate(activity: Activity)

    fun completeUpdateRestartApp()

    fun cancel()
}

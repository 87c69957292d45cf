package com.sydadex.alphaguide.utils

/**
 * Reports the app's status to [handler]. A request for a new check is reported as
 * [Status.NEEDS_CHECK]; the receiver then runs the check.
 */
class AppStatus(private val handler: StatusCheckHandler) {

    enum class Status {
        OK,
        PENDING,
        APP_OUTDATED,
        LEGAL_TERMS_CHANGED,
        NEEDS_CHECK
    }

    interface StatusCheckHandler {
        fun onStatusResult(status: Status)
    }

    fun setNeedsCheck(needsCheck: Boolean) {
        if (needsCheck) {
            handler.onStatusResult(Status.NEEDS_CHECK)
        }
    }

    companion object {
        /** Set once the user accepts the terms in this app session. */
        @JvmStatic
        var termsAcceptedSinceStart: Boolean = false
    }
}

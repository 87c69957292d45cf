/*
 * Measures how long an app session lasts and folds each long enough session into a running average
 * kept by the data controller. initSessionTime sets the start time but keeps an existing one,
 * while resetSessionTime overwrites it, and endSessionTime must follow one of them. When a session
 * counts, the new average and count are saved and an emma_app_session event is tracked with the
 * rounded average and the start and end timestamps.
 */
package io.emma.android.controllers

import io.emma.android.utils.EMMADateUtils
import io.emma.android.utils.EMMALog
import java.util.HashMap

class EMMASessionController(emmaController: EMMAController?) : EMMABaseController(emmaController) {
    /**
     * Epoch milliseconds, null until a start method runs, and endSessionTime throws on null. It is
     * not cleared at the end, so later end calls measure from the same start.
     */
    private var startSessionTime: Double? = null
    private val MINIMUM_SESSION_DURATION = 10 // 10 seconds
    private val MAXIMUN_SESSION_DURATION = Int.MAX_VALUE

    fun initSessionTime() {
        if (startSessionTime == null) {
            startSessionTime = System.currentTimeMillis().toDouble()
        }
    }

    fun resetSessionTime() {
        startSessionTime = System.currentTimeMillis().toDouble()
    }

    fun endSessionTime() {
        val finishSessionTime = System.currentTimeMillis().toDouble()
        val sessionTimeMillis = finishSessionTime - startSessionTime!!
        // This is in milliseconds so we need to convert it into seconds
        val sessionTime = sessionTimeMillis / 1000

        // Getting average session time from cache
        if (!(sessionTime < MINIMUM_SESSION_DURATION || sessionTime >= MAXIMUN_SESSION_DURATION)) {
            val averageSessionTime = mainController.dataController.averageSessionTime
            val numSessions = mainController.dataController.numSessions

            // Calculating new data
            var newNumSessions = numSessions + 1
            // Running mean in milliseconds. Example: a stored average of 20000 over 3 sessions
            // plus a 25000 ms session gives (60000 + 25000) / 4 = 21250 ms, which is 21.25 s.
            var newAverageSessionTime =
                (averageSessionTime * numSessions + sessionTimeMillis) / newNumSessions
            val newParsedSessionTime = newAverageSessionTime / 1000

            EMMALog.d("Num total sessions: $newNumSessions")
            EMMALog.d("Average session time: $newParsedSessionTime")

            // Preparing send data
            val params: MutableMap<String, Any> = HashMap()
            // If the average overflowed to infinity, the saved count and average restart from this
            // session alone.
            if (newAverageSessionTime.isInfinite()) {
                newNumSessions = 1
                newAverageSessionTime = sessionTimeMillis
            }
            // Rounded to one decimal: 21.25 becomes Math.round(212.5) / 10.0 = 21.3.
            params[EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SESSION_TIME)] =
                Math.round(newParsedSessionTime * 10.0) / 10.0
            params[EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SESSION_START_TIME)] =
                EMMADateUtils.timestampToDateString(startSessionTime!!.toLong())
            params[EMMAKeysController.getInstance().getKey(EMMAKeysController.ServerKey.SESSION_END_TIME)] =
                EMMADateUtils.timestampToDateString(finishSessionTime.toLong())

            // Saving average session time into cache
            mainController.dataController.saveAverageSessionTime(newAverageSessionTime.toFloat())
            mainController.dataController.saveNumSessions(newNumSessions)

            // Sending average session time stored in cache
            mainController.eventController.trackEvent("emma_app_session", params, false)
        }
    }
}

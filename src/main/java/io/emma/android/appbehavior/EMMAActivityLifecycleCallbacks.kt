/*
 * Forwards Android activity lifecycle callbacks to private handlers that track the current
 * activity, send screen-view and start-session events and time foreground sessions. Session time
 * starts when this object is built; a resume after the app was in background resets it. Each pause
 * posts a delayed check on the main looper, and a resume cancels it. If it is not cancelled, it
 * ends session time and flushes the operations queue. The flags mPaused and mIsForeground and the
 * single pending runnable in check are the state that onResumed and onPaused share, while
 * activityReferences counts started minus stopped activities.
 */
package io.emma.android.appbehavior

import android.annotation.TargetApi
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import io.emma.android.activities.EMMAInternalPushActivity
import io.emma.android.activities.EMMAWebViewActivity
import io.emma.android.activities.PermissionsActivity
import io.emma.android.controllers.EMMAConfig
import io.emma.android.controllers.EMMAController
import io.emma.android.utils.EMMALog

@TargetApi(14)
class EMMAActivityLifecycleCallbacks(private val emmaController: EMMAController) :
        Application.ActivityLifecycleCallbacks {

    /**
     * Bound to the main looper, so the background check runs on the same thread as the lifecycle
     * callbacks that read and write the flags below.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Latest posted background check, kept so that the next resume or pause can cancel it before
     * it runs.
     */
    private var check: Runnable? = null
    private var mPaused = true
    /**
     * Starts false, so the first resume counts as coming back from background and resets session
     * time.
     */
    private var mIsForeground = false
    /**
     * Incremented on every start and decremented on every stop: start A, start B, stop A leaves 1.
     */
    private var activityReferences = 0
    private var isActivityChangingConfigurations = false

    override fun onActivityStarted(activity: Activity) {
        onStarted(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        onPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
        onStopped(activity)
    }

    /**
     * True when the activity is null. Otherwise it is true only when screen tracking is on in the
     * config and the activity is not one of the three SDK activity classes, so an
     * EMMAWebViewActivity gives false even with tracking on.
     */
    private fun trackActivityView(activity: Activity?): Boolean {
        return activity == null || EMMAConfig.getInstance(activity).trackScreenEvents() && !isSdkActivity(activity)
    }

    init {

        // Start session recording
        emmaController.sessionController.initSessionTime()
    }

    private fun onCreated(activity: Activity) {

        // Set webView received in callback for EMMAWebViewActivity as current active webView
        if (activity is EMMAWebViewActivity) {
            emmaController.campaignController.webViewController.setCurrentWebViewActivity(activity)
        }

        emmaController.currentActivity = activity

        // SDK activities created from a push or a permission request do not trigger the
        // start-session check.
        if (!isSdkActivity(activity)) {
            emmaController.eventController.sendStartSessionEventIfNeeded()
        }
    }

    private fun onStarted(activity: Activity) {

        // Send screen view event
        emmaController.campaignController.cleanRules()
        // The decision and the screen name below both come from the starting activity.
        if (trackActivityView(activity)) {
            // Falls back to this callback class's simple name when the activity has no title.
            var screenName = EMMAActivityLifecycleCallbacks::class.java.simpleName

            if (activity.title != null) {
                screenName = activity.title.toString()
            }

            val eventData = HashMap<String, Any>()
            eventData["e_event_type"] = "e_screen_event"
            eventData["e_screen_name"] = screenName

            emmaController.eventController.trackEvent("emma_auto_event", eventData, true)
        }

        // Set current activity if it is not a system one
        if (!emmaController.systemActivities.contains(activity.javaClass)) {
            emmaController.currentActivity = activity
        }
        // Counted for every activity, SDK ones included, and matched by the decrement in
        // onStopped.
        ++activityReferences
    }

    private fun onResumed(activity: Activity) {
        mPaused = false
        val wasBackground = !mIsForeground
        mIsForeground = true

        // Cancelling here keeps the session alive when one activity pauses and another resumes
        // within the delay, as when moving between two screens.
        val check = this.check
        if (check != null)
            handler.removeCallbacks(check)

        if (wasBackground) {
            emmaController.sessionController.resetSessionTime()
        }

        emmaController.currentActivity = activity
    }

    private fun onPaused(activity: Activity) {
        mPaused = true

        val check = this.check
        if (check != null) handler.removeCallbacks(check)

        val runnable = Runnable {
            // Both flags must still hold when the check runs, and clearing mIsForeground makes the
            // session end only once per trip to background.
            if (mIsForeground && mPaused) {
                mIsForeground = false
                try {
                    // Save session properties
                    emmaController.sessionController.endSessionTime()
                    emmaController.operationsQueue.flush()

                } catch (e: Exception) {
                    EMMALog.e("Error sending app session event", e)
                }

            }
        }
        // Stored before posting so that a resume arriving during the delay can remove this exact
        // runnable.
        this.check = runnable
        handler.postDelayed(runnable, CHECK_DELAY.toLong())
    }

    private fun onStopped(activity: Activity) {
        // Decremented before the plugin check below, so the count excludes the activity that is
        // stopping.
        --activityReferences

        isActivityChangingConfigurations = activity.isChangingConfigurations

        if (activity is EMMAWebViewActivity) {
            emmaController.campaignController.webViewController.setWebViewVisible(false)

            // If any plugin was ready to be shown when EMMAWebViewActivity was active and
            // if there are more than one activities active, show the plugin in the current one
            if (emmaController.inAppPluginController.temporaryPluginStorage != null && activityReferences > 0) {
                emmaController.inAppPluginController.showPlugin(
                        emmaController.currentActivity,
                        emmaController.inAppPluginController.temporaryPluginStorage)
                emmaController.inAppPluginController.setTemporaryPluginStorage(null)
            }
        }
    }

    private fun isSdkActivity(activity: Activity?): Boolean {
        // Compares exact classes, so subclasses of these activities are not treated as SDK
        // activities.
        return !(activity == null)
                && (activity.javaClass == EMMAWebViewActivity::class.java
                        || activity.javaClass == PermissionsActivity::class.java
                        || activity.javaClass == EMMAInternalPushActivity::class.java)
    }

    companion object {
        /**
         * Milliseconds the app may stay paused before the session is ended.
         */
        private const val CHECK_DELAY = 500
    }
}

/*
 * Starts and configures the EMMA SDK for the app. initialize() runs five steps in a fixed order:
 * session start, push setup, an app-start event, the URL whitelist and in-app message requests.
 * The session is started before any later step calls EMMA.getInstance(). The companion object is
 * empty.
 */
package com.sydadex.alphaguide.initializers

import android.content.Context
import androidx.core.content.ContextCompat
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.Main2Activity
import io.emma.android.EMMA
import io.emma.android.model.EMMACampaign
import io.emma.android.model.EMMAEventRequest
import io.emma.android.model.EMMAInAppRequest
import io.emma.android.model.EMMAPushOptions

class EmmaInitializer(private val applicationContext: Context) {
    fun initialize() {
        configureSession()
        configurePushNotifications()
        trackAppStartEvent()
        setupUrlWhitelist()
        triggerInAppMessages()
    }

    fun configureSession() {
        // The session is built from the application context, with automatic screen-event tracking
        // on and debug mode off.
        val configuration =
            EMMA.Configuration.Builder(applicationContext)
                .setSessionKey("YOUR_EMMA_SESSION_KEY")
                .trackScreenEvents(true)
                .setDebugActive(false)
                .build()
        EMMA.getInstance().startSession(configuration)
    }

    fun configurePushNotifications() {
        // Tapped notifications target Main2Activity and use the given icon. The accent color is
        // read from the app's color resources at setup time.
        val pushOptions =
            EMMAPushOptions.Builder(
                Main2Activity::class.java,
                R.drawable.ic_airship_notification
            )
                .setNotificationColor(ContextCompat.getColor(applicationContext, R.color.Alpha_blue))
                .setNotificationChannelName("AndroidInapp")
                .build()
        EMMA.getInstance().startPushSystem(pushOptions)
    }

    fun trackAppStartEvent() {
        EMMA.getInstance().trackEvent(EMMAEventRequest("AppStart"))
    }

    fun setupUrlWhitelist() {
        // The whitelist comes from a string-array resource, so changing it needs no code change.
        // An empty array gives EMMA an empty list.
        val whiteListArray = applicationContext.resources.getStringArray(R.array.emma_url_whitelist)
        EMMA.getInstance().setWhitelist(
            whiteListArray.toMutableList()
        )
    }

    fun triggerInAppMessages() {
        // Each call makes a separate request for one campaign type, five types in all.
        EMMA.getInstance().getInAppMessage(EMMAInAppRequest(EMMACampaign.Type.ADBALL));
        EMMA.getInstance().getInAppMessage(EMMAInAppRequest(EMMACampaign.Type.BANNER));
        EMMA.getInstance().getInAppMessage(EMMAInAppRequest(EMMACampaign.Type.STRIP));
        EMMA.getInstance().getInAppMessage(EMMAInAppRequest(EMMACampaign.Type.COUPON));
        EMMA.getInstance().getInAppMessage(EMMAInAppRequest(EMMACampaign.Type.NATIVEAD));
    }

    companion object
}

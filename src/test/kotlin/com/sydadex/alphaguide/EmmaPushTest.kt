package com.sydadex.alphaguide

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.firebase.messaging.RemoteMessage
import com.sydadex.alphaguide.redesign.Main2Activity
import io.emma.android.push.EMMAFcmMessagingService
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * An EMMA push handed to the messaging service (as Firebase does) shows a notification; opening it
 * opens Main2Activity, which follows the push's deep link to the fine it names.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend stand-in is up, as on a device
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EmmaPushTest {

    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun pushNotificationOpensTheAppAtItsDeepLink() {
        val steps = SignInSteps(compose)
        steps.signIn()

        Robolectric.setupService(EMMAFcmMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("emma@fcm.example").setData(mapOf(
                "eMMa" to "1", "id" to "12", "title" to "Fines", "message" to "A parking fine arrived",
                "url" to "alphaguide://fines/F-1001"
            )).build()
        )
        val notifications = shadowOf(steps.activity.getSystemService(NotificationManager::class.java)).allNotifications
        val notification = notifications.single()
        assertEquals("A parking fine arrived", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // The user taps it: the SDK's push activity opens the app's activity.
        val tap = shadowOf(notification.contentIntent).savedIntent
        @Suppress("UNCHECKED_CAST")
        val pushActivity = Robolectric.buildActivity(Class.forName(tap.component!!.className) as Class<Activity>, tap).setup().get()
        val open = shadowOf(pushActivity).nextStartedActivity
        assertEquals(Main2Activity::class.java.name, open.component!!.className)
        val opened = Robolectric.buildActivity(Main2Activity::class.java, open).setup()

        // The opened app follows the push's link; the navigation opens it in a task of its own.
        var link: Intent? = null
        steps.await("the push's deep link") {
            link = shadowOf(opened.get().application).nextStartedActivity?.takeIf { it.data?.scheme == "alphaguide" }
            link != null
        }
        assertEquals("alphaguide://fines/F-1001", link!!.data.toString())
        opened.newIntent(link)
        var task: Intent? = null
        steps.await("the deep link's task") {
            task = shadowOf(opened.get()).nextStartedActivity?.takeIf { it.data == link!!.data }
            task != null
        }
        val fine = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java, task).setup())
        val nr = { fine.activity.findViewById<TextView>(R.id.fine_details_fine_nr)?.text?.toString() }
        fine.await("the fine's details") { nr() == "DE-PK-2026-0417" }
        listOf(steps.controller, opened).forEach { it.pause().stop().destroy() }
        fine.shot("j41-push-fine")
        fine.controller.pause().stop().destroy()
    }
}

/*
 * Runs the app under Robolectric and puts one start-view campaign with id 21 into the EMMA server
 * state before SignInSteps is created. It then polls the main activity's started intents until one
 * targets the SDK's web view activity, and builds that activity by hand from the intent. It checks
 * that an impression for campaign 21 reaches the server, then clicks the visible close button and
 * waits for a click event that carries the dismissal attribute. The private inApp helper matches
 * an event's attributes on its type and on campaign id 21.
 */
package com.sydadex.alphaguide

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.gson.JsonParser
import io.emma.android.activities.EMMAWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The in-app message (a start view) that the EMMA server holds opens over the app at its start;
 * its impression and its dismissal go back to the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend stand-in is up, as on a device
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EmmaInAppMessageTest {

    /**
     * Order 0 makes AppHost the outer rule, so its setup runs before the Compose rule's.
     */
    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun startViewOpensOnStartAndReportsImpressionAndDismissal() {
        // The campaign has to be in the array before SignInSteps is created, because the message
        // is expected at the app's start.
        emmaServer.getAsJsonArray("campaigns").add(JsonParser.parseString(
            """{"type": "startview", "id": "21", "url": "https://inapp.emma.io/welcome", "canClose": 1, "times": 0}"""
        ))
        val steps = SignInSteps(compose)
        var message: Intent? = null
        steps.await("the in-app message") {
            // Each call pops one queued intent, and takeIf drops intents for other activities, so
            // the wait keeps polling until the web view intent turns up.
            message = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == EMMAWebViewActivity::class.java.name }
            message != null
        }
        // Robolectric does not start activities from intents, so the captured intent is used to
        // create and set up the web view activity here.
        val view = Robolectric.buildActivity(EMMAWebViewActivity::class.java, message).setup()
        steps.shot("j41-in-app-message")
        steps.await("the impression") { emmaEvents("emma_auto_event").any { it.inApp("e_impression") } }
        val close = view.get().findViewById<View>(R.id.close_button)!!
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        // isFinishing being true after the click shows that the close button ends the activity.
        assertTrue(view.get().isFinishing)
        steps.await("the dismissal") {
            // A dismissal arrives as an e_click event whose attributes contain the
            // e_inapp_dismissed key; a plain click without that key does not match.
            emmaEvents("emma_auto_event").any { it.inApp("e_click") && it.getAsJsonObject("attributes").has("e_inapp_dismissed") }
        }
        steps.controller.pause().stop().destroy()
    }

    private fun com.google.gson.JsonObject.inApp(type: String) = getAsJsonObject("attributes").let {
        it.get("e_inapp_type")?.asString == type && it.get("e_inapp_campaign_id")?.asString == "21"
    }
}

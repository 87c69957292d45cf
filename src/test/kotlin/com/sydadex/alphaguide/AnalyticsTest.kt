package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.gson.JsonObject
import com.sydadex.alphaguide.repository.database.AlphabetDatabase
import ly.count.android.sdk.Countly
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** J42: what the app tracks goes to the Countly server (sessions and events) and to the debug log in Room. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend stand-in is up, as on a device
class AnalyticsTest {

    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    /** Each test is a new process; Countly's singleton ends with the last one. */
    @After
    fun haltCountly() = Countly.sharedInstance().halt()

    private val countlyServer: JsonObject get() = BackendStandIn.state!!.seed.getAsJsonObject("countly")

    private fun received(name: String): List<JsonObject> =
        synchronized(BackendStandIn.state!!) { countlyServer.getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList() }

    private fun loggedEvents(): List<String> =
        GlobalContext.get().get<AlphabetDatabase>().openHelper.readableDatabase
            .query("SELECT event FROM analytics_log ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }

    @Test
    fun startAndSignInEventsReachCountlyAndTheLog() {
        val steps = SignInSteps(compose)
        steps.signIn()
        // Main2Activity.onStart's app_opened, then the sign-in screen's button.
        val events = listOf("app_opened", "onboarding_signin_view_validate_email_button_clicked")
        steps.await("the logged events") { loggedEvents().containsAll(events) }
        // The app goes to the background: Countly ends the session and sends the events it holds.
        steps.controller.pause().stop()
        steps.await("the session and events at Countly") {
            received("sessions").singleOrNull()?.get("ended")?.asBoolean == true &&
                received("events").map { it.get("key").asString }.containsAll(events)
        }
        val device = received("sessions").single().get("deviceId").asString
        assertTrue(received("events").all { it.get("deviceId").asString == device })
        steps.controller.destroy()
    }
}

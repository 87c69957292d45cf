package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.gson.JsonObject
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.injection.ANALYTICS_DATA_STORE_NAME
import com.sydadex.alphaguide.redesign.injection.AnalyticsPreferencesKeys
import com.sydadex.alphaguide.repository.database.AlphabetDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import ly.count.android.sdk.Countly
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * What the app tracks goes to the Countly server (sessions and events) and to the debug log in Room; once
 * "Share usage data" is off in settings, nothing more reaches Countly, also after the app starts again.
 */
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

    @Test
    fun nothingReachesCountlyOnceSwitchedOffInSettingsAlsoAfterARestart() {
        val steps = SignInSteps(compose)
        steps.signIn()
        val settings = steps.openSettings()
        // Main2Activity's session ended when it stopped.
        steps.await("the session at Countly") { received("sessions").singleOrNull()?.get("ended")?.asBoolean == true }
        val switch = settings.get().requireViewById<SwitchCompat>(R.id.settings_analytics_checkbox)
        assertTrue(switch.isChecked)
        steps.shot("j42-settings-share-usage-data-on")
        settings.get().requireViewById<View>(R.id.settings_analytics_optin).performClick()
        steps.await("the setting stored") { !switch.isChecked && !optIn() && !Countly.sharedInstance().isInitialized }
        steps.shot("j42-settings-share-usage-data-off")
        val sessions = received("sessions").size
        val events = received("events").size

        // Back in the app and to the background again: the log gets its events, Countly none.
        settings.pause().stop().destroy()
        steps.controller.restart().resume()
        steps.await("app_opened logged again") { loggedEvents().count { it == "app_opened" } == 2 }
        steps.controller.pause().stop().destroy()
        assertNothingMore(steps, sessions, events)

        // The app starts again: the setting stays off and Countly silent.
        restartProcess()
        val again = SignInSteps(compose)
        again.await("home") { again.activity.navController.currentDestination?.id == R.id.featuresfragment }
        again.await("app_opened logged on the new start") { loggedEvents().count { it == "app_opened" } == 3 }
        assertFalse(optIn())
        again.controller.pause().stop().destroy()
        assertNothingMore(again, sessions, events)
    }

    private fun assertNothingMore(steps: SignInSteps, sessions: Int, events: Int) {
        Thread.sleep(1000)
        steps.await("the main looper") { true }
        assertEquals(sessions, received("sessions").size)
        assertEquals(events, received("events").size)
    }

    private fun optIn(): Boolean = runBlocking {
        GlobalContext.get().get<DataStore<Preferences>>(named(ANALYTICS_DATA_STORE_NAME)).data.first()[AnalyticsPreferencesKeys.ANALYTICS_OPT_IN] ?: true
    }
}

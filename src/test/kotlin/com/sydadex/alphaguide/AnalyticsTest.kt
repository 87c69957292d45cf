package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.repository.database.AlphabetDatabase
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J42: events the app tracks on start and sign-in are logged to Room by the debug analytics plugin. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun host() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.shutdown()
        stopKoin()
    }

    private fun loggedEvents(): List<String> =
        GlobalContext.get().get<AlphabetDatabase>().openHelper.readableDatabase
            .query("SELECT event FROM analytics_log ORDER BY id").use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
            }

    @Test
    fun startAndSignInEventsAreLogged() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn()
        // Main2Activity.onStart's app_opened, then the sign-in screen's button.
        steps.await("the logged events") {
            loggedEvents().let { "app_opened" in it && "onboarding_signin_view_validate_email_button_clicked" in it }
        }
        steps.controller.pause().stop().destroy()
    }
}

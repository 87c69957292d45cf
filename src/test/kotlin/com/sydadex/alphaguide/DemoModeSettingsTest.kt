package com.sydadex.alphaguide

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.sydadex.alphaguide.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J07: five fast taps on the settings toolbar show the demo mode toggle (a JVM of its own: demo mode is process-wide). */
@RunWith(RobolectricTestRunner::class)
class DemoModeSettingsTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun fiveFastTapsInSettingsShowTheDemoModeToggle() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        steps.await("the profile tab") { steps.activity.navController.currentDestination?.id == R.id.myprofilefragment }
        compose.onNode(hasTestTag("PROFILE_PAGE_TOP_BAR_SETTINGS_ICON_TEST_TAG"), useUnmergedTree = true).performClick()
        var started: Intent? = null
        steps.await("the settings activity") {
            started = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == SettingsActivity::class.java.name }
            started != null
        }
        steps.controller.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup()
        val toggle = settings.get().requireViewById<View>(R.id.settings_demo_mode)
        val activator = settings.get().toolbarActivateDemoModeButton
        assertEquals(View.GONE, toggle.visibility)
        repeat(4) { activator.performClick() }
        assertEquals(View.GONE, toggle.visibility)
        activator.performClick()
        assertEquals(View.VISIBLE, toggle.visibility)
        assertTrue(activator.visibility != View.VISIBLE)
        settings.pause().stop().destroy()
        steps.controller.destroy()
    }
}

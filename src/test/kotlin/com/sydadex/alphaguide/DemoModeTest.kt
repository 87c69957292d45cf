/*
 * Enters demo mode from the welcome screen. Six taps on the logo bring up a demo mode entry, a
 * market picker follows, and choosing a market starts Main2Activity in a cleared new task. The
 * test builds a new Main2Activity from that restart intent. It checks that the app opens on home
 * without signing in and that the profile reads the demo contract.
 */
package com.sydadex.alphaguide

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.profile.MyProfileFragment
import com.sydadex.alphaguide.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Demo mode from six taps on the welcome logo: market picker, restart on the demo service (settings: DemoModeSettingsTest). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DemoModeTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls until the current activity has started an intent that matches [match]. Started intents
     * that don't match are taken off the queue and dropped, and the first matching one is
     * returned.
     */
    private fun SignInSteps.nextStarted(what: String, match: (Intent) -> Boolean): Intent {
        var started: Intent? = null
        await(what) { started = shadowOf(activity).nextStartedActivity?.takeIf(match); started != null }
        return started!!
    }

    @Test
    fun sixTapsOnTheLogoAndAMarketRestartTheAppOnTheDemoAccount() {
        val steps = SignInSteps(compose)
        steps.awaitText(steps.text(R.string.uam_welcome_login_button))
        val logo = compose.onNode(hasTestTag("ONBOARDING_WELCOME_PAGE_ALPHABET_LOGO_TEST_TAG"))
        repeat(5) { logo.performClick() }
        // After five taps no demo mode entry may be shown, so the sixth tap is the one that opens
        // it.
        steps.await("no dialog after five taps") { compose.onAllNodes(hasText("demo mode")).fetchSemanticsNodes().isEmpty() }
        logo.performClick()
        steps.click("demo mode")
        steps.awaitText("Demo Mode market")
        steps.shot("j07-market-picker")
        steps.click("Germany")

        val restart = steps.nextStarted("the restart") { it.component?.className == Main2Activity::class.java.name }
        // NEW_TASK together with CLEAR_TASK means the restart replaces the existing task instead
        // of stacking on top of it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
        steps.controller.pause().stop().destroy()

        // The restarted app: home without signing in, and the profile of the demo account read from the demo service.
        val demo = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java, restart).setup())
        demo.await("home") { demo.activity.navController.currentDestination?.id == R.id.featuresfragment }
        demo.shot("j07-demo-home")
        demo.activity.findViewById<View>(R.id.nav_bar_profile)!!.performClick()
        demo.await("the demo contract") {
            val profile = demo.activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? MyProfileFragment
            profile?.view != null && profile.binding.fieldActiveContract.contentText == "4711000999"
        }
        demo.controller.pause().stop().destroy()
    }
}

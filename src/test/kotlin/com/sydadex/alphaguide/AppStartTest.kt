/*
 * Robolectric tests of how the app starts. The first test checks that the application object is an
 * AlphaGuideApplication and that a freshly built Main2Activity attaches the main navigation graph,
 * shows the onboarding screen and is visible. The second test signs in on one activity and
 * destroys it, then builds a new Main2Activity from a view intent carrying a link. That new
 * activity must open the contracts screen with the profile tab selected, so the signed-in state
 * has to outlive the first activity.
 */
package com.sydadex.alphaguide

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.sydadex.alphaguide.redesign.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun appStartsFromItsApplicationAndMain2ActivityShowsItsFirstScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is AlphaGuideApplication)
        val activity = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        // Idling the main looper runs the work the activity posted, so the graph and current
        // destination are settled before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.main_nav_graph, activity.navController.graph.id)
        // A new user is not signed in: the first screen is the onboarding welcome screen.
        assertEquals(R.id.onboarding_main_fragment, activity.navController.currentDestination?.id)
        assertTrue(activity.binding.root.isShown)
    }

    /** A link that starts the app (alphaguide://contract) opens its screen, as it does while the app runs. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xhdpi")
    fun linkOnAColdStartOpensItsScreen() {
        // Signing in and then destroying this first activity leaves a signed-in user, so the later
        // launch from the link is a cold start past onboarding.
        SignInSteps(compose).apply { signIn() }.controller.pause().stop().destroy()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("alphaguide://contract"), ApplicationProvider.getApplicationContext(), Main2Activity::class.java)
        // These steps are given the controller started with the link intent instead of a default
        // launch.
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java, link).setup())
        steps.at(R.id.contractsFragment)
        // Arriving by link must still select the profile tab in the bottom bar, as it is selected
        // when the user navigates there by hand.
        assertEquals(R.id.nav_bar_profile, steps.activity.binding.bottomNavbar.selectedItemId)
        steps.shot("j01-cold-start-contract")
        steps.controller.pause().stop().destroy()
    }
}

/*
 * Drives demo mode through the settings screen. After sign-in the profile shows the real contract.
 * Five taps on a toolbar button reveal the demo toggle, and a confirm dialog turns it on. The
 * profile then reads the demo contract after an activity restart and again after restartProcess,
 * where home first shows a timed banner. Turning the toggle off ends the user's session in
 * BackendStandIn state, clears AladinApiClient's demo flag and lands on the welcome screen. Each
 * activity controller is paused, stopped and destroyed before the next one is resumed or built.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import java.time.Duration
import com.sydadex.alphaguide.aladinservice.api.AladinApiClient
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.redesign.profile.MyProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Five fast taps on the settings toolbar show the demo mode toggle; turned on, the app reads the demo account,
 * also after a restart, and turning it off logs out (a JVM of its own: demo mode is process-wide).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DemoModeSettingsTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Opens the profile tab and waits for the active contract [contract]. */
    private fun SignInSteps.profileShows(contract: String) {
        // Finds the profile through the nav host's primary child fragment. The safe cast and the
        // view check let the wait keep polling while the fragment is still being created, and the
        // wait ends only when the active contract field matches.
        activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        await("the contract $contract on the profile") {
            val profile = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? MyProfileFragment
            profile?.view != null && profile.binding.fieldActiveContract.contentText == contract
        }
    }

    @Test
    fun demoModeFromSettingsReadsTheDemoAccountAlsoAfterARestartAndLeavingItLogsOut() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.profileShows("4711000123")
        val settings = steps.openSettings()
        val toggle = settings.get().requireViewById<View>(R.id.settings_demo_mode)
        val activator = settings.get().toolbarActivateDemoModeButton
        assertEquals(View.GONE, toggle.visibility)
        // Four taps leave the toggle hidden and the fifth shows it, which pins the threshold at
        // exactly five taps.
        repeat(4) { activator.performClick() }
        assertEquals(View.GONE, toggle.visibility)
        activator.performClick()
        assertEquals(View.VISIBLE, toggle.visibility)
        assertTrue(activator.visibility != View.VISIBLE)
        settings.get().requireViewById<View>(R.id.settings_demo_mode_checkbox).performClick()
        steps.await("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        steps.shot("j07-settings-demo-confirm")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the dialog to close before the screenshot and before the settings activity is
        // torn down.
        steps.await("the confirm dialog to close") { ShadowDialog.getLatestDialog()?.isShowing != true }
        steps.shot("j07-settings-demo-on")
        // Settings is destroyed before the main activity's controller is restarted, so the
        // contract that follows is read in the main activity.
        settings.pause().stop().destroy()

        // Back in the app, the profile reads the demo account.
        steps.controller.restart().resume()
        steps.profileShows("4711000999")
        steps.shot("j07-settings-demo-profile")
        steps.controller.pause().stop().destroy()

        // A fresh SignInSteps is built without signing in, so reaching home and the demo contract
        // here shows that demo mode survived into the new process.
        restartProcess()
        val again = SignInSteps(compose)
        again.at(R.id.featuresfragment)
        again.await("the demo mode banner") { again.shownText(again.text(R.string.demomode_banner_text)) != null }
        again.shot("j07-settings-demo-restarted-home")
        // The banner slides out after its seven seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        again.profileShows("4711000999")
        again.shot("j07-settings-demo-restarted")

        // Leaving demo mode logs the user out: the backend session ends and the app is back at the welcome screen.
        val idToken = KoinJavaComponent.get<AuthenticationTokenContract>(AuthenticationTokenContract::class.java).idToken
        // Checking that the session exists first gives meaning to the later wait for it to
        // disappear.
        val state = BackendStandIn.state!!
        assertTrue(state.sessionByIdToken(idToken) != null)
        val leave = again.openSettings()
        leave.get().requireViewById<View>(R.id.settings_demo_mode_checkbox).performClick()
        again.await("the settings screen to close") { leave.get().isFinishing }
        // Reads the session while holding the state object's monitor, the same lock the check uses
        // each time it polls.
        again.await("the backend session to end") { synchronized(state) { state.sessionByIdToken(idToken) == null } }
        leave.pause().stop().destroy()
        again.controller.restart().resume()
        // After the settings activity is gone and the main activity resumes, the process-wide demo
        // flag must be off.
        assertFalse(AladinApiClient.isDemoMode())
        again.await("onboarding") { again.activity.navController.currentDestination?.id == R.id.onboarding_main_fragment }
        again.awaitText(again.text(R.string.uam_welcome_login_button))
        again.shot("j07-settings-demo-left")
        again.controller.pause().stop().destroy()
    }
}

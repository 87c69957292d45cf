/*
 * Signs in, waits until the EMMA server state holds exactly one user, and takes that user's key as
 * the device id. It then goes from the profile tab to SettingsActivity, opens the delete-and-clear
 * option and confirms it in the dialog. It waits until the resets array holds that device id and
 * records how many events the server has. Then it brings the main activity back to onboarding and
 * asserts that the event count has not changed. The order matters: the main activity is paused and
 * stopped before settings is built, and settings is destroyed before the main activity restarts.
 */
package com.sydadex.alphaguide

import androidx.appcompat.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.sydadex.alphaguide.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The EMMA opt-out: deleting the account and the data on the device asks the EMMA server to reset the device's user, and from then on
 * the SDK sends nothing (the next screen event stays on the device).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend stand-in is up, as on a device
class EmmaOptOutTest {

    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun deletedAccountResetsTheEmmaUserAndStopsTracking() {
        val steps = SignInSteps(compose)
        steps.signIn()
        // The users object can be missing until the SDK registers, and the safe call keeps the
        // condition false instead of throwing. Requiring size 1 means single() on the next line
        // cannot fail.
        steps.await("the user at the EMMA server") { emmaServer.getAsJsonObject("users")?.size() == 1 }
        val device = emmaServer.getAsJsonObject("users").keySet().single()

        steps.activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        steps.await("the profile tab") { steps.activity.navController.currentDestination?.id == R.id.myprofilefragment }
        // useUnmergedTree lets the test tag match a node whose semantics would otherwise be merged
        // into an ancestor.
        compose.onNode(hasTestTag("PROFILE_PAGE_TOP_BAR_SETTINGS_ICON_TEST_TAG"), useUnmergedTree = true).performClick()
        var started: Intent? = null
        steps.await("the settings activity") {
            // Each poll pops the next started intent, and the wait ends only when the popped
            // intent targets SettingsActivity.
            started = shadowOf(steps.activity).nextStartedActivity
            started?.component?.className == SettingsActivity::class.java.name
        }
        steps.controller.pause().stop()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, started).setup()
        settings.get().requireViewById<View>(R.id.settings_delete_account_and_information).performClick()
        // The delete-and-clear option exists only after the first click, so the null-safe lookup
        // keeps waiting until it is shown.
        steps.await("the delete-and-clear option") { settings.get().findViewById<View>(R.id.deleteoptions_option_deleteandclear)?.isShown == true }
        settings.get().requireViewById<View>(R.id.deleteoptions_option_deleteandclear).performClick()
        steps.await("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // resets lists device ids as strings, and the wait matches the id captured before the
        // deletion.
        steps.await("the EMMA user reset") { emmaServer.getAsJsonArray("resets")?.any { it.asString == device } == true }
        // The count is taken after the reset, so events sent while deleting are not part of the
        // comparison.
        val events = emmaServer.getAsJsonArray("events").size()
        settings.pause().stop().destroy()
        // The stopped main activity is restarted rather than rebuilt, and with the data cleared it
        // is expected to show onboarding.
        steps.controller.restart().resume()
        steps.await("onboarding") { steps.activity.navController.currentDestination?.id == R.id.onboarding_main_fragment }
        // The real sleep gives background sending time to run, and the always-true await that
        // follows lets the main looper handle its pending work before the count is compared.
        Thread.sleep(1000)
        steps.await("the main looper") { true }
        // An equal count means that the screen event from onboarding never reached the server.
        assertEquals(events, emmaServer.getAsJsonArray("events").size())
        steps.controller.pause().stop().destroy()
    }
}

/*
 * A Robolectric test that goes from the help tab to the feedback screen and checks when Send is
 * enabled. It signs in on Main2Activity, opens the help tab, taps the feedback button and builds
 * FeedbackActivity from the Intent it caught. Send stays disabled until both a message is typed
 * and the single consent checkbox is ticked. It is disabled again when the box is unticked. After
 * sending, the test checks the feedback list that `BackendStandIn.state` holds. `checkBoxes` finds
 * the consent box by walking the view tree, so the test does not depend on its id.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sydadex.alphaguide.common.view.CustomTextField
import com.sydadex.alphaguide.feedback.FeedbackActivity
import com.sydadex.alphaguide.redesign.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Help -> feedback; Send needs a message and the GDPR consent; the backend receives the feedback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FeedbackTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun feedbackIsSentOnlyWithMessageAndConsent() {
        // The activity is built here, so `steps.controller` can tear it down at the end.
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn()
        steps.activity.requireViewById<View>(R.id.nav_bar_help).performClick()
        // The help tab counts as open once the nav controller's current destination is the help
        // fragment.
        steps.await("the help tab") { steps.activity.navController.currentDestination?.id == R.id.helpfragment }
        steps.activity.requireViewById<View>(R.id.feedback_button).performClick()
        var started: Intent? = null
        steps.await("the feedback activity") {
            // Each poll takes one queued start request, and only a request for FeedbackActivity
            // ends the wait.
            started = shadowOf(steps.activity).nextStartedActivity
            started?.component?.className == FeedbackActivity::class.java.name
        }

        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, started).setup()
        val send = feedback.get().requireViewById<Button>(R.id.feedback_button)
        // `single()` fails unless the feedback screen holds exactly one CheckBox.
        val consent = feedback.get().requireViewById<View>(R.id.feedback_main).let { checkBoxes(it) }.single()
        // The consent label is the backend's GDPR text.
        steps.await("the consent text") { consent.text.startsWith("I agree that my data is sent") }
        // The network is up: no "No connection" banner covers the screen's top.
        assertTrue(compose.onAllNodes(hasText(steps.text(R.string.generic_network_unavailable_title))).fetchSemanticsNodes().isEmpty())
        steps.shot("j15-feedback")
        // With no message and no consent, Send starts disabled.
        assertFalse(send.isEnabled)
        feedback.get().requireViewById<CustomTextField>(R.id.feedback_message).binding.customTextFieldText.setText("The app is great")
        steps.await("the typed message") { true } // idles the main looper
        // A message alone does not enable Send.
        assertFalse("Send needs the consent too", send.isEnabled)
        consent.performClick()
        steps.await("Send enabled") { send.isEnabled }
        // Unticking disables Send again. The third click below leaves the box ticked before
        // sending.
        consent.performClick()
        steps.await("Send disabled without consent") { !send.isEnabled }
        consent.performClick()
        send.performClick()

        // The list is taken right after the click. Its size is checked only after the confirmation
        // page has appeared.
        val received = BackendStandIn.state!!.feedback
        steps.await("the confirmation page") { feedback.get().findViewById<View>(R.id.feedback_done_button) != null }
        steps.shot("j15-sent")
        assertEquals(1, received.size)
        assertEquals("The app is great", received[0].get("message").asString)
        // The feedback carries the signed-in user's address next to the typed message.
        assertEquals("alex.driver@mail.example", received[0].get("emailAddress").asString)
        assertTrue(received[0].get("consentText").asString.startsWith("I agree that my data is sent"))
        // Both activities are destroyed at the end of the test.
        feedback.pause().stop().destroy()
        steps.controller.pause().stop().destroy()
    }

    /**
     * A depth-first walk that keeps child order. Any view that is neither a CheckBox nor a
     * ViewGroup adds nothing.
     */
    private fun checkBoxes(view: View): List<CheckBox> = when (view) {
        is CheckBox -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { checkBoxes(view.getChildAt(it)) }
        else -> emptyList()
    }
}

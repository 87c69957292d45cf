package com.sydadex.alphaguide

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A roadside assistance request from the ROADSIDE_ASSISTANCE tile or the deep link: safety notice, the
 * device's address, the incident (one must be chosen), the contact details (a valid phone number), then the
 * case as the provider works it (created, in progress, completed) or refused (error), with the hotline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RoadsideAssistanceTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var steps: SignInSteps

    /** Signs in, lets the app use the device's location, and opens the request from the tile or the deep link. */
    private fun openRequest(fromDeepLink: Boolean) {
        FeatureSplits.install()
        steps = SignInSteps(compose)
        shadowOf(steps.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        steps.signIn()
        // The home's "contract connected" snackbar goes after its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        if (fromDeepLink) {
            steps.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alphaguide://roadsideassistance/"), steps.activity, Main2Activity::class.java))
        } else {
            steps.awaitText(steps.text(FeatureType.ROADSIDE_ASSISTANCE.title))
            compose.onNode(hasTestTag(FeatureType.ROADSIDE_ASSISTANCE.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        }
        steps.awaitText(steps.text(R.string.roadassistance_safetynotice_title))
    }

    private fun phoneField() = compose.onNode(hasSetTextAction() and hasText(steps.text(R.string.roadassistance_yourdetails_filter_phone)))

    private fun phoneShowsError() =
        compose.onAllNodes(hasText(steps.text(R.string.textfield_error_phone))).fetchSemanticsNodes().isNotEmpty()

    @get:Rule
    val failureShot = object : org.junit.rules.TestWatcher() {
        override fun failed(e: Throwable?, description: org.junit.runner.Description) { if (::steps.isInitialized) steps.shot("fail-" + description.methodName) }
    }

    /** From the safety notice to the contact details with the device's address and [incident]. */
    private fun toContactDetails(incident: String) {
        steps.click(steps.text(R.string.roadassistance_safetynotice_button))
        steps.awaitText("Marienplatz 8, 80331 Muenchen")
        steps.shot("j35-location")
        steps.click(steps.text(R.string.generic_next))
        steps.awaitText(incident)
        steps.click(incident)
        steps.click(steps.text(R.string.generic_next))
        steps.awaitText(steps.text(R.string.roadassistance_yourdetails_title))
    }

    @Test
    fun requestIsCreatedTakenOnAndCompleted() {
        openRequest(fromDeepLink = false)
        steps.shot("j35-start")
        toContactDetails("Flat tyre")
        phoneField().performTextReplacement("+491701234567")
        steps.awaitText("+491701234567")
        steps.shot("j35-contact-details")
        steps.click(steps.text(R.string.roadassistance_yourdetails_button))

        // The case is created; the hotline can be called from here on.
        steps.awaitText(steps.text(R.string.roadassistance_requestreceived_title))
        steps.shot("j35-created")
        steps.click(steps.text(R.string.roadassistance_requestreceived_call_button) + ": +49 89 0000 1111")
        assertEquals("tel:+49 89 0000 1111", shadowOf(steps.activity).nextStartedActivity.data.toString())
        // The polls (every 5 s) follow the provider: a driver is on the way, then the case is completed.
        steps.awaitText(steps.activity.getString(R.string.roadassistance_tracker_arrivalname_title, "Max Weber", "Pannenhilfe Sued GmbH"))
        steps.shot("j35-in-progress")
        steps.awaitText(steps.text(R.string.roadassistance_cancelconfirmation_title))
        steps.shot("j35-completed")
        steps.click(steps.text(R.string.roadassistance_cancelconfirmation_button))
        steps.await("home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun incidentMustBeChosenAndPhoneMustBeValid() {
        openRequest(fromDeepLink = true)
        steps.click(steps.text(R.string.roadassistance_safetynotice_button))
        steps.awaitText("Marienplatz 8, 80331 Muenchen")
        steps.click(steps.text(R.string.generic_next))
        steps.awaitText("Battery empty")
        // Without a chosen incident Next stays on the incident screen.
        steps.click(steps.text(R.string.generic_next))
        steps.shot("j35-incident-required")
        steps.awaitText(steps.text(R.string.roadassistance_carissue_title))
        assertEquals(0, compose.onAllNodes(hasText(steps.text(R.string.roadassistance_yourdetails_title))).fetchSemanticsNodes().size)
        steps.click("Battery empty")
        steps.click(steps.text(R.string.generic_next))
        steps.awaitText(steps.text(R.string.roadassistance_yourdetails_title))

        // An empty or malformed phone number is refused on the screen.
        steps.click(steps.text(R.string.roadassistance_yourdetails_button))
        steps.await("the phone error") { phoneShowsError() }
        phoneField().performTextReplacement("call me")
        steps.click(steps.text(R.string.roadassistance_yourdetails_button))
        steps.shot("j35-phone-error")
        steps.await("the phone error") { phoneShowsError() }
        steps.awaitText(steps.text(R.string.roadassistance_yourdetails_title))
        assertEquals(0, compose.onAllNodes(hasText(steps.text(R.string.roadassistance_sendrequest_title))).fetchSemanticsNodes().size)
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun refusedRequestShowsTheErrorWithRetry() {
        openRequest(fromDeepLink = false)
        toContactDetails("Locked out")
        // The app takes "112" as a phone number; the provider needs a number it can call back.
        phoneField().performTextReplacement("112")
        steps.click(steps.text(R.string.roadassistance_yourdetails_button))
        steps.awaitText(steps.text(R.string.roadassistance_popuperror_title))
        steps.shot("j35-error")
        steps.click(steps.text(R.string.roadassistance_popuperror_button))
        steps.awaitText(steps.text(R.string.roadassistance_popuperror_title))
        steps.controller.pause().stop().destroy()
    }
}

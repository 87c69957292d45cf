/*
 * Runs account creation from the welcome screen: the register button opens a sheet, and its
 * create-account entry leads to a three-field form. The SIM country is set on the shadow
 * TelephonyManager before the activity is built, so the market read from it is in place when the
 * screen starts. The test submits once with empty fields to see the field error and to confirm no
 * account exists. It then fills first name, last name and email, and checks the market and first
 * name the backend stored.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.sydadex.alphaguide.redesign.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** Create an account from the welcome screen's "no account" sheet. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CreateAccountTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun emptyFirstNameShowsErrorThenNewAccountIsCreated() {
        // A device with a German SIM: the screen takes the market from it.
        val telephony = ApplicationProvider.getApplicationContext<Context>().getSystemService(TelephonyManager::class.java)
        // This must come before the activity is built on the next line.
        shadowOf(telephony).setSimCountryIso("de")
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.click(steps.text(R.string.uam_welcome_register_button))
        steps.awaitText(steps.text(R.string.uam_bottomsheet_createalphabet_id_title))
        steps.shot("j03-no-account-sheet")
        // Matching the title text together with a click action targets the clickable entry and not
        // a plain text node. performClick needs exactly one match.
        compose.onNode(hasText(steps.text(R.string.uam_bottomsheet_createalphabet_id_title)) and hasClickAction()).performClick()

        steps.click(steps.text(R.string.uam_verify_validate_email_button))
        steps.awaitText(steps.text(R.string.textfield_error_empty))
        steps.shot("j03-field-errors")
        val email = "new.person@mail.example"
        // The empty submission created no account for the email.
        assertNull(BackendStandIn.state!!.user(email))

        // Field order is 0 first name, 1 last name, 2 email.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement("Nora")
        fields[1].performTextReplacement("Person")
        fields[2].performTextReplacement(email)
        steps.click(steps.text(R.string.uam_verify_validate_email_button))

        steps.awaitText(steps.text(R.string.uam_open_email))
        steps.shot("j03-created")
        val profile = BackendStandIn.state!!.user(email)!!
        // "de" comes from the SIM country set at the start.
        assertEquals("de", profile.get("market").asString)
        assertEquals("Nora", profile.getAsJsonObject("profile").get("firstName").asString)
        steps.controller.pause().stop().destroy()
    }
}

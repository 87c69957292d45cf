/*
 * Drives the contract-connect form with Robolectric and a Compose test rule on a fixed 411x891dp
 * screen, and checks the backend after each submission. Each test builds a SignInSteps over the
 * compose rule, reaches the form, and submits it through fill, which types into the first two text
 * inputs and taps connect. contracts() reads the user's contract numbers directly from
 * BackendStandIn.state, so the assertions check what the backend stored, not what the screen
 * shows. Each test ends by pausing, stopping and destroying the activity controller.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Connect a contract by form, from onboarding and from the profile tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ConnectContractTest {

    @get:Rule
    val host = AppHost()

    /**
     * An empty compose rule starts no activity of its own. The activity comes from SignInSteps,
     * and this rule only queries whatever Compose content is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This is a getter, not a stored value: each read looks the user up again in the current
     * backend state. The two !! fail the test if the state or the user is missing.
     */
    private val user get() = BackendStandIn.state!!.user("new.driver@mail.example")!!
    /**
     * Returns the contract numbers in the order the profile's contracts array holds them. An empty
     * array gives an empty list, which the onboarding test asserts before the successful connect.
     */
    private fun contracts() = user.getAsJsonObject("profile").getAsJsonArray("contracts").map { it.asJsonObject.get("contractNumber").asString }

    /** The German form: contract number, then licence plate. */
    private fun SignInSteps.fill(contract: String, plate: String) {
        // Relies on the form's order of text inputs: index 0 is the contract number and index 1
        // the plate. A form with fewer than two inputs fails at the index.
        val fields = compose.onAllNodes(hasSetTextAction())
        // Replacement rather than typing overwrites what an earlier, rejected fill left in the
        // field, so repeated fills never append.
        fields[0].performTextReplacement(contract)
        fields[1].performTextReplacement(plate)
        // Submitting is part of fill, so each call is exactly one submission to the backend.
        click(text(R.string.onboarding_addcontract_button_connect))
    }

    /**
     * reason is a string resource id. The helper waits for that text on the error sheet, then
     * dismisses the sheet with OK so the next fill can reach the form.
     */
    private fun SignInSteps.closeErrorSheet(reason: Int) {
        awaitText(text(reason))
        click(text(R.string.generic_ok))
    }

    @Test
    fun fromOnboardingEmptyFieldsAndUnknownContractShowErrorsThenTheContractConnects() {
        val steps = SignInSteps(compose)
        steps.submitEmail("new.driver@mail.example")
        steps.completeBrowserLogin()
        steps.click(steps.text(R.string.contract_noqr_button_title))
        steps.awaitText(steps.text(R.string.addcontract_guidance_contract_number_caption))
        steps.shot("j04-form")

        steps.click(steps.text(R.string.onboarding_addcontract_button_connect))
        // Exactly 2 nodes showing the empty-field error means one error for each of the two
        // inputs.
        steps.await("two field errors") { compose.onAllNodes(hasText(steps.text(R.string.textfield_error_empty))).fetchSemanticsNodes().size == 2 }
        steps.shot("j04-field-errors")

        steps.fill("4711000999", "B-CD 5678")
        steps.closeErrorSheet(R.string.addcontract_failure_contract_not_found)
        steps.fill("4711000300", "X-YZ 1")
        steps.awaitText(steps.text(R.string.addcontract_failure_contract_found_no_license_plate))
        steps.shot("j04-error-sheet")
        steps.click(steps.text(R.string.generic_ok))
        // After the two rejected submissions, the backend holds no contract for the user.
        assertEquals(emptyList<String>(), contracts())

        steps.fill("4711000300", "B-CD 5678")
        // Connected without consent: the consent page comes next.
        steps.awaitText(steps.text(R.string.uam_contract_connected))
        assertEquals(listOf("4711000300"), contracts())
        steps.controller.pause().stop().destroy()
    }

    /** Skipping asks to check the country: the sheet's close icon stays on the form, its go-to-app button goes on. */
    @Test
    fun skipReminderCloseIconStaysAndGoToAppGoesOn() {
        val steps = SignInSteps(compose)
        steps.submitEmail("new.driver@mail.example")
        steps.completeBrowserLogin()
        steps.click(steps.text(R.string.contract_noqr_button_title))
        steps.click(steps.text(R.string.contract_skip_button_title))
        val reminder = steps.text(R.string.uam_check_contract_market_title)
        steps.awaitText(reminder)
        // Picks the close icon as the clickable sibling of the reminder title that is not the
        // go-to-app button. The action fails if zero or several nodes match.
        compose.onNode(hasClickAction() and hasAnySibling(hasText(reminder)) and !hasText(steps.text(R.string.uam_check_contract_market_goto_app_desc)))
            .performSemanticsAction(SemanticsActions.OnClick)
        // Nothing on screen signals "stayed on the form", so the test waits two seconds of
        // wall-clock time. It then checks that no toggleable node, the consent checkbox, has
        // appeared.
        val end = System.currentTimeMillis() + 2_000
        steps.await("two seconds after the close icon") { System.currentTimeMillis() > end }
        assertTrue(compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isEmpty())

        // Skipping again reopens the same reminder, which this time is left through the go-to-app
        // button.
        steps.click(steps.text(R.string.contract_skip_button_title))
        steps.awaitText(reminder)
        compose.onNode(hasClickAction() and hasText(steps.text(R.string.uam_check_contract_market_goto_app_desc)))
            .performSemanticsAction(SemanticsActions.OnClick)
        // The consent page is recognised by any toggleable node on screen.
        steps.await("the consent page") { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun fromTheProfileTheConnectedContractShowsOnTheProfile() {
        val steps = SignInSteps(compose)
        steps.signInWithoutContract()

        // The profile tab is a classic View in the nav bar, so it is clicked through findViewById
        // rather than a Compose node.
        steps.activity.findViewById<View>(R.id.nav_bar_profile)!!.performClick()
        steps.await("the profile tab") { steps.activity.navController.currentDestination?.id == R.id.myprofilefragment }
        // Only a shown button ends the wait. A button that is in the hierarchy but hidden keeps it
        // polling.
        steps.await("the connect button") { steps.activity.findViewById<View>(R.id.connect_contract_button)?.isShown == true }
        steps.activity.findViewById<View>(R.id.connect_contract_button)!!.performClick()
        steps.await("the form") { steps.activity.navController.currentDestination?.id == R.id.connectContractFragment }
        steps.awaitText(steps.text(R.string.addcontract_guidance_contract_number_caption))
        // Signed in without a V1 token, the form from the profile offers the market selector too.
        steps.awaitText(steps.text(R.string.uam_addcontract_selectedmarket_hint))
        steps.fill("4711000300", "B-CD 5678")
        // Either destination id counts as back on the profile, nav_bar_profile or
        // myprofilefragment.
        steps.await("back on the profile") { steps.activity.navController.currentDestination?.id == R.id.nav_bar_profile || steps.activity.navController.currentDestination?.id == R.id.myprofilefragment }
        assertTrue(contracts() == listOf("4711000300"))
        steps.shot("j04-profile-connected")
        steps.controller.pause().stop().destroy()
    }
}

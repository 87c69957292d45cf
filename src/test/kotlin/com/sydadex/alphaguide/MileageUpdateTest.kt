/*
 * Drives the home's mileage tile through edit mode, checking the backend user's lastMileage after
 * each save. openMileageUpdate signs in and taps the tile, and the first click of the save button
 * only switches to edit mode. The tests cover a value below the last reading, digits left from a
 * cancelled edit, and a too-high value confirmed from a sheet. The keyboard helper dispatches IME
 * insets to the decor view and waits a second of wall-clock time for what they start.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mileage tile shows the last reading; a lower value is refused, a higher one is reported. */
@RunWith(RobolectricTestRunner::class)
class MileageUpdateTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Signed in, the home's mileage update tile tapped. */
    private fun openMileageUpdate(): SignInSteps {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.awaitText(steps.text(FeatureType.MILEAGE_UPDATE.title))
        compose.onNode(hasTestTag(FeatureType.MILEAGE_UPDATE.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        return steps
    }

    @Test
    fun lowerMileageShowsTheErrorAndAHigherOneIsReported() {
        val steps = openMileageUpdate()
        val save = steps.text(R.string.mileage_update_button_title_save)
        steps.click(save) // edit mode
        // performTextReplacement clears the field first, so the result is exactly "41000".
        compose.onNode(hasSetTextAction()).performTextReplacement("41000")
        steps.click(save)
        steps.awaitText(steps.text(R.string.mileageupdate_input_caption_error))
        val last = BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonObject("lastMileage")
        // 41000 is below the stored 41250, so the backend keeps 41250 and only the error caption
        // shows.
        assertEquals(41250, last.get("mileage").asInt)

        compose.onNode(hasSetTextAction()).performTextReplacement("42000")
        steps.click(save)
        steps.awaitText(steps.text(R.string.mileageupdate_success_header_title))
        assertEquals(42000, last.get("mileage").asInt)
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun digitsTypedBeforeACancelAreNotKeptForTheNextEdit() {
        val steps = openMileageUpdate()
        val save = steps.text(R.string.mileage_update_button_title_save)
        steps.click(save) // edit mode
        compose.onNode(hasSetTextAction()).performTextInput("4")
        // The top bar's close icon, the only button without text there, cancels the input.
        val close = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and !hasText("", substring = true)
        // The node's id is kept so the wait below ends when that exact node is gone, not when some
        // other match appears.
        val closeId = compose.onNode(close).fetchSemanticsNode().id
        compose.onNode(close).performClick()
        steps.await("edit mode left") { compose.onAllNodes(close).fetchSemanticsNodes().none { it.id == closeId } }
        steps.click(save) // edit mode again
        // performTextInput appends, so a kept "4" would make this "442000". Seeing 42000 stored
        // shows the cancel cleared it.
        compose.onNode(hasSetTextAction()).performTextInput("42000")
        steps.click(save)
        steps.awaitText(steps.text(R.string.mileageupdate_success_header_title))
        val last = BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonObject("lastMileage")
        assertEquals(42000, last.get("mileage").asInt)
        steps.controller.pause().stop().destroy()
    }

    /** The device's keyboard comes up or goes down: the window's insets say so, as on a device. */
    private fun SignInSteps.keyboard(shown: Boolean) {
        val ime = WindowInsetsCompat.Type.ime()
        // Shown gives the IME 150 px at the bottom and marks it visible; hidden gives zero and
        // invisible.
        val insets = WindowInsetsCompat.Builder().setInsets(ime, Insets.of(0, 0, 0, if (shown) 150 else 0)).setVisible(ime, shown).build()
        ViewCompat.dispatchApplyWindowInsets(activity.window.decorView, insets)
        // Wall-clock time, not looper time, so the await keeps polling for a full second.
        val after = System.currentTimeMillis() + 1000 // time for what the change starts, such as a reload
        await("the keyboard's change") { System.currentTimeMillis() > after }
    }

    @Test
    fun tooHighValueConfirmedAfterTheKeyboardWentDownIsReported() {
        val steps = openMileageUpdate()
        val save = steps.text(R.string.mileage_update_button_title_save)
        steps.click(save) // edit mode
        steps.keyboard(true)
        // 900000 sets off the too-high sheet rather than the lower-value error.
        compose.onNode(hasSetTextAction()).performTextReplacement("900000")
        steps.click(save)
        // The too-high sheet opens and takes the keyboard down; its button reports the value all the same.
        steps.await("the sheet") { compose.onAllNodes(hasSetTextAction() and isFocused()).fetchSemanticsNodes().isEmpty() }
        steps.keyboard(false)
        steps.click(steps.text(R.string.mileageupdate_input_bottomsheet_button))
        steps.awaitText(steps.text(R.string.mileageupdate_success_header_title))
        val last = BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonObject("lastMileage")
        // The value confirmed from the sheet is stored as typed.
        assertEquals(900000, last.get("mileage").asInt)
        steps.controller.pause().stop().destroy()
    }
}

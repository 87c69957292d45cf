package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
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

    @Test
    fun lowerMileageShowsTheErrorAndAHigherOneIsReported() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.awaitText(steps.text(FeatureType.MILEAGE_UPDATE.title))
        compose.onNode(hasTestTag(FeatureType.MILEAGE_UPDATE.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        val save = steps.text(R.string.mileage_update_button_title_save)
        steps.click(save) // edit mode
        compose.onNode(hasSetTextAction()).performTextReplacement("41000")
        steps.click(save)
        steps.awaitText(steps.text(R.string.mileageupdate_input_caption_error))
        val last = BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonObject("lastMileage")
        assertEquals(41250, last.get("mileage").asInt)

        compose.onNode(hasSetTextAction()).performTextReplacement("42000")
        steps.click(save)
        steps.awaitText(steps.text(R.string.mileageupdate_success_header_title))
        assertEquals(42000, last.get("mileage").asInt)
        steps.controller.pause().stop().destroy()
    }
}

package com.sydadex.alphaguide

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.findNavController
import com.sydadex.alphaguide.endofterm.EndOfTermActivity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J22 (the start of it): the END_OF_TERM tile opens the end-of-term intro, whose return button leads to the first step. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EndOfTermTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun tileOpensTheIntroAndTheReturnSteps() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.awaitText(steps.text(FeatureType.END_OF_TERM.title))
        compose.onNode(hasTestTag(FeatureType.END_OF_TERM.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        var started: Intent? = null
        steps.await("the end-of-term screen") {
            started = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == EndOfTermActivity::class.java.name }
            started != null
        }
        val endOfTerm = Robolectric.buildActivity(EndOfTermActivity::class.java, started).setup().get()
        steps.awaitText(endOfTerm.getString(R.string.return_car_intro_button_text))
        steps.shot("j22-intro")
        steps.click(endOfTerm.getString(R.string.return_car_intro_button_text))
        steps.await("the first step") {
            endOfTerm.findNavController(R.id.end_of_term_container).currentDestination?.id == R.id.endOfTermStepsFragment
        }
        steps.shot("j22-step-1")
    }
}

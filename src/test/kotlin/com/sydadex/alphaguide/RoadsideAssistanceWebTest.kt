/*
 * Walks a signed-in user from the roadside assistance tile on the home screen to the provider
 * page, then checks that the page's button dials the provider. The AppHost rule starts the backend
 * before each test and stops Koin after it. The empty compose rule lets SignInSteps find Compose
 * nodes in the activity that SignInSteps builds itself.
 */
package com.sydadex.alphaguide

import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ROADSIDE_ASSISTANCE_WEB tile shows the market's roadside assistance provider; the button dials it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RoadsideAssistanceWebTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun providerPageCallsTheProvider() {
        // This runs before the SignInSteps constructor launches the app through setup(), so
        // whatever it installs is already in place when the app starts.
        FeatureSplits.install()
        val steps = SignInSteps(compose)
        steps.signIn("noor.driver@mail.example")
        // The home's "contract connected" snackbar goes after its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        steps.awaitText(steps.text(FeatureType.ROADSIDE_ASSISTANCE_WEB.title))
        steps.shot("j36-home")
        compose.onNode(hasTestTag(FeatureType.ROADSIDE_ASSISTANCE_WEB.testTag)).performSemanticsAction(SemanticsActions.OnClick)

        steps.awaitText(steps.activity.getString(R.string.roadsideassistanceweb_home_title, "Wegenwacht Partner"))
        steps.shot("j36-provider")
        steps.click(steps.text(R.string.roadsideassistanceweb_home_button))
        // nextStartedActivity removes and returns one started intent at a time, so the sequence
        // drains them until it reaches the first dial intent, skipping earlier ones such as the
        // browser login's VIEW intent. When the queue empties, the sequence ends at null and first
        // throws.
        val dial = generateSequence { shadowOf(steps.activity).nextStartedActivity }.first { it.action == Intent.ACTION_DIAL }
        assertEquals("tel:+31 20 000 2222", dial.data.toString())
        // Runs the main activity through the rest of its lifecycle so it does not outlive the
        // test.
        steps.controller.pause().stop().destroy()
    }
}

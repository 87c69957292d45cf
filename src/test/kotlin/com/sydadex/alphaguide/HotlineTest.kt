package com.sydadex.alphaguide

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/**
 * Nothing starts HotlineActivity; the home screen's hotline call (the roadside-assistance hero card of the
 * GB market) dials the backend's hotline number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class HotlineTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun homeHotlineCardDialsTheServedNumber() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn("sam.fleet@mail.example")
        val card = hasTestTag(FeatureType.HOTLINE_ROADSIDE_ASSISTANCE.testTag)
        steps.scrollHeroCarouselTo(card)
        steps.shot("j16-hotline-card")
        // The number arrives after sign-in; a tap before that does nothing (as in the app).
        steps.await("the hotline number") {
            compose.onNode(card).performSemanticsAction(SemanticsActions.OnClick)
            shadowOf(steps.activity).peekNextStartedActivity()?.action == Intent.ACTION_DIAL
        }
        val dial = shadowOf(steps.activity).nextStartedActivity
        assertEquals("tel:+44 20 0000 0000", dial.data.toString())
        steps.controller.pause().stop().destroy()
    }
}

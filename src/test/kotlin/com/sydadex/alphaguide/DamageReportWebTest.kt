/*
 * Signs in, opens the web damage report, waits for the market's provider to show, then taps the
 * provider button and checks that the app opens the provider's page in a view intent.
 */
package com.sydadex.alphaguide

import android.content.Intent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web damage report shows the market's provider and opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DamageReportWebTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun providerPageOpensFromTheCard() {
        val steps = SignInSteps(compose)
        steps.signIn("sam.fleet@mail.example")
        steps.activity.navController.navigate(FeatureType.DAMAGE_REPORT_WEB.destination)
        // The finally block takes the screenshot even when the wait fails, so a timeout still
        // leaves a picture of what was on screen.
        try {
            steps.await("the provider") { compose.onAllNodes(hasText("Claims Partner", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            steps.shot("j32-provider")
        }
        // Drains every activity started so far, such as the sign-in browser, so the
        // nextStartedActivity read after the click is that click's intent and not an older one.
        while (shadowOf(steps.activity).nextStartedActivity != null) Unit // the sign-in browser's
        steps.click(steps.text(R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_button))
        val opened = shadowOf(steps.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://claims.example/report", opened.dataString)
    }
}

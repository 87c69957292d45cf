/*
 * Opens the light damage report through its alphaguide deep link and checks its three buttons. The
 * deep link goes to the signed-in main activity as a new intent, and that activity starts
 * DamageReportLightActivity. Robolectric does not launch started activities, so the test takes the
 * recorded intent from the shadow's started-activity queue and builds the light activity itself.
 * Each button's effect is then read from the next intent the light activity started.
 */
package com.sydadex.alphaguide

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.LinearLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import com.sydadex.alphaguide.damagereportlight.DamageReportLightActivity
import com.sydadex.alphaguide.poi.PoiActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The light damage report from its deep link: call the claims hotline, glass repair, the report form. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DamageReportLightTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun buttonsCallGlassAndForm() {
        val steps = SignInSteps(compose)
        steps.signIn("sam.fleet@mail.example")
        // newIntent hands the deep link to the already running main activity instead of creating
        // another.
        steps.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alphaguide://damagereportlight/"), steps.activity, steps.activity.javaClass))
        var started: Intent? = null
        steps.await("DamageReportLightActivity") {
            // generateSequence drains nextStartedActivity until it returns null, discarding other
            // started intents, and keeps the first one for DamageReportLightActivity. The wait
            // repeats this until one is found.
            started = generateSequence { shadowOf(steps.activity).nextStartedActivity }
                .firstOrNull { it.component?.className == DamageReportLightActivity::class.java.name }
            started != null
        }
        val light = Robolectric.buildActivity(DamageReportLightActivity::class.java, started).setup().get()
        // A lambda, so each call reads the list again. A missing layout gives an empty list
        // instead of an exception while the screen loads.
        val buttons = { light.findViewById<LinearLayout>(R.id.button_list_buttons_linear_layout)?.children?.filterIsInstance<Button>()?.toList().orEmpty() }
        // single fails if no button, or more than one, carries the label.
        fun button(text: Int) = buttons().single { it.text.toString() == light.getString(text) }
        // Waits for all three buttons and an enabled call button before asserting their order.
        steps.await("the market's buttons") { buttons().size == 3 && button(R.string.damagereportlight_button_callalphabet).isEnabled }
        // The expected order is report damage, call, then glass service.
        assertEquals(
            listOf(R.string.damagereportlight_button_reportdamage, R.string.damagereportlight_button_callalphabet, R.string.damagereportlight_button_glasservice).map(light::getString),
            buttons().map { it.text.toString() }
        )
        steps.shot("j30-buttons")

        button(R.string.damagereportlight_button_callalphabet).performClick()
        assertEquals("tel:+44 20 0000 1100", shadowOf(light).nextStartedActivity.dataString)
        // The glass button opens PoiActivity with the category extra set to glass.
        button(R.string.damagereportlight_button_glasservice).performClick()
        val glass = shadowOf(light).nextStartedActivity
        assertEquals(PoiActivity::class.java.name, glass.component!!.className)
        assertEquals("glass", glass.getStringExtra("intent_extra_category"))

        button(R.string.damagereportlight_button_reportdamage).performClick()
        // The form is found by any shown view under forms_fragment_container whose text matches
        // the literal "What happened?".
        steps.await("the report form") { light.findViewById<android.view.View>(R.id.forms_fragment_container)!!.let { c -> c.findViewWithText("What happened?") } }
        steps.shot("j30-form")
    }

    /**
     * FIND_VIEWS_WITH_TEXT collects views whose text contains the string, ignoring case. The
     * helper returns true only if at least one of them is shown.
     */
    private fun android.view.View.findViewWithText(text: String): Boolean {
        val found = ArrayList<android.view.View>()
        findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return found.any { it.isShown }
    }
}

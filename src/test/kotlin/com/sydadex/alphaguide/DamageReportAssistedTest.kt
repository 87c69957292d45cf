package com.sydadex.alphaguide

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The assisted damage report's decision tree, opened as the home's damage report card does. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DamageReportAssistedTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val steps by lazy { SignInSteps(compose) }

    private fun tap(tag: String) {
        steps.await(tag) { compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasTestTag(tag)).performClick()
    }

    /** Signed in, the home's damage report card tapped, past the safety check to the damage types. */
    private fun openDamageTypes() {
        steps.signIn()
        // nav/features serves the assisted report for the seeded user's market, so its hero card stays.
        val pager = hasTestTag("HOME_PAGE_HORIZONTAL_PAGER_TEST_TAG")
        val card = hasTestTag(FeatureType.DAMAGE_REPORT_ASSISTED.testTag) and hasAnyAncestor(pager)
        steps.scrollHeroCarouselTo(card)
        steps.shot("j31-home")
        compose.onNode(card).performClick()
        steps.awaitText(steps.text(R.string.damagereportassisted_safetycheck_safety_title))
        steps.shot("j31-safety-check")
        tap("DAMAGE_REPORT_ASSISTED_SAFETY_CHECK_PAGE_CONTINUE_BUTTON_TEST_TAG")
        steps.awaitText(steps.text(R.string.damagereportassisted_damagetype_button_scratch))
        steps.shot("j31-damage-type")
    }

    @Test
    fun windscreenChipNeedsNoReportAndOpensTheGlassRepairCentres() {
        openDamageTypes()
        tap("DAMAGE_REPORT_ASSISTED_MAIN_PAGE_GLASS_BUTTON_TEST_TAG")
        steps.shot("j31-glass")
        tap("DAMAGE_REPORT_ASSISTED_GLASS_PAGE_YES_BUTTON_TEST_TAG")
        steps.awaitText(steps.text(R.string.damagereportassisted_windscreen_goodnews_title))
        steps.shot("j31-no-need-to-report")
        var poi: Bundle? = null
        steps.activity.navController.addOnDestinationChangedListener { _, destination, arguments ->
            if (destination.id == R.id.poi2fragment) poi = arguments
        }
        // Only the deep link is this part's; the POI screen it opens is another part's (and may fail here).
        runCatching { steps.click(steps.text(R.string.damagereportassisted_button_repaircentre)) }
        assertEquals("glass", poi?.getString("category"))
    }

    @Test
    fun decisionTreeBranches() {
        openDamageTypes()
        // Scratch: not through the paint -> several scratches: the report needs more information, on the portal.
        tap("DAMAGE_REPORT_ASSISTED_MAIN_PAGE_SCRATCH_BUTTON_TEST_TAG")
        steps.awaitText(steps.text(R.string.damagereportassisted_scratch_stepone_title))
        steps.shot("j31-scratch-size")
        tap("DAMAGE_REPORT_ASSISTED_SCRATCH_SIZE_PAGE_NO_BUTTON_TEST_TAG")
        steps.awaitText(steps.text(R.string.damagereportassisted_scratch_steptwo_title))
        tap("DAMAGE_REPORT_ASSISTED_NUMBER_OF_SCRATCHES_PAGE_YES_BUTTON_TEST_TAG")
        steps.awaitText(steps.text(R.string.damagereportassisted_moreinfo_button_continue))
        steps.shot("j31-need-more-info")
        steps.click(steps.text(R.string.damagereportassisted_moreinfo_button_continue))
        val portal = shadowOf(steps.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, portal.action)
        assertEquals("https://portal.example/nl-NL/registration", portal.dataString)

        // Back to the types: a dent that isn't worth reporting is good news without repair buttons.
        compose.onNode(hasText(steps.text(R.string.damagereportassisted_moreinfo_button_continue))).assertExists()
        steps.activity.onBackPressedDispatcher.onBackPressed()
        steps.activity.onBackPressedDispatcher.onBackPressed()
        steps.activity.onBackPressedDispatcher.onBackPressed()
        tap("DAMAGE_REPORT_ASSISTED_MAIN_PAGE_DENT_BUTTON_TEST_TAG")
        tap("DAMAGE_REPORT_ASSISTED_DENT_PAGE_NO_BUTTON_TEST_TAG")
        steps.awaitText(steps.text(R.string.damagereportassisted_scratchesanddents_goodnews_description))
        assertEquals(0, compose.onAllNodes(hasText(steps.text(R.string.damagereportassisted_button_repaircentre))).fetchSemanticsNodes().size)

        // A flat tyre that can't be driven on: roadside assistance.
        steps.activity.onBackPressedDispatcher.onBackPressed()
        steps.activity.onBackPressedDispatcher.onBackPressed()
        tap("DAMAGE_REPORT_ASSISTED_MAIN_PAGE_FLAT_TYRE_BUTTON_TEST_TAG")
        tap("DAMAGE_REPORT_ASSISTED_FLAT_TYRE_PAGE_NO_BUTTON_TEST_TAG")
        steps.click(steps.text(R.string.damagereportassisted_button_contactroadside))
        steps.await("the roadside deep link") { steps.activity.navController.currentDestination?.id == R.id.roadside_assistance_fragment }
    }
}

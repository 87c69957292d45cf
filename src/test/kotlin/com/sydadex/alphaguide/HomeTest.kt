package com.sydadex.alphaguide

import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The home screen of a signed-in user shows the backend's feature tiles, and a tile opens its feature. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
// After the tile test has opened the fines screen, Compose never idles on a later sign-in in the same JVM (as seen
// before with other job tests; cause in the host not found), so the no-contract test runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class HomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun signedInStartLandsOnHomeWhoseServedTileOpensItsFeature() {
        SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup()).apply {
            signIn()
            controller.pause().stop().destroy()
        }
        // For a signed-in user, a new start goes straight to home with the bottom navigation.
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.await("home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }
        assertEquals(View.VISIBLE, steps.activity.binding.bottomNavbar.visibility)
        // nav/features serves FINES for the seeded user's market.
        steps.awaitText(steps.text(FeatureType.FINES.title))
        steps.shot("j08-home")
        // The tile's own click handler (on Robolectric's small default screen the grid lies below the fold).
        compose.onNode(hasTestTag(FeatureType.FINES.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        steps.await("the fines feature") { steps.activity.navController.currentDestination?.parent?.id == R.id.feature_fines }
        assertEquals(R.id.finesFragment, steps.activity.navController.currentDestination?.id)
        steps.shot("j08-tile-opened")
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun homeWithoutAContractShowsTheWholeConnectContractButton() {
        val steps = SignInSteps(compose)
        steps.signInWithoutContract()
        steps.awaitText(steps.text(R.string.addcontract_button_title))
        steps.shot("j08-home-without-contract")
        // The button and its explanation show whole (bounds in the window are clipped to the scrolling content),
        // above the bottom navigation.
        val navigationTop = IntArray(2).also { steps.activity.binding.bottomNavbar.getLocationInWindow(it) }[1]
        listOf(hasTestTag("HOMESCREEN_BOTTOM_BUTTON"), hasText(steps.text(R.string.home_connect_contract_explanation))).forEach {
            val node = compose.onNode(it).fetchSemanticsNode()
            assertEquals(node.size.height.toFloat(), node.boundsInWindow.height, 1f)
            assertTrue(node.boundsInWindow.bottom <= navigationTop)
        }
        steps.controller.pause().stop().destroy()
    }
}

package com.sydadex.alphaguide

import android.view.View
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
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

/** J08 (and J01 for a signed-in user): the home screen of a signed-in user shows the backend's feature tiles, and a tile opens its feature. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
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
        // J01 for a signed-in user: a new start goes straight to home with the bottom navigation.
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
}

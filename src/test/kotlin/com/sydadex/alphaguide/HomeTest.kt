package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import alphaguide.device.AndroidKeyStoreStandIn
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J08: the home screen of a signed-in user shows the backend's feature tiles, and a tile opens its feature. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun host() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.start()
    }

    @After
    fun stop() = BackendStandIn.shutdown()

    @Test
    fun homeShowsServedTilesAndFinesTileOpensFines() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn()
        // nav/features serves FINES for the seeded user's market.
        steps.awaitText(steps.text(FeatureType.FINES.title))
        compose.onNode(hasTestTag(FeatureType.FINES.testTag)).performScrollTo().performClick()
        steps.await("the fines feature") { steps.activity.navController.currentDestination?.parent?.id == R.id.feature_fines }
        assertEquals(R.id.finesFragment, steps.activity.navController.currentDestination?.id)
    }
}

package com.sydadex.alphaguide

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.sydadex.alphaguide.redesign.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    // Held although unused here: Compose screens started outside a compose rule keep the next test's rule from getting idle.
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() = stopKoin() // the next test's Application starts Koin again

    @Test
    fun appStartsFromItsApplicationAndMain2ActivityShowsItsFirstScreen() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is AlphaGuideApplication)
        val activity = Robolectric.buildActivity(Main2Activity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.main_nav_graph, activity.navController.graph.id)
        // A new user is not signed in: the first screen is the onboarding welcome screen.
        assertEquals(R.id.onboarding_main_fragment, activity.navController.currentDestination?.id)
        assertTrue(activity.binding.root.isShown)
    }
}

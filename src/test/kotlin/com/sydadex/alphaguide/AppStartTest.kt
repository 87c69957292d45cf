package com.sydadex.alphaguide

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sydadex.alphaguide.redesign.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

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

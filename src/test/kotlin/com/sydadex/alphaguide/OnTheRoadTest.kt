package com.sydadex.alphaguide

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.gms.maps.MapView
import com.sydadex.alphaguide.poi.Poi2Fragment
import com.sydadex.alphaguide.poi.PoiActivity
import com.sydadex.alphaguide.redesign.Main2Activity
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The "On the road" tab shows the places of a category around the device; a tapped place shows its details. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class OnTheRoadTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun SignInSteps.signInNearby() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        signIn()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the sign-in's top notification goes
    }

    private fun SignInSteps.tapMapCentre() = tapCentre(activity.findViewById(R.id.poi_map)!!)

    /** Taps the map just above its centre, where the device stands: the pin of a place there. */
    private fun tapCentre(map: MapView) {
        val x = map.width / 2f
        val y = map.height / 2f - 10
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, it, x, y, 0))
        }
    }

    private fun SignInSteps.detailsTitle() = activity.findViewById<TextView>(R.id.poi_title)?.takeIf { it.isShown }?.text?.toString()

    @Test
    fun placesAroundTheDeviceAndTheirDetails() {
        val steps = SignInSteps(compose)
        steps.signInNearby()
        steps.activity.findViewById<View>(R.id.nav_bar_ontheroad)!!.performClick()
        steps.await("the map tab") { steps.activity.navController.currentDestination?.id == R.id.poi2fragment }
        // The first category, fuel stations, loads around the device (Munich's centre, where one stands).
        steps.await("a place's details") {
            steps.tapMapCentre()
            steps.detailsTitle() == "Marienplatz fuel station"
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        steps.shot("j21-details")
    }

    /** alphaguide://poi/<category> opens the tab with that category's places. */
    @Test
    fun deepLinkOpensACategory() {
        val steps = SignInSteps(compose)
        steps.signInNearby()
        steps.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alphaguide://poi/glass"), steps.activity, Main2Activity::class.java))
        steps.await("the map tab") { steps.activity.navController.currentDestination?.id == R.id.poi2fragment }
        val selected = {
            (steps.activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? Poi2Fragment)
                ?.viewModel?.bottomFilterViewData?.value?.selectedFilters?.firstOrNull()?.id
        }
        steps.await("the glass repair category") { selected() == "glass" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        steps.shot("j21-map")
    }

    /** The older map screen that damage report light opens for glass repair, with the device at the repair shop. */
    @Test
    fun legacyMapOfGlassRepair() {
        System.setProperty("alphaguide.location", "48.1500,11.5800")
        try {
            val steps = SignInSteps(compose)
            steps.signInNearby()
            val poi = Robolectric.buildActivity(PoiActivity::class.java, PoiActivity.buildIntent(steps.activity, "glass")).setup()
            val map = { poi.get().findViewById<MapView>(R.id.poi_map) }
            steps.await("the repair shop's details") {
                map()?.let { tapCentre(it) }
                poi.get().findViewById<TextView>(R.id.poi_title)?.takeIf { it.isShown }?.text?.toString() == "Schwabing glass repair"
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // the activity's short connection notice goes
            steps.shot("j21-legacy")
        } finally {
            System.clearProperty("alphaguide.location")
        }
    }
}

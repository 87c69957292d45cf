package com.sydadex.alphaguide

import android.Manifest
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.sydadex.alphaguide.features.appointmentbooking.view.poi.ABPoiFragment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.sydadex.alphaguide.redesign.settings.FeatureType
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J33: the APPOINTMENT_BOOKING tile asks first whether the car is damaged ("yes" opens the damage report
 * light), then lists the market's services; a service opens the map of the service centres near the driver, a
 * centre's sheet, its additional services (Confirm once one is checked) and the slot calendar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppointmentBookingTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var steps: SignInSteps

    @get:Rule
    val failureShot = object : org.junit.rules.TestWatcher() {
        override fun failed(e: Throwable?, description: org.junit.runner.Description) { if (::steps.isInitialized) steps.shot("fail-" + description.methodName) }
    }

    private fun openBooking() {
        FeatureSplits.install()
        steps = SignInSteps(compose)
        shadowOf(steps.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        steps.signIn()
        // The home's "contract connected" snackbar goes after its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        steps.awaitText(steps.text(FeatureType.APPOINTMENT_BOOKING.title))
        // The tile, below the hero card whose button carries the same tag.
        compose.onAllNodes(hasTestTag(FeatureType.APPOINTMENT_BOOKING.testTag)).onLast().performSemanticsAction(SemanticsActions.OnClick)
        steps.awaitText(steps.text(R.string.appointment_booking_guidance_title))
    }

    @Test
    fun noDamageLeadsToTheServicesAndTheCentresMap() {
        openBooking()
        steps.shot("j33-damage-question")
        steps.click(steps.text(R.string.generic_no))
        steps.awaitText(steps.text(R.string.appointment_booking_main_item_uvv_title))
        steps.shot("j33-services")
        steps.click(steps.text(R.string.appointment_booking_main_item_tyre_change_title))
        steps.await("the centres' map") {
            steps.activity.navController.currentDestination?.id ==
                com.sydadex.alphaguide.features.appointmentbooking.R.id.appointmentBookingBookAppointmentPOI
        }
        // Locate me: the map moves to the driver and shows the centres around.
        steps.activity.findViewById<View>(com.sydadex.alphaguide.features.appointmentbooking.R.id.poi_fab_position)!!.performClick()
        val poi = { steps.activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment as ABPoiFragment }
        steps.await("the centres") { poi().poiMarkerMap.size == 5 }
        steps.shot("j33-centres")
        // A tap on a centre's marker opens its sheet.
        val (marker, _) = poi().poiMarkerMap.entries.first { it.value.centreCode == "DE-MUC-01" }.toPair()
        val map = steps.activity.findViewById<MapView>(com.sydadex.alphaguide.features.appointmentbooking.R.id.appointment_booking_poi_map)!!
        val at = GoogleMap::class.java.getDeclaredMethod("toScreen", LatLng::class.java).apply { isAccessible = true }
            .invoke(poi().googleMap, marker.position) as DoubleArray
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0].toFloat(), at[1].toFloat() - 10, 0))
        }
        steps.awaitText("Reifenservice Schwabing")
        steps.shot("j33-centre-sheet")

        // Additional services: Confirm only once one is checked.
        steps.click(steps.text(R.string.appointment_booking_poi_button_services))
        steps.awaitText("Outside wash")
        val confirm = compose.onNode(hasText(steps.text(R.string.generic_confirm)) and hasClickAction())
        confirm.assertIsNotEnabled()
        steps.click("Outside wash")
        confirm.assertIsEnabled()
        steps.shot("j33-additional-services")
        confirm.performClick()
        steps.await("the slot calendar") {
            steps.activity.navController.currentDestination?.id ==
                com.sydadex.alphaguide.features.appointmentbooking.R.id.appointmentBookingFindSlot
        }
        steps.shot("j33-find-slot")
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun damageOpensTheDamageReportLight() {
        openBooking()
        steps.click(steps.text(R.string.generic_button_yes))
        steps.await("the damage report light") {
            generateSequence { shadowOf(steps.activity).nextStartedActivity }
                .any { it.component?.className == "com.sydadex.alphaguide.damagereportlight.DamageReportLightActivity" }
        }
        steps.controller.pause().stop().destroy()
    }
}

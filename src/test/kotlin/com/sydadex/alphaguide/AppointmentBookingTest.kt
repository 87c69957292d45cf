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

/*
 * Signs in under Robolectric, opens the profile tab and then tyre management, waits for the tyre
 * size the backend gives, and then opens the storage place's map and checks its title and address.
 * Each step waits on a condition, either the nav controller's destination or a shown text, and
 * takes a screenshot once its screen has settled.
 */
package com.sydadex.alphaguide

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile's tyre management shows the contract's tyre quota from user/tyre-management, and its storage place on the map. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TyreManagementTest {

    @get:Rule
    val host = AppHost()

    /**
     * An empty rule launches no activity; it only hooks Compose into the activity the steps reach
     * as steps.activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun profileOpensTheTyreQuotaWithItsSizeAndStoragePlaceOnTheMap() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        // The ?. makes the condition false while the view is missing, so the wait lasts until the
        // entry exists and is shown.
        steps.await("the tyre management entry") { steps.activity.findViewById<View>(R.id.goto_tyre_management)?.isShown == true }
        steps.activity.requireViewById<View>(R.id.goto_tyre_management).performClick()
        steps.await("the tyre screen") { steps.activity.navController.currentDestination?.id == R.id.tyreManagementFragment }
        steps.awaitText("225/45 R 17 V")
        // The sign-in's "contract connected" snackbar times out, uncovering the storage place button.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))
        steps.awaitText(steps.text(R.string.tyre_management_main_storage_location_button_title))
        steps.shot("j12-tyre-management")

        steps.click(steps.text(R.string.tyre_management_main_storage_location_button_title))
        steps.await("the storage place's map") { steps.activity.navController.currentDestination?.id == R.id.tyreManPoiFragment }
        steps.await("the storage place") {
            steps.activity.findViewById<TextView>(R.id.simple_poi_details_title)?.takeIf { it.isShown }?.text == "Tyre Store Munich"
        }
        // check throws IllegalStateException on a mismatch; the address is read only after the
        // title wait has passed, when the details are filled.
        check(steps.activity.requireViewById<TextView>(R.id.simple_poi_details_address).text == "Sample Street 1, 80331 Munich")
        steps.shot("j12-storage-place-map")
        steps.controller.pause().stop().destroy()
    }
}

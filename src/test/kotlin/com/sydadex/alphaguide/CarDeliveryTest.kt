/*
 * Robolectric journey through the car delivery details. It opens the details from the home
 * snackbar's button, then edits the upcoming contract in the backend state and reopens them from
 * the profile to see the new status and plate. Finally it cuts the network just before opening,
 * expects the no-connection screen, restores the network and retries. openFromProfile takes a hook
 * that runs after the delivery button is shown and before it is tapped, so a change made there
 * affects only the details' own load.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.net.ConnectivityManager
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home snackbar's View button and the profile button open the delivery details of each status;
 * offline, the details show the no-connection screen, whose retry loads them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CarDeliveryTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The getter looks up the user's record on every access. Edits to the returned object change
     * that record, so they reach the next details request.
     */
    private val upcoming get() = BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonObject("upcomingContract")

    private fun SignInSteps.openFromProfile(beforeOpening: () -> Unit = {}) {
        activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        await("the car delivery button") { activity.findViewById<View>(R.id.goto_cardelivery)?.isShown == true }
        // Running the hook after the wait keeps a cut network from affecting the profile screen,
        // so only the details call fails.
        beforeOpening()
        activity.requireViewById<View>(R.id.goto_cardelivery).performClick()
        await("the details") { activity.navController.currentDestination?.id == R.id.carDeliveryDetailsFragment }
    }

    @Test
    fun homeSnackbarAndProfileOpenTheDetailsOfEachStatusOrOfflineTheNoConnectionScreen() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.awaitText(steps.text(R.string.car_delivery_snackbar_update_text))
        steps.shot("j09-home-snackbar")
        // The first node with the button's text is taken, since more than one node may carry it.
        compose.onAllNodes(hasText(steps.text(R.string.snackbar_contract_connected_button))).onFirst().performClick()
        steps.await("the details") { steps.activity.navController.currentDestination?.id == R.id.carDeliveryDetailsFragment }
        steps.awaitText(steps.text(R.string.car_delivery_status_in_delivery_title))
        steps.awaitText("4711000124")
        steps.shot("j09-details-in-delivery")
        steps.activity.onBackPressedDispatcher.onBackPressed()

        // The car is registered with a plate and ready for collection: the profile button shows the new status.
        upcoming.addProperty("status", "AVAILABLE_FOR_CAR_COLLECTION")
        upcoming.getAsJsonObject("car").addProperty("registrationNr", "M-XY 987")
        steps.openFromProfile()
        steps.awaitText(steps.text(R.string.car_delivery_status_available_title))
        steps.awaitText("M-XY 987")
        steps.shot("j09-details-available")
        steps.activity.onBackPressedDispatcher.onBackPressed()

        // Offline, the details' user/upcoming-contract call fails: the no-connection screen, whose retry loads them.
        val connectivity = steps.activity.application.getSystemService(ConnectivityManager::class.java)!!
        // The current network is kept so the retry can run with it again.
        val online = connectivity.activeNetworkInfo
        steps.openFromProfile { shadowOf(connectivity).setActiveNetworkInfo(null) }
        steps.awaitText(steps.text(R.string.generic_network_unavailable_message))
        steps.shot("j09-no-connection")
        // The network is restored before tapping retry, so the retried call can succeed and show
        // the available status.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        steps.click(steps.text(R.string.generic_button_tryagain))
        steps.awaitText(steps.text(R.string.car_delivery_status_available_title))
        steps.controller.pause().stop().destroy()
    }
}

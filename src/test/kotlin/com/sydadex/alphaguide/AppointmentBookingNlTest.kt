/*
 * Robolectric journeys through the APPOINTMENT_BOOKING_NL tile. Each test may first edit the
 * signed-in user's record in the backend state, then calls openServices, which signs in, waits out
 * the home snackbar and opens the tile. The steps then tap through the service screens and take
 * screenshots along the way. opened() checks each outgoing link by draining the activity's started
 * intents until a browser intent appears, whose URI is compared with the expected address.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.content.Intent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The APPOINTMENT_BOOKING_NL tile lists the market's services; maintenance info leads to its provider's
 * page, tyre info to the tyre provider; without a tyre account the invalid e-mail sheet links to the portal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppointmentBookingNlTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set only by openServices, so every test calls that before touching steps.
     */
    private lateinit var steps: SignInSteps

    private fun openServices() {
        // The feature splits are installed before the activity is built by the SignInSteps below.
        FeatureSplits.install()
        steps = SignInSteps(compose)
        steps.signIn("noor.driver@mail.example")
        // The home's "contract connected" snackbar goes after its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        steps.awaitText(steps.text(FeatureType.APPOINTMENT_BOOKING_NL.title))
        // The click goes through the node's semantics action directly rather than a simulated
        // touch.
        compose.onNode(hasTestTag(FeatureType.APPOINTMENT_BOOKING_NL.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        // The tyre-change item appearing shows that the services list has loaded.
        steps.awaitText(steps.text(R.string.appointment_booking_nl_home_listitem_tyrechange))
    }

    /**
     * Each poll drains nextStartedActivity until it returns null, which ends generateSequence. It
     * keeps the first intent with the wanted action and drops any other intents drained along the
     * way. The !! relies on await returning only after its condition held.
     */
    private fun opened(action: String): Intent {
        var intent: Intent? = null
        steps.await(action) {
            intent = generateSequence { shadowOf(steps.activity).nextStartedActivity }.firstOrNull { it.action == action }
            intent != null
        }
        return intent!!
    }

    @Test
    fun maintenanceAndTyreInfoLeadToTheirProviders() {
        openServices()
        steps.shot("j34-services")
        steps.click(steps.text(R.string.appointment_booking_nl_home_listitem_maintenance))
        // The expected line is the string resource formatted with 28500 as the last-maintenance
        // mileage, which must match the seeded user's data.
        steps.awaitText(steps.activity.getString(R.string.maintenance_info_lastmaintenancekm_description, 28500))
        steps.shot("j34-maintenance-list")
        steps.click(steps.text(R.string.maintenance_info_list_bottom_button_title))
        steps.awaitText(steps.activity.getString(R.string.maintenance_info_detail_header, "Onderhoud Partner BV"))
        steps.shot("j34-maintenance-detail")
        steps.click(steps.text(R.string.maintenance_info_detail_bottom_button_title))
        assertEquals("https://maintenance.example/nl/book", opened(Intent.ACTION_VIEW).data.toString())

        // The first back press returns from the detail to the maintenance list, and the second
        // returns to the services.
        steps.activity.onBackPressedDispatcher.onBackPressed()
        steps.awaitText(steps.text(R.string.maintenance_info_list_bottom_button_title))
        steps.activity.onBackPressedDispatcher.onBackPressed()
        steps.click(steps.text(R.string.appointment_booking_nl_home_listitem_tyrechange))
        steps.awaitText("Winter tyres fitted")
        steps.shot("j34-tyre-info")
        steps.click(steps.text(R.string.appointment_booking_nl_tyrechange_information_button))
        steps.awaitText(steps.text(R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_button))
        steps.shot("j34-tyre-provider")
        steps.click(steps.text(R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_button))
        assertEquals("https://tyres.example/nl/book", opened(Intent.ACTION_VIEW).data.toString())
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun tyreProviderLinkWithEscapesAndAnchorOpensWhole() {
        // The percent-escape and the anchor test that the link reaches the started intent
        // unchanged: it is neither decoded nor cut at the fragment.
        val url = "https://tyres.example/nl/book?dealer=Banden%20Noord#afspraak"
        // The record is edited before openServices, so the tyre info is fetched with the new
        // provider link already in place.
        BackendStandIn.state!!.user("noor.driver@mail.example")!!.getAsJsonObject("tyreInfo").addProperty("providerUrl", url)
        openServices()
        steps.click(steps.text(R.string.appointment_booking_nl_home_listitem_tyrechange))
        steps.click(steps.text(R.string.appointment_booking_nl_tyrechange_information_button))
        steps.click(steps.text(R.string.appointment_booking_nl_tyrechange_provider_notyrestorage_button))
        assertEquals(url, opened(Intent.ACTION_VIEW).data.toString())
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun tyreInfoWithoutTyreAccountShowsTheInvalidEmailSheet() {
        // Without a tyreInfo object the user has no tyre account, so tapping tyre change shows the
        // invalid e-mail sheet instead of the tyre info.
        BackendStandIn.state!!.user("noor.driver@mail.example")!!.remove("tyreInfo")
        openServices()
        steps.click(steps.text(R.string.appointment_booking_nl_home_listitem_tyrechange))
        steps.awaitText(steps.text(R.string.invalid_email_error_title))
        steps.shot("j34-invalid-email")
        steps.click(steps.text(R.string.invalid_email_error_button))
        assertEquals("https://portal.example/", opened(Intent.ACTION_VIEW).data.toString())
        steps.controller.pause().stop().destroy()
    }
}

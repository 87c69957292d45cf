package com.sydadex.alphaguide

import android.Manifest
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.sydadex.alphaguide.redesign.composeviews.constants.SmartPayTestTags
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The SMART_PAY tile of a user with a fuel card account: add the card (its field errors), the station
 * nearest the device, fuel at a pump until the receipt, cancel fueling, and remove the card.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SmartPayTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun inBrussels() {
        // The device stands in central Brussels, a few hundred metres from the nearest seeded station.
        System.setProperty("alphaguide.location", "50.8467,4.3525")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    @After
    fun back() {
        System.clearProperty("alphaguide.location")
    }

    /** The view of every screen shown since the tile was tapped (popups aside, which show over a screen). */
    private val screenViews = mutableListOf<View>()

    private val SignInSteps.screens get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager

    private fun SignInSteps.openSmartPay() {
        signIn("bo.fleet@mail.example")
        awaitText(text(FeatureType.SMART_PAY.title))
        screens.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f !is DialogFragment) screenViews += v
            }
        }, false)
        compose.onNode(hasTestTag(FeatureType.SMART_PAY.testTag)).performSemanticsAction(SemanticsActions.OnClick)
    }

    /** At [destination], whose view alone is in the window: no earlier screen's view stays drawn over it. */
    private fun SignInSteps.shows(destination: Int) {
        at(destination)
        assertEquals(listOf(screens.primaryNavigationFragment!!.view), screenViews.filter { it.isAttachedToWindow })
    }

    /** A shown view of the current screen. */
    private fun SignInSteps.view(id: Int): View? = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
        ?.childFragmentManager?.primaryNavigationFragment?.view?.findViewById<View>(id)?.takeIf { it.isShown }

    private fun SignInSteps.type(id: Int, value: String) = (view(id) as EditText).setText(value)

    /** Taps the shown view (in any window: the activity, popups, sheets) whose text is [label]. */
    private fun SignInSteps.tap(label: String) {
        settle("a view '$label'") { shownText(label) != null }
        shownText(label)!!.performClick()
    }

    private fun SignInSteps.error(id: Int) = (activity.findViewById<TextInputLayout>(id)!!.error ?: "").toString()

    private fun SignInSteps.addCard(number: String, pin: String) {
        type(R.id.smart_pay_add_card_number_input, number)
        type(R.id.smart_pay_add_card_pin_code_input, pin)
        compose.onNode(hasText(text(R.string.generic_confirm)) and isEnabled()).performClick()
    }

    private fun SignInSteps.toFuelingScreen() {
        openSmartPay()
        shows(R.id.smartPayFragmentAddCard)
        addCard("7002051000000000011", "1234")
        shows(R.id.smartPayFragmentSuccess)
        tap(text(R.string.generic_great))
        shows(R.id.smartPayFragment)
        tap(text(R.string.smartpay_popup_instructions_button)) // "before you fuel"
        settle("the nearest station") {
            (view(R.id.smart_pay_station_item_subtitle) as? TextView)?.text?.startsWith("Shell Boulevard Anspach") == true
        }
    }

    @Test
    fun addCardFuelAtThePumpUntilTheReceipt() {
        val steps = SignInSteps(compose)
        steps.openSmartPay()
        // No card yet: the app goes on to add one.
        steps.shows(R.id.smartPayFragmentAddCard)
        steps.shot("j37-add-card")
        steps.addCard("7002051000000000011", "1234")
        steps.shows(R.id.smartPayFragmentSuccess)
        steps.shot("j37-card-added")
        steps.tap(steps.text(R.string.generic_great))
        steps.shows(R.id.smartPayFragment)
        steps.shot("j37-before-you-fuel")
        steps.tap(steps.text(R.string.smartpay_popup_instructions_button))
        steps.settle("the nearest station") {
            (steps.view(R.id.smart_pay_station_item_subtitle) as? TextView)?.text?.startsWith("Shell Boulevard Anspach") == true
        }
        steps.shot("j37-nearest-station")

        // The station list: the stations within reach, nearest first; the one without Smart Pay can't be chosen.
        steps.view(R.id.smart_pay_station_action)!!.performClick()
        steps.shows(R.id.smartPayFragmentStationList)
        val list = steps.view(R.id.smart_pay_station_recycler_view) as RecyclerView
        steps.settle("the stations") { list.childCount == 3 }
        steps.shot("j37-station-list")
        val names = list.children.map { it.findViewById<TextView>(R.id.smart_pay_station_item_header)!!.text.toString() }.toList()
        assertEquals(listOf("Shell Boulevard Anspach", "Shell Gare du Midi", "Shell Avenue Louise"), names)
        list.getChildAt(2).findViewById<View>(R.id.smart_pay_radio_button)!!.performClick()
        steps.click(steps.text(R.string.generic_confirm))
        steps.shows(R.id.smartPayFragment)
        steps.tap(steps.text(R.string.smartpay_popup_instructions_button))
        steps.settle("the chosen station") {
            (steps.view(R.id.smart_pay_station_item_subtitle) as? TextView)?.text?.startsWith("Shell Avenue Louise") == true
        }

        steps.type(R.id.smart_pay_mileage_number_input, "41500")
        steps.type(R.id.smart_pay_pump_number_input, "1")
        steps.type(R.id.smart_pay_pin_code_input, "1234")
        steps.shot("j37-ready-to-fuel")
        compose.onNode(hasTestTag(SmartPayTestTags.UNLOCK_PUMP_BUTTON_TEST_TAG) and isEnabled()).performClick()
        steps.shows(R.id.smartPayFragmentPump)
        steps.shot("j37-pump-unlocked")
        // The driver fills up; the app polls every 4 s until the backend books the fueling.
        steps.shows(R.id.smartPayFragmentOverview)
        val receipt = steps.view(R.id.smart_pay_overview_recycler) as RecyclerView
        steps.settle("the receipt rows") { receipt.childCount > 0 }
        steps.shot("j37-receipt")
        val rows = receipt.children.map { it.findViewById<TextView>(R.id.list_item_sub_title)!!.text.toString() }.toList()
        // Pump 1 of that station fills 40 l of diesel at 1.849 a litre.
        assertTrue(rows.toString(), rows.containsAll(listOf("Shell Avenue Louise, Avenue Louise 210", "Diesel", "40.00 L", "\u20ac 73.96", "41500 km")))
        steps.click(steps.text(R.string.generic_button_close))
        steps.settle("back home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }
        // Back from home: the card's screen again, drawn alone.
        compose.onNode(hasTestTag(FeatureType.SMART_PAY.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        steps.shows(R.id.smartPayFragment)
    }

    @Test
    fun cardFieldErrorsShowOnTheirFields() {
        val steps = SignInSteps(compose)
        steps.openSmartPay()
        steps.shows(R.id.smartPayFragmentAddCard)
        // Confirm is offered only with both a number and a PIN.
        steps.type(R.id.smart_pay_add_card_number_input, "7002051000000000011")
        steps.awaitText(steps.text(R.string.generic_confirm))
        assertEquals(0, compose.onAllNodes(hasText(steps.text(R.string.generic_confirm)) and isEnabled()).fetchSemanticsNodes().size)

        val pin = R.id.smart_pay_card_pin_code_input_layout
        val number = R.id.smart_pay_add_card_number_layout
        listOf(
            Triple("7002051000000000011", "9999", pin to R.string.smartpay_main_error_wrongpin),
            Triple("7002051000000000029", "2345", pin to R.string.smartpay_error_lockedcard),
            Triple("7002051000000000037", "3456", pin to R.string.smartpay_error_expiredcard),
            Triple("7002051000000000045", "0000", pin to R.string.smartpay_error_card_nopinset),
            Triple("7002059999999999999", "1234", number to R.string.smartpay_error_wrongcardinformation),
        ).forEach { (card, code, expected) ->
            steps.addCard(card, code)
            steps.settle("the error for $card") { steps.error(expected.first) == steps.text(expected.second) }
            assertEquals("", steps.error(if (expected.first == pin) number else pin))
        }
        steps.shot("j37-add-card-error")
        steps.shows(R.id.smartPayFragmentAddCard)
    }

    @Test
    fun cardLoadFailedOfflineIsLoadedByTryAgain() {
        val steps = SignInSteps(compose)
        steps.openSmartPay()
        steps.shows(R.id.smartPayFragmentAddCard)
        steps.addCard("7002051000000000011", "1234")
        steps.shows(R.id.smartPayFragmentSuccess)
        // Offline, the fueling screen can't load the card: its popup's try again loads it once back online.
        val connectivity = steps.activity.application.getSystemService(ConnectivityManager::class.java)!!
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        steps.tap(steps.text(R.string.generic_great))
        steps.shows(R.id.smartPayFragment)
        shadowOf(connectivity).setActiveNetworkInfo(online)
        steps.tap(steps.text(R.string.generic_button_tryagain))
        steps.tap(steps.text(R.string.smartpay_popup_instructions_button)) // "before you fuel": the card is loaded
        steps.settle("the nearest station") {
            (steps.view(R.id.smart_pay_station_item_subtitle) as? TextView)?.text?.startsWith("Shell Boulevard Anspach") == true
        }
    }

    @Test
    fun fuelingCancelledAtThePumpAndTheCardRemoved() {
        val steps = SignInSteps(compose)
        steps.toFuelingScreen()
        steps.type(R.id.smart_pay_mileage_number_input, "41500")
        steps.type(R.id.smart_pay_pump_number_input, "2")
        steps.type(R.id.smart_pay_pin_code_input, "1234")
        compose.onNode(hasTestTag(SmartPayTestTags.UNLOCK_PUMP_BUTTON_TEST_TAG) and isEnabled()).performClick()
        steps.shows(R.id.smartPayFragmentPump)
        steps.view(R.id.smart_pay_pump_button)!!.performClick()
        steps.settle("the cancel dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        steps.shot("j37-cancel-fueling")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The next status poll reports the cancellation and the app returns to the start of fueling.
        steps.settle("back to fueling") {
            steps.activity.navController.currentDestination?.id == R.id.smartPayFragment
        }

        // The card: shown from the top bar; removed after the confirm dialog, so the app asks for a card again.
        steps.tap(steps.text(R.string.smartpay_popup_instructions_button))
        compose.onNode(hasTestTag(SmartPayTestTags.TOP_BAR_CARD_BUTTON_TEST_TAG)).performClick()
        steps.shows(R.id.smartPayFragmentFuelCard)
        steps.settle("the card") { (steps.view(R.id.smart_pay_fuel_card_number) as? TextView)?.text == "7002051000000000011" }
        steps.shot("j37-fuel-card")
        steps.view(R.id.smart_pay_remove_card_button)!!.performClick()
        steps.settle("the remove dialog") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        steps.shows(R.id.smartPayFragmentAddCard)
        assertFalse(alphaguide.backend.BackendStandIn.state!!.user("bo.fleet@mail.example")!!.getAsJsonArray("fuelCards")
            .any { it.asJsonObject.get("linked").asBoolean })
    }
}

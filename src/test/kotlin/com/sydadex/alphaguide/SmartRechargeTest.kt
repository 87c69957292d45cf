package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import alphaguide.device.QrReaderStandIn
import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.children
import com.google.gson.JsonObject
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The SMART_RECHARGE tile of a user with a charge card account: add the card by its QR code, the stations
 * near the device (one over 300 m away only shows a popup), a connector, a charging session until it is stopped;
 * a saved session reopened, a refused start, and the card removed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SmartRechargeTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun inBrussels() {
        // The device stands in central Brussels, about 150 m from one seeded charging station and 1 km from the other.
        System.setProperty("alphaguide.location", "50.8467,4.3525")
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA)
    }

    @After
    fun back() {
        System.clearProperty("alphaguide.location")
        // The app holds one DataStore a process; each test's app has its own data folder, so the next test opens its own.
        val delegate = ReflectionHelpers.getStaticField<Any>(Class.forName("com.sydadex.alphaguide.smartrecharge.SmartRechargeModuleKt"), "dataStore\$delegate")
        ReflectionHelpers.setField(delegate, "INSTANCE", null)
    }

    /** The backend's connector [id], to see whether a session holds it. */
    private fun connector(id: String): JsonObject = BackendStandIn.state!!.seed.getAsJsonObject("smartRecharge").getAsJsonArray("stations")
        .flatMap { it.asJsonObject.getAsJsonArray("connectors") }.map { it.asJsonObject }.first { it.get("connectorId").asString == id }

    private fun available(id: String) = connector(id).get("available").asBoolean

    /** What the app keeps on the device: the card and the running session. */
    private val stored get() = GlobalContext.get().get<SmartRechargeRepository>()

    private fun SignInSteps.settleText(text: String) =
        settle("text '$text'") { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    private fun SignInSteps.openRecharge(screen: Int = R.id.smartRechargeHomeFragment) {
        compose.onNode(hasTestTag(FeatureType.SMART_RECHARGE.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        at(screen)
    }

    /** Taps the station card named [name] (scrolled into view); the choice moves after 100 ms of the screen's clock. */
    private fun SignInSteps.choose(name: String) {
        awaitText(name)
        compose.onNode(hasText(name)).performScrollTo().performClick()
        compose.mainClock.advanceTimeBy(250)
    }

    /** Signs in, opens the tile and adds the card by its QR code, up to the stations around the device. */
    private fun SignInSteps.addCard(wrongCodeFirst: Boolean = false) {
        signIn("bo.fleet@mail.example")
        awaitText(text(FeatureType.SMART_RECHARGE.title))
        openRecharge()
        shot("j38-intro")
        click(text(R.string.recharge_welcome_button_scan))
        at(R.id.smartRechargeQrScannerFragment)
        await("the camera") { QrReaderStandIn.isOpen }
        if (wrongCodeFirst) {
            shot("j38-scanner")
            QrReaderStandIn.show("https://recharge.example/card/XX-0000")
            settleText(text(R.string.recharge_scan_error_body))
            shot("j38-wrong-code")
            click(text(R.string.generic_ok))
            await("the camera") { QrReaderStandIn.isOpen }
        }
        QrReaderStandIn.show("https://recharge.example/card/BE-SRC-000123")
        at(R.id.smartRechargeSuccessFragment)
        if (wrongCodeFirst) shot("j38-card-added")
        click(text(R.string.recharge_connected_button))
        at(R.id.smartRechargeHomeFragment)
        settleText("Shell Recharge Kruidtuin")
    }

    /** From the stations (the nearest one chosen), unlocks [connector] and waits for the charger to accept the session. */
    private fun SignInSteps.startCharging(connector: String) {
        click(text(R.string.recharge_selectstation_next_button))
        at(R.id.smartRechargeConnectorFragment)
        click(connector)
        click(text(R.string.recharge_plugs_button_unlock))
        at(R.id.smartRechargeSessionFragment)
    }

    @Test
    fun addCardByQrChargeAtTheNearestStationAndStop() {
        val steps = SignInSteps(compose)
        steps.addCard(wrongCodeFirst = true)
        steps.shot("j38-stations")
        steps.startCharging("BE*SHL*E1001*2")
        steps.settleText(steps.text(R.string.recharge_sendrequest_header))
        steps.shot("j38-session-creating")
        // The app polls every 2 s while the session is being created; the charger accepts it at the second read.
        steps.settleText(steps.text(R.string.recharge_unlocked_header))
        steps.shot("j38-charging")
        assertEquals(false, available("SR-1001-2"))
        steps.click(steps.text(R.string.recharge_stop_stopbutton))
        steps.settleText(steps.text(R.string.recharge_success_thanks))
        steps.shot("j38-stopped")
        assertEquals(true, available("SR-1001-2"))
        steps.click(steps.text(R.string.generic_button_close))
        steps.settle("back home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }
    }

    @Test
    fun aStationsMapThenOneOver300mAwayOnlyShowsThePopup() {
        val steps = SignInSteps(compose)
        steps.addCard()
        steps.awaitText("1 ${steps.text(R.string.recharge_selectedstation_card_distance_km)}")
        // A station's map: its place and directions.
        compose.onAllNodes(hasText(steps.text(R.string.recharge_selectstation_card_button_map)))[0].performClick()
        steps.at(R.id.smartRechargeMapDetailsFragment)
        steps.settle("the station's details") { steps.shownText("Shell Recharge Grasmarkt") != null }
        steps.shot("j38-station-map")
        // The sheet rests with its content whole: Directions lies inside the window.
        val directions = steps.shownText(steps.text(R.string.generic_directions))!!
        val top = IntArray(2).also { directions.getLocationInWindow(it) }[1]
        assertTrue(top + directions.height <= steps.activity.window.decorView.height)
        steps.activity.onBackPressedDispatcher.onBackPressed()
        steps.at(R.id.smartRechargeHomeFragment)
        steps.choose("Shell Recharge Kruidtuin")
        steps.click(steps.text(R.string.recharge_selectstation_next_button))
        val header = steps.text(R.string.recharge_station_dialog_tofaraway_header)
        steps.settle("the too-far popup") { steps.shownText(header) != null }
        steps.drawFrames()
        steps.shot("j38-too-far")
        assertEquals(R.id.smartRechargeHomeFragment, steps.activity.navController.currentDestination?.id)
        steps.shownText(steps.text(R.string.smartpay_popup_instructions_button))!!.performClick()
        steps.settle("the popup closed") { steps.shownText(header) == null }
        // The station within 300 m goes on to its connectors.
        steps.choose("Shell Recharge Grasmarkt")
        steps.click(steps.text(R.string.recharge_selectstation_next_button))
        steps.at(R.id.smartRechargeConnectorFragment)
        steps.shot("j38-connectors")
    }

    @Test
    fun aSavedSessionReopensTheSessionScreenAndARefusedStartShowsTheError() {
        val steps = SignInSteps(compose)
        steps.addCard()
        steps.startCharging("BE*SHL*E1001*2")
        steps.settleText(steps.text(R.string.recharge_unlocked_header))
        // Back home while charging: the tile opens the running session again, which still polls the charger.
        steps.click(steps.text(R.string.recharge_unlocked_button_homescreen))
        steps.settle("back home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }
        steps.openRecharge(screen = R.id.smartRechargeSessionFragment)
        steps.settleText(steps.text(R.string.recharge_unlocked_header))
        steps.click(steps.text(R.string.recharge_stop_stopbutton))
        steps.settleText(steps.text(R.string.recharge_success_thanks))
        steps.click(steps.text(R.string.generic_button_close))
        steps.settle("back home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }

        // The stopped session is forgotten: the tile shows the stations. A connector taken meanwhile refuses the start.
        assertNull(runBlocking { stored.getSavedSession().first() })
        steps.openRecharge()
        steps.settleText("Shell Recharge Grasmarkt")
        connector("SR-1001-1").addProperty("available", false)
        steps.startCharging("BE*SHL*E1001*1")
        steps.settleText(steps.text(R.string.generic_something_wrong))
        steps.shot("j38-start-refused")
    }

    @Test
    fun removingTheCardAsksForANewOne() {
        val steps = SignInSteps(compose)
        steps.addCard()
        // The card button at the top right of the stations.
        val width = steps.activity.window.decorView.width
        val buttons = compose.onAllNodes(hasClickAction())
        buttons[buttons.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.left > width / 2 && it.boundsInRoot.top < 300 }].performClick()
        steps.settleText(steps.text(R.string.recharge_disconnected_bottomsheet_body))
        steps.shot("j38-remove-card")
        steps.click(steps.text(R.string.recharge_disconnected_bottomsheet_button_disconnect))
        steps.settleText(steps.text(R.string.recharge_welcome_button_scan))
        assertEquals("", runBlocking { stored.getCardNumberFlow().first() })
    }
}

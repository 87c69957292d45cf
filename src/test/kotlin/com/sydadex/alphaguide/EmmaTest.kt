package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sydadex.alphaguide.redesign.Main2Activity
import io.emma.android.EMMA
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * J41: the app start is tracked as an EMMA event, and a signed-in start sends the market (from the device's
 * country, as no market was picked) and the stored contract as EMMA user attributes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rDE")
class EmmaTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun host() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.shutdown()
        stopKoin()
    }

    @Test
    fun signedInStartSendsMarketAndContractAsUserAttributes() {
        SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup()).apply {
            assertTrue(EMMA.getInstance().trackedEvents.any { it.token == "AppStart" })
            signIn()
            controller.pause().stop().destroy()
        }
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.await("the contract attributes") { EMMA.getInstance().extraUserInfo["contract_services"] == "SMR,TYR,AAC" }
        val info = EMMA.getInstance().extraUserInfo
        assertEquals("de", info["alphabet_market"])
        assertEquals("acme", info["contract_car_brand"])
        assertEquals("BP-100200", info["business_partner_nr_sfdc_string"])
        steps.controller.pause().stop().destroy()
    }
}

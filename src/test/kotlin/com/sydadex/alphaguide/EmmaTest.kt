package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** What the EMMA server stand-in holds: campaigns, and what the SDK sent (events, users by device id). */
val emmaServer: JsonObject get() = BackendStandIn.state!!.seed.getAsJsonObject("emma")

/** The events named [name] that reached the EMMA server, with their attributes. */
fun emmaEvents(name: String): List<JsonObject> = emmaServer.getAsJsonArray("events")?.map { it.asJsonObject }
    ?.filter { it.get("name").asString == name }.orEmpty()

/**
 * The app start is tracked as an EMMA event that reaches the EMMA server, and a signed-in start sends
 * the market (from the device's country, as no market was picked) and the stored contract as EMMA user
 * attributes.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // the app starts once the backend stand-in is up, as on a device
@Config(qualifiers = "en-rDE")
class EmmaTest {

    @get:Rule(order = 0)
    val host = AppHost()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private fun userInfo(): JsonObject? =
        emmaServer.getAsJsonObject("users")?.entrySet()?.singleOrNull()?.value?.asJsonObject?.getAsJsonObject("info")

    @Test
    fun signedInStartSendsMarketAndContractAsUserAttributes() {
        SignInSteps(compose).apply {
            await("the AppStart event at the EMMA server") { emmaEvents("AppStart").isNotEmpty() }
            signIn()
            controller.pause().stop().destroy()
        }
        val steps = SignInSteps(compose)
        steps.await("the contract attributes") { userInfo()?.get("contract_services")?.asString == "SMR,TYR,AAC" }
        val info = userInfo()!!
        assertEquals("de", info.get("alphabet_market").asString)
        assertEquals("acme", info.get("contract_car_brand").asString)
        assertEquals("BP-100200", info.get("business_partner_nr_sfdc_string").asString)
        steps.controller.pause().stop().destroy()
    }
}

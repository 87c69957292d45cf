package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import alphaguide.device.QrReaderStandIn
import android.Manifest
import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J05: a V2 contract QR code (key, tag, nonce) connects the contract. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QrConnectV2Test {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val user get() = BackendStandIn.state!!.user("new.driver@mail.example")!!
    private fun contracts() = user.getAsJsonObject("profile").getAsJsonArray("contracts").map { it.asJsonObject.get("contractNumber").asString }

    @Before
    fun camera() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)

    /** Signs in the driver without a contract and opens the scanner from the login-success screen. */
    private fun openScanner(): SignInSteps {
        val steps = SignInSteps(compose)
        steps.submitEmail("new.driver@mail.example")
        steps.completeBrowserLogin()
        steps.click(steps.text(R.string.uam_scanbutton_title))
        steps.await("the camera") { QrReaderStandIn.isOpen }
        return steps
    }

    private fun SignInSteps.scan(code: String) {
        await("the camera") { QrReaderStandIn.isOpen }
        QrReaderStandIn.show(code)
    }

    @Test
    fun v2CodeConnectsTheContractOnce() {
        val steps = openScanner()
        steps.scan("https://qr.service.example/connect?key=K4711000300&tag=T4711000300&nonce=n-1&market=de")
        steps.awaitText(steps.text(R.string.uam_contract_connected))
        assertEquals(listOf("4711000300"), contracts())
        steps.controller.pause().stop().destroy()
    }
}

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

/**
 * Connect the contract by QR code from onboarding: an invalid code, then a V1 code (V2: QrConnectV2Test, licence
 * check: QrLicenceCheckTest; one scanner a JVM, as CameraX keeps its provider for the process).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class QrConnectTest : QrScannerHost() {

    @Test
    fun invalidCodeShowsTheErrorThenAV1CodeConnectsTheContract() {
        val steps = openScanner()
        steps.shot("j05-scanner")
        steps.scan("https://example.org/not-a-contract")
        steps.awaitText(steps.text(R.string.qrconnect_failed_precondition_invalidcodeformat_message))
        steps.shot("j05-invalid-code")
        steps.click("Rescan")
        steps.scan("https://qr.service.example/qrconnect?key=K4711000300&market=de")
        steps.awaitText(steps.text(R.string.uam_contract_connected))
        assertEquals(listOf("4711000300"), contracts())
        steps.controller.pause().stop().destroy()
    }
}

/** What the scanner tests share: the driver without a contract, the camera permission, the scanner opened and a code shown to it. */
abstract class QrScannerHost {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    protected val user get() = BackendStandIn.state!!.user("new.driver@mail.example")!!
    protected fun contracts() = user.getAsJsonObject("profile").getAsJsonArray("contracts").map { it.asJsonObject.get("contractNumber").asString }

    @Before
    fun camera() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)

    /** Signs in the driver without a contract and opens the scanner from the login-success screen. */
    protected fun openScanner(): SignInSteps {
        val steps = SignInSteps(compose)
        steps.submitEmail("new.driver@mail.example")
        steps.completeBrowserLogin()
        steps.click(steps.text(R.string.uam_scanbutton_title))
        steps.await("the camera") { QrReaderStandIn.isOpen }
        return steps
    }

    protected fun SignInSteps.scan(code: String) {
        await("the camera") { QrReaderStandIn.isOpen }
        QrReaderStandIn.show(code)
    }
}

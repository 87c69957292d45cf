package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import alphaguide.device.QrReaderStandIn
import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.sydadex.alphaguide.redesign.settings.FeatureType
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The licence check. The licence host's client is built once a JVM (the backend setting is read at
 * start), so each test is a class of its own (each test class runs in a fresh JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
abstract class LicenceCheckSteps {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Grants the camera before sign-in, so the recorder later opens without a permission prompt.
     * It then taps the home tile and waits for the licence fragment.
     */
    protected fun SignInSteps.openLicenceCheck() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        signIn()
        // Eight seconds of looper time let the notification's timer expire before the tile is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the sign-in's top notification goes
        awaitText(text(FeatureType.LICENSE_CHECK.title))
        compose.onNode(hasTestTag(FeatureType.LICENSE_CHECK.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        // Completion is judged by the nav controller's destination id, not by a view.
        await("the licence check") { activity.navController.currentDestination?.id == R.id.registerLicenseFragment }
        shot("j20-start")
    }

    /**
     * Requires openLicenceCheck first, because the PIN option exists only on the licence start
     * screen.
     */
    protected fun SignInSteps.openPinScreen() {
        openLicenceCheck()
        activity.findViewById<View>(R.id.register_using_pin)!!.performClick()
        await("the PIN screen") { activity.navController.currentDestination?.id == R.id.registerLicenseVerifyPin }
    }

    protected fun SignInSteps.typePin(pin: String) {
        activity.findViewById<EditText>(R.id.pin_field)!!.setText(pin)
        // The condition is always true.
        await("the PIN") { true }
    }

    /**
     * A getter, so each use builds a new matcher against the current compose tree. The click
     * action keeps it to the clickable "Verify" node.
     */
    protected val verify get() = compose.onNode(hasText("Verify") and hasClickAction())

    /** Records a video with the camera stand-in: the countdown of 15 s ends the recording. */
    protected fun SignInSteps.recordVideo() {
        // The recorder's info popup is dismissed before the record button is clicked.
        await("the recorder") { activity.navController.currentDestination?.id == R.id.registerLicenseScanLicense }
        dismissDialogs()
        activity.findViewById<View>(R.id.record_button)!!.performClick()
        // Sixteen seconds of looper time run one second past the 15 s countdown, so the recording
        // ends and the review view can appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        await("the review") { activity.findViewById<View>(R.id.review_view)?.visibility == View.VISIBLE }
    }

    /**
     * Dismisses every dialog found and polls until at least one was there. A call with no popup
     * ever shown waits for one.
     */
    protected fun SignInSteps.dismissDialogs() = await("the info popup") {
        val shown = fragments().filterIsInstance<DialogFragment>()
        shown.forEach { it.dismissNow() }
        shown.isNotEmpty()
    }

    /**
     * Lists the nav host's child fragments and each one's own children, only one level down, so
     * dialogs shown from inside a screen are found too.
     */
    protected fun SignInSteps.fragments(): List<Fragment> =
        activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }

    /**
     * A getter that reads the first licenceChecks entry of the backend seed each time, so changes
     * made by the app or the test are seen.
     */
    protected val check get() = BackendStandIn.state!!.seed.getAsJsonArray("licenceChecks")[0].asJsonObject

}

/** A PIN opens the activity; the video is recorded and uploaded to the licence host; success. */
class LicenceCheckTest : LicenceCheckSteps() {
    @Test
    fun pinVideoAndUpload() {
        val steps = SignInSteps(compose)
        steps.openPinScreen()
        steps.typePin("1234567-7654321")
        steps.shot("j20-pin")
        verify.performClick()
        steps.recordVideo()
        steps.shot("j20-review")
        steps.activity.findViewById<View>(R.id.submit_button)!!.performClick()
        steps.await("the success screen") { steps.activity.navController.currentDestination?.id == R.id.registerLicenseSuccess }
        steps.awaitText(steps.text(R.string.licensecheck_success_title))
        steps.shot("j20-success")
        // The upload stored a "video" key on the seeded check.
        assertTrue(check.has("video"))
    }

}

/** The code read from the licence's QR code by the camera instead of the PIN; then the same video and upload. */
class LicenceCheckQrTest : LicenceCheckSteps() {
    @Test
    fun qrVideoAndUpload() {
        val steps = SignInSteps(compose)
        steps.openLicenceCheck()
        steps.activity.findViewById<View>(R.id.register_using_qr_code)!!.performClick()
        // The QR code is shown only after the reader reports itself open.
        steps.await("the QR reader") { steps.activity.navController.currentDestination?.id == R.id.registerLicenseScanQR && QrReaderStandIn.isOpen }
        steps.shot("j20-qr")
        // The code from the reader replaces typing the PIN; the flow goes straight on to the
        // recorder.
        QrReaderStandIn.show("1234567-7654321")
        steps.recordVideo()
        steps.activity.findViewById<View>(R.id.submit_button)!!.performClick()
        steps.await("the success screen") { steps.activity.navController.currentDestination?.id == R.id.registerLicenseSuccess }
        assertTrue(check.has("video"))
        steps.controller.pause().stop().destroy()
    }
}

/** The PIN is 7 digits, a dash and 7 or more digits; a code the host doesn't know shows the field's error. */
class LicenceCheckPinTest : LicenceCheckSteps() {
    @Test
    fun pinRule() {
        val steps = SignInSteps(compose)
        steps.openPinScreen()
        // "123456" has no dash and "1234567-765432" has only six digits after the dash, so Verify
        // stays disabled for both. "1234567-0000000" has 7 + 7 and enables it.
        steps.typePin("123456")
        verify.assertIsNotEnabled()
        steps.typePin("1234567-765432")
        verify.assertIsNotEnabled()
        steps.typePin("1234567-0000000")
        // The field holds the typed text unchanged, with no formatting added.
        assertEquals("1234567-0000000", steps.activity.findViewById<EditText>(R.id.pin_field)!!.text.toString())
        verify.assertIsEnabled()
        verify.performClick()
        val error = { steps.activity.findViewById<TextInputLayout>(R.id.pin_layout)!!.error?.toString() }
        // The code is well formed but unknown to the host, so only the layout's error appears.
        steps.await("the PIN error") { error() == steps.text(R.string.licensecheck_pinverify_pin_error_message) }
        steps.shot("j20-pin-error")
        // No navigation happened; the PIN screen stays the current destination.
        assertEquals(R.id.registerLicenseVerifyPin, steps.activity.navController.currentDestination?.id)
    }

}

/** A video the host refuses (the activity got one meanwhile) shows the error; closing it goes back to the review. */
class LicenceCheckUploadErrorTest : LicenceCheckSteps() {
    @Test
    fun uploadError() {
        val steps = SignInSteps(compose)
        steps.openPinScreen()
        steps.typePin("1234567-7654321")
        verify.performClick()
        steps.recordVideo()
        // Setting "video" on the check before submit gives the state in which the host refuses the
        // upload.
        check.addProperty("video", 1)
        steps.activity.findViewById<View>(R.id.submit_button)!!.performClick()
        var dialog: DialogFragment? = null
        steps.await("the upload error") {
            // The error sheet is found by its fragment tag, and polling goes on until its view
            // exists.
            dialog = steps.fragments().filterIsInstance<DialogFragment>().firstOrNull { it.tag == "register_license_scan_license_error_prompt" }
            dialog?.view != null
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sheet slides in
        steps.shot("j20-upload-error")
        // Passes when there is no destination, or when it is anything but the success screen.
        assertNull(steps.activity.navController.currentDestination?.takeIf { it.id == R.id.registerLicenseSuccess })
        dialog!!.requireView().touchables.filterIsInstance<TextView>()
            .first { it.text.toString().equals(steps.text(R.string.licensecheck_error_close), ignoreCase = true) }.performClick()
        steps.await("the review again") { steps.activity.findViewById<View>(R.id.review_view)?.visibility == View.VISIBLE }
    }
}

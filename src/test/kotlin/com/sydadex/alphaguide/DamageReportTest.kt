/*
 * Drives the legacy damage report, built from classic Views, from the alphaguide deep link or the
 * home tile to the sent report. The path runs through the accident, hotline, description and
 * personal-information steps. openReport hands the deep link to the main activity, and
 * startedReport builds the DamageReportActivity it started. describe and sendAs walk the shared
 * steps, and sendAs returns the single report the backend stored. Offline tests shut the backend
 * down after a first online load and rebuild the activity from the same intent.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import alphaguide.device.PhotoPickerStandIn
import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.performSemanticsAction
import com.google.gson.JsonObject
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.common.view.CustomTextField
import com.sydadex.alphaguide.damagereport.DamageReportActivity
import com.sydadex.alphaguide.damagereport.DamageReportFragment
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.utils.SettingsUtils
import org.koin.java.KoinJavaComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** The legacy damage report, from its deep link through the steps to the sent report. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DamageReportTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private val steps by lazy { SignInSteps(compose) }

    /**
     * The store and SettingsUtils' service (bound to the first test's backend) outlive a test in this JVM;
     * each test starts a new report against its own backend.
     */
    @Before
    fun newReport() {
        DamageReportFragment.clearDamageReportData()
        // inject returns a Lazy, so the service is resolved from the current test's Koin setup on
        // first use.
        SettingsUtils.aladinService2Lazy = KoinJavaComponent.inject(AladinServiceContract::class.java)
    }

    /** Hands the deep link to the app and starts the activity it opens. */
    private fun openReport(): DamageReportActivity {
        steps.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alphaguide://damagereport/"), steps.activity, steps.activity.javaClass))
        return startedReport()
    }

    private fun startedReport(): DamageReportActivity {
        var started: Intent? = null
        steps.await("DamageReportActivity") {
            // Drains the started-activity queue until a DamageReportActivity intent appears,
            // discarding other intents. The wait repeats this until one is found.
            started = generateSequence { shadowOf(steps.activity).nextStartedActivity }
                .firstOrNull { it.component?.className == DamageReportActivity::class.java.name }
            started != null
        }
        // The report is a separate activity, built from the caught intent.
        return Robolectric.buildActivity(DamageReportActivity::class.java, started).setup().get()
    }

    /**
     * The !! fails the test at once if the id is not in the current layout.
     */
    private fun Activity.button(id: Int) = findViewById<Button>(id)!!

    private fun Activity.field(id: Int) = findViewById<CustomTextField>(id)!!

    /**
     * Returns false for a missing view as well as a hidden one, so it can be polled while a step
     * loads.
     */
    private fun Activity.showing(id: Int) = findViewById<View>(id)?.isShown == true

    /** The device's photo picker answers the report's "choose from gallery". */
    private fun DamageReportActivity.addPhoto(button: Int) {
        button(button).performClick()
        // Index 1 of the latest alert dialog's list is the gallery entry named in the helper's
        // description.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        // The recorded request is answered with RESULT_OK and PhotoPickerStandIn's result for that
        // same intent, as if a photo had been picked.
        val request = shadowOf(this).nextStartedActivityForResult
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, PhotoPickerStandIn.answer(this, request.intent))
    }

    /** What happened: Next stays off until the mandatory description and a photo are given. */
    private fun DamageReportActivity.describe() {
        steps.await("what happened") { showing(R.id.what_happened_button_next) }
        // Next is off with nothing given, and still off with only the description.
        assertFalse(button(R.id.what_happened_button_next).isEnabled)
        field(R.id.what_happened_description_text_field).setText("Scraped a bollard while parking.")
        assertFalse(button(R.id.what_happened_button_next).isEnabled)
        addPhoto(R.id.what_happened_button_adddamagephoto)
        // One child in the photo container means the picked photo was added.
        steps.await("the photo") { findViewById<LinearLayout>(R.id.what_happened_layout_damagephoto_container)!!.childCount == 1 }
        assertTrue(button(R.id.what_happened_button_next).isEnabled)
    }

    /** Your information (prefilled from the account), sent after the confirmation; returns what the backend got. */
    private fun DamageReportActivity.sendAs(email: String, shot: String? = null): JsonObject {
        steps.await("your information") { showing(R.id.your_information_fragment_button_next) }
        val send = button(R.id.your_information_fragment_button_next)
        field(R.id.add_party_fragment_phone_number).setText("+44 7700 900123")
        assertFalse(send.isEnabled) // no consent yet
        // Checking the consent box is what lets send become enabled.
        consentBox(this).isChecked = true
        steps.await("the send button") { send.isEnabled }
        // shot is optional. When it is null, neither screenshot is taken.
        shot?.let(steps::shot)
        send.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for either outcome. A failed send shows retry, which ends the wait, so the "sent"
        // assertion reports the failure instead of a timeout.
        steps.await("the sent report") {
            showing(R.id.damage_report_confirmation_fragment_button_done) || showing(R.id.damage_report_confirmation_fragment_button_retry)
        }
        shot?.let { steps.shot("j29-confirmation") }
        assertTrue("sent", showing(R.id.damage_report_confirmation_fragment_button_done))
        // single() fails unless the backend holds exactly one report for that user.
        return BackendStandIn.state!!.user(email)!!.getAsJsonArray("damageReports").single().asJsonObject
    }

    @Test
    fun reportFromTheDeepLinkIsSentWithItsPhoto() {
        steps.signIn("sam.fleet@mail.example")
        val report = openReport()
        steps.await("the accident screen") { report.showing(R.id.damage_report_in_an_accident_button_report) }
        steps.shot("j29-in-an-accident")

        report.button(R.id.damage_report_in_an_accident_button_report).performClick()
        steps.await("the claims hotline") { report.findViewById<Button>(R.id.damage_report_callalphabet_button)?.isEnabled == true }
        steps.shot("j29-roadside")
        report.button(R.id.damage_report_callalphabet_button).performClick()
        assertEquals("tel:+44 20 0000 1100", shadowOf(report).nextStartedActivity.data.toString())

        report.button(R.id.damage_report_skip_button).performClick()
        report.describe()
        steps.shot("j29-what-happened")
        // The gb model asks neither when nor where.
        report.button(R.id.what_happened_button_next).performClick()
        val sent = report.sendAs("sam.fleet@mail.example", "j29-your-information")
        assertEquals("Scraped a bollard while parking.", sent.get("description").asString)
        assertEquals(1, sent.getAsJsonArray("damagePhoto").size())
        // The reporter's name is rebuilt as givenName, a space, then lastName.
        assertEquals("Sam Fleet", sent.getAsJsonObject("reporter").getAsJsonObject("fullName").let { it.get("givenName").asString + " " + it.get("lastName").asString })
        report.button(R.id.damage_report_confirmation_fragment_button_done).performClick()
        // Done finishes the report activity.
        assertTrue(report.isFinishing)
    }

    @Test
    fun reporterEmailIsChecked() {
        steps.signIn("sam.fleet@mail.example")
        val report = openReport()
        steps.await("the accident screen") { report.showing(R.id.damage_report_in_an_accident_button_report) }
        report.button(R.id.damage_report_in_an_accident_button_report).performClick()
        steps.await("the roadside step") { report.showing(R.id.damage_report_skip_button) }
        report.button(R.id.damage_report_skip_button).performClick()
        report.describe()
        report.button(R.id.what_happened_button_next).performClick()
        steps.await("your information") { report.showing(R.id.your_information_fragment_button_next) }
        val send = report.button(R.id.your_information_fragment_button_next)
        report.field(R.id.add_party_fragment_phone_number).setText("+44 7700 900123")
        consentBox(report).isChecked = true
        steps.await("the send button") { send.isEnabled }
        // Each of these must keep send disabled: empty, no @, nothing after @, and a space before
        // the @.
        for (wrong in listOf("", "sam.fleet", "sam.fleet@", "sam fleet@mail.example")) {
            report.field(R.id.add_party_fragment_email).setText(wrong)
            assertFalse(wrong, send.isEnabled)
        }
        // A valid address enables send again, with the other fields and consent unchanged.
        report.field(R.id.add_party_fragment_email).setText("sam.fleet@mail.example")
        assertTrue(send.isEnabled)
    }

    /** The report opened once online, then again with the backend gone: its accident screen. */
    private fun openOffline(): DamageReportActivity {
        steps.signIn("sam.fleet@mail.example")
        val report = openReport()
        steps.await("the accident screen") { report.showing(R.id.damage_report_in_an_accident_button_report) }
        // The model was already loaded online, so the rebuilt activity can only open from what the
        // first load kept.
        BackendStandIn.shutdown()
        // Built from the first activity's intent, so it is the same report entry.
        val offline = Robolectric.buildActivity(DamageReportActivity::class.java, report.intent).setup().get()
        steps.await("the accident screen offline") { offline.showing(R.id.damage_report_in_an_accident_button_report) }
        return offline
    }

    @Test
    fun reportOpensOfflineOnceItsModelLoaded() {
        // Passes if openOffline's waits succeed. There is no further assertion.
        openOffline()
    }

    @Test
    fun hotlineRetryKeepsItsErrorUntilTheStepIsLeft() {
        val offline = openOffline()
        offline.button(R.id.damage_report_in_an_accident_button_report).performClick()
        // Material's snackbar action counts only while shown, and the lambda looks it up again on
        // each call.
        val retry = { offline.findViewById<View>(com.google.android.material.R.id.snackbar_action)?.takeIf { it.isShown } }
        steps.await("the hotline error") { retry() != null }
        retry()!!.performClick()
        // Without this idle, a snackbar still sliding in or out could make the next check pass or
        // fail by timing alone.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)) // the snackbars' slides
        assertTrue("the error and its retry stay", retry() != null)
        offline.button(R.id.damage_report_skip_button).performClick()
        steps.await("what happened") { offline.showing(R.id.what_happened_button_next) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        // Once the step is left, no shown snackbar action remains.
        assertTrue("the error leaves with its step", retry() == null)
    }

    @Test
    fun whenAndWhereTakeTheDevicesPlaceFromTheHomeTile() {
        // Location permission is granted before sign-in, so the report can read the device
        // position on the when-and-where step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        steps.signIn()
        steps.awaitText(steps.text(FeatureType.DAMAGE_REPORT.title))
        // The home carousel's damage card carries the tile's tag too, once the carousel has composed it.
        compose.onNode(hasTestTag(FeatureType.DAMAGE_REPORT.testTag) and !hasAnyAncestor(hasTestTag("HOME_PAGE_HORIZONTAL_PAGER_TEST_TAG")))
            .performSemanticsAction(SemanticsActions.OnClick)
        val report = startedReport()
        steps.await("the accident screen") { report.showing(R.id.damage_report_in_an_accident_button_report) }
        report.button(R.id.damage_report_in_an_accident_button_report).performClick()
        steps.await("the claims hotline") { report.findViewById<Button>(R.id.damage_report_callalphabet_button)?.isEnabled == true }
        report.button(R.id.damage_report_callalphabet_button).performClick()
        // The default signIn account gets a different hotline number from the account used by the
        // deep-link tests.
        assertEquals("tel:+49 89 0000 1100", shadowOf(report).nextStartedActivity.data.toString())
        report.button(R.id.damage_report_skip_button).performClick()
        report.describe()
        report.button(R.id.what_happened_button_next).performClick()
        // Waits for both the map and a filled-in date, so the next click does not run before the
        // step has its device data.
        steps.await("when and where") { report.showing(R.id.damage_report_when_and_where_mapview) && report.findViewById<TextView>(R.id.damage_report_when_and_where_textview_date)!!.text.isNotEmpty() }
        steps.shot("j29-when-and-where")
        report.button(R.id.damage_report_when_and_where_next_button).performClick()
        // sendAs looks this account up on the backend, so it must be the account that signIn()
        // uses with no argument.
        val sent = report.sendAs("alex.driver@mail.example")
        // The assertion message is the sent location itself, so a failure shows what was stored.
        assertTrue(sent.get("location").asString, sent.get("location").asString.startsWith("48.137"))
        assertTrue(sent.get("accidentTime").asString.isNotEmpty())
    }

    /** The GDPR consent: the only check box of the your-information step. */
    private fun consentBox(activity: Activity): CheckBox {
        // A depth-first search that returns the first CheckBox found. It is right only while the
        // step holds a single check box.
        fun find(v: View): CheckBox? = v as? CheckBox ?: (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) }
        }
        // Both !! fail the test: one if the container is missing, the other if it holds no check
        // box.
        return find(activity.findViewById<View>(R.id.damage_report_fragment_container)!!)!!
    }
}

package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.children
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The FINES tile lists the user's fines; a fine's details show it, and iDEAL opens the backend's payment page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FinesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun finesListDetailsAndDirectPayment() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn()
        steps.awaitText(steps.text(FeatureType.FINES.title))
        compose.onNode(hasTestTag(FeatureType.FINES.testTag)).performSemanticsAction(SemanticsActions.OnClick)

        val rows = { steps.activity.findViewById<ViewGroup>(R.id.fines_list_container)?.children?.toList().orEmpty() }
        fun reference(row: android.view.View) = row.findViewById<TextView>(R.id.fine_list_item_id)!!.text.toString()
        steps.await("the seeded fines") { rows().size == 3 }
        steps.shot("j18-fines")
        assertEquals(listOf("DE-PK-2026-0417", "DE-SP-2026-0233", "DE-OT-2025-1180"), rows().map(::reference))
        // The reminder with a passed due date: its grey label keeps above the due date.
        val reminder = rows().first { reference(it) == "DE-SP-2026-0233" }
        val label = reminder.findViewById<android.view.View>(R.id.fine_list_item_label_reminder)!!
        assertTrue(label.bottom <= reminder.findViewById<android.view.View>(R.id.fine_list_item_due_date)!!.top)

        rows().first { reference(it) == "DE-PK-2026-0417" }.performClick()
        val nr = { steps.activity.findViewById<TextView>(R.id.fine_details_fine_nr)?.text?.toString() }
        steps.await("the fine's details") { nr() == "DE-PK-2026-0417" }
        steps.shot("j18-fine-details")
        assertEquals("\u20ac 25", steps.activity.findViewById<TextView>(R.id.fine_details_total_amount)!!.text.toString())

        // The notice: the backend's Base64 PDF is stored and handed to a PDF viewer.
        steps.activity.findViewById<android.view.View>(R.id.fine_details_latest_document_button)!!.performClick()
        var pdf: Intent? = null
        steps.await("the PDF viewer") {
            pdf = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.type == "application/pdf" }
            pdf != null
        }
        val stored = java.io.File(steps.activity.filesDir, "fines/Fine-F-1001.pdf").readText(Charsets.ISO_8859_1)
        assertTrue(stored, stored.startsWith("%PDF-") && stored.contains("(Fine DE-PK-2026-0417: 25.0 EUR) Tj"))

        while (shadowOf(steps.activity).nextStartedActivityForResult != null) Unit // the sign-in browser's
        steps.click(steps.text(R.string.fines_details_pay_button_ideal))
        var opened: Intent? = null
        steps.await("the payment page") {
            opened = shadowOf(steps.activity).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_VIEW }
            opened != null
        }
        // The payer's browser: the payment page pays and sends the payer back to the app's merchantUrl.
        val back = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(opened!!.data.toString()).build()).execute().use { it.header("Location") }
        assertEquals("alphaguide://fines/F-1001", back)
        steps.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(back), steps.activity, Main2Activity::class.java))
        // Back in the app the fine is paid, so iDEAL is no longer offered.
        steps.awaitText(steps.text(R.string.fines_fine_label_paid))
        steps.shot("j18-fine-paid")
        assertEquals(0, compose.onAllNodes(hasText(steps.text(R.string.fines_details_pay_button_ideal))).fetchSemanticsNodes().size)
        steps.controller.pause().stop().destroy()
    }
}

/**
 * No fines at first; fines that come in meanwhile show when the list reloads on the next resume. A class
 * (so a JVM) of its own: resumed after another test in the same JVM, Compose here does not get idle.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FinesAfterAnEmptyListTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun finesAfterAnEmptyList() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.signIn()
        val fines = BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonArray("fines")
        val seeded = fines.deepCopy()
        while (fines.size() > 0) fines.remove(0)
        steps.awaitText(steps.text(FeatureType.FINES.title))
        compose.onNode(hasTestTag(FeatureType.FINES.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        steps.awaitText(steps.text(R.string.fines_overview_empty_view_title))
        fines.addAll(seeded)
        steps.controller.pause().stop().restart().resume()
        val list = { steps.activity.findViewById<ViewGroup>(R.id.fines_list_container) }
        steps.await("the new fines") { list()?.childCount == 3 }
        assertTrue(list()!!.isShown)
    }
}

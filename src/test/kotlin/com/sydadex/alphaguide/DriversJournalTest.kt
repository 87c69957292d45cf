package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.sydadex.alphaguide.driversjournal.DJUtils
import com.sydadex.alphaguide.driversjournal.MileageReportFragment
import com.sydadex.alphaguide.driversjournal.MileageReportViewModel
import com.sydadex.alphaguide.driversjournal.Month
import java.util.Calendar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J19: the drivers journal of a Swedish driver: the monthly mileage report, sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DriversJournalTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun SignInSteps.openJournal() {
        signIn("nils.driver@mail.example")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the sign-in's top notification goes
        awaitText(text(FeatureType.DRIVER_JOURNAL.title))
        compose.onNode(hasTestTag(FeatureType.DRIVER_JOURNAL.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        await("the journal") { activity.navController.currentDestination?.id == R.id.driversjournalfragment }
    }

    private fun SignInSteps.field(id: Int) = activity.findViewById<EditText>(id)!!

    private val SignInSteps.mileageForm get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<MileageReportFragment>().single().viewModel

    /**
     * Opens the monthly report and waits until every load has answered (vehicles, then months and mileages, some
     * of them twice): fields typed while one is pending would keep Send invalid, as its validity is computed
     * while loading.
     */
    private fun SignInSteps.openMileageReport() {
        activity.findViewById<View>(R.id.goto_report_mileage)!!.performClick()
        await("the previous month's end, every load answered") {
            field(R.id.nordic_mileage_report_starting_mileage_field).text.toString() == "12500" &&
                mileageForm.loadingState.value == MileageReportViewModel.LoadingState.IDLE
        }
    }

    /** Sends the report once the view model holds it valid. */
    private fun SignInSteps.sendMileageReport() {
        await("a valid report") { mileageForm.viewState.value?.shouldSubmitBeValid == true }
        activity.findViewById<View>(R.id.nordic_mileage_report_send_button)!!.performClick()
    }

    /** Types [text] into a field, as a user does: one field after the other. */
    private fun SignInSteps.type(id: Int, text: String) {
        field(id).setText(text)
        await("the field's value") { true }
    }

    @Test
    fun monthlyMileageReport() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.shot("j19-home")
        // The newest taxable month starts where the month before it ended.
        steps.openMileageReport()
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "13700")
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "700")
        steps.await("the private part") { steps.field(R.id.nordic_mileage_report_private_mileage_field).text.toString() == "500" }
        steps.shot("j19-mileage")
        steps.sendMileageReport()
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
        val sent = BackendStandIn.state!!.user("nils.driver@mail.example")!!.getAsJsonObject("driversJournal")
            .getAsJsonArray("mileages").last().asJsonObject
        assertEquals(listOf(12500, 13700, 700, 500), listOf("mileageStart", "mileageEnd", "mileageBusiness", "mileagePrivate").map { sent.get(it).asInt })
    }

    /** The mileage rules: the start continues last month's end, the end isn't below the start, business fits the total. */
    @Test
    fun mileageValidation() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.openMileageReport()
        fun error(id: Int) = steps.activity.findViewById<TextInputLayout>(id)!!.error?.toString()
        fun send() {
            steps.activity.findViewById<View>(R.id.nordic_mileage_report_send_button)!!.performClick()
            steps.await("the checks") { true }
        }
        val posted = { BackendStandIn.state!!.user("nils.driver@mail.example")!!.getAsJsonObject("driversJournal").getAsJsonArray("mileages").size() }

        steps.type(R.id.nordic_mileage_report_starting_mileage_field, "12000")
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "11900")
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "50")
        send()
        assertEquals(steps.text(R.string.drivers_journal_error_start_too_low), error(R.id.nordic_mileage_report_starting_mileage))
        assertEquals(steps.text(R.string.drivers_journal_error_end_too_low), error(R.id.nordic_mileage_report_ending_mileage))
        assertEquals(steps.text(R.string.drivers_journal_error_biz_too_high), error(R.id.nordic_mileage_report_business_mileage))

        steps.type(R.id.nordic_mileage_report_starting_mileage_field, "13000")
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "13600")
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "700")
        send()
        assertEquals(steps.text(R.string.drivers_journal_error_start_too_high), error(R.id.nordic_mileage_report_starting_mileage))
        assertEquals(null, error(R.id.nordic_mileage_report_ending_mileage))
        assertEquals(steps.text(R.string.drivers_journal_error_biz_too_high), error(R.id.nordic_mileage_report_business_mileage))
        assertEquals(steps.activity.navController.currentDestination?.id, R.id.mileageReportFragment)
        assertEquals(1, posted())

        // A rental car's end below its start blocks the report too.
        steps.type(R.id.nordic_mileage_report_starting_mileage_field, "12500")
        steps.activity.findViewById<View>(R.id.mileage_report_add_rental_button)!!.performClick()
        steps.type(R.id.nordic_mileage_report_rental_starting_mileage_field, "300")
        steps.type(R.id.nordic_mileage_report_rental_ending_mileage_field, "200")
        steps.type(R.id.nordic_mileage_report_rental_business_mileage_field, "0")
        send()
        assertEquals(steps.text(R.string.drivers_journal_error_end_too_low), error(R.id.nordic_mileage_report_rental_ending_mileage))
        assertEquals(1, posted())

        steps.type(R.id.nordic_mileage_report_rental_ending_mileage_field, "420")
        send()
        steps.await("both entries stored") { posted() == 3 }
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
    }

    /** Last month's congestion and infrastructure taxes: amounts and passages above what was charged show errors. */
    @Test
    fun congestionReport() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.activity.findViewById<View>(R.id.goto_report_congestion)!!.performClick()
        steps.await("last month's taxes") { steps.activity.findViewById<View>(R.id.congestion_taxes_field) != null }
        fun error(id: Int) = steps.activity.findViewById<TextInputLayout>(id)!!.error?.toString()
        val warning = steps.text(R.string.drivers_journal_congestion_input_warning)

        steps.type(R.id.congestion_taxes_field, "200")
        steps.type(R.id.infrastructure_taxes_field, "150")
        assertEquals("7", steps.field(R.id.congestion_passages_field).text.toString())
        assertEquals(listOf(warning, warning, warning), listOf(R.id.congestion_taxes_layout, R.id.congestion_passages_layout,
            R.id.infrastructure_taxes_layout).map(::error))
        steps.activity.findViewById<View>(R.id.congestion_send_button)!!.performClick()
        steps.await("nothing sent") { true }
        assertEquals(R.id.congestionReportFragment, steps.activity.navController.currentDestination?.id)

        steps.type(R.id.congestion_passages_field, "2")
        steps.type(R.id.infrastructure_taxes_field, "40")
        assertEquals("60", steps.field(R.id.congestion_taxes_field).text.toString())
        assertEquals(listOf(null, null, null), listOf(R.id.congestion_taxes_layout, R.id.congestion_passages_layout,
            R.id.infrastructure_taxes_layout).map(::error))
        steps.shot("j19-congestion")
        steps.activity.findViewById<View>(R.id.congestion_send_button)!!.performClick()
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
        val journal = BackendStandIn.state!!.user("nils.driver@mail.example")!!.getAsJsonObject("driversJournal")
        assertEquals(60, journal.getAsJsonArray("congestions")[0].asJsonObject.get("reportedCongestionAmount").asInt)
        assertEquals(80, journal.getAsJsonArray("infrastructures")[0].asJsonObject.get("infrastructureBenefit").asInt)
    }

    /** A sent report appears among the past reports; its overview shows it and its edit action reopens it in the form. */
    @Test
    fun pastReportOverviewAndEdit() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.openMileageReport()
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "13700")
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "700")
        steps.sendMileageReport()
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the "sent" notification goes

        steps.activity.findViewById<View>(R.id.goto_past_reports)!!.performClick()
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val title = DJUtils.formatDateLong(Month(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1).toEpochMs())
        val items = { steps.activity.findViewById<RecyclerView>(R.id.nordic_history_recyclerview)?.children?.toList().orEmpty() }
        fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()
        steps.await("the sent report") {
            items().any { it.text(R.id.report_history_list_item_title) == title && it.text(R.id.report_history_list_item_type) == steps.text(R.string.drivers_journal_report_type_mileage) }
        }
        steps.shot("j19-history")
        items().first { it.text(R.id.report_history_list_item_title) == title && it.text(R.id.report_history_list_item_type) == steps.text(R.string.drivers_journal_report_type_mileage) }.performClick()
        steps.await("the overview") { steps.activity.navController.currentDestination?.id == R.id.mileageReportOverviewFragment }
        assertEquals("13700 kilometres", steps.activity.findViewById<TextView>(R.id.mileage_overview_primary_ending)!!.text.toString())
        steps.shot("j19-overview")
        steps.activity.findViewById<View>(R.id.mileage_overview_edit_button)!!.performClick()
        steps.await("the report in the form") {
            steps.activity.navController.currentDestination?.id == R.id.mileageReportFragment &&
                steps.field(R.id.nordic_mileage_report_ending_mileage_field).text.toString() == "13700"
        }
        assertEquals("12500", steps.field(R.id.nordic_mileage_report_starting_mileage_field).text.toString())
    }
}

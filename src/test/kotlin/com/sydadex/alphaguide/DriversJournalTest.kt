/*
 * Exercises a Swedish driver's drivers journal against BackendStandIn state: the monthly mileage
 * form and its validation, the congestion and infrastructure tax form, the past reports list with
 * its period and type filters, and each report's overview and edit path. Private extension helpers
 * on SignInSteps hold the shared steps. openJournal signs in and navigates, openMileageReport
 * waits for every load, type sets one field and pauses, and reports reads the rows of the history
 * list. Assertions check both what the screen shows and the JSON stored for the user, whose
 * mileages array already holds one entry before any report is sent.
 */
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
import com.sydadex.alphaguide.redesign.customview.ExpandingDatePicker
import androidx.fragment.app.Fragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The drivers journal of a Swedish driver: the monthly mileage report, sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DriversJournalTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun SignInSteps.openJournal() {
        signIn("nils.driver@mail.example")
        // Eight seconds of main looper time let the notification shown after sign-in go away
        // before the journal tile is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the sign-in's top notification goes
        awaitText(text(FeatureType.DRIVER_JOURNAL.title))
        // The tile is found by the feature's test tag and triggered through its semantics click
        // action.
        compose.onNode(hasTestTag(FeatureType.DRIVER_JOURNAL.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        await("the journal") { activity.navController.currentDestination?.id == R.id.driversjournalfragment }
    }

    /**
     * The non-null assertion makes a lookup on the wrong screen fail at once.
     */
    private fun SignInSteps.field(id: Int) = activity.findViewById<EditText>(id)!!

    /**
     * Reaches the MileageReportFragment among the nav host's child fragments and returns its view
     * model. single() throws if there is none or more than one.
     */
    private val SignInSteps.mileageForm get() = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        .childFragmentManager.fragments.filterIsInstance<MileageReportFragment>().single().viewModel

    /**
     * Opens the monthly report and waits until every load has answered (vehicles, then months and mileages, some
     * of them twice): fields typed while one is pending would keep Send invalid, as its validity is computed
     * while loading.
     */
    private fun SignInSteps.openMileageReport() {
        activity.findViewById<View>(R.id.goto_report_mileage)!!.performClick()
        // Both checks are needed. The start field, which carries the previous month's end of
        // 12500, can already be filled while another load is still pending.
        await("the previous month's end, every load answered") {
            field(R.id.nordic_mileage_report_starting_mileage_field).text.toString() == "12500" &&
                mileageForm.loadingState.value == MileageReportViewModel.LoadingState.IDLE
        }
    }

    /** Sends the report once the view model holds it valid. */
    private fun SignInSteps.sendMileageReport() {
        // Polls the view model's shouldSubmitBeValid rather than the button, so the click isn't
        // fired before validation has settled.
        await("a valid report") { mileageForm.viewState.value?.shouldSubmitBeValid == true }
        activity.findViewById<View>(R.id.nordic_mileage_report_send_button)!!.performClick()
    }

    /**
     * Returns null when this view has no child with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.text?.toString()

    /**
     * Takes only the RecyclerView's current child views, so rows that aren't laid out aren't
     * included. A missing list gives an empty list.
     */
    private fun SignInSteps.reports() = activity.findViewById<RecyclerView>(R.id.nordic_history_recyclerview)?.children?.toList().orEmpty()

    /** The past reports shown, newest first, each as its type. */
    private fun SignInSteps.reportTypes() = reports().map { it.text(R.id.report_history_list_item_type) }

    private fun SignInSteps.openReport(type: Int, destination: Int) {
        // first() throws if no row has that type, so a missing report fails the test here.
        reports().first { it.text(R.id.report_history_list_item_type) == text(type) }.performClick()
        await("the overview") { activity.navController.currentDestination?.id == destination }
    }

    /** A filter's bottom sheet, once it shows. */
    private fun SignInSteps.sheet(tag: String): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager
        // The fragment can exist before its view does. Waiting for the view and then giving the
        // sheet a second to slide in means its controls are in place before the test uses them.
        await("the sheet $tag") { host.findFragmentByTag(tag)?.view != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sheet slides in
        return host.findFragmentByTag(tag)!!
    }

    /** Types [text] into a field, as a user does: one field after the other. */
    private fun SignInSteps.type(id: Int, text: String) {
        field(id).setText(text)
        // An await whose condition is always true serves only as a pause between fields, and it
        // never fails on its own.
        await("the field's value") { true }
    }

    @Test
    fun monthlyMileageReport() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.shot("j19-home")
        // The newest taxable month starts where the month before it ended.
        steps.openMileageReport()
        // The private part is the total minus business: the end 13700 minus the start 12500 gives
        // 1200, and 1200 minus 700 gives the 500 awaited below.
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "13700")
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "700")
        steps.await("the private part") { steps.field(R.id.nordic_mileage_report_private_mileage_field).text.toString() == "500" }
        steps.shot("j19-mileage")
        steps.sendMileageReport()
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
        val sent = BackendStandIn.state!!.user("nils.driver@mail.example")!!.getAsJsonObject("driversJournal")
            .getAsJsonArray("mileages").last().asJsonObject
        // The last stored mileage is this report, with start, end, business and private in that
        // order.
        assertEquals(listOf(12500, 13700, 700, 500), listOf("mileageStart", "mileageEnd", "mileageBusiness", "mileagePrivate").map { sent.get(it).asInt })
    }

    /** The mileage rules: the start continues last month's end, the end isn't below the start, business fits the total. */
    @Test
    fun mileageValidation() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.openMileageReport()
        // Returns the error text of a TextInputLayout, or null when it shows none.
        fun error(id: Int) = steps.activity.findViewById<TextInputLayout>(id)!!.error?.toString()
        fun send() {
            steps.activity.findViewById<View>(R.id.nordic_mileage_report_send_button)!!.performClick()
            steps.await("the checks") { true }
        }
        // Counts the stored mileage entries. Since one is already there, staying at 1 shows that
        // nothing was posted.
        val posted = { BackendStandIn.state!!.user("nils.driver@mail.example")!!.getAsJsonObject("driversJournal").getAsJsonArray("mileages").size() }

        // An end too long for a number leaves the private part empty instead of crashing the form.
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "700")
        // Eleven digits exceed the Int range, and the private field must stay empty instead of
        // showing a value.
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "99999999999")
        assertEquals("", steps.field(R.id.nordic_mileage_report_private_mileage_field).text.toString())

        // Business above the total (1200): only that field's error, and nothing is sent.
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "13700")
        // The total is 13700 minus 12500, which is 1200, so a business part of 1500 is too high.
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "1500")
        send()
        // Confirms that the click didn't leave a send request running before the errors are read.
        steps.await("no report being sent") { steps.mileageForm.loadingState.value != MileageReportViewModel.LoadingState.LOADING }
        assertEquals(steps.text(R.string.drivers_journal_error_biz_too_high), error(R.id.nordic_mileage_report_business_mileage))
        assertEquals(listOf(null, null), listOf(R.id.nordic_mileage_report_starting_mileage, R.id.nordic_mileage_report_ending_mileage).map(::error))
        assertEquals(null, steps.shownText("Something went wrong"))
        assertEquals(1, posted())
        steps.shot("j19-mileage-business-above-total")

        // Start 12000 is below last month's end of 12500 and end 11900 is below that start. The
        // total of minus 100 can't hold a business part of 50, so all three fields show an error.
        steps.type(R.id.nordic_mileage_report_starting_mileage_field, "12000")
        steps.type(R.id.nordic_mileage_report_ending_mileage_field, "11900")
        steps.type(R.id.nordic_mileage_report_business_mileage_field, "50")
        send()
        assertEquals(steps.text(R.string.drivers_journal_error_start_too_low), error(R.id.nordic_mileage_report_starting_mileage))
        assertEquals(steps.text(R.string.drivers_journal_error_end_too_low), error(R.id.nordic_mileage_report_ending_mileage))
        assertEquals(steps.text(R.string.drivers_journal_error_biz_too_high), error(R.id.nordic_mileage_report_business_mileage))

        // Start 13000 is above 12500, so the start is too high. End 13600 isn't below the start
        // and shows no error. The total is 600, so business 700 is again too high.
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
        // The rental's end of 200 is below its start of 300, which gives the rental's end field
        // the too-low error.
        steps.type(R.id.nordic_mileage_report_rental_starting_mileage_field, "300")
        steps.type(R.id.nordic_mileage_report_rental_ending_mileage_field, "200")
        steps.type(R.id.nordic_mileage_report_rental_business_mileage_field, "0")
        send()
        assertEquals(steps.text(R.string.drivers_journal_error_end_too_low), error(R.id.nordic_mileage_report_rental_ending_mileage))
        assertEquals(1, posted())

        // An end of 420 gives the rental a total of 120 with business 0. Sending then stores the
        // report and the rental, which raises the count from 1 to 3.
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

        // Last month charged 6 passages worth 180 and 120 in infrastructure fees. Typing 200 and
        // 150 exceeds both, and the form derives 7 passages, which exceeds 6, so all three fields
        // warn.
        steps.type(R.id.congestion_taxes_field, "200")
        steps.type(R.id.infrastructure_taxes_field, "150")
        assertEquals("7", steps.field(R.id.congestion_passages_field).text.toString())
        assertEquals(listOf(warning, warning, warning), listOf(R.id.congestion_taxes_layout, R.id.congestion_passages_layout,
            R.id.infrastructure_taxes_layout).map(::error))
        // With warnings showing, the send button must keep the form open.
        steps.activity.findViewById<View>(R.id.congestion_send_button)!!.performClick()
        steps.await("nothing sent") { true }
        assertEquals(R.id.congestionReportFragment, steps.activity.navController.currentDestination?.id)

        // Two passages give a congestion amount of 60, which is 30 per passage, and 40 in fees is
        // within 120, so every warning clears.
        steps.type(R.id.congestion_passages_field, "2")
        steps.type(R.id.infrastructure_taxes_field, "40")
        assertEquals("60", steps.field(R.id.congestion_taxes_field).text.toString())
        assertEquals(listOf(null, null, null), listOf(R.id.congestion_taxes_layout, R.id.congestion_passages_layout,
            R.id.infrastructure_taxes_layout).map(::error))
        // The business total is 60 plus 40, which is 100, out of 180 plus 120, which is 300.
        assertEquals("Business total: 100 of 300 SEK", steps.activity.findViewById<TextView>(R.id.congestion_total_value)!!.text.toString())
        steps.shot("j19-congestion")
        steps.activity.findViewById<View>(R.id.congestion_send_button)!!.performClick()
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
        val journal = BackendStandIn.state!!.user("nils.driver@mail.example")!!.getAsJsonObject("driversJournal")
        // The reported congestion amount is stored as 60. The infrastructure benefit is the 80 of
        // the 120 in fees that wasn't reported as business.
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
        // Calendar.MONTH counts from zero, so 1 is added to get the month number for Month. The
        // title is last month in the long date format.
        val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        val title = DJUtils.formatDateLong(Month(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH) + 1).toEpochMs())
        val items = { steps.reports() }
        steps.await("the sent report") {
            items().any { it.text(R.id.report_history_list_item_title) == title && it.text(R.id.report_history_list_item_type) == steps.text(R.string.drivers_journal_report_type_mileage) }
        }
        steps.shot("j19-history")
        // Uses the same test as the wait above, so it clicks the row the wait found.
        items().first { it.text(R.id.report_history_list_item_title) == title && it.text(R.id.report_history_list_item_type) == steps.text(R.string.drivers_journal_report_type_mileage) }.performClick()
        steps.await("the overview") { steps.activity.navController.currentDestination?.id == R.id.mileageReportOverviewFragment }
        assertEquals("13700 kilometres", steps.activity.findViewById<TextView>(R.id.mileage_overview_primary_ending)!!.text.toString())
        val captions = listOf(R.string.drivers_journal_mileage_starting_mileage, R.string.drivers_journal_mileage_ending_mileage,
            R.string.drivers_journal_mileage_business_mileage, R.string.drivers_journal_mileage_private_mileage).map(steps::text)
        // Comparing with the filtered list makes a failure show which captions are missing from
        // the screen.
        assertEquals(captions, captions.filter { steps.shownText(it) != null })
        steps.shot("j19-overview")
        steps.activity.findViewById<View>(R.id.mileage_overview_edit_button)!!.performClick()
        steps.await("the report in the form") {
            steps.activity.navController.currentDestination?.id == R.id.mileageReportFragment &&
                steps.field(R.id.nordic_mileage_report_ending_mileage_field).text.toString() == "13700"
        }
        assertEquals("12500", steps.field(R.id.nordic_mileage_report_starting_mileage_field).text.toString())
    }

    /** The past reports' filters: a period of one month, then fewer report types. */
    @Test
    fun reportHistoryFilters() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.activity.findViewById<View>(R.id.goto_past_reports)!!.performClick()
        val (mileage, benefits, fuel) = listOf(R.string.drivers_journal_report_type_mileage,
            R.string.drivers_journal_report_type_CongestionTaxBenefits, R.string.drivers_journal_report_type_FuelBenefits).map(steps::text)
        // Last month's congestion taxes (not yet reported: benefits only); the month before, mileage and fuel.
        steps.await("every report") { steps.reportTypes() == listOf(benefits, mileage, fuel) }

        steps.activity.findViewById<View>(R.id.nordic_history_date_filter_button)!!.performClick()
        val period = steps.sheet("drivers_journal_period_select").requireView()
        val twoMonthsAgo = period.findViewById<ExpandingDatePicker>(R.id.nordic_period_end)!!.getSize() - 3
        // Both pickers get the same index, so the period covers a single month.
        listOf(R.id.nordic_period_start, R.id.nordic_period_end).forEach { period.findViewById<ExpandingDatePicker>(it)!!.setSelectedValue(twoMonthsAgo) }
        steps.shot("j19-history-period")
        period.findViewById<View>(R.id.nordic_period_submit)!!.performClick()
        steps.await("that month's reports") { steps.reportTypes() == listOf(mileage, fuel) }
        // After submitting, the date filter button shows the end picker's value.
        assertEquals(period.findViewById<ExpandingDatePicker>(R.id.nordic_period_end)!!.getValue(),
            steps.activity.findViewById<TextView>(R.id.nordic_history_date_filter_button)!!.text.toString())

        steps.activity.findViewById<View>(R.id.nordic_history_type_filter_button)!!.performClick()
        val types = steps.sheet("drivers_journal_type_select").requireView()
        // Tapping mileage deselects that type, so only the fuel report is left from the chosen
        // month.
        types.findViewById<View>(R.id.mileage_select)!!.performClick()
        steps.shot("j19-history-types")
        types.findViewById<View>(R.id.nordic_type_submit)!!.performClick()
        steps.await("the fuel report alone") { steps.reportTypes() == listOf(fuel) }
        // The type button names one remaining type and adds "(+2)" for the two other types still
        // selected.
        assertEquals(steps.text(R.string.drivers_journal_report_type_CongestionTax) + " (+2)", steps.activity.findViewById<TextView>(R.id.nordic_history_type_filter_button)!!.text.toString())
        steps.shot("j19-history-filtered")
    }

    /** Each kind of past report opens its overview: fuel and congestion benefits to read, congestion taxes to edit. */
    @Test
    fun reportOverviews() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        // Last month's taxes, reported: 2 of 6 passages (60 of 180) and 40 of 120 in fees are business.
        steps.activity.findViewById<View>(R.id.goto_report_congestion)!!.performClick()
        steps.await("last month's taxes") { steps.activity.findViewById<View>(R.id.congestion_taxes_field) != null }
        steps.type(R.id.congestion_passages_field, "2")
        steps.type(R.id.infrastructure_taxes_field, "40")
        steps.activity.findViewById<View>(R.id.congestion_send_button)!!.performClick()
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the "sent" notification goes
        steps.activity.findViewById<View>(R.id.goto_past_reports)!!.performClick()
        steps.await("the reports") { steps.reports().size == 4 }
        fun shown(id: Int) = steps.activity.findViewById<TextView>(id)?.text?.toString()
        fun back() {
            // Going up returns to the past reports, and the wait for four rows makes sure the list
            // is shown again before the next row is opened.
            steps.activity.navController.navigateUp()
            steps.await("the reports") { steps.reports().size == 4 }
        }

        steps.openReport(R.string.drivers_journal_report_type_FuelBenefits, R.id.fuelReportOverviewFragment)
        // The fuel benefit amount comes from the stored fuel report.
        steps.await("the fuel benefit") { shown(R.id.fuel_benefits_amount_value) == "91200 SEK" }
        steps.shot("j19-fuel-overview")
        back()

        steps.openReport(R.string.drivers_journal_report_type_CongestionTaxBenefits, R.id.congestionBenefitOverviewFragment)
        // The benefits are what wasn't reported as business: 180 minus 60 is 120, 120 minus 40 is
        // 80, and together they make 200.
        assertEquals(listOf("120 SEK", "80 SEK", "200 SEK"), listOf(R.id.congestion_benefits_total_congestion,
            R.id.congestion_benefits_total_infrastructure, R.id.congestion_benefits_total).map(::shown))
        steps.shot("j19-benefits-overview")
        back()

        steps.openReport(R.string.drivers_journal_report_type_CongestionTax, R.id.congestionReportOverviewFragment)
        assertEquals("Business total: 100 of 300 SEK", shown(R.id.congestion_total_value))
        steps.shot("j19-congestion-overview")
        // Editing reopens the congestion form filled with the sent values, 60 and 40.
        steps.activity.findViewById<View>(R.id.congestion_overview_edit_button)!!.performClick()
        steps.await("the report in the form") {
            steps.activity.navController.currentDestination?.id == R.id.congestionReportFragment && shown(R.id.congestion_taxes_field) == "60"
        }
        assertEquals("40", shown(R.id.infrastructure_taxes_field))
        steps.shot("j19-congestion-edit")
    }
}

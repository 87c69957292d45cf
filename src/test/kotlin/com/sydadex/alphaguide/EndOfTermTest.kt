/*
 * Drives the end-of-term flows under Robolectric. signIn grants location and signs in, and
 * openEndOfTerm reaches EndOfTermActivity from the home tile or the returncar link and builds it
 * from the started intent. The helpers at, screen, view and stepTitle read that activity's
 * navigation host to find the current screen. Return tests go through returnUntilTheSummary and
 * then check what LeaseServicesRoutes received, or that nothing was kept after the backend state
 * is changed mid-flow. Purchase tests first set the contract's end date, which decides between the
 * form and the come-back screen, and then use the Compose helpers fill, tap and awaitPart.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import alphaguide.backend.LeaseServicesRoutes
import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import com.google.android.gms.maps.MapView
import com.sydadex.alphaguide.common.view.EditTextField
import com.sydadex.alphaguide.endofterm.EndOfTermActivity
import com.sydadex.alphaguide.endofterm.purchase.EndOfTermPurchaseCarData
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarDao
import com.sydadex.alphaguide.poi.PoiFragment
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Return the car and buy it: from the END_OF_TERM tile through the end-of-term screens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class EndOfTermTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Set by signIn; every helper that touches steps needs signIn to have run first.
     */
    private lateinit var steps: SignInSteps
    /**
     * Set by openEndOfTerm and replaced on each call, so after a second visit the helpers read the
     * new activity.
     */
    private lateinit var endOfTerm: EndOfTermActivity

    /** Signs [email] in on a device that allows its location (it stands at the Munich return centre). */
    private fun signIn(email: String = "alex.driver@mail.example") {
        // The permission is granted before SignInSteps is created, so the app starts with location
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        steps = SignInSteps(compose)
        steps.signIn(email)
        // This runs everything the main looper has scheduled within the next eight seconds of its
        // clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8)) // the sign-in's top notification goes
    }

    /** Taps the home screen's END_OF_TERM tile (or opens alphaguide://returncar) and starts the end-of-term screen it asks for. */
    private fun openEndOfTerm(byLink: Boolean = false) {
        if (byLink) {
            // The view intent goes to the running main activity through newIntent instead of
            // creating a second instance.
            steps.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("alphaguide://returncar"), steps.activity, Main2Activity::class.java))
        } else {
            steps.awaitText(steps.text(FeatureType.END_OF_TERM.title))
            // Invokes the tile's click semantics action directly rather than injecting a touch.
            compose.onNode(hasTestTag(FeatureType.END_OF_TERM.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        }
        var started: Intent? = null
        steps.await("the end-of-term screen") {
            // Each poll pops one started intent and keeps it only when it targets
            // EndOfTermActivity.
            started = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == EndOfTermActivity::class.java.name }
            started != null
        }
        // Robolectric does not start the activity itself, so it is created and set up from the
        // captured intent.
        endOfTerm = Robolectric.buildActivity(EndOfTermActivity::class.java, started).setup().get()
        // This advances the Compose clock, which is separate from the main looper idled in signIn.
        compose.mainClock.advanceTimeBy(5_000) // the activity's short connection notice goes
    }

    /**
     * Waits until the navigation controller of end_of_term_container reports the destination,
     * using the destination's resource entry name as the wait's label.
     */
    private fun at(destination: Int) = steps.await(endOfTerm.resources.getResourceEntryName(destination)) {
        endOfTerm.findNavController(R.id.end_of_term_container).currentDestination?.id == destination
    }

    /**
     * The fragment in end_of_term_container is the navigation host, and its child manager's
     * primary navigation fragment is the screen now shown. The result is null while none is
     * attached.
     */
    private fun screen(): Fragment? =
        endOfTerm.supportFragmentManager.findFragmentById(R.id.end_of_term_container)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Throws when there is no screen or no view with that id, so callers first wait with at or
     * stepTitle.
     */
    private fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById<T>(id)!!

    private fun text(id: Int) = endOfTerm.getString(id)

    /** The details card of the place the map shows, once it is up. */
    private fun details(): View? =
        (endOfTerm.supportFragmentManager.findFragmentByTag("PoiDetailsFragment") as? DialogFragment)?.view?.takeIf { it.isShown }

    /** Taps the map just above its centre, where the device (and the Munich return centre) stands. */
    private fun tapCentre(map: MapView) {
        val now = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up with the same time and position form one tap, 10 pixels above the
            // map's centre.
            map.dispatchTouchEvent(MotionEvent.obtain(now, now, it, map.width / 2f, map.height / 2f - 10, 0))
        }
    }

    /**
     * Waits until the current screen's step title shows the given string, which tells the step
     * fragments apart because they share one layout.
     */
    private fun stepTitle(title: Int) = steps.await("step '${text(title)}'") {
        screen()?.view?.findViewById<TextView>(R.id.end_of_term_step_title)?.text == text(title)
    }

    /**
     * Intro, the three steps (Next waits for the checkbox on the first two), the return centre on the map, a
     * date (Confirm waits for one; the earliest is yesterday), then the summary with its fields filled.
     */
    private fun returnUntilTheSummary() {
        steps.click(text(R.string.return_car_intro_button_text))
        // Only the first two steps gate Next on the checkbox; the third step's Next is enabled
        // without it.
        for (step in listOf(R.string.return_car_step1_title, R.string.return_car_step2_title)) {
            stepTitle(step)
            steps.shot("j22-${text(step).lowercase()}")
            // The same button view is read before and after the checkbox click, so the assertions
            // see its state change in place.
            val next = view<Button>(R.id.end_of_term_step_next_button)
            assertFalse("Next before the checkbox", next.isEnabled)
            view<CheckBox>(R.id.end_of_term_step_checkbox).performClick()
            assertTrue("Next after the checkbox", next.isEnabled)
            next.performClick()
        }
        stepTitle(R.string.return_car_step3_title)
        steps.shot("j22-step3")
        assertTrue("Next on the last step", view<Button>(R.id.end_of_term_step_next_button).isEnabled)
        view<Button>(R.id.end_of_term_step_next_button).performClick()

        at(R.id.endOfTermPoiFragment)
        // Waits until the PoiFragment has placed at least one marker, so the tap below has
        // something to hit.
        steps.await("the return points on the map") { (screen() as? PoiFragment)?.poiMarkerMap?.isNotEmpty() == true }
        tapCentre(view(R.id.poi_map))
        steps.await("the return centre's details") {
            details()?.findViewById<TextView>(R.id.poi_title)?.text == "Munich car return centre"
        }
        steps.shot("j22-return-point")
        // Confirming in the details card is what moves the flow on to the date screen.
        details()!!.findViewById<View>(R.id.poi_details_confirm_selection_button)!!.performClick()

        at(R.id.endOfTermDateFragment)
        val confirm = view<Button>(R.id.end_of_term_date_location_button)
        assertFalse("Confirm before a date", confirm.isEnabled)
        view<View>(R.id.end_of_term_return_date_card).performClick()
        var picker: DatePickerDialog? = null
        steps.await("the date picker") {
            // The picker is a DialogFragment tagged datepicker in the screen's child manager, and
            // its dialog is the DatePickerDialog.
            picker = (screen()?.childFragmentManager?.findFragmentByTag("datepicker") as? DialogFragment)?.dialog as? DatePickerDialog
            picker?.isShowing == true
        }
        steps.shot("j22-date-picker")
        val yesterday = LocalDate.now().minusDays(1)
        // minDate is in epoch milliseconds, so it is turned into a local date in the system zone
        // before being compared with yesterday.
        assertEquals("the earliest day", yesterday, java.time.Instant.ofEpochMilli(picker!!.datePicker.minDate).atZone(ZoneId.systemDefault()).toLocalDate())
        val day = LocalDate.now().plusDays(7)
        // DatePicker months count from zero, so a date in March passes monthValue 3 as 2.
        picker!!.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        picker!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirm reference was taken before a date was chosen, and the wait polls that same
        // button.
        steps.await("the date") { confirm.isEnabled }
        steps.shot("j22-date")
        confirm.performClick()

        at(R.id.endOfTermSummaryFragment)
        val send = view<Button>(R.id.end_of_term_send_button)
        // The name field is filled from the profile, so the wait holds until it shows the driver's
        // name.
        steps.await("the driver's name") { view<EditTextField>(R.id.end_of_term_summary_name).text == "Alex Driver" }
        assertFalse("Send without a phone number", send.isEnabled)
        view<EditTextField>(R.id.end_of_term_summary_phone).setText("+49 170 1234567")
        assertTrue("Send with every field", send.isEnabled)
        // Clearing and then refilling the mileage shows that Send tracks each field, not only the
        // first one filled.
        view<EditTextField>(R.id.end_of_term_summary_mileage).setText("")
        assertFalse("Send without the mileage", send.isEnabled)
        view<EditTextField>(R.id.end_of_term_summary_mileage).setText("88500")
        assertTrue("Send with every field", send.isEnabled)
        steps.shot("j22-summary")
    }

    /** The whole return from the home tile; the next visit shows the booking's reminder, the hotline call and the return point. */
    @Test
    fun returnTheCarFromTheTile() {
        signIn()
        openEndOfTerm()
        returnUntilTheSummary()
        view<Button>(R.id.end_of_term_send_button).performClick()

        at(R.id.endOfTermThankYouFragment)
        // single() requires that exactly one return request reached the routes.
        val booking = LeaseServicesRoutes.current!!.returnRequests.single()
        assertEquals("M-AB 1234", booking.get("licensePlate").asString)
        assertEquals(88500, booking.get("mileage").asInt)
        assertEquals("Munich car return centre", booking.get("pickupName").asString)
        // The booking carries the intake day formatted as two-digit day, two-digit month and
        // four-digit year, separated by dashes.
        assertEquals(LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")), booking.get("intakeDate").asString)
        steps.shot("j22-thank-you")
        view<Button>(R.id.return_car_done_button).performClick()
        assertTrue(endOfTerm.isFinishing)

        // The second visit builds a new EndOfTermActivity, which after the booking opens at the
        // reminder instead of the intro.
        openEndOfTerm()
        at(R.id.endOfTermReminderFragment)
        assertEquals("Munich car return centre", view<TextView>(R.id.end_of_term_reminder_return_location_text).text)
        val call = view<Button>(R.id.end_of_term_call_button)
        // The call button becomes enabled later, so the test waits for it before clicking.
        steps.await("the hotline") { call.isEnabled }
        steps.shot("j22-reminder")
        call.performClick()
        // The call starts a dial intent with a tel URI holding the hotline number, and no call is
        // placed.
        val dial = shadowOf(endOfTerm).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+49 89 0000 0000", dial.data.toString())

        view<View>(R.id.end_of_term_reminder_location_reminder_button).performClick()
        at(R.id.endOfTermReturnPointFragment)
        steps.await("the return point's details") {
            details()?.findViewById<TextView>(R.id.poi_title)?.text == "Munich car return centre"
        }
        // Lets the main looper settle for one second before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        steps.shot("j22-reminder-return-point")
    }

    /** From the alphaguide://returncar link, a car the contract no longer holds: user/return-car answers 401, whose message shows on the summary. */
    @Test
    fun unauthorizedReturnShowsItsMessage() {
        signIn()
        openEndOfTerm(byLink = true)
        returnUntilTheSummary()
        // Removing the first contract's first car after the summary is filled means the send
        // refers to a car the contract no longer holds.
        BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonObject("profile").getAsJsonArray("contracts")
            .get(0).asJsonObject.getAsJsonArray("cars").remove(0)
        view<Button>(R.id.end_of_term_send_button).performClick()

        val message = text(R.string.account_unauthorized_access_message)
        steps.await("the unauthorized message") {
            // The message is read from the Material snackbar's text view.
            endOfTerm.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() == message
        }
        at(R.id.endOfTermSummaryFragment)
        // Back on the summary, each field still holds its own value.
        assertEquals("Alex Driver", view<EditTextField>(R.id.end_of_term_summary_name).text)
        assertEquals("+49 170 1234567", view<EditTextField>(R.id.end_of_term_summary_phone).text)
        // After the refusal, no return request is recorded and no reminder data is stored, so a
        // later visit would not open at the reminder.
        assertTrue(LeaseServicesRoutes.current!!.returnRequests.isEmpty())
        assertFalse(endOfTerm.getSharedPreferences(EndOfTermActivity.END_OF_TERM_KEY, 0).contains(EndOfTermActivity.REMINDER_DATA_KEY))
        steps.shot("j22-unauthorized")
    }

    /** Alex's contract ends [days] days from today (the seed's end date is fixed; the purchase depends on the day). */
    private fun contractEndsIn(days: Long) {
        // The end is the start of that day in the system zone, in epoch milliseconds. The tests
        // call this before signIn.
        val end = LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // The end date is written as a string property on the user's first contract.
        BackendStandIn.state!!.user("alex.driver@mail.example")!!.getAsJsonObject("profile").getAsJsonArray("contracts")
            .get(0).asJsonObject.addProperty("endDate", end.toString())
    }

    /**
     * Matches the one editable node whose text contains the label's string, and replaces its whole
     * content. onNode fails if more or fewer than one node matches.
     */
    private fun fill(label: Int, value: String) =
        compose.onNode(hasSetTextAction() and hasText(text(label), substring = true)).performTextReplacement(value)

    /**
     * Passes once any node's text contains part, for text where only a piece is known, such as an
     * email inside a sentence.
     */
    private fun awaitPart(part: String) = steps.await("text with '$part'") {
        compose.onAllNodes(hasText(part, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun tap(tag: String) = compose.onNode(hasTestTag(tag)).performClick()

    /** Intro -> buy the car: the personal details (every field but the company required), then the lease details. */
    private fun buyUntilTheLeaseDetails() {
        steps.click(text(R.string.end_of_term_home_purchase_car))
        steps.awaitText(text(R.string.purchasevehicle_form_stepone_title))
        steps.awaitText("alex.driver@mail.example")
        // The first Next is tapped while the phone is still empty, so the form has to stay on step
        // one.
        tap(PERSONAL_NEXT)
        compose.waitForIdle()
        // With no node showing the step-two title, the form is known to have refused to move on.
        assertTrue("the form without a phone number", compose.onAllNodes(hasText(text(R.string.purchasevehicle_form_steptwo_title))).fetchSemanticsNodes().isEmpty())
        fill(R.string.purchasevehicle_form_salutation, "Mr")
        fill(R.string.purchasevehicle_form_phone, "+49 170 1234567")
        fill(R.string.purchasevehicle_form_address, "Leopoldstraße 1")
        fill(R.string.purchasevehicle_form_zipcode, "80802")
        fill(R.string.purchasevehicle_form_city, "München")
        steps.shot("j23-personal-details")
        tap(PERSONAL_NEXT)
        steps.awaitText(text(R.string.purchasevehicle_form_steptwo_title))
        // The lease details arrive filled with the contract number, and this is the value the
        // enquiry later carries.
        steps.awaitText("4711000123")
        fill(R.string.purchasevehicle_form_finalmileage, "95000")
    }

    /** A contract ending within three months: the enquiry goes out, is kept on the device, and the next visit shows it. */
    @Test
    fun buyTheCarFromTheIntro() {
        // Sixty days is inside the three-month window, so the purchase form opens.
        contractEndsIn(60)
        signIn()
        openEndOfTerm()
        buyUntilTheLeaseDetails()
        steps.shot("j23-lease-details")
        tap(LEASE_SEND)
        steps.awaitText(text(R.string.purchasevehicle_resultscreen_todo_subtitle))
        awaitPart("car.sales@leasing.example")
        steps.shot("j23-success")
        // single() requires that exactly one enquiry reached the purchase route.
        val enquiry = LeaseServicesRoutes.current!!.purchaseRequests.single()
        assertEquals("4711000123", enquiry.get("contractNr").asString)
        assertEquals(95000, enquiry.get("finalMileage").asInt)
        // The DAO is a suspend API taken from Koin, so runBlocking reads the stored enquiry, keyed
        // by licence plate, on the test thread.
        assertEquals("car.sales@leasing.example", runBlocking { GlobalContext.get().get<PurchaseCarDao>().getPurchaseRequest("M-AB 1234") }?.contactEmail)
        assertTrue(endOfTerm.getSharedPreferences(EndOfTermPurchaseCarData.SHARED_PREFERENCES_KEY_PURCHASE_CAR_STORE, 0)
            .contains(EndOfTermPurchaseCarData.SHARED_PREFERENCES_KEY_PURCHASE_CAR_FORM_DATE))
        // Closing the success page returns to the intro, and the next visit to purchase then shows
        // the already-sent screen.
        tap(SUCCESS_CLOSE)
        at(R.id.endOfTermIntroFragment)

        steps.click(text(R.string.end_of_term_home_purchase_car))
        steps.awaitText(text(R.string.end_of_term_request_alreadysent_title))
        awaitPart("car.sales@leasing.example")
        steps.shot("j23-has-enquiry")
    }

    /** The server refuses an enquiry for a contract number that isn't the user's: the form says so and keeps nothing. */
    @Test
    fun refusedEnquiryShowsAnError() {
        contractEndsIn(60)
        signIn()
        openEndOfTerm()
        buyUntilTheLeaseDetails()
        // Replaces the prefilled contract number with one that the user does not hold.
        fill(R.string.purchasevehicle_form_contractnumber, "4711000999")
        tap(LEASE_SEND)
        steps.awaitText(text(R.string.general_error))
        steps.shot("j23-refused")
        assertTrue(LeaseServicesRoutes.current!!.purchaseRequests.isEmpty())
        // A null read means the refused enquiry was not kept on the device.
        assertEquals(null, runBlocking { GlobalContext.get().get<PurchaseCarDao>().getPurchaseRequest("M-AB 1234") })
    }

    /** A contract ending later than three months from now: come back three months before its end. */
    @Test
    fun laterContractEndSaysComeBackLater() {
        // 365 days is beyond the three-month window, so the come-back screen appears instead of
        // the form.
        contractEndsIn(365)
        signIn()
        openEndOfTerm()
        steps.click(text(R.string.end_of_term_home_purchase_car))
        // The come-back day is the contract end minus three months, formatted in the SHORT
        // localized style inside the message.
        val from = LocalDate.now().plusDays(365).minusMonths(3)
        steps.awaitText(text(R.string.end_of_term_come_back_your_contract_will_end))
        steps.awaitText(endOfTerm.getString(R.string.end_of_term_please_come_back_after,
            from.format(java.time.format.DateTimeFormatter.ofLocalizedDate(java.time.format.FormatStyle.SHORT))))
        steps.shot("j23-come-back-later")
    }

    /**
     * Test tags of the purchase form's Compose buttons, used by tap.
     */
    private companion object {
        const val PERSONAL_NEXT = "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_ADD_LEASE_INFO_BUTTON_TEST_TAG"
        const val LEASE_SEND = "END_OF_TERM_PURCHASE_CAR_LEASE_DETAILS_PAGE_SEND_BUTTON_TEST_TAG"
        const val SUCCESS_CLOSE = "END_OF_TERM_PURCHASE_CAR_SUBMIT_SUCCESS_PAGE_GREAT_BUTTON_TEST_TAG"
    }
}

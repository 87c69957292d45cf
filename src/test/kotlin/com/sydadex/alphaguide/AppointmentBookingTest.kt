package com.sydadex.alphaguide

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABStatusResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentBookingRepositoryImpl
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.domain.MyAppointmentBookingStore
import com.sydadex.alphaguide.features.appointmentbooking.view.ABCalendarAdapter
import com.sydadex.alphaguide.features.appointmentbooking.view.findslot.ABFindSlotFragment
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.sydadex.alphaguide.features.appointmentbooking.view.poi.ABPoiFragment
import com.sydadex.alphaguide.redesign.settings.FeatureType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import com.sydadex.alphaguide.features.appointmentbooking.R as AB

/**
 * The APPOINTMENT_BOOKING tile asks first whether the car is damaged ("yes" opens the damage report
 * light; Spanish drivers are not asked), then lists the market's services; a service opens the map of the
 * service centres near the driver, a centre's sheet, its additional services, the slot calendar, the booking
 * form (car, then driver), the summary, the success screen and my bookings (status, calendar, share, cancel).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AppointmentBookingTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var steps: SignInSteps

    @get:Rule
    val failureShot = object : org.junit.rules.TestWatcher() {
        override fun failed(e: Throwable?, description: org.junit.runner.Description) { if (::steps.isInitialized) steps.shot("fail-" + description.methodName) }
    }

    private val destination get() = steps.activity.navController.currentDestination?.id

    /** The fragment the booking graph shows, once its transaction has run. */
    private inline fun <reified T> screen(): T? =
        steps.activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.primaryNavigationFragment as? T

    private fun openBooking(email: String = "alex.driver@mail.example") {
        FeatureSplits.install()
        steps = SignInSteps(compose)
        shadowOf(steps.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        steps.signIn(email)
        // The home's "contract connected" snackbar goes after its time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        steps.awaitText(steps.text(FeatureType.APPOINTMENT_BOOKING.title))
        // The tile, below the hero card whose button carries the same tag.
        compose.onAllNodes(hasTestTag(FeatureType.APPOINTMENT_BOOKING.testTag)).onLast().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Runs the main looper only (the map screen's Compose is not awaited) until [condition] holds or 30 s pass. */
    private fun awaitLooper(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** No damage, tyre change, the centres around the driver, Reifenservice Schwabing's car wash: the slot calendar. */
    private fun toTheSlotCalendar() {
        steps.click(steps.text(R.string.generic_no))
        steps.awaitText(steps.text(R.string.appointment_booking_main_item_uvv_title))
        steps.shot("j33-services")
        steps.click(steps.text(R.string.appointment_booking_main_item_tyre_change_title))
        awaitLooper("the centres' map") { screen<ABPoiFragment>()?.let { it.isResumed && runCatching { it.googleMap }.isSuccess } == true }
        val poi = { screen<ABPoiFragment>()!! }
        // Locate me: the map moves to the driver and shows the centres around.
        steps.activity.findViewById<android.view.View>(AB.id.poi_fab_position)!!.performClick()
        awaitLooper("the centres") { poi().poiMarkerMap.size == 5 }
        steps.shot("j33-centres")
        // A tap on a centre's marker opens its sheet.
        val marker = poi().poiMarkerMap.entries.first { it.value.centreCode == "DE-MUC-01" }.key
        val map = steps.activity.findViewById<MapView>(AB.id.appointment_booking_poi_map)!!
        val at = GoogleMap::class.java.getDeclaredMethod("toScreen", LatLng::class.java).apply { isAccessible = true }
            .invoke(poi().googleMap, marker.position) as DoubleArray
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0].toFloat(), at[1].toFloat() - 10, 0))
        }
        steps.awaitText("Reifenservice Schwabing")
        steps.shot("j33-centre-sheet")

        // Additional services: Confirm only once one is checked.
        steps.click(steps.text(R.string.appointment_booking_poi_button_services))
        steps.awaitText("Outside wash")
        val confirm = compose.onNode(hasText(steps.text(R.string.generic_confirm)) and hasClickAction())
        confirm.assertIsNotEnabled()
        steps.click("Outside wash")
        confirm.assertIsEnabled()
        steps.shot("j33-additional-services")
        confirm.performClick()
        steps.await("the slot calendar") { destination == AB.id.appointmentBookingFindSlot }
    }

    /** Taps the first day of the calendar with free slots (the next month's when this one has none), its first slot, and Confirm. */
    private fun chooseSlot() {
        steps.await("the slot calendar's screen") { screen<ABFindSlotFragment>()?.isResumed == true }
        val fragment = { screen<ABFindSlotFragment>()!! }
        val days = { fragment().viewModel.calendarData.value.viewData.dateAndAvailableSlotsList }
        steps.await("the month's slots") { days().isNotEmpty() && !fragment().viewModel.findSlotViewState.value.loading }
        if (days().none { it.availableTime }) {
            val month = fragment().viewModel.calendarMonth.value
            compose.onAllNodes(hasContentDescription("Arrow right") and hasClickAction()).onLast().performClick()
            steps.await("the next month's slots") {
                fragment().viewModel.calendarMonth.value != month && !fragment().viewModel.findSlotViewState.value.loading &&
                    days().any { it.availableTime }
            }
        }
        val day = days().indexOfFirst { it.availableTime }
        val calendar = fragment().binding.calendarRecyclerView
        calendar.scrollToPosition(day)
        steps.await("the day in the calendar") { calendar.findViewHolderForAdapterPosition(day) != null }
        (calendar.findViewHolderForAdapterPosition(day) as ABCalendarAdapter.ViewHolder).calendarItem.performClick()
        // A slot's row ("10:00  Until 11:00"), not the hidden mobility sheet's options.
        val slot = isSelectable() and hasText(steps.activity.getString(R.string.appointment_booking_timeslot_duration_endtime, ""), substring = true)
        steps.await("the day's slots") { compose.onAllNodes(slot).fetchSemanticsNodes().isNotEmpty() }
        val confirm = compose.onNode(hasText(steps.text(R.string.generic_confirm)) and hasClickAction())
        confirm.assertIsNotEnabled()
        compose.onAllNodes(slot).onFirst().performClick()
        steps.shot("j33-find-slot")
        confirm.assertIsEnabled().performClick()
        steps.await("the booking form") { destination == AB.id.appointmentBookingSummaryFragment }
    }

    private fun field(label: Int) = compose.onNode(hasSetTextAction() and hasText(steps.text(label), substring = true))

    /** The screen's button; the hidden error sheet below the screen has a Confirm button of its own. */
    private fun next(button: Int) = compose.onAllNodes(hasText(steps.text(button)) and hasClickAction()).onFirst().performClick()

    /** The car form (plate and model from the contract), then the driver form, then the summary's Confirm. */
    private fun fillTheFormAndBook() {
        steps.awaitText(steps.text(R.string.appointment_booking_car_form_header_title))
        field(R.string.textfieldhint_currentmileage).performTextReplacement("41300")
        steps.shot("j33-car-form")
        next(R.string.generic_button_next)
        steps.awaitText(steps.text(R.string.appointment_booking_confirmation_header_title))
        field(R.string.appointment_booking_confirmation_first_name).performTextReplacement("Alex")
        field(R.string.appointment_booking_confirmation_last_name).performTextReplacement("Driver")
        field(R.string.appointment_booking_confirmation_phone_no).performTextReplacement("+4917012345")
        steps.shot("j33-driver-form")
        next(R.string.appointment_booking_summaryscreen_button_verify)
        steps.awaitText(steps.text(R.string.appointment_booking_details_header))
        steps.shot("j33-summary")
        next(R.string.appointment_booking_poi_confirm_button_title)
    }

    private fun errorShown(error: Int) = compose.onAllNodes(hasText(steps.text(error))).fetchSemanticsNodes().isNotEmpty()

    /** A view (a popup's button, a snackbar's text) showing [text] in any window. */
    private fun shownView(text: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.isShown && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").firstNotNullOfOrNull { find(it) }
    }

    /** Success's button leads back to the services, whose My bookings counts the booking once it is stored. */
    private fun toMyBookings() {
        // The booking is stored just after the success shows; the services read the count once.
        steps.await("the stored booking") { runBlocking { GlobalContext.get().get<MyAppointmentBookingStore>().getMyBookingCount() } == 1 }
        steps.click(steps.text(R.string.generic_great))
        steps.await("the services") { destination == AB.id.appointment_booking_fragment }
        steps.click(steps.text(R.string.appointment_booking_main_mybookings_title) + " (1)")
        steps.awaitText("AB-1001")
    }

    @Test
    fun bookingFromTheServicesToMyBookings() {
        openBooking()
        steps.awaitText(steps.text(R.string.appointment_booking_guidance_title))
        steps.shot("j33-damage-question")
        toTheSlotCalendar()
        chooseSlot()
        fillTheFormAndBook()
        steps.awaitText(steps.activity.getString(R.string.appointment_booking_success_popup_body_v2, "AB-1001"))
        steps.shot("j33-success")
        toMyBookings()
        // The centre confirms at once: the booking shows as confirmed.
        steps.awaitText(steps.text(R.string.appointment_booking_status_confirmed))
        steps.shot("j33-my-bookings")
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun formShowsEmptyMalformedEmailAndShortPhoneErrors() {
        openBooking()
        toTheSlotCalendar()
        chooseSlot()
        // The car form: the mileage is mandatory.
        steps.awaitText(steps.text(R.string.appointment_booking_car_form_header_title))
        next(R.string.generic_button_next)
        steps.await("the empty field's error") { errorShown(R.string.textfield_error_empty) }
        steps.shot("j33-car-form-error")
        field(R.string.textfieldhint_currentmileage).performTextReplacement("41300")
        next(R.string.generic_button_next)
        // The driver form: an e-mail without a domain and an eight-digit phone.
        steps.awaitText(steps.text(R.string.appointment_booking_confirmation_header_title))
        field(R.string.appointment_booking_confirmation_first_name).performTextReplacement("Alex")
        field(R.string.appointment_booking_confirmation_last_name).performTextReplacement("Driver")
        field(R.string.generic_email).performTextReplacement("alex.driver@")
        field(R.string.appointment_booking_confirmation_phone_no).performTextReplacement("12345678")
        next(R.string.appointment_booking_summaryscreen_button_verify)
        steps.await("the e-mail and phone errors") {
            errorShown(R.string.textfield_error_email) && errorShown(R.string.textfield_error_phone)
        }
        assertTrue(!errorShown(R.string.textfield_error_empty))
        steps.shot("j33-driver-form-errors")
        // Nine digits and a whole address pass.
        field(R.string.generic_email).performTextReplacement("alex.driver@mail.example")
        field(R.string.appointment_booking_confirmation_phone_no).performTextReplacement("123456789")
        next(R.string.appointment_booking_summaryscreen_button_verify)
        steps.awaitText(steps.text(R.string.appointment_booking_details_header))
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun myBookingsCalendarShareCancelAndRemove() {
        openBooking()
        toTheSlotCalendar()
        chooseSlot()
        fillTheFormAndBook()
        toMyBookings()
        val options = { steps.click(steps.text(R.string.appointment_booking_mybookings_booking_options_link)) }
        // Add to calendar: with both calendar permissions, on a host without a calendar account.
        shadowOf(steps.activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        options()
        steps.await("the options sheet") {
            runCatching { compose.onNode(hasText(steps.text(R.string.appointment_booking_mybookings_options_menu_addtocalendar))).assertIsDisplayed() }.isSuccess
        }
        steps.shot("j33-booking-options")
        steps.click(steps.text(R.string.appointment_booking_mybookings_options_menu_addtocalendar))
        steps.await("the no-calendar notice") { shownView(steps.text(R.string.appointment_booking_mybookings_options_calendarnotfound)) != null }
        // Share: the booking's day, time and the centre's phone, to any app.
        steps.click(steps.text(R.string.appointment_booking_mybookings_options_menu_share))
        var shared: Intent? = null
        steps.await("the share chooser") {
            shared = generateSequence { shadowOf(steps.activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } ?: shared
            shared != null
        }
        @Suppress("DEPRECATION")
        val text = (shared!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("+49 89 1000 0001"))
        // Cancel: the popup offers a call to the centre.
        steps.click(steps.text(R.string.appointment_booking_mybookings_options_menu_modifybooking))
        steps.await("the cancel popup") { shownView(steps.text(R.string.appointment_booking_mybookings_options_callprovider)) != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the sheet slides up
        steps.shot("j33-cancel-popup")
        shownView(steps.text(R.string.appointment_booking_mybookings_options_callprovider))!!.performClick()
        var dialled: Intent? = null
        steps.await("the dialler") {
            dialled = generateSequence { shadowOf(steps.activity).nextStartedActivity }.firstOrNull { it.data?.scheme == "tel" } ?: dialled
            dialled != null
        }
        assertEquals("+49 89 1000 0001", dialled!!.data!!.schemeSpecificPart)
        // The popup closes after its button.
        steps.await("the popup closed") { shownView(steps.text(R.string.appointment_booking_mybookings_options_callprovider)) == null }
        // Remove from the list (this phone only), then undo from the snackbar.
        steps.click(steps.text(R.string.appointment_booking_mybookings_options_remove))
        steps.awaitText(steps.text(R.string.appointment_booking_mybookings_no_bookings))
        steps.shot("j33-booking-removed")
        steps.click(steps.text(R.string.appointment_booking_mybookings_snackbar_deleted_button))
        steps.awaitText("AB-1001")
        compose.onAllNodes(hasText("AB-1001")).assertCountEquals(1)
        steps.controller.pause().stop().destroy()
    }

    /** A booking stored on this phone whose code the server has no status for (404), then my bookings. */
    private fun toStoredBooking(status: ABStatusResponse.Status) {
        runBlocking {
            GlobalContext.get().get<MyAppointmentBookingStore>().storeUserMyBooking(UserBooking("AB-0999", "TYRE_CHANGE",
                ABStatusResponse(status), startTime = "10:00", serviceCenter = ServiceCentre(phoneNr = "+49 89 1000 0001")))
        }
        steps.click(steps.text(R.string.generic_no))
        steps.click(steps.text(R.string.appointment_booking_main_mybookings_title) + " (1)")
        steps.awaitText("AB-0999")
    }

    @Test
    fun aFailedStatusRequestKeepsTheStoredStatus() {
        openBooking()
        toStoredBooking(ABStatusResponse.Status.CANCELLED)
        steps.awaitText(steps.text(R.string.appointment_booking_status_cancelled))
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun shareTappedWhileTheOptionsSheetOpensSharesThatBooking() {
        openBooking()
        toStoredBooking(ABStatusResponse.Status.CONFIRMED)
        // Share, tapped while the options sheet still slides up.
        compose.mainClock.autoAdvance = false
        compose.onNode(hasText(steps.text(R.string.appointment_booking_mybookings_booking_options_link))).performClick()
        compose.mainClock.advanceTimeByFrame() // the sheet starts to slide up
        compose.onNode(hasText(steps.text(R.string.appointment_booking_mybookings_options_menu_share))).performSemanticsAction(SemanticsActions.OnClick)
        compose.mainClock.autoAdvance = true
        val shared = generateSequence { shadowOf(steps.activity).nextStartedActivity }.first { it.action == Intent.ACTION_CHOOSER }
        @Suppress("DEPRECATION")
        val text = (shared.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("+49 89 1000 0001"))
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun emptyErrorBodiesGiveNoServerMessage() {
        val repository = GlobalContext.get().get<AppointmentBookingRepository>() as AppointmentBookingRepositoryImpl
        // No body, as a success without content has, and the empty body of a 403 or 404.
        assertEquals("", repository.getErrorBodyMessage(null)!!.message)
        assertEquals("", repository.getErrorBodyMessage("".toResponseBody())!!.message)
    }

    @Test
    fun damageOpensTheDamageReportLight() {
        openBooking()
        steps.click(steps.text(R.string.generic_button_yes))
        steps.await("the damage report light") {
            generateSequence { shadowOf(steps.activity).nextStartedActivity }
                .any { it.component?.className == "com.sydadex.alphaguide.damagereportlight.DamageReportLightActivity" }
        }
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun spanishDriversAreNotAskedAboutDamage() {
        openBooking("lucia.driver@mail.example")
        steps.awaitText(steps.text(R.string.appointment_booking_main_item_tyre_change_title))
        assertTrue(compose.onAllNodes(hasText(steps.text(R.string.appointment_booking_guidance_title))).fetchSemanticsNodes().isEmpty())
        assertEquals(AB.id.appointment_booking_fragment, destination)
        steps.shot("j33-services-es")
        steps.controller.pause().stop().destroy()
    }
}

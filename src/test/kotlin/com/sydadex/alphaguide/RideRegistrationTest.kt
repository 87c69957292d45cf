/*
 * Robolectric tests of ride registration. openRideRegistration signs in on Main2Activity, taps the
 * feature tile, takes the started intent from the shadow queue and builds RideRegistrationActivity
 * from it by hand, because Robolectric does not launch started activities itself. Screens inside
 * that activity are found through screen, which accepts only a resumed fragment of the wanted
 * type, so a wait ends only once a transition has finished. Child activities such as the new car
 * form and the share sheet are handled the same way: their intents are read from the queue, the
 * child is built, and its result is passed back with receiveResult. The view and window walkers
 * reach popups that lie outside the activity's hierarchy.
 */
package com.sydadex.alphaguide

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.Button
import android.widget.CheckBox
import android.widget.ExpandableListView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.car.NewCarActivity
import com.sydadex.alphaguide.common.LocationFragment
import com.sydadex.alphaguide.common.view.CustomTextField
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.repository.database.AlphabetDatabase
import com.sydadex.alphaguide.rideregistration.EditRideFragment
import com.sydadex.alphaguide.rideregistration.EndRideFragment
import com.sydadex.alphaguide.rideregistration.ExportRidesFragment
import com.sydadex.alphaguide.rideregistration.OngoingRideFragment
import com.sydadex.alphaguide.rideregistration.RRInitialFragment
import com.sydadex.alphaguide.rideregistration.RideRegistrationActivity
import com.sydadex.alphaguide.rideregistration.StartRideFragment
import com.sydadex.alphaguide.utils.SettingsUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
import java.util.concurrent.Executors
import java.util.zip.ZipInputStream

/**
 * A ride from the RIDE_REGISTRATION tile: start it (in a car added on the way, kept in Room), the
 * ongoing ride, end it, edit it and export it (the backend's spreadsheet handed to the share sheet).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class RideRegistrationTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * steps, rides and ridesScreen are set by openRideRegistration, so every test must call it
     * before anything else.
     */
    private lateinit var steps: SignInSteps
    private lateinit var rides: RideRegistrationActivity
    /**
     * The controller is kept so that a test can recreate the activity; rides alone could not do
     * that.
     */
    private lateinit var ridesScreen: ActivityController<RideRegistrationActivity>

    /** Signs in, taps the tile and closes the Google Drive backup offer (the device has no Google account). */
    private fun openRideRegistration() {
        steps = SignInSteps(compose)
        steps.signIn()
        // Permission is granted before the tile is opened, so the location screens can read the
        // device's place.
        shadowOf(steps.activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        steps.awaitText(steps.text(FeatureType.RIDE_REGISTRATION.title))
        compose.onNode(hasTestTag(FeatureType.RIDE_REGISTRATION.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        var started: Intent? = null
        steps.await("ride registration started") {
            // Each poll takes one started intent, and takeIf discards those for other activities
            // until the ride registration intent appears.
            started = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == RideRegistrationActivity::class.java.name }
            started != null
        }
        // setup runs create, start and resume with the captured intent, as if the system had
        // launched it.
        ridesScreen = Robolectric.buildActivity(RideRegistrationActivity::class.java, started).setup()
        rides = ridesScreen.get()
        steps.await("the backup offer") { rides.supportFragmentManager.findFragmentByTag("backupInformationDialogFragment") != null }
        steps.shot("j27-backup-offer")
        compose.onNode(hasTestTag("MILEAGE_TRACKER_GOOGLE_DRIVE_ALERT_CLOSE_BUTTON_TEST_TAG")).performClick()
        // Both conditions are needed: the dialog fragment must be gone and the rides list resumed
        // behind it.
        steps.await("the rides list") { rides.supportFragmentManager.findFragmentByTag("backupInformationDialogFragment") == null && screen<RRInitialFragment>() != null }
    }

    /**
     * The result is null while the container is empty, holds another type or is not resumed yet,
     * so callers can poll it inside await.
     */
    private inline fun <reified T : Fragment> screen(): T? =
        rides.supportFragmentManager.findFragmentById(R.id.ride_registration_fragment_container)?.takeIf { it is T && it.isResumed } as T?

    /** Lets a frame pass: data binding writes the fields on the next frame. */
    private fun frame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * The !! fails at once when the id is not in the current layout.
     */
    private fun <T : View> view(id: Int): T = rides.findViewById<T>(id)!!

    /**
     * Fields are indexed in the pre-order of allViews; toList()[index] throws if the fragment has
     * fewer CustomTextFields.
     */
    private fun field(fragment: Fragment, index: Int) =
        (fragment.requireView() as ViewGroup).let { root -> allViews(root).filterIsInstance<CustomTextField>().toList()[index] }

    /**
     * Pre-order walk: a root holding A (which holds B) and then C yields root, A, B, C.
     */
    private fun allViews(view: View): Sequence<View> =
        sequenceOf(view) + ((view as? ViewGroup)?.children?.flatMap { allViews(it) } ?: emptySequence())

    /** A text shown in any window (a spinner's popup lists its items in a window of its own). */
    private fun windowText(text: String): TextView? =
        ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").filter { it.isShown }
            .flatMap { allViews(it).toList() }.filterIsInstance<TextView>().lastOrNull { it.text.toString() == text }

    /** Picks the device's place (the location stand-in's) on the location screen the field opened. */
    private fun pickCurrentLocation(open: CustomTextField) {
        // The field's button opens LocationFragment inside the same container.
        open.binding.customTextFieldEditTextButton.performClick()
        steps.await("the location screen") { screen<LocationFragment>() != null }
        val list = view<ListView>(R.id.location_fragment_listview)
        // Row 0 is clicked only after the adapter has rows and has stopped loading.
        steps.await("the current location") { list.adapter.count > 0 && !(list.adapter as LocationFragment.PlaceAutoCompleteAdapter).locationLoading }
        steps.shot("j27-location")
        // performItemClick with a freshly built view for position 0 runs the list's item listener
        // as a tap would.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
    }

    @Test
    fun toolbarBackWorksAfterARotation() {
        openRideRegistration()
        // recreate destroys the activity and builds a new one, as a rotation does, so rides must
        // point to the new instance.
        rides = ridesScreen.recreate().get()
        steps.await("the rides list again") { screen<RRInitialFragment>() != null }
        view<View>(R.id.ride_registration_back_button).performClick()
        // The toolbar button must still finish the recreated activity.
        assertTrue("back leaves the rides", rides.isFinishing)
    }

    @Test
    fun rideIsStartedEndedEditedAndExported() {
        openRideRegistration()
        steps.shot("j27-rides-empty")
        view<View>(R.id.ride_registration_fragment_new_ride_button).performClick()
        steps.await("the start form") { screen<StartRideFragment>() != null }
        // A var, because returning from the location screen resumes a different StartRideFragment
        // that has to be fetched again.
        var start = screen<StartRideFragment>()!!
        // A lambda, so that each call reads the currently resumed form rather than a stale one.
        val startButton = { screen<StartRideFragment>()!!.binding.rideRegistrationFragmentStartRideButton }
        // frame runs inside the wait because data binding writes the time only on a later frame.
        steps.await("the start time: now") { frame(); start.binding.rideRegistrationFragmentStartTime.text.isNotEmpty() }
        // Start is disabled until a place is chosen.
        assertFalse(startButton().isEnabled)

        // The start: the device's place.
        pickCurrentLocation(start.binding.rideRegistrationFragmentStartLocation)
        // The expected text is the device's coordinates written with six decimals.
        steps.await("the start place") { screen<StartRideFragment>()?.binding?.rideRegistrationFragmentStartLocation?.text == "48.137400, 11.575500" }
        start = screen<StartRideFragment>()!!
        // Once a place is set, the lease car is preselected, which enables Start after a frame.
        steps.await("Start enabled: the lease car is chosen") { frame(); startButton().isEnabled }
        val startTime = start.binding.rideRegistrationFragmentStartTime
        val now = startTime.text
        // Emptying and then restoring the time checks that Start depends on that field and
        // recovers.
        startTime.setText("")
        assertFalse("the start time is required", startButton().isEnabled)
        startTime.setText(now)
        assertTrue(startButton().isEnabled)

        // The car list's last entry adds a car.
        start.binding.rideRegistrationFragmentCar.binding.customTextFieldEditTextButton.performClick()
        // The car list is a popup window of its own, so it is searched with windowText.
        steps.await("the car list") { windowText(rides.getString(R.string.car_newcar_title)) != null }
        windowText(rides.getString(R.string.car_newcar_title))!!.performClick()
        var addCar: Intent? = null
        steps.await("the new car screen") {
            // generateSequence drains the queue of for-result intents; it stops at the first null,
            // and firstOrNull keeps the NewCarActivity intent.
            addCar = generateSequence { shadowOf(rides).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == NewCarActivity::class.java.name }
            addCar != null
        }
        val newCarScreen = Robolectric.buildActivity(NewCarActivity::class.java, addCar).setup()
        val newCar = newCarScreen.get()
        // The form is filled only after the consent texts have loaded.
        steps.await("the consent texts") { newCar.gdprText != null }
        newCar.binding.newCarLicensePlate.setText("M-RR 2701")
        newCar.binding.newCarModel.setText("BMW 320d")
        // With plate and model filled but no odometer, Register stays disabled.
        assertFalse("the odometer is required", newCar.binding.newCarRegisterButton.isEnabled)
        newCar.binding.newCarOdometer.setText("12000")
        assertTrue(newCar.binding.newCarRegisterButton.isEnabled)
        steps.shot("j28-new-car")
        newCar.binding.newCarRegisterButton.performClick()
        // The cast fails if the latest dialog is not an androidx AlertDialog.
        val storeLocally = ShadowDialog.getLatestDialog() as AlertDialog
        steps.await("the store-locally question") { storeLocally.isShowing }
        steps.shot("j28-store-locally")
        storeLocally.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        steps.await("the car returned") { newCar.isFinishing }
        // Robolectric does not deliver results between hand-built activities, so the new car's
        // result code and intent are passed to rides, matched by the request intent.
        shadowOf(rides).receiveResult(addCar, shadowOf(newCar).resultCode, shadowOf(newCar).resultIntent)
        newCarScreen.pause().stop().destroy()
        steps.await("Start enabled") { startButton().isEnabled }
        // For a field text of "BMW 320d M-RR 2701", substringAfter leaves "M-RR 2701"; if the
        // model prefix is missing, the whole text is kept and the assertion fails.
        assertEquals("M-RR 2701", start.binding.rideRegistrationFragmentCar.text.substringAfter("BMW 320d ").trim())
        val database = AlphabetDatabase.getDatabase(rides).carDao
        // The query runs on its own thread because Room rejects main-thread queries by default;
        // get() blocks until the list is read.
        fun storedCars() = Executors.newSingleThreadExecutor().submit<List<String>> { database.getCars().map { it.licenseNumber } }.get()
        steps.await("the car kept in Room") { "M-RR 2701" in storedCars() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the "car kept" notice's time
        assertEquals("no type chosen yet (no other field's text)", "", start.binding.rideRegistrationFragmentRideType.text)
        start.binding.rideRegistrationFragmentRideType.binding.customTextFieldEditTextButton.performClick()
        // The ride types also open in a popup window.
        steps.await("the ride types") { windowText("Business") != null }
        windowText("Business")!!.performClick()
        steps.shot("j27-start-form")

        startButton().performClick()
        steps.await("the ongoing ride") { screen<OngoingRideFragment>() != null }
        steps.shot("j27-ongoing-ride")
        // The app shortcut ("End ride" now) opens the ongoing ride as well.
        val shortcut = SettingsUtils.getRideRegistrationShortcut(rides)
        assertEquals(rides.getString(R.string.rideregistration_endride_title), shortcut.shortLabel)
        // Delivering the shortcut's intent to Main2Activity makes it start ride registration,
        // which is caught like the tile's launch.
        steps.controller.newIntent(shortcut.intent)
        var again: Intent? = null
        steps.await("ride registration from the shortcut") {
            again = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == RideRegistrationActivity::class.java.name }
            again != null
        }
        val fromShortcut = Robolectric.buildActivity(RideRegistrationActivity::class.java, again).setup()
        // A separate instance built from the shortcut must open straight on the ongoing ride.
        steps.await("its ongoing ride") { fromShortcut.get().supportFragmentManager.findFragmentById(R.id.ride_registration_fragment_container) is OngoingRideFragment }
        // It is torn down so that only rides goes on with the test.
        fromShortcut.pause().stop().destroy()
        view<Button>(R.id.endRideButton).performClick()
        steps.await("the end form") { screen<EndRideFragment>() != null }
        val end = screen<EndRideFragment>()!!
        // The form is used only after its address lookup has shown the main view.
        steps.await("the address lookup") { end.mainView.visibility == View.VISIBLE }
        assertFalse("the end place is required", end.binding.rideRegistrationFragmentRegisterButton.isEnabled)
        // The property moves the device's place for the end point only; finally clears it even if
        // a wait fails, so later code does not see it.
        System.setProperty("alphaguide.location", "48.3538,11.7861")
        try {
            pickCurrentLocation(end.binding.rideRegistrationFragmentEndLocation)
            steps.await("the end place") { screen<EndRideFragment>()?.binding?.rideRegistrationFragmentEndLocation?.text == "48.353800, 11.786100" }
            // The distance comes back from the backend for the two places and is shown with one
            // decimal.
            steps.await("the distance from the backend") { screen<EndRideFragment>()!!.endDistance.text == "28.7" }
        } finally {
            System.clearProperty("alphaguide.location")
        }
        // Like startButton, this reads the current form at each call.
        val register = { screen<EndRideFragment>()!!.binding.rideRegistrationFragmentRegisterButton }
        steps.await("Register enabled") { register().isEnabled }
        val endTime = screen<EndRideFragment>()!!.binding.rideRegistrationFragmentEndTime
        val ended = endTime.text
        // Emptying and then restoring the end time checks that Register depends on it.
        endTime.setText("")
        assertFalse("the end time is required", register().isEnabled)
        endTime.setText(ended)
        assertTrue(register().isEnabled)
        steps.shot("j27-end-form")
        register().performClick()

        // The ride is listed; tapping it edits it.
        steps.await("the ride listed") { screen<RRInitialFragment>() != null && view<View>(R.id.ride_registration_listview).visibility == View.VISIBLE }
        val list = view<ExpandableListView>(R.id.ride_registration_listview)
        // Exactly one group for the one registered ride.
        steps.await("the ride's row") { list.expandableListAdapter.groupCount == 1 }
        steps.shot("j27-rides")
        list.expandGroup(0)
        // With group 0 expanded, its header sits at flat position 0 and child 0 at flat position
        // 1; getFlatListPosition maps the packed child position to that row.
        list.performItemClick(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0)
        steps.await("the edit form") { screen<EditRideFragment>() != null }
        val edit = screen<EditRideFragment>()!!
        edit.binding.rideRegistrationFragmentPurpose.setText("Customer visit")
        steps.shot("j27-edit-ride")
        edit.binding.rideRegistrationFragmentSaveButton.performClick()
        steps.await("back to the list") { screen<RRInitialFragment>() != null }
        // single() fails unless the view model holds exactly one ride, and that ride carries the
        // edited purpose.
        assertEquals("Customer visit", rides.viewModel.items.single().purpose)

        // Export: every ride, the spreadsheet the backend made, to the share sheet.
        view<View>(R.id.ride_registration_export_button).performClick()
        steps.await("the export list") { screen<ExportRidesFragment>() != null }
        view<View>(R.id.ride_registration_select_all_checkbox).performClick()
        // A frame is let pass each time so the checkbox binding is updated before it is read.
        steps.await("every ride checked") { frame(); view<View>(R.id.ride_registration_listview).findViewById<CheckBox>(R.id.ride_registration_list_export_checkbox)?.isChecked == true }
        steps.shot("j27-export")
        view<View>(R.id.ride_registration_fragment_export_button).performClick()
        var chooser: Intent? = null
        steps.await("the share sheet") {
            // The share sheet is started for a result, so it is looked for in the for-result queue
            // by the chooser action.
            chooser = generateSequence { shadowOf(rides).nextStartedActivityForResult?.intent }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        }
        // The chooser wraps the send intent, which carries the file's content URI in EXTRA_STREAM.
        val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // single() requires exactly one exported file, the one that was shared.
        val shared = java.io.File(rides.filesDir, "exports").listFiles()!!.single()
        assertEquals(shared.name, share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.lastPathSegment)
        // The spreadsheet is a zip archive; after nextEntry finds the first sheet, readBytes reads
        // only that entry's bytes.
        val sheet = ZipInputStream(shared.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.first { it.name == "xl/worksheets/sheet1.xml" }
            zip.readBytes().decodeToString()
        }
        // The sheet text serves as the failure message, so a missing value prints the whole sheet;
        // "<v>28.7</v>" checks the distance as a numeric cell.
        assertTrue(sheet, listOf("48.137400, 11.575500", "48.353800, 11.786100", "Customer visit", "Business", "<v>28.7</v>", "M-RR 2701 BMW 320d").all { it in sheet })
    }
}

/*
 * Robolectric tests of forms that the server describes and the app renders page by page. The fuel
 * test moves through a ViewPager. Each page's Next button is enabled only when that page's fields
 * are valid. The receipt photo is answered through Robolectric's result delivery. The location
 * test fills the vehicle service form, picks the device's place on the location screen and adds a
 * car through NewCarActivity. Its result is handed back to the form by hand. Both tests finish by
 * reading the one `(path, answers)` pair in `LeaseServicesRoutes.current.submittedForms`. The last
 * test builds the map-and-location field item directly from a view model.
 */
package com.sydadex.alphaguide

import alphaguide.backend.LeaseServicesRoutes
import alphaguide.device.PhotoPickerStandIn
import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.util.Pair
import androidx.viewpager.widget.ViewPager
import com.sydadex.alphaguide.common.LocationFragment
import com.sydadex.alphaguide.car.NewCarActivity
import com.sydadex.alphaguide.common.view.CustomSpinner
import com.sydadex.alphaguide.common.view.CustomTextField
import com.sydadex.alphaguide.expense.ExpenseActivity
import com.sydadex.alphaguide.forms.FormsPresenter
import com.sydadex.alphaguide.forms.item.FormItemMapAndLocationField
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.servicebooking.ServiceBookingActivity
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/**
 * The expense refund's fuel form, as the server sends it: Next waits for the required fields and the
 * amount's pattern, the receipt photo comes from the device's photo picker, and Send posts the answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class FormsTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun fuelFormValidatesEachPageAndIsSent() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.awaitText(steps.text(FeatureType.EXPENSE.title))
        compose.onNode(hasTestTag(FeatureType.EXPENSE.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        var started: Intent? = null
        // Unlike the other tests, this takes the first start request of any kind as the expense
        // screen.
        steps.await("the expense screen") { started = shadowOf(steps.activity).nextStartedActivity; started != null }
        val expense = Robolectric.buildActivity(ExpenseActivity::class.java, started).setup().get()
        // Each option button is tagged with its own label. The lookup returns null until the
        // option list is built.
        fun fuel() = expense.window.decorView.findViewWithTag<Button>(expense.getString(R.string.expenseandrefunds_expensetype_fuel))
        steps.await("the fuel option") { fuel() != null }
        fuel()!!.performClick()

        val pager = { expense.findViewById<ViewPager>(R.id.forms_view_pager)!! }
        // The pager also keeps its neighbouring pages as children, so the visible one is chosen by
        // its left edge. At xhdpi, 411dp is 822px, so current item 1 is the child whose left is
        // 822. `first` throws if no child matches.
        fun page(): View = pager().let { p -> (0 until p.childCount).map { p.getChildAt(it) }.first { it.findViewById<View>(R.id.form_header) != null && it.left == p.currentItem * p.width } }
        fun header() = page().findViewById<TextView>(R.id.form_header)!!.text.toString()
        fun fields() = page().findViewById<LinearLayout>(R.id.form_page_linear_layout)!!
        fun next() = page().findViewById<Button>(R.id.form_next_button)!!
        // `childCount > 0` is checked first because `page()` throws on an empty pager.
        steps.await("the first page") { pager().childCount > 0 && header() == "Fuel expense" }

        // The date starts as today; the amount is required and must be money.
        assertFalse(next().isEnabled)
        // The second field on page one is the amount. Its EditText sits inside the custom text
        // field.
        val amount = fields().getChildAt(1).findViewById<EditText>(R.id.custom_text_field_text)!!
        // Three decimal places do not fit the amount's pattern.
        amount.setText("12.345")
        steps.await("validation") { true }
        assertFalse("an amount with three decimals is refused", next().isEnabled)
        amount.setText("12,5,0") // the second divider is dropped, in the field and in the form
        steps.await("Next enabled") { next().isEnabled }
        assertEquals("12,50", amount.text.toString())
        amount.setText("12,50")
        steps.await("Next enabled") { next().isEnabled }
        steps.shot("j26-form-page-1")
        // A valid page one leads on to the receipt page.
        next().performClick()

        steps.await("the receipt page") { header() == "Receipt" }
        assertFalse("the receipt photo is required", next().isEnabled)
        // On the last form page, the Next button is labelled Send.
        assertEquals(steps.text(R.string.generic_send), next().text.toString())

        // The photo (camera permission given): the picker's chooser, then the device's photo picker answers.
        shadowOf(expense.application).grantPermissions(android.Manifest.permission.CAMERA)
        // The first field on the receipt page is the photo. Its button opens the chooser.
        fields().getChildAt(0).findViewById<View>(R.id.custom_text_field_edit_text_button)!!.performClick()
        steps.await("the chooser") { ShadowDialog.getLatestDialog()?.isShowing == true }
        steps.shot("j26-photo-chooser")
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // "Choose from gallery"
        var pick: Intent? = null
        // The picker is started for a result, so it is read from the for-result queue.
        steps.await("the photo picker") { pick = shadowOf(expense).nextStartedActivityForResult?.intent; pick != null }
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick!!.action)
        // `receiveResult` matches the request by the same Intent, so the activity gets the reply
        // under the request code it used.
        shadowOf(expense).receiveResult(pick, Activity.RESULT_OK, PhotoPickerStandIn.answer(expense, pick!!))
        steps.await("Send enabled") { next().isEnabled }
        steps.shot("j26-form-page-2")

        next().performClick()
        // Index 2 is the submit page that follows the two form pages.
        steps.await("the submit page") { pager().currentItem == 2 }
        assertEquals(
            expense.getString(R.string.expenseandrefunds_expense_sent_description),
            expense.findViewById<TextView>(R.id.forms_submit_description)!!.text.toString()
        )
        // Idling for one second lets the pager's scroll finish before the screenshot.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // the pager's scroll
        steps.shot("j26-form-sent")
        // `single()` also checks that Send posted the form only once.
        val (path, answers) = LeaseServicesRoutes.current!!.submittedForms.single()
        assertEquals("expense-refund/forms/fuel", path)
        // The typed "12,50" reaches the backend as the number 12.5, compared within 0.001.
        assertEquals(12.5, answers.get("amount").asDouble, 0.001)
        assertTrue(answers.getAsJsonObject("receipt").get("data").asString.isNotEmpty())
    }

    /** The location field (the service request's "Where is the car?"): the device's place, picked on the location screen. */
    @Test
    fun locationFieldTakesTheDevicesPlace() {
        val steps = SignInSteps(compose)
        steps.signIn()
        // The location permission is granted before the location screen is opened.
        shadowOf(steps.activity.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        steps.awaitText(steps.text(FeatureType.REQUEST_SERVICE.title))
        compose.onNode(hasTestTag(FeatureType.REQUEST_SERVICE.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        var started: Intent? = null
        steps.await("the service request screen") { started = shadowOf(steps.activity).nextStartedActivity; started != null }
        val service = Robolectric.buildActivity(ServiceBookingActivity::class.java, started).setup().get()
        val options = { service.findViewById<LinearLayout>(R.id.button_list_buttons_linear_layout) }
        steps.await("the service options") { (options()?.childCount ?: 0) > 0 }
        // The first option opens the vehicle service form.
        options()!!.getChildAt(0).performClick()
        fun fields() = service.findViewById<LinearLayout>(R.id.form_page_linear_layout)!!
        // Fields by position: 1 is the mileage, 2 the car's place, 3 the description and 4 the car
        // list.
        fun field(index: Int) = fields().getChildAt(index) as CustomTextField
        steps.await("the vehicle form") { service.findViewById<TextView>(R.id.form_header)?.text?.toString() == "Vehicle service" }
        field(1).setText("42000")
        field(3).setText("The brakes squeak")
        val send = service.findViewById<Button>(R.id.form_next_button)!!
        // With the other fields filled, the empty place alone keeps Send disabled.
        assertFalse("the car's place is required", send.isEnabled)

        field(2).binding.customTextFieldEditTextButton.performClick()
        val list = { service.findViewById<ListView>(R.id.location_fragment_listview) }
        // The list is ready once it has rows and the adapter is no longer loading the device's
        // location. The cast fails if the adapter is of another type.
        steps.await("the current location") { list()?.adapter?.let { it.count > 0 && !(it as LocationFragment.PlaceAutoCompleteAdapter).locationLoading } == true }
        steps.shot("j26-location-picker")
        // The first row's view is built from the adapter and passed to `performItemClick`, so the
        // tap does not depend on layout.
        list()!!.performItemClick(list()!!.adapter.getView(0, null, list()!!), 0, 0)
        // The place is written with six decimals, so 48.1374 shows as "48.137400".
        steps.await("the place in the form") { field(2).text == "48.137400, 11.575500" }
        steps.await("Send enabled") { send.isEnabled }
        steps.shot("j26-location-field")

        // From a form: the car list's last entry adds a car, which the form then sends.
        val cars = (fields().getChildAt(4) as CustomSpinner).binding.textInputLayoutSpinnerSpinner
        // Selecting the last entry of the car list is what starts NewCarActivity.
        cars.setSelection(cars.adapter.count - 1)
        var addCar: Intent? = null
        steps.await("the new car screen") {
            // Drains the for-result queue until the request for NewCarActivity appears.
            addCar = generateSequence { shadowOf(service).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == NewCarActivity::class.java.name }
            addCar != null
        }
        val newCarScreen = Robolectric.buildActivity(NewCarActivity::class.java, addCar).setup()
        val newCar = newCarScreen.get()
        // The form is filled only once the consent texts have loaded.
        steps.await("the consent texts") { newCar.gdprText != null }
        newCar.binding.newCarLicensePlate.setText("M-FS 2801")
        newCar.binding.newCarModel.setText("Mini Cooper")
        newCar.binding.newCarOdometer.setText("800")
        newCar.binding.newCarRegisterButton.performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        // After the confirmation dialog, the screen finishes with its result set.
        steps.await("the car returned") { newCar.isFinishing }
        // These activities are built separately, so NewCarActivity's result code and data are
        // passed to the form through the original request Intent.
        shadowOf(service).receiveResult(addCar, shadowOf(newCar).resultCode, shadowOf(newCar).resultIntent)
        newCarScreen.pause().stop().destroy()
        // The list shows the new car as model, then plate.
        steps.await("the new car chosen") { cars.selectedItem?.toString() == "Mini Cooper M-FS 2801" }
        steps.shot("j28-form-car")
        send.performClick()
        steps.await("the request sent") { LeaseServicesRoutes.current!!.submittedForms.isNotEmpty() }
        val (path, answers) = LeaseServicesRoutes.current!!.submittedForms.single()
        assertEquals("service-request/forms/vehicle", path)
        // The location answer is checked as JSON text for the picked latitude.
        assertTrue(answers.get("location").toString(), answers.get("location").toString().contains("48.1374"))
        // The chosen car is sent as an object that holds its plate.
        assertEquals("M-FS 2801", answers.getAsJsonObject("car").get("licenseNumber").asString)
    }

    /** The map-and-location field made again for a page filled anew shows its saved place. */
    @Test
    fun mapAndLocationFieldShowsItsSavedPlace() {
        // A plain AppCompatActivity gives the item an inflater and a parent view.
        val form = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The input pairs the place's display text with its coordinates.
        val viewModel = FormsPresenter.View.ViewModel().apply { text = "Map and location"; input = Pair("48.137400, 11.575500", LatLng(48.1374, 11.5755)) }
        // The streams passed in are never-emitting or new subjects, so the item gets no events
        // after it is built.
        val item = FormItemMapAndLocationField(form.layoutInflater, LinearLayout(form), null, Observable.never(), PublishSubject.create(), PublishSubject.create(), viewModel)
        // The field shows the saved text as soon as it is built.
        assertEquals("48.137400, 11.575500", item.customTextField.text)
    }
}

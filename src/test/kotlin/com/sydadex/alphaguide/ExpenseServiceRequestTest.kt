/*
 * Robolectric tests that sign in, tap a feature tile on the Compose home screen and then drive the
 * activity that the home screen tried to start. `open` catches that start request and builds the
 * target activity from the same Intent, so its extras reach it. `buttons` reads the option buttons
 * the activity adds to a LinearLayout. The expense test checks that the second option opens a
 * browser URL and the first opens a form. The service test checks that the glass option asks for
 * confirmation in a dialog before any VIEW intent is started.
 */
package com.sydadex.alphaguide

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.view.children
import com.sydadex.alphaguide.expense.ExpenseActivity
import com.sydadex.alphaguide.redesign.settings.FeatureType
import com.sydadex.alphaguide.servicebooking.ServiceBookingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The EXPENSE and REQUEST_SERVICE tiles list the backend's options; each opens its form or its URL. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ExpenseServiceRequestTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Signs in, taps [feature]'s tile and starts the activity that the home screen launched. */
    private fun <T : Activity> open(steps: SignInSteps, feature: FeatureType, type: Class<T>): T {
        steps.signIn()
        steps.awaitText(steps.text(feature.title))
        compose.onNode(hasTestTag(feature.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        var started: Intent? = null
        // Each poll takes the oldest queued start request, so requests for other activities are
        // dropped until one names `type`.
        steps.await("${type.simpleName} started") {
            started = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == type.name }
            started != null
        }
        // Building from the caught Intent hands the activity whatever the home screen put in it.
        // `setup()` runs the activity up to resumed and visible.
        return Robolectric.buildActivity(type, started).setup().get()
    }

    /**
     * Returns an empty list while the layout is not yet inflated. The cast throws if the layout
     * holds a child that is not a Button.
     */
    private fun buttons(activity: Activity) =
        activity.findViewById<LinearLayout>(R.id.button_list_buttons_linear_layout)?.children?.map { it as Button }?.toList().orEmpty()

    @Test
    fun expenseOptionsOpenTheirFormOrPage() {
        val steps = SignInSteps(compose)
        val expense = open(steps, FeatureType.EXPENSE, ExpenseActivity::class.java)
        // Waits for exactly two, because the buttons appear only once the backend's options have
        // loaded.
        steps.await("the expense options") { buttons(expense).size == 2 }
        assertEquals(
            listOf(expense.getString(R.string.expenseandrefunds_expensetype_fuel), expense.getString(R.string.expenseandrefunds_expensetype_taxi)),
            buttons(expense).map { it.text.toString() }
        )
        steps.shot("j24-expense-options")

        // The external option goes to its page in the browser.
        buttons(expense)[1].performClick()
        // The second button is the external option. Its browser intent carries the page as its
        // data URI.
        assertEquals("https://taxi-refund.example/claim", shadowOf(expense).nextStartedActivity.data.toString())

        // The other one opens the backend's form.
        buttons(expense)[0].performClick()
        // The header text comes from the form the backend serves, so it can only be awaited, not
        // read at once.
        steps.await("the fuel form") { expense.findViewById<TextView>(R.id.form_header)?.text?.toString() == "Fuel expense" }
        steps.shot("j24-expense-form")
    }

    @Test
    fun serviceRequestWarnsBeforeAThirdPartySite() {
        val steps = SignInSteps(compose)
        val service = open(steps, FeatureType.REQUEST_SERVICE, ServiceBookingActivity::class.java)
        steps.await("the service options") { buttons(service).size == 2 }
        // The glass option sits at index 1 and is the one that leads to a third-party site.
        assertEquals(service.getString(R.string.servicebooking_servicetype_glass), buttons(service)[1].text.toString())
        steps.shot("j25-service-options")

        // Pops queued start requests until a VIEW intent turns up. It returns null once the queue
        // is empty, because `generateSequence` stops at the first null.
        fun opened() = generateSequence { shadowOf(service).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }
        buttons(service)[1].performClick()
        steps.await("the third-party warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // While the warning is showing, no page has been opened yet.
        assertNull(opened())
        steps.shot("j25-third-party-warning")
        // `button1` is the dialog's positive button. `!!` fails the test if the dialog has none.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1)!!.performClick()
        var page: Intent? = null
        // Polled, because the browser intent is started only after the click has been handled on
        // the main looper.
        steps.await("the glass repair page") { page = opened(); page != null }
        assertEquals("https://glass-repair.example/book", page!!.data.toString())

        buttons(service)[0].performClick()
        steps.await("the vehicle service form") { service.findViewById<TextView>(R.id.form_header)?.text?.toString() == "Vehicle service" }
        steps.shot("j25-service-form")
    }
}

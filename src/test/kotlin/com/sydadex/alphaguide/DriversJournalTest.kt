package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.view.View
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.sydadex.alphaguide.redesign.settings.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J19: the drivers journal of a Swedish driver: the monthly mileage report, sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class DriversJournalTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun SignInSteps.openJournal() {
        signIn("nils.driver@mail.example")
        awaitText(text(FeatureType.DRIVER_JOURNAL.title))
        compose.onNode(hasTestTag(FeatureType.DRIVER_JOURNAL.testTag)).performSemanticsAction(SemanticsActions.OnClick)
        await("the journal") { activity.navController.currentDestination?.id == R.id.driversjournalfragment }
    }

    private fun SignInSteps.field(id: Int) = activity.findViewById<EditText>(id)!!

    @Test
    fun monthlyMileageReport() {
        val steps = SignInSteps(compose)
        steps.openJournal()
        steps.shot("j19-home")
        steps.activity.findViewById<View>(R.id.goto_report_mileage)!!.performClick()
        // The newest taxable month starts where the month before it ended.
        steps.await("the previous month's end") { steps.field(R.id.nordic_mileage_report_starting_mileage_field).text.toString() == "12500" }
        steps.field(R.id.nordic_mileage_report_ending_mileage_field).setText("13700")
        steps.field(R.id.nordic_mileage_report_business_mileage_field).setText("700")
        steps.await("the private part") { steps.field(R.id.nordic_mileage_report_private_mileage_field).text.toString() == "500" }
        steps.shot("j19-mileage")
        steps.activity.findViewById<View>(R.id.nordic_mileage_report_send_button)!!.performClick()
        steps.await("back in the journal") { steps.activity.navController.currentDestination?.id == R.id.driversjournalfragment }
        val sent = BackendStandIn.state!!.user("nils.driver@mail.example")!!.getAsJsonObject("driversJournal")
            .getAsJsonArray("mileages").last().asJsonObject
        assertEquals(listOf(12500, 13700, 700, 500), listOf("mileageStart", "mileageEnd", "mileageBusiness", "mileagePrivate").map { sent.get(it).asInt })
    }
}

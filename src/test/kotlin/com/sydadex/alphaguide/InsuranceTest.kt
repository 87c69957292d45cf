/*
 * Checks the profile's insurance card from the tap on its entry to the opened PDF, for a car and,
 * in the Dutch market, a caravan. openInsurance signs in, opens the card entry and rebuilds the
 * InsuranceActivity from the intent the main activity started. openedPdf then takes the
 * ACTION_VIEW intent and reads the stored file that its content URI names. The car test also
 * checks the reminder alarm against the stored expiry date, then cancels every alarm and sends the
 * boot broadcast. Each test pauses and stops the main activity inside openInsurance, so its
 * teardown only destroys it.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import com.sydadex.alphaguide.common.view.CustomTextField
import com.sydadex.alphaguide.insurance.InsuranceActivity
import com.sydadex.alphaguide.insurance.InsuranceRepository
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

/** The insurance card from the profile (car, or caravan with its make and number), its PDF and the expiry reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class InsuranceTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every use fetches the application context of the running test.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter that wraps the AlarmManager in its shadow each time, so scheduledAlarms always
     * lists the alarms set so far.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java))
    /**
     * The Long literal keeps the product from overflowing Int: 30 × 24 × 3600 × 1000 =
     * 2,592,000,000 ms, above Int's maximum of 2,147,483,647.
     */
    private val thirtyDays = 30L * 24 * 3600 * 1000

    /** Signs in, taps the profile's insurance card entry and starts the InsuranceActivity it asks for. */
    private fun openInsurance(steps: SignInSteps): ActivityController<InsuranceActivity> {
        steps.signIn()
        steps.activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        // The entry is clicked only once it is shown, because the profile tab fills in after the
        // navigation.
        steps.await("the insurance card entry") { steps.activity.findViewById<View>(R.id.goto_insurance_card)?.isShown == true }
        steps.activity.requireViewById<View>(R.id.goto_insurance_card).performClick()
        var started: Intent? = null
        steps.await("the insurance activity") {
            // nextStartedActivity takes intents off the queue, so any other intent started
            // meanwhile is dropped and polling goes on until the insurance one appears.
            started = shadowOf(steps.activity).nextStartedActivity?.takeIf { it.component?.className == InsuranceActivity::class.java.name }
            started != null
        }
        // The main activity leaves the foreground before the new one is set up.
        steps.controller.pause().stop()
        // Building from the captured intent hands its extras to the activity as the app sent them.
        val insurance = Robolectric.buildActivity(InsuranceActivity::class.java, started).setup()
        steps.await("the vehicle choice") { insurance.get().findViewById<View>(R.id.insurance_vehicle_car)?.isShown == true }
        return insurance
    }

    /** The PDF the app opened through its FileProvider. */
    private fun SignInSteps.openedPdf(insurance: InsuranceActivity): String {
        var view: Intent? = null
        await("the PDF viewer") { view = shadowOf(insurance).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }; view != null }
        // The FileProvider authority shows the PDF is shared through the app's own provider and
        // not as a raw file path.
        assertEquals("application/pdf", view!!.type)
        assertEquals("com.sydadex.alphaguide.app", view!!.data!!.authority)
        // ISO_8859_1 maps each byte to one char, so binary PDF bytes read without decoding errors
        // and the "%PDF" prefix can be matched as text.
        return java.io.File(InsuranceRepository.dir(context), view!!.data!!.lastPathSegment!!).readText(Charsets.ISO_8859_1)
    }

    @Test
    fun carCardOpensThePdfAndSetsTheReminderThirtyDaysBeforeExpiryAgainAfterBoot() {
        val steps = SignInSteps(compose)
        val insurance = openInsurance(steps)
        steps.shot("j13-vehicle-type")
        insurance.get().requireViewById<View>(R.id.insurance_vehicle_car).performClick()

        val pdf = steps.openedPdf(insurance.get())
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("CAR Acme M-AB 1234"))
        val expiry = SettingsUtils.getCarInsuranceExpiryDate(context)
        // The expiry must lie more than 30 days ahead, or the reminder would fall in the past.
        assertTrue(expiry > System.currentTimeMillis() + thirtyDays)
        // single() fails on zero alarms or on more than one, so exactly one reminder must exist,
        // at expiry minus 2,592,000,000 ms.
        assertEquals(expiry - thirtyDays, alarms.scheduledAlarms.single().triggerAtTime)

        // After a reboot the alarm is gone; the boot broadcast sets it again.
        alarms.scheduledAlarms.toList().forEach { context.getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!) }
        assertTrue(alarms.scheduledAlarms.isEmpty())
        // setPackage limits the broadcast to this app's receivers.
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context.packageName))
        // Running the main looper delivers the broadcast so the receiver can set the alarm again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(expiry - thirtyDays, alarms.scheduledAlarms.single().triggerAtTime)
        insurance.pause().stop().destroy()
        steps.controller.destroy()
    }

    @Test
    fun caravanConfirmIsEnabledOnlyWithMakeAndNumber() {
        // The Dutch market has a caravan card of its own.
        BackendStandIn.state!!.user("alex.driver@mail.example")!!.addProperty("market", "nl")
        val steps = SignInSteps(compose)
        val insurance = openInsurance(steps)
        insurance.get().requireViewById<View>(R.id.insurance_vehicle_caravan).performClick()
        steps.await("the caravan form") { insurance.get().findViewById<View>(R.id.insurance_additional_information_confirm)?.isShown == true }
        val confirm = insurance.get().requireViewById<Button>(R.id.insurance_additional_information_confirm)
        val make = insurance.get().requireViewById<CustomTextField>(R.id.insurance_additional_information_make)
        val number = insurance.get().requireViewById<CustomTextField>(R.id.insurance_additional_information_number)
        // Confirm stays disabled until both make and number are non-empty. Clearing either one
        // disables it again.
        assertFalse(confirm.isEnabled)
        make.setText("Camper Co")
        assertFalse(confirm.isEnabled)
        number.setText("NL-12-AB")
        assertTrue(confirm.isEnabled)
        steps.shot("j13-caravan-form")
        make.setText("")
        assertFalse(confirm.isEnabled)
        make.setText("Camper Co")
        confirm.performClick()

        // The PDF text carries the type, make and number that were typed, in that order.
        assertTrue(steps.openedPdf(insurance.get()).contains("CARAVAN Camper Co NL-12-AB"))
        assertTrue(SettingsUtils.getCaravanInsuranceExpiryDate(context) > System.currentTimeMillis())
        insurance.pause().stop().destroy()
        steps.controller.destroy()
    }
}

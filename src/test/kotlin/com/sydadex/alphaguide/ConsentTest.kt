/*
 * Checks the consent step and the changed-terms dialog against the backend and the app's stored
 * legal-document version. The first test goes from onboarding through the market reminder to the
 * consent page. It presses continue without and then with the checkbox, and reads consentGiven on
 * the backend's user after each. The second test signs in once and raises the served
 * privacy-policy number. It then starts a fresh SignInSteps so the app meets the newer terms at
 * start, and accepts them through TermsChangedDialog.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sydadex.alphaguide.legaldocuments.LegalDocumentStorage
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.TermsChangedViewModel
import com.sydadex.alphaguide.redesign.customview.TermsChangedDialog
import com.sydadex.alphaguide.utils.AppStatus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The consent page (reached by skipping the contract) needs the checkbox before it stores consent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ConsentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun continueWithoutCheckboxShowsErrorAndWithItStoresConsentAndOpensHome() {
        // Here the test builds and sets up the activity itself and hands it to SignInSteps. The
        // second test lets SignInSteps create its own.
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.submitEmail("new.driver@mail.example")
        steps.completeBrowserLogin()
        steps.click(steps.text(R.string.contract_noqr_button_title))
        steps.click(steps.text(R.string.contract_skip_button_title))
        // The market reminder sheet: its close icon only closes it, its go-to-app button goes on without a contract.
        val reminder = steps.text(R.string.uam_check_contract_market_title)
        steps.awaitText(reminder)
        steps.shot("j06-market-reminder")
        compose.onNode(hasClickAction() and hasText(steps.text(R.string.uam_check_contract_market_goto_app_desc)))
            .performSemanticsAction(SemanticsActions.OnClick)

        steps.click(steps.text(R.string.generic_continue))
        steps.awaitText(steps.text(R.string.uam_approve_terms))
        steps.shot("j06-consent-error")
        // The user object is fetched once, and the later true check reads this same object, so
        // that check expects the backend to update it in place.
        val user = BackendStandIn.state!!.user("new.driver@mail.example")!!
        // Continuing without the box shows the approve-terms error and stores no consent.
        assertFalse(user.get("consentGiven").asBoolean)

        // The checkbox is the page's one toggleable node. onNode fails if there are more.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        steps.click(steps.text(R.string.generic_continue))
        // Home is recognised by the featuresfragment destination.
        steps.await("home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }
        assertTrue(user.get("consentGiven").asBoolean)
        steps.shot("j06-home")
        steps.controller.pause().stop().destroy()
    }

    /** Terms served after the user accepted others are asked for at the next start; accepting stores them. */
    @Test
    fun changedTermsAreAskedForAtTheNextStartUntilAccepted() {
        // The first session signs in and waits until the stored privacy policy version is 1001,
        // then is torn down before the terms change.
        val first = SignInSteps(compose)
        first.signIn()
        // This instance is kept across both sessions, and the final wait reads it again for 1002.
        val accepted = LegalDocumentStorage(first.activity)
        first.await("the accepted terms") { accepted.privacyPolicyVersion == 1001 }
        first.controller.pause().stop().destroy()

        // Raising privacyPolicyHash in the served legal bundle from 1001 to 1002 makes the
        // accepted terms outdated for the next start.
        BackendStandIn.state!!.legalBundle.addProperty("privacyPolicyHash", 1002)
        val steps = SignInSteps(compose)
        // A lambda, so each call looks the dialog up by its tag again. It finds a dialog shown
        // later and returns null once the dialog is gone.
        val dialog = { steps.activity.supportFragmentManager.findFragmentByTag("termschanged") as TermsChangedDialog? }
        // The dialog's views are used only after its view model reaches Loaded.
        steps.await("the changed-terms dialog") { dialog()?.viewModel?.viewState?.value is TermsChangedViewModel.ViewState.Loaded }
        steps.drawFrames()
        steps.shot("j06-terms-changed")
        dialog()!!.binding.checkboxAndTextLayout.checkbox.performClick()
        dialog()!!.binding.bottomSheetStickyButton.performClick()
        // Both must hold: the new version stored and the app status back to OK.
        steps.await("the new terms stored and checked") {
            accepted.privacyPolicyVersion == 1002 && steps.activity.viewModel.appStatus.value == AppStatus.Status.OK
        }
        // After accepting, no fragment with the termschanged tag remains.
        assertNull(dialog())
        steps.shot("j06-terms-accepted")
        steps.controller.pause().stop().destroy()
    }
}

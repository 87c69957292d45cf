/*
 * Robolectric tests of the profile tab in Main2Activity. Each test builds the activity, signs in
 * through SignInSteps and calls openProfile, which taps the bottom-bar entry and waits for the nav
 * controller to reach the profile destination. Every screen reached by a click is then looked up
 * again through shown, which polls the nav host's primary navigation fragment until one of the
 * wanted type has a view. Bound fields are read only inside await, because they are filled after
 * the screen appears. Each test ends by pausing, stopping and destroying its activity controller.
 */
package com.sydadex.alphaguide

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.redesign.profile.CardsDetails2Fragment
import com.sydadex.alphaguide.redesign.profile.Contract2ManageFragment
import com.sydadex.alphaguide.redesign.profile.MyProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The profile tab of the seeded user shows the contract; it unlinks; its service card dials the hotline and the workshop. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class ProfileTest {

    /**
     * A Compose rule with no activity of its own; it is passed to each SignInSteps together with
     * the activity the test builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    private fun SignInSteps.openProfile(email: String = "alex.driver@mail.example"): MyProfileFragment {
        signIn(email)
        // The !! fails the test at once if the current layout has no profile entry in the nav bar.
        activity.findViewById<View>(R.id.nav_bar_profile)!!.performClick()
        // Navigation is not finished when the click returns, so the destination id is polled
        // before the fragment is looked up.
        await("the profile tab") { activity.navController.currentDestination?.id == R.id.myprofilefragment }
        return shown()
    }

    /**
     * Reified so that the cast as? T is checked at runtime: a fragment of another type, or one
     * whose view is not created yet, keeps the loop waiting.
     */
    private inline fun <reified T : Fragment> SignInSteps.shown(): T {
        var fragment: T? = null
        await("${T::class.simpleName}") {
            // The nav host's child manager holds the visible destination; the activity's own
            // manager only holds the host fragment.
            fragment = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)
                ?.childFragmentManager?.primaryNavigationFragment as? T
            fragment?.view != null
        }
        // The !! relies on await having returned after a check that saw a fragment with a view.
        return fragment!!
    }

    @Test
    fun profileShowsTheContractAndUnlinksIt() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        val profile = steps.openProfile()
        // The contract number is polled rather than asserted, because the field stays empty until
        // the profile data has been written into it.
        steps.await("the seeded contract") { profile.binding.fieldActiveContract.contentText == "4711000123" }
        assertEquals("Acme Touring 320d", profile.binding.heroView.header2)
        steps.shot("j10-profile")

        // Manage -> unlink -> confirm: the backend drops the contract and the refetched profile offers to connect one.
        profile.binding.fieldActiveContract.binding.textbutton.performClick()
        // The click navigates to a new fragment, so it is fetched through shown rather than
        // reached from profile.
        val manage = steps.shown<Contract2ManageFragment>()
        // One row for the one seeded contract; the single() below also fails if that row holds
        // zero buttons or more than one.
        steps.await("the contract row") { manage.binding.ongoingContractsContainer.childCount == 1 }
        steps.shot("j10-manage-contracts")
        (manage.binding.ongoingContractsContainer.getChildAt(0) as android.view.ViewGroup).children
            .filterIsInstance<Button>().single().performClick()
        // ShadowAlertDialog keeps the latest android.app.AlertDialog; it stays null until the
        // row's button opens the confirmation.
        steps.await("the confirm dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        steps.shot("j10-unlink-confirm")
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming returns to the profile destination, where a MyProfileFragment is fetched anew
        // instead of reusing profile.
        steps.await("back on the profile") { steps.activity.navController.currentDestination?.id == R.id.myprofilefragment }
        val after = steps.shown<MyProfileFragment>()
        steps.await("no contract") { after.binding.connectContractContainer.visibility == View.VISIBLE }
        // Besides the visible connect prompt, the view model's state must have dropped the
        // contract as well.
        assertEquals(null, after.viewModel.viewState.value.activeContract)
        steps.shot("j10-profile-no-contract")
        steps.controller.pause().stop().destroy()
    }

    /** With a contract and no car on its way, the hero keeps the profile's own text. */
    @Test
    fun profileHeroOfAContractWithoutDelivery() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        val profile = steps.openProfile("sam.fleet@mail.example")
        steps.await("the contract") { profile.binding.fieldActiveContract.contentText == "5822000456" }
        // The hero's body equals the plain profile string, which shows that no delivery text
        // replaced it.
        assertEquals(steps.text(R.string.profile_tab_body), profile.binding.heroView.text)
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun serviceCardShowsTheContractAndDialsTheHotline() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        val profile = steps.openProfile()
        // The entry becomes visible only once the profile has loaded, so it is awaited before the
        // click.
        steps.await("the service card entry") { profile.binding.gotoServiceCard.visibility == View.VISIBLE }
        profile.binding.gotoServiceCard.performClick()
        val card = steps.shown<CardsDetails2Fragment>()
        val hotline = card.binding.servicecardDrawerContentHotline
        steps.await("the hotline") { hotline.text.toString() == "+49 89 0000 0000" }
        steps.shot("j11-service-card")
        assertEquals("4711000123", card.binding.cardFace.cardFaceContentLayout.serviceCardContractNumber.text.toString())
        assertEquals("M-AB 1234", card.binding.cardFace.cardFaceContentLayout.serviceCardLicensePlateNumber.text.toString())

        hotline.performClick()
        // nextStartedActivity takes the oldest intent from Robolectric's queue of started
        // activities, so each click's intent is read once and in order.
        val dial = shadowOf(steps.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+49 89 0000 0000", dial.data.toString())
        // Market de: the workshop's number too.
        val workshop = card.binding.servicecardDrawerContentWorkshopHotline
        // Visibility and text are paired so that one assertion checks both the workshop number's
        // presence and its value.
        assertEquals(true to "+49 89 0000 2222", workshop.isShown to workshop.text.toString())
        workshop.performClick()
        assertEquals("tel:+49 89 0000 2222", shadowOf(steps.activity).nextStartedActivity.data.toString())

        card.binding.buttonShareCard.performClick()
        val chooser = shadowOf(steps.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT; its type shows the card is
        // shared as a PNG image.
        assertEquals("image/png", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)
        steps.controller.pause().stop().destroy()
    }
}

/*
 * Tests sign-in from the welcome screen: a malformed e-mail address first shows a field error,
 * then a valid one goes through the browser login to the home screen. The test also checks the
 * authorize URL's query and the bottom navigation's tabs in order.
 */
package com.sydadex.alphaguide

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.sydadex.alphaguide.redesign.Main2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sign in from the welcome screen with the e-mail check, the OIDC browser login and the token exchange. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SignInTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    @Test
    fun malformedEmailShowsFieldErrorThenKnownEmailSignsInToHome() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        steps.shot("j02-welcome")
        // The address has no domain, so the app shows the e-mail field error without reaching the
        // backend's account check.
        steps.submitEmail("alex.driver")
        steps.awaitText(steps.text(R.string.textfield_error_email))
        steps.shot("j02-email-error")

        // openSignIn = false keeps the test on the sign-in screen that is still shown, instead of
        // tapping the welcome screen's login button again.
        steps.submitEmail("alex.driver@mail.example", openSignIn = false)
        // The returned URI is the authorize URL the app opened; its query carries the login hint
        // and the PKCE method S256.
        val authorize = steps.completeBrowserLogin()
        assertEquals("alex.driver@mail.example", authorize.getQueryParameter("login_hint"))
        assertEquals("S256", authorize.getQueryParameter("code_challenge_method"))

        steps.await("home") { steps.activity.navController.currentDestination?.id == R.id.featuresfragment }
        assertEquals(View.VISIBLE, steps.activity.binding.bottomNavbar.visibility)
        steps.shot("j01-home")
        val tabs = steps.activity.binding.bottomNavbar.menu
        // The bottom bar must hold exactly these four tabs, in this order.
        assertEquals(
            listOf(R.id.nav_bar_home, R.id.nav_bar_ontheroad, R.id.nav_bar_help, R.id.nav_bar_profile),
            (0 until tabs.size()).map { tabs.getItem(it).itemId }
        )
        assertTrue(steps.activity.authenticationController.isLoggedIn())
        steps.controller.pause().stop().destroy()
    }
}

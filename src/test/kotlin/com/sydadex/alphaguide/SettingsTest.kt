/*
 * Tests the settings flows of a signed-in user: logout, account deletion, the legal documents, the
 * acknowledgements list and the personal data export. Each test builds Main2Activity itself and
 * signs in. It then opens SettingsActivity through the profile tab, which leaves the main activity
 * stopped. Results are checked both in the UI and in the backend's state object. When a test goes
 * back to the app, it restarts and resumes the main controller.
 */
package com.sydadex.alphaguide

import alphaguide.backend.BackendStandIn
import android.content.DialogInterface
import android.content.Intent
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.core.view.children
import com.google.gson.JsonParser
import com.sydadex.alphaguide.core.data.AuthenticationTokenContract
import com.sydadex.alphaguide.legaldocuments.LegalDocumentsActivity
import com.sydadex.alphaguide.redesign.Main2Activity
import com.sydadex.alphaguide.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Profile settings icon -> settings; logout (confirmed) ends the backend session and returns to onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class SettingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val host = AppHost()

    /** Signs in, opens the profile tab and taps its settings icon; returns the started SettingsActivity. */
    private fun openSettings(steps: SignInSteps, email: String = "alex.driver@mail.example"): ActivityController<SettingsActivity> {
        steps.signIn(email)
        return steps.openSettings()
    }

    @Test
    fun logoutEndsTheSessionAndReturnsToOnboarding() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        val settings = openSettings(steps)
        // The token store comes from the same Koin graph the app uses, and its idToken is read now
        // because logout empties it (see the check below).
        val tokens = KoinJavaComponent.get<AuthenticationTokenContract>(AuthenticationTokenContract::class.java)
        val idToken = tokens.idToken
        // The !! fails the test at once if the backend has no state, which AppHost should have
        // started before the test.
        val state = BackendStandIn.state!!
        assertTrue(state.sessionByIdToken(idToken) != null)

        steps.shot("j17-settings")
        val logout = settings.get().requireViewById<View>(R.id.settings_logout)
        assertEquals(View.VISIBLE, logout.visibility)
        logout.performClick()
        steps.await("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        steps.await("the settings screen to close") { settings.get().isFinishing }
        // The read holds the state object's monitor, so it is ordered with any backend code that
        // locks that same object while it changes sessions.
        steps.await("the backend session to end") { synchronized(state) { state.sessionByIdToken(idToken) == null } }
        assertTrue(tokens.idToken.isEmpty())
        assertFalse(steps.activity.authenticationController.isLoggedIn())
        settings.pause().stop().destroy()
        // Back in the app: the signed-out user sees the onboarding welcome screen.
        steps.controller.restart().resume()
        steps.await("onboarding") { steps.activity.navController.currentDestination?.id == R.id.onboarding_main_fragment }
        steps.awaitText(steps.text(R.string.uam_welcome_login_button))
        steps.shot("j17-logged-out")
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun deletedAccountCanNoLongerSignIn() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        val settings = openSettings(steps)
        settings.get().requireViewById<View>(R.id.settings_delete_account_and_information).performClick()
        steps.await("the delete options") { settings.get().findViewById<View>(R.id.deleteoptions_option_delete)?.isShown == true }
        steps.shot("j17-delete-options")
        settings.get().requireViewById<View>(R.id.deleteoptions_option_delete).performClick()
        steps.await("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        steps.await("the settings screen to close") { settings.get().isFinishing }
        // A deleted account has no user entry in the backend, so this lookup gives null; it is
        // checked only after settings starts finishing.
        assertTrue(BackendStandIn.state!!.user("alex.driver@mail.example") == null)
        settings.pause().stop().destroy()
        steps.controller.restart().resume()
        steps.await("onboarding") { steps.activity.navController.currentDestination?.id == R.id.onboarding_main_fragment }
        // Signing in again with that e-mail finds no account.
        steps.submitEmail("alex.driver@mail.example")
        steps.awaitText(steps.text(R.string.uam_verify_email_account_nonexist_title))
        steps.controller.pause().stop().destroy()
    }

    /** Part 1: terms and conditions and the privacy policy open from settings with the legal bundle's sections, links clickable. */
    @Test
    fun legalDocumentsShowTheBundlesTextsWithTheirLinks() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        val settings = openSettings(steps)
        // The entries are tapped only after the settings view model stops loading, since the legal
        // documents come from the bundle it loads.
        steps.await("the legal bundle") { !settings.get().settingViewModel.state.value.isLoading }
        // The bundle holds one JSON array of sections per document, keyed by the names used in the
        // list below.
        val bundle = BackendStandIn.state!!.legalBundle
        listOf(
            Triple(R.id.settings_textview_termsandconditions, "termsAndConditions", "https://legal.example/de/terms"),
            Triple(R.id.settings_textview_privacypolicy, "privacyPolicy", "mailto:privacy@leasing.example")
        ).forEach { (entry, key, link) ->
            settings.get().requireViewById<View>(entry).performClick()
            val intent = shadowOf(settings.get()).nextStartedActivity
            assertEquals(LegalDocumentsActivity::class.java.name, intent?.component?.className)
            // Settings is stopped while the document is in front, as a covered activity would be;
            // restart().resume() at the end of each pass brings it back for the next entry.
            settings.pause().stop()
            val document = Robolectric.buildActivity(LegalDocumentsActivity::class.java, intent).setup()
            val list = document.get().requireViewById<ListView>(R.id.legal_document_listview_list)
            val sections = bundle.getAsJsonArray(key).map { it.asJsonObject }
            // A ListView's childCount counts only the rows laid out within its height, so this
            // wait succeeds only when every section has a row on screen.
            steps.await("the $key sections") { list.childCount == sections.size }
            val body = list.getChildAt(0).requireViewById<TextView>(R.id.privacypolicyitem_textview_text)
            assertEquals(sections[0]["body"].asString, body.text.toString())
            assertTrue("the section is cut off", list.getChildAt(0).bottom <= list.height)
            // The first section's text must carry a URLSpan whose url matches the document's
            // expected link, which shows the link was made clickable.
            val links = (body.text as Spanned).getSpans(0, body.text.length, URLSpan::class.java).map { it.url }
            assertTrue("$links", link in links)
            steps.shot("j17-$key")
            document.pause().stop().destroy()
            settings.restart().resume()
        }
        steps.controller.pause().stop().destroy()
    }

    /** Part 2: the acknowledgements list every library of the pom.xml lock that the app ships, each with its licence. */
    @Test
    fun acknowledgementsListTheLockedLibrariesWithTheirLicences() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        val settings = openSettings(steps)
        settings.get().requireViewById<View>(R.id.settings_textview_acknowledgements).performClick()
        steps.await("the acknowledgements") {
            (settings.get().findViewById<ViewGroup>(R.id.acknowledgements_linearlayout_container)?.childCount ?: 0) > 0
        }
        // Maps each row's title to its licence. If two rows share a title, only the last one is
        // kept, so the key set shrinks and the set comparison below fails.
        val rows = settings.get().requireViewById<ViewGroup>(R.id.acknowledgements_linearlayout_container).children.associate {
            it.requireViewById<TextView>(R.id.acknowledgements_item_textview_title).text.toString() to
                it.requireViewById<TextView>(R.id.acknowledgements_item_textview_license).text.toString()
        }
        // Entries without a scope (test, provided) are the ones the app is built from.
        val lock = File("pom.xml").readText().substringAfter("LOCK:BEGIN").substringBefore("LOCK:END")
        // A scope element between version and exclusions stops a match, so scoped entries are left
        // out. For example, a dependency with groupId g, artifactId a, version 1 and no scope
        // gives "g:a:1".
        val shipped = Regex("<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version>(<type>aar</type>)?<exclusions>")
            .findAll(lock).map { "${it.groupValues[1]}:${it.groupValues[2]}:${it.groupValues[3]}" }.toSet()
        // Set equality checks both directions: each shipped library has a row, and no row names a
        // library outside that set.
        assertEquals(shipped, rows.keys)
        assertEquals("The Apache Software License, Version 2.0", rows["com.squareup.retrofit2:retrofit:2.11.0"])
        assertTrue(rows.values.none { it.isBlank() })
        val server = settings.get().requireViewById<TextView>(R.id.acknowledgements_server_libraries).text.toString()
        // Server-side libraries are listed as separate lines in one text view, each starting with
        // a bullet and ending with the licence in parentheses.
        assertTrue(server, server.lines().contains("•com.squareup.okhttp3:mockwebserver:4.12.0 (The Apache Software License, Version 2.0)"))
        steps.shot("j17-acknowledgements")
        (settings.get().requireViewById<View>(R.id.acknowledgements_linearlayout_container).parent.parent as ScrollView).fullScroll(View.FOCUS_DOWN)
        // This second picture is taken after the surrounding ScrollView (two parents above the
        // container) is scrolled to its end.
        steps.shot("j17-acknowledgements-server")
        settings.pause().stop().destroy()
        steps.controller.pause().stop().destroy()
    }

    /** Part 5: the e-mail the user signed in with is recorded, so the personal data export carries it. */
    @Test
    fun personalDataExportCarriesTheSignedInEmail() {
        val steps = SignInSteps(compose, Robolectric.buildActivity(Main2Activity::class.java).setup())
        // A different sign-in address is used here, so the export's e-mail can only match if the
        // address from this sign-in was recorded.
        val settings = openSettings(steps, "nils.driver@mail.example")
        settings.get().requireViewById<View>(R.id.settings_mydata).performClick()
        val download = settings.get().requireViewById<View>(R.id.settings_toolbar_download_button)
        steps.await("the personal data screen") { download.isShown }
        steps.shot("j17-personal-data")
        download.performClick()
        // Sharing the export starts a chooser intent. The file itself is read back from the app's
        // files directory, under exports/personal_data.json.
        val shared = shadowOf(settings.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
        val export = JsonParser.parseString(File(settings.get().filesDir, "exports/personal_data.json").readText()).asJsonObject
        assertEquals("nils.driver@mail.example", export["userEmail"].asString)
        settings.pause().stop().destroy()
        steps.controller.pause().stop().destroy()
    }
}

/*
 * Checks Main2Activity's start against the update manager registered in Koin, a
 * FakeAppUpdateManager whose state each test sets or steps through. With no update it waits for
 * NO_UPDATE and finds no downloaded notice in the view tree. With one it runs the fake in order:
 * confirmation shown, user accepts, download starts and completes. It then waits for each matching
 * status from playUpdateChecker, clicks the restart text and expects the install splash.
 */
package com.sydadex.alphaguide

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.view.children
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.sydadex.alphaguide.utils.PlayUpdateChecker.Status
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * At the start Main2Activity asks the app store (its stand-in) for an update. With none the start goes
 * on untouched; with one the user accepts, the download completes and the app offers to restart into it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PlayUpdateTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter over the Koin registration; the cast fails if anything other than
     * FakeAppUpdateManager is registered.
     */
    private val store get() = GlobalContext.get().get<AppUpdateManager>() as FakeAppUpdateManager

    /**
     * Depth-first search for the first TextView whose whole text equals text; a ViewGroup returns
     * the first hit among its children.
     */
    private fun View.withText(text: String): TextView? = when (this) {
        is TextView -> takeIf { it.text.toString() == text }
        is ViewGroup -> children.firstNotNullOfOrNull { it.withText(text) }
        else -> null
    }

    @Test
    fun noUpdateLeavesTheStartAlone() {
        val steps = SignInSteps(compose)
        steps.await("the update check") { steps.activity.playUpdateChecker.updateState.value == Status.NO_UPDATE }
        steps.awaitText(steps.text(R.string.uam_welcome_login_button))
        // No view in the window shows the downloaded notice.
        assertNull(steps.activity.window.decorView.withText(steps.text(R.string.update_downloaded_notice)))
        steps.shot("j43-no-update")
        steps.controller.pause().stop().destroy()
    }

    @Test
    fun downloadedUpdateOffersRestart() {
        // Version code 2 with flexible type makes the start find an update and open the store's
        // confirmation.
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE)
        val steps = SignInSteps(compose)
        val state = { steps.activity.playUpdateChecker.updateState.value }
        steps.await("the store's confirmation") { store.isConfirmationDialogVisible }
        store.userAcceptsUpdate()
        steps.await("the accepted update") { state() == Status.USER_ACCEPTED }
        // downloadStarts must come before downloadCompletes.
        store.downloadStarts()
        store.downloadCompletes()
        steps.await("the downloaded update") { state() == Status.DOWNLOADED }
        val restart = steps.text(R.string.update_downloaded_restart_action)
        steps.await("the restart offer") { steps.activity.window.decorView.withText(restart) != null }
        steps.shot("j43-update-downloaded")
        steps.activity.window.decorView.withText(restart)!!.performClick()
        // FakeAppUpdateManager reports the install splash once the app asks it to complete the
        // update, so this shows the click reached the store.
        steps.await("the install") { store.isInstallSplashScreenVisible }
        steps.controller.pause().stop().destroy()
    }
}

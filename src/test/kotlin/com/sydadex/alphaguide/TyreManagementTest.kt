package com.sydadex.alphaguide

import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J12: the profile's tyre management shows the contract's tyre quota from user/tyre-management. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class TyreManagementTest {

    @get:Rule
    val host = AppHost()

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun profileOpensTheTyreQuotaWithItsSizeAndStoragePlace() {
        val steps = SignInSteps(compose)
        steps.signIn()
        steps.activity.requireViewById<View>(R.id.nav_bar_profile).performClick()
        steps.await("the tyre management entry") { steps.activity.findViewById<View>(R.id.goto_tyre_management)?.isShown == true }
        steps.activity.requireViewById<View>(R.id.goto_tyre_management).performClick()
        steps.await("the tyre screen") { steps.activity.navController.currentDestination?.id == R.id.tyreManagementFragment }
        steps.awaitText("225/45 R 17 V")
        steps.awaitText(steps.text(R.string.tyre_management_main_storage_location_button_title))
        steps.shot("j12-tyre-management")
        steps.controller.pause().stop().destroy()
    }
}

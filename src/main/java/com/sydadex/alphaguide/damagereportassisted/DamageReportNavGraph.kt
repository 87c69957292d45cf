/*
 * Builds the assisted damage-report flow as a Compose navigation host. Each screen's callbacks
 * either change the route on the shared NavHostController or call actions passed in by the caller.
 * The flow opens at the safety check by default and then moves to the damage-type choice, where
 * convertToNavigationAction maps the chosen type to a detail screen, the need-more-info screen or
 * a good-news page. Detail screens mostly end either at need-more-info, whose continue step opens
 * a web page in a Custom Tab, or at no-need-to-report with a GoodNewsPage variant.
 */
package com.sydadex.alphaguide.damagereportassisted

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

@Composable
fun DamageReportNavGraph(
    viewModel: DamageReportAssistedViewModel,
    modifier: Modifier = Modifier,
    startDestination: String = "safety_check",
    controller: NavHostController = rememberNavController(),
    closeAction: () -> Unit,
    navigateToRoadAssistance: () -> Unit,
    navigateToRepairCenter: (link: String) -> Unit,
    backAction: () -> Unit,
) {
    // The context is captured during composition because the need-more-info continue callback runs
    // later, outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // The navigation-bar inset is applied once on the host, so every destination sits above the
    // system navigation bar.
    NavHost(
        modifier = modifier.navigationBarsPadding(),
        navController = controller,
        startDestination = startDestination,
    ) {
        noNeedToReportScreen(
            closeAction = closeAction,
            roadsideAssistanceAction = navigateToRoadAssistance,
            repairCenterAction = navigateToRepairCenter,
            backAction = backAction
        )
        // The chosen type is turned into a route by convertToNavigationAction, while skipping the
        // choice goes straight to need-more-info.
        damageReportDamageTypeScreen(
            closeAction = closeAction,
            viewModel = viewModel,
            navigationAction = { it.convertToNavigationAction(controller) },
            skipAction = {
                controller.navigateToNeedMoreInfo()
            },
            backAction = backAction
        )
        // Roadside assistance is handed to the caller instead of being routed inside this graph.
        damageReportSafetyCheckScreen(
            closeAction = closeAction,
            damageTypeAction = { controller.navigateToDamageType() },
            roadsideAssistanceAction = navigateToRoadAssistance,
        )
        damageReportNeedMoreInfoScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueAction = {
                navigateToWebPage(context)
            },
        )
        damageReportDentDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            noNeedToReportAction = {
                controller.navigateToNoNeedToReport(GoodNewsPage.NO_NEED_TO_REPORT)
            },
            continueAction = { controller.navigateToNeedMoreInfo() },
        )
        damageReportGlassDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueReportAction = {
                controller.navigateToNeedMoreInfo()
            },
            noNeedToReportAction = {
                controller.navigateToNoNeedToReport(GoodNewsPage.WINDSCREEN_GOOD_NEWS)
            }
        )
        // The trailing lambda is this screen's last parameter and opens the flat-tyre good-news
        // page.
        damageReportFlatTyreDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueReportAction = { controller.navigateToNeedMoreInfo() }
        ) {
            controller.navigateToNoNeedToReport(GoodNewsPage.FLAT_TYRE_GOOD_NEWS)
        }
        // Here the trailing lambda continues to the number-of-scratches screen instead of a
        // good-news page.
        damageReportScratchSizeDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueToReportAction = { controller.navigateToNeedMoreInfo() },
        ) { controller.navigateToNumberOfScratchDetails() }

        // needMoreScratchDetails opens the no-need-to-report page with the generic
        // NO_NEED_TO_REPORT variant.
        damageReportNumberOfScratchDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueToReportAction = { controller.navigateToNeedMoreInfo() },
            needMoreScratchDetails = {
                controller.navigateToNoNeedToReport(GoodNewsPage.NO_NEED_TO_REPORT)
            },
        )

        // Uses the same callback names and targets as the number-of-scratches screen.
        damageReportNumberOfBodyPartsDetailsScreen(
            closeAction = closeAction,
            backAction = backAction,
            continueToReportAction = { controller.navigateToNeedMoreInfo() },
            needMoreScratchDetails = {
                controller.navigateToNoNeedToReport(GoodNewsPage.NO_NEED_TO_REPORT)
            },
        )

    }
}

/**
 * Opens the registration page in a Custom Tab with default options, starting the activity from the
 * given context.
 */
fun navigateToWebPage(context: Context) {
    val customTabsIntent = CustomTabsIntent.Builder().build()
    customTabsIntent.launchUrl(
        context, Uri.parse("https://portal.example/nl-NL/registration")
    )
}

/**
 * The when is an expression body with no else branch, so it must cover every
 * DamageReportTypeAction value, and a new value needs a branch here before it compiles.
 */
private fun DamageReportTypeAction.convertToNavigationAction(
    navController: NavHostController
) = when (this) {
    DamageReportTypeAction.SCRATCH -> {
        navController.navigateToScratchSizeDetails()
    }

    DamageReportTypeAction.DENT -> {
        navController.navigateToDentDetails()
    }

    // These types have no dedicated detail screen, so they go straight to need-more-info.
    DamageReportTypeAction.OTHER, DamageReportTypeAction.WHEEL,
    DamageReportTypeAction.EXTERIOR, DamageReportTypeAction.INTERIOR -> {
        navController.navigateToNeedMoreInfo()
    }

    DamageReportTypeAction.FLAT_TYRE -> {
        navController.navigateToFlatTyreDetails()
    }

    DamageReportTypeAction.GLASS -> {
        navController.navigateToGlassDetails()
    }

    // NO_REPORT shows the scratch-and-dent good-news variant, not the generic one that the dent
    // screen uses.
    DamageReportTypeAction.NO_REPORT -> {
        navController.navigateToNoNeedToReport(GoodNewsPage.SCRATCH_AND_DENT_GOOD_NEWS)
    }
}

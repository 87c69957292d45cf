/*
 * Runs the connect-contract flow in a nested Compose navigation host inside a fragment, with a
 * contract screen, a QR scanner and a consent page. Two controllers are kept apart: the inner
 * navController moves between screens of this flow, while fragmentNavController leaves it, either
 * by going up, by moving to navigationId, or by opening a license-check deep link. At each exit
 * point, a consent flag decides between leaving at once and first showing a consent page of the
 * matching ConsentPageType.
 */
package com.sydadex.alphaguide.onboarding.contract

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.theme.AlphaTheme
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.onboarding.ConsentPageType
import com.sydadex.alphaguide.onboarding.QrScannerPage
import com.sydadex.alphaguide.onboarding.navigateToQRScannerScreen
import com.sydadex.alphaguide.onboarding.navigateToUserConsentScreen
import com.sydadex.alphaguide.onboarding.userConsentPage
import com.sydadex.alphaguide.redesign.composeviews.TransparentStatusBar
import com.sydadex.alphaguide.utils.navigateWithSlide
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * navigationId is the fragment destination that onNext slides to once a contract is connected with
 * consent; closing or finishing consent only pops the fragment stack.
 */
@Composable
fun ConnectContractNavGraph(
    modifier: Modifier = Modifier,
    startRoute: String = "connect_contract_screen/{IS_FROM_ONBOARDING}",
    navigationId: Int,
    shouldShowMarketSelector: Boolean = false,
    isOpenedFromOnboarding : Boolean,
    fragmentNavController: NavController
) {

    // Remembered so the inner back stack survives recomposition; it exists only inside this host,
    // so leaving the flow must go through fragmentNavController.
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = startRoute,
        modifier = modifier
    ) {
        connectContractNavGraph(
            navController = navController,
            shouldShowMarketSelector = shouldShowMarketSelector,
            fragmentNavController = fragmentNavController,
            isOpenedFromOnboarding = isOpenedFromOnboarding,
            onNext = { fragmentNavController.navigateWithSlide(navigationId) },
            onClose = { fragmentNavController.navigateUp() },
        )
        // Finishing the consent page exits the whole flow, not just the consent page.
        userConsentPage(
            onSuccess = { fragmentNavController.navigateUp() },
        )
    }
}

/**
 * Adds the contract and QR scanner destinations to any NavGraphBuilder; the caller must also
 * register the consent page the lambdas navigate to.
 */
fun NavGraphBuilder.connectContractNavGraph(
    navController: NavController,
    shouldShowMarketSelector: Boolean = true,
    fragmentNavController: NavController,
    isOpenedFromOnboarding: Boolean,
    onNext: () -> Unit,
    onClose: () -> Unit
) {
    // The Boolean route argument is declared, but the body reads its flags from this function's
    // parameters instead.
    composable(
        route = "connect_contract_screen/{IS_FROM_ONBOARDING}",
        arguments = listOf(navArgument("IS_FROM_ONBOARDING") { type = NavType.BoolType })
    ) {
        AlphabetTheme {
            val systemUiController = rememberSystemUiController()
            val statusBarColor = AlphaTheme.colors.surface
            // Runs on each composition of this screen, giving the system bars the theme surface
            // color with dark icons.
            systemUiController.setSystemBarsColor(
                color = statusBarColor,
                darkIcons = true
            )
            ConnectContract(
                onBack = onClose,
                scanQRCodeAction = { navController.navigateToQRScannerScreen() },
                isFromOnboarding = shouldShowMarketSelector,
                skipContractAction = { contractConsentChecked ->
                    if (contractConsentChecked) {
                        // Consent already given, so skipping leaves the whole flow without a
                        // consent page.
                        fragmentNavController.navigateUp()
                    } else {
                        navController.navigateToUserConsentScreen(ConsentPageType.SKIP_CONTRACT_CONSENT_PAGE)
                    }
                },
                onContractConnected = {
                    if (it) {
                        // A true result goes straight to the navigationId destination; false first
                        // asks for consent for the manually connected contract.
                        onNext()
                    } else {
                        navController.navigateToUserConsentScreen(ConsentPageType.MANUAL_CONNECTED_CONTRACT)
                    }
                }
            )
        }
    }

    composable("onboarding_qr_scanner_screen")
    {
        // The scanner uses the dark theme with a transparent status bar and light icons, unlike
        // the contract screen.
        AlphabetTheme(darkTheme = true) {
            val systemUiController = rememberSystemUiController()
            TransparentStatusBar(systemUiController, useDarkStatusIcons = false)
            val onBack: () -> Unit = { navController.navigateUp() }
            // Four cases: a non-empty number with consent opens the license-check link, without
            // consent shows the QR license consent page; an empty number with consent calls
            // onNext, without consent shows the QR connected consent page.
            val onScanResult: (hasConsent: Boolean, licenseCheckNumber: String) -> Unit =
                { hasConsent, licenseCheckNumber ->
                    if (licenseCheckNumber.isNotEmpty()) {
                        val uri =
                            Uri.parse("alphaguide://licensecheck/$licenseCheckNumber/true")
                        if (hasConsent) {
                            if(isOpenedFromOnboarding){
                                // From onboarding, featuresfragment and everything above it are
                                // popped, so Back from the license check cannot return into
                                // onboarding.
                                fragmentNavController.navigate(uri,
                                    NavOptions.Builder().setPopUpTo(R.id.featuresfragment, inclusive = true).build())
                            }else{
                                fragmentNavController.navigate(uri)
                            }
                        } else {
                            navController.navigateToUserConsentScreen(ConsentPageType.QR_LICENSE_CONTRACT_CONNECTED)
                        }
                    } else {
                        if (hasConsent) {
                            onNext()
                        } else {
                            navController.navigateToUserConsentScreen(ConsentPageType.QR_CONNECTED_CONTRACT)
                        }
                    }
                }
            QrScannerPage(
                onBack = onBack,
                onQrCodeScanned = onScanResult,
                bodyText = stringResource(R.string.contract_connected_qrcode_header_subtitle)
            )
        }
    }

}

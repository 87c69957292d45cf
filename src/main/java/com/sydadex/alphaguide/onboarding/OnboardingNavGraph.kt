/*
 * Builds the onboarding navigation graph in Compose, where every screen's callbacks move between
 * destinations on the inner navController, and leaving onboarding goes through
 * fragmentNavController to the home destination. Each screen that reports a login result passes
 * its contract and consent flags to onLoginSuccessResult, which picks home, the login success
 * screen or the consent screen. The two controllers stay separate: steps inside onboarding use
 * navigateUp and the navigateTo extensions, while the exit uses a generated fragment action. Demo
 * mode is handed straight back to the caller through onDemoMode.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController

import com.sydadex.alphaguide.onboarding.contract.connectContractNavGraph
import com.sydadex.alphaguide.onboarding.contract.navigateToConnectContractPage

/**
 * startDestination must match a route registered by one of the builders inside the NavHost.
 * fragmentNavController has no default, so the hosting fragment must supply it.
 */
@Composable
fun OnboardingNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = "onboarding_welcome_screen",
    navController: NavHostController = rememberNavController(),
    fragmentNavController: NavController,
    onDemoMode: (String) -> Unit,
) {
    NavHost(navController, startDestination, modifier = modifier) {
        // Create account passes the enum's name as a String for the account type. Sign-in below
        // does the same with either GCDMONLY or ALPHABET.
        welcomeScreen(
            onSignIn = {
                navController.navigateToOnboardingSignInScreen()
            },
            onCreateAccount = {
                navController.navigateToOnboardingCreateAlphabetIDScreen(
                    accountType = it.name
                )
            },
            onDemoMode = { onDemoMode(it) })

        // Sign-in can also branch to account creation, passing the email on. The isGcdmOnly flag
        // picks CreateAccountType.GCDMONLY over ALPHABET.
        onboardingSignInScreen(
            onBack = { navController.navigateUp() },
            onLoginSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected,
                    isConsentGiven,
                    fragmentNavController,
                    navController
                )
            },
            onNavigateToCreateAccountGCDM = { email, isGcdmOnly ->
                navController.navigateToOnboardingCreateAlphabetIDScreen(
                    email = email,
                    accountType = if (isGcdmOnly)
                        CreateAccountType.GCDMONLY.name else CreateAccountType.ALPHABET.name
                )
            }
        )
        createAlphabetIDScreen(
            onBack = {
                navController.navigateUp()
            }, onCreateID = {
                navController.navigateToOnboardingCreateAccountSuccessInScreen()
            },
            onGCDMAccountCreated = {
                navController.navigateToOnboardingCreateGCDMAccountSuccessScreen()
            },
            onLoginSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected, isConsentGiven, fragmentNavController, navController
                )
            }
        )

        onboardingCreateAccountSuccessScreen(
            onBack = {
                navController.navigateUp()
            },
            onLoginSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected, isConsentGiven, fragmentNavController, navController
                )
            },
        )
        onboardingCreateGCDMAccountSuccessScreen(
            onBack = {
                navController.navigateUp()
            },
            onLoginSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected, isConsentGiven, fragmentNavController, navController
                )
            },
        )

        // Finishing this graph leaves onboarding for home with argument true. Closing it only pops
        // back inside the inner graph.
        connectContractNavGraph(
            navController = navController,
            shouldShowMarketSelector = true,
            fragmentNavController = fragmentNavController,
            isOpenedFromOnboarding = true,
            onNext = {
                val action = OnboardingMainFragmentDirections.actionOnboardingMainFragmentToNavBarHome(true)
                fragmentNavController.navigate(action)
            },
            onClose = {
                navController.navigateUp()
            }
        )

        // Back navigates to the welcome screen rather than calling navigateUp like the other
        // screens.
        onboardingLoginSuccessScreen(
            onBack = { navController.navigateToWelcomeScreen() },
            onQrScan = { navController.navigateToQRScannerScreen() }, onContractNoQr = {
                navController.navigateToConnectContractPage()
            })
        userConsentPage {
            // The consent page exits to home with argument false, unlike the other exits, which
            // pass true.
            val action = OnboardingMainFragmentDirections.actionOnboardingMainFragmentToNavBarHome(false)
            fragmentNavController.navigate(action)
        }
    }
}

/**
 * Sign-in, create ID and both success screens all call this, so every login path is routed the
 * same way.
 */
fun onLoginSuccessResult(
    isContractConnected: Boolean,
    isConsentGiven: Boolean,
    fragmentNavController: NavController,
    navController: NavHostController
) {
    // Trace: (true, true) goes home. (false, true) and (false, false) both go to login success, so
    // consent only matters once a contract is connected. (true, false) opens the consent screen as
    // AUTO_CONTRACT_CONNECTED.
    if (isContractConnected && isConsentGiven) {
        val action = OnboardingMainFragmentDirections.actionOnboardingMainFragmentToNavBarHome(true)
        fragmentNavController.navigate(action)
    } else if (!isContractConnected) {
        navController.navigateToLoginSuccess()
    } else {
        navController.navigateToUserConsentScreen(consentPageType = ConsentPageType.AUTO_CONTRACT_CONNECTED)
    }
}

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
 * navController drives the screens inside this graph; fragmentNavController has no default because
 * it leaves onboarding for the fragment-level home destination.
 */
@Composable
fun OnboardingNavGraph(
    modifier: Modifier = Modifier,
    startDestination: String = "onboarding_welcome_screen",
    navController: NavHostController = rememberNavController(),
    fragmentNavController: NavController,
    onDemoMode: (String) -> Unit,
) {
    // startDestination must name a route registered in this builder, or NavHost cannot build the
    // graph.
    NavHost(navController, startDestination, modifier = modifier) {
        welcomeScreen(
            onLoginClicked = {
                navController.navigateToOnboardingSignInScreen()
            },
            onCreateAccountClicked = {
                navController.navigateToOnboardingCreateAlphabetIDScreen(
                    accountType = it.name
                )
            },
            onGdmEnrollmentCompleted = { onDemoMode(it) })

        onboardingSignInScreen(
            onClose = { navController.navigateUp() },
            onLoginSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected,
                    isConsentGiven,
                    fragmentNavController,
                    navController
                )
            },
            onSignupClicked = { email, isGcdmOnly ->
                navController.navigateToOnboardingCreateAlphabetIDScreen(
                    email = email,
                    accountType = if (isGcdmOnly)
                        CreateAccountType.GCDMONLY.name else CreateAccountType.ALPHABET.name
                )
            }
        )
        createAlphabetIDScreen(
            onClose = {
                navController.navigateUp()
            }, onLoginClicked = {
                navController.navigateToOnboardingCreateAccountSuccessInScreen()
            },
            onSuccessfullyCreateGCDMTermsConsent = {
                navController.navigateToOnboardingCreateGCDMAccountSuccessScreen()
            },
            onLoginAfterCreateAccountSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected, isConsentGiven, fragmentNavController, navController
                )
            }
        )

        onboardingCreateAccountSuccessScreen(
            onLoginClicked = {
                navController.navigateUp()
            },
            onLoginAfterCreateAccountSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected, isConsentGiven, fragmentNavController, navController
                )
            },
        )
        onboardingCreateGCDMAccountSuccessScreen(
            onLoginClicked = {
                navController.navigateUp()
            },
            onLoginAfterCreateAccountSuccess = { isContractConnected, isConsentGiven ->
                onLoginSuccessResult(
                    isContractConnected, isConsentGiven, fragmentNavController, navController
                )
            },
        )

        connectContractNavGraph(
            navController = navController,
            isLoginFlow = true,
            rootNavController = fragmentNavController,
            isOnboardingFlow = true,
            navigateToHomeScreen = {
                val action = OnboardingMainFragmentDirections.actionOnboardingMainFragmentToNavBarHome(true)
                fragmentNavController.navigate(action)
            },
            onBackPress = {
                navController.navigateUp()
            }
        )

        onboardingLoginSuccessScreen(
            goBackToLogin = { navController.navigateToWelcomeScreen() },
            navigateQRScannerScreen = { navController.navigateToQRScannerScreen() }, onBackClicked = {
                navController.navigateToConnectContractPage()
            })
        userConsentPage {
            // The consent page leaves for home with false, while the login route above passes
            // true.
            val action = OnboardingMainFragmentDirections.actionOnboardingMainFragmentToNavBarHome(false)
            fragmentNavController.navigate(action)
        }
    }
}

/**
 * Routes after login on two flags. Both true goes straight home with true. Contract not connected
 * goes to the login-success screen, whatever consent says. Connected without consent opens the
 * consent page as AUTO_CONTRACT_CONNECTED.
 */
fun onLoginSuccessResult(
    isContractConnected: Boolean,
    isConsentGiven: Boolean,
    fragmentNavController: NavController,
    navController: NavHostController
) {
    if (isContractConnected && isConsentGiven) {
        val action = OnboardingMainFragmentDirections.actionOnboardingMainFragmentToNavBarHome(true)
        fragmentNavController.navigate(action)
    } else if (!isContractConnected) {
        navController.navigateToLoginSuccess()
    } else {
        navController.navigateToUserConsentScreen(type = ConsentPageType.AUTO_CONTRACT_CONNECTED)
    }
}

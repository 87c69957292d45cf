/*
 * Registers the onboarding welcome screen in a navigation graph and navigates to it. Both use the
 * same route string, so changing one requires changing the other.
 */
package com.sydadex.alphaguide.onboarding

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavController.navigateToWelcomeScreen() {
    navigate("onboarding_welcome_screen")
}

fun NavGraphBuilder.welcomeScreen(
    onSignIn: () -> Unit,
    onCreateAccount: (CreateAccountType) -> Unit,
    onDemoMode: (String) -> Unit,
) {
    composable("onboarding_welcome_screen") {
        OnboardingWelcomeScreen(
            onSignIn = onSignIn,
            onCreateAccount = onCreateAccount,
            onDemoMode = onDemoMode
        )
    }
}

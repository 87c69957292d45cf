/*
 * Groups the onboarding welcome page's string constants; each value begins with its screen and
 * page names.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object OnboardingTestTags {
    // Welcome Page
    object WelcomePageTestTags {
        const val ALPHABET_LOGO_TEST_TAG = "ONBOARDING_WELCOME_PAGE_ALPHABET_LOGO_TEST_TAG"
        const val LOGIN_BUTTON_TEST_TAG = "ONBOARDING_WELCOME_PAGE_LOGIN_BUTTON_TEST_TAG"
        const val SIGNUP_BUTTON_TEST_TAG = "ONBOARDING_WELCOME_PAGE_SIGNUP_BUTTON_TEST_TAG"
    }
}

/*
 * Holds the route strings and argument keys used by the onboarding navigation graph, as
 * compile-time constants.
 */
package com.sydadex.alphaguide.onboarding

object OnboardingDestinations {
    const val ONBOARDING_WELCOME_PAGE = "onboarding_welcome_screen"
    const val ONBOARDING_SIGN_IN_PAGE = "onboarding_sign_in_screen"
    const val ONBOARDING_CREATE_ALPHABET_ID_PAGE = "onboarding_create_alphabet_id_screen"
    const val ONBOARDING_CREATE_ALPHABET_ID_ACCOUNT_TYPE_PARAMETER = "accountType"
    const val ONBOARDING_CREATE_ALPHABET_ID_PARAMETER = "userEmail"
    const val ONBOARDING_CREATE_ACCOUNT_SUCCESS_PAGE = "onboarding_create_account_success_screen"
    const val ONBOARDING_LOGIN_SUCCESS_PAGE = "onboarding_login_success_screen"
    const val ONBOARDING_QR_SCANNER_PAGE = "onboarding_qr_scanner_screen"
    /**
     * The {IS_FROM_ONBOARDING} placeholder in this route must match IS_FROM_ONBOARDING_ARG
     * exactly, or the argument cannot be read from the route.
     */
    const val ONBOARDING_CONNECT_CONTRACT_PAGE = "connect_contract_screen/{IS_FROM_ONBOARDING}"
    const val ONBOARDING_CREATE_GCDM_ACCOUNT_SUCCESS_PAGE = "onboarding_create_gcdm_account_success_screen"
    const val IS_FROM_ONBOARDING_ARG = "IS_FROM_ONBOARDING"
    const val USER_CONSENT_PAGE = "user_consent_screen"
    /**
     * This is an argument key for USER_CONSENT_PAGE, not a route.
     */
    const val USER_CONSENT_TYPE_PARAMETER = "userConsentType"
}

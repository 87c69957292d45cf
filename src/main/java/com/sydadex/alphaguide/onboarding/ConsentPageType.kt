package com.sydadex.alphaguide.onboarding

/**
 * Which situation the consent page is opened in; the page texts are chosen per value
 * (UserConsentViewModel). Passed as a navigation argument by name.
 */
enum class ConsentPageType {
    USER_CONSENT_PAGE,
    MANUAL_CONNECTED_CONTRACT,
    QR_CONNECTED_CONTRACT,
    SKIP_CONTRACT_CONSENT_PAGE,
    AUTO_CONTRACT_CONNECTED,
    QR_LICENSE_CONTRACT_CONNECTED,
}

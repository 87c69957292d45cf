/*
 * Three states for legal links: loading, both the privacy and terms links, or an error message.
 */
package com.sydadex.alphaguide.onboarding

sealed class LegalLinkState {
    data object Loading : LegalLinkState()
    data class Success(val privacyLink: String, val termsLink: String) : LegalLinkState()
    data class Error(val message: String) : LegalLinkState()
}

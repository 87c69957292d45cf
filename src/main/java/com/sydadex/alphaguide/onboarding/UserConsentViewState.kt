/*
 * Carries whether storing consent succeeded, which defaults to false.
 */
package com.sydadex.alphaguide.onboarding

data class UserConsentViewState(val isConsentApproved: Boolean = false)

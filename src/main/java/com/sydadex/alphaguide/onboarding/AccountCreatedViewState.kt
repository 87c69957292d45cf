/*
 * Immutable snapshot of the email and GCDM flag shown after account creation.
 */
package com.sydadex.alphaguide.onboarding

data class AccountCreatedViewState(val email: String, val isGCDMAccount: Boolean)

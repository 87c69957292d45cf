/*
 * Holds the current user's email and GCDM-account flag, plus a call that clears the session.
 */
package com.sydadex.alphaguide.onboarding.domain.contract

interface CurrentUserSessionContract {
    var currentUserEmail: String
    fun getIsUserGCDMAccount(): Boolean
    fun setIsUserGCDMAccount(isGCDMAccount: Boolean)
    fun clearCurrentUserSession()
}

/*
 * Keeps the current user's email and GCDM flag in memory only; clearCurrentUserSession resets both
 * to their starting values, an empty string and false.
 */
package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.onboarding.domain.contract.CurrentUserSessionContract

class CurrentUserSessionProvider : CurrentUserSessionContract {

    private var isGCDMAccount: Boolean = false
    override var currentUserEmail: String = ""

    override fun setIsUserGCDMAccount(isGCDMAccount: Boolean) {
        this.isGCDMAccount = isGCDMAccount
    }

    override fun getIsUserGCDMAccount(): Boolean = isGCDMAccount

    override fun clearCurrentUserSession() {
        currentUserEmail = ""
        isGCDMAccount = false
    }
}

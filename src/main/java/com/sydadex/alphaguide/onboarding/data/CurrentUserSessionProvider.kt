package com.sydadex.alphaguide.onboarding.data

import com.sydadex.alphaguide.onboarding.domain.contract.CurrentUserSessionContract

/**
 * State lives only in memory; clearing restores the construction defaults of an empty email and
 * false.
 */
class CurrentUserSessionProvider : CurrentUserSessionContract {

    private var isGCDMAccount: Boolean = false
    private var currentUserEmail: String = ""

    override fun setCurrentUserEmail(email: String) {
        currentUserEmail = email
    }

    override fun setIsUserGCDMAccount(isGCDMAccount: Boolean) {
        this.isGCDMAccount = isGCDMAccount
    }

    override fun getCurrentUserEmail(): String = currentUserEmail

    override fun getIsUserGCDMAccount(): Boolean = isGCDMAccount

    override fun clearCurrentUserSession() {
        currentUserEmail = ""
        isGCDMAccount = false
    }
}

/*
 * Maps user repository results for logout and account removal onto AccountCallback. A true result
 * ends in onLoggedOut, and a false one sends a localized failure message through onError. A
 * completed account deletion is reported as a logout.
 */
package com.sydadex.alphaguide.settings

import android.content.Context
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.repository.user.UserRepositoryContract

class AccountHandler(
    @JvmField val context: Context,
    @JvmField val accountCallback: AccountCallback,
    @JvmField val userRepository: UserRepositoryContract
) {

    fun logout(force: Boolean = false) {
        // logout() is evaluated before force, so the repository logout is always attempted; force
        // only hides a false result.
        if (userRepository.logout() || force) {
            onLogoutCompleted()
        } else {
            this.onLogoutError()
        }
    }

    fun onLogoutError() = onError(context.getString(R.string.logout_failure_message))

    fun onLogoutCompleted() = accountCallback.onLoggedOut()

    fun deleteAccount() {
        when (userRepository.removeAccount()) {
            true -> onDeleteAccountCompleted()
            false -> onDeleteAccountError()
        }
    }

    fun onDeleteAccountError() =
        onError(context.getString(R.string.account_delete_failure_message))

    fun onDeleteAccountCompleted() = onLogoutCompleted()

    fun onError(errorMessage: String) = accountCallback.onError(errorMessage)
}

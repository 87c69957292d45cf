/*
 * Base for fragments that load the user's alphabet data. It starts a fetch through the injected
 * user repository and passes load failures and unauthorized access on to handlers that subclasses
 * supply.
 */
package com.sydadex.alphaguide.myalphabet

import androidx.lifecycle.lifecycleScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

abstract class MyAlphabetBaseFragment : LoginBaseFragment(), MyAlphabetLoaderListener {

    val userRepository: UserRepositoryContract by inject()

    fun loadMyAlphabet() {
        showLoadingSpinner()
        // The fetch runs in lifecycleScope, so it is cancelled when the fragment's lifecycle ends.
        // Its return value is discarded, and nothing in this method hides the spinner again.
        lifecycleScope.launch {
            userRepository.fetchMyAlphabet()
        }
    }

    open fun onUnauthorized() {
        // Logs the user out before showing the message.
        onLoggedOut()
        showSnackBarMessage(getString(R.string.account_unauthorized_access_message))
    }

    override fun onLoadFailed(statusCode: Int, errorMessage: String?) {
        // Forwards the listener's failure unchanged to the subclass hook.
        onMyAlphabetFailed(statusCode, errorMessage)
    }

    abstract fun onMyAlphabetFailed(statusCode: Int, errorMessage: String?)
    abstract fun showLoadingSpinner()
}

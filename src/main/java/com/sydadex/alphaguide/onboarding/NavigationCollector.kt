package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

/**
 * Acts on the create-account result: a GCDM-only user (already known from sign-in) logs in right
 * away with the account email, a connected BMW/MINI ID goes to the GCDM success screen, a new
 * Alphabet ID to the create-account success screen.
 */
class NavigationCollector(
    private val openDialog: MutableState<Boolean>,
    private val userAuthenticationViewModel: UserAuthenticationViewModel,
    private val onGCDMAccountCreated: () -> Unit,
    private val onCreateIDClicked: () -> Unit,
    private val viewState: State<CreteAlphabetIDScreenState>,
) : FlowCollector<CreateAccountViewModel.CreateAccountNavigationData> {
    override suspend fun emit(value: CreateAccountViewModel.CreateAccountNavigationData) {
        if (!value.isAccountCreated) return
        openDialog.value = false
        when {
            value.isGCDMOnlyAccount -> userAuthenticationViewModel.setEmail(viewState.value.email.text)
            value.isGCDM -> onGCDMAccountCreated()
            else -> onCreateIDClicked()
        }
    }
}

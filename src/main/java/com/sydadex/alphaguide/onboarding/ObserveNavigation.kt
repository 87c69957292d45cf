/*
 * Sends the view model's navigation events into a NavigationCollector while the lifecycle is at
 * least STARTED. The collector gets the dialog flag, the authentication view model, both callbacks
 * and the screen state to act on each event.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeNavigation(
    lifecycleOwner: LifecycleOwner,
    viewModel: CreateAccountViewModel,
    openDialog: MutableState<Boolean>,
    userAuthenticationViewModel: UserAuthenticationViewModel,
    onGCDMAccountCreated: () -> Unit,
    onCreateIDClicked: () -> Unit,
    viewState: State<CreteAlphabetIDScreenState>,
) {
    // As with error observation, collection restarts each time STARTED is reached again.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.navigation.collect(
            NavigationCollector(
                openDialog,
                userAuthenticationViewModel,
                onGCDMAccountCreated,
                onCreateIDClicked,
                viewState
            )
        )
    }
}

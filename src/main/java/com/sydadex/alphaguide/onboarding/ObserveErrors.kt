/*
 * Drives the error dialog's open flag from the view model's error channel.
 */
package com.sydadex.alphaguide.onboarding

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

suspend fun observeErrors(
    lifecycleOwner: LifecycleOwner,
    viewModel: CreateAccountViewModel,
    openDialog: MutableState<Boolean>,
) {
    // Collection stops below STARTED and restarts on return; the call suspends until the lifecycle
    // is destroyed.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.errorChannel.collect(ErrorDialogCollector(openDialog))
    }
}

package com.sydadex.alphaguide.redesign.profile

import com.sydadex.alphaguide.repository.user.MyAlphabet
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class MyAlphabetCollector(
    private val viewModel: MyProfileViewModel,
) : FlowCollector<MyAlphabet?> {
    /**
     * Every emission, null included, rebuilds the whole state. Only errorType carries over from
     * the current state.
     */
    override suspend fun emit(value: MyAlphabet?) {
        // Rebuild the state from the new data but keep the current error type
        viewModel._viewState.update {
            viewModel.createStateFrom(value)
                .copy(errorType = viewModel._viewState.value.errorType)
        }
    }
}

/*
 * Exposes the view model's onFormFailure as a function value that can be passed as a failure
 * callback.
 */
package com.sydadex.alphaguide.endofterm.purchase

internal class OnFormFailureReference(
    private val viewModel: EndOfTermPurchaseViewModel
) : (EndOfTermPurchaseCarFailure) -> Unit {

    override fun invoke(failure: EndOfTermPurchaseCarFailure) {
        viewModel.onFormFailure(failure)
    }

}

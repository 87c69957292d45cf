/*
 * Exposes the view model's onFormSuccessful as a function value that takes the contact email.
 */
package com.sydadex.alphaguide.endofterm.purchase

internal class OnFormSuccessfulReference(
    private val viewModel: EndOfTermPurchaseViewModel
) : (String) -> Unit {

    override fun invoke(contactEmail: String) {
        viewModel.onFormSuccessful(contactEmail)
    }

}

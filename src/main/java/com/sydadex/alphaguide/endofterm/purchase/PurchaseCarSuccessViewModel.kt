/*
 * Builds the success screen content for a car purchase request from two saved-state arguments: an
 * optional contact email and a flag for an already-sent enquiry. The flag picks the header and the
 * email fills the contact block.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.StringWrapper
import kotlinx.coroutines.flow.MutableStateFlow

class PurchaseCarSuccessViewModel(savedStateHandle: SavedStateHandle): ViewModel() {

    private val contactEmail: String? = savedStateHandle["email"]
    private val hasCarPurchaseEnquiry: Boolean = savedStateHandle["state"] ?: false
    /**
     * Declared after both fields so prepareViewData reads them already assigned. A missing "state"
     * key counts as false, and a null email shows as empty text.
     */
    val viewData: MutableStateFlow<PurchaseCarSuccessViewData> = MutableStateFlow(prepareViewData())

    private fun prepareViewData(): PurchaseCarSuccessViewData {
        return PurchaseCarSuccessViewData(header = if (hasCarPurchaseEnquiry) R.string.end_of_term_request_alreadysent_title else R.string.purchasevehicle_resultscreen_todo_subtitle,
            descriptionText = StringWrapper(R.string.end_of_term_request_description),
            contactEmailViewData = PurchaseCarSuccessContractEmailViewData(title = StringWrapper(R.string.end_of_term_contact_us), contactEmail = contactEmail.orEmpty()))
    }
}

/*
 * Looks up any saved purchase-car enquiry each time the upstream starts and maps it to view data
 * for the success screen. Until the lookup returns, the StateFlow holds a loading placeholder with
 * the to-do subtitle and an empty contact email.
 */
package com.sydadex.alphaguide.endofterm.purchase

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.utils.StringWrapper
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class PurchaseCarHasEnquiryViewModel(
    checkSavedPurchaseCarRequestsUseCase: CheckSavedPurchaseCarRequestsUseCase,
) : ViewModel() {

    /**
     * The lookup runs when the first collector subscribes. It runs again if the flow restarts
     * after the five-second WhileSubscribed timeout.
     */
    val viewData: StateFlow<PurchaseCarSuccessViewData> = flow {
        val result = checkSavedPurchaseCarRequestsUseCase.getCarPurchaseEnquiry()
        emit(prepareViewData(result))
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        PurchaseCarSuccessViewData(
            R.string.purchasevehicle_resultscreen_todo_subtitle,
            StringWrapper(R.string.end_of_term_request_description),
            PurchaseCarSuccessContractEmailViewData(StringWrapper(R.string.end_of_term_contact_us),""),
            isLoading = true,
            hasEnquiry = true
        )
    )
    /**
     * Uses the already-sent title when an enquiry exists and the to-do subtitle otherwise. The
     * description and contact label are fixed, the email comes from the enquiry, and isLoading is
     * cleared so the screen renders. hasEnquiry is true here and in the placeholder.
     */
    fun prepareViewData(carPurchaseEnquiry: CarPurchaseEnquiry): PurchaseCarSuccessViewData {
        return PurchaseCarSuccessViewData(
            if(carPurchaseEnquiry.hasCarPurchaseEnquiry){
                R.string.end_of_term_request_alreadysent_title
            }else {
                R.string.purchasevehicle_resultscreen_todo_subtitle
            },
            StringWrapper(R.string.end_of_term_request_description),
            PurchaseCarSuccessContractEmailViewData(
               StringWrapper(R.string.end_of_term_contact_us),
                carPurchaseEnquiry.contactEmail
            ),
            isLoading = false,
            hasEnquiry = true
        )
    }
}

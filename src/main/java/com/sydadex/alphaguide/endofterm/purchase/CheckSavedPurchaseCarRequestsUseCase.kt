/*
 * Finds the saved purchase enquiry for the active contract's first car. When the contract end date
 * has passed, it first asks the DAO to delete that car's enquiry, then reads it.
 */
package com.sydadex.alphaguide.endofterm.purchase

import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.data.MyAlphabetContract
import com.sydadex.alphaguide.endofterm.purchase.api.db.model.PurchaseCarDao
import java.time.LocalDate
import kotlinx.coroutines.flow.firstOrNull

class CheckSavedPurchaseCarRequestsUseCase(
    private val myAlphabetContract: MyAlphabetContract,
    private val purchaseCarDao: PurchaseCarDao
) {

    suspend fun getCarPurchaseEnquiry(): CarPurchaseEnquiry {
        // Only the first emitted value is used; an empty flow gives null and so the empty result
        // below.
        val myAlphabet = myAlphabetContract.getMyAlphabetFromDataStore().firstOrNull()
        val contractEndDate = myAlphabet?.activeContract?.endDate?.let {
            it.toLong().toLocalDate()
        }
        // Enquiries for a contract that has already ended are discarded
        if (contractEndDate != null && contractEndDate.isBefore(LocalDate.now())) {
            val regNumber = myAlphabet?.activeContract?.cars?.firstOrNull()?.registrationNumber
            regNumber?.let { purchaseCarDao.deleteEnquiryFor(it) }
        }

        // No contract or no car returns false with an empty email.
        val carRegNumber = myAlphabet?.activeContract?.cars?.firstOrNull()?.registrationNumber
            ?: return CarPurchaseEnquiry(false, "")

        // This read runs after the delete call above, so an ended contract is read post-deletion.
        val purchaseEnquiry = purchaseCarDao.getPurchaseRequest(carRegNumber)
        return if (purchaseEnquiry != null) {
            CarPurchaseEnquiry(true, purchaseEnquiry.contactEmail)
        } else {
            CarPurchaseEnquiry(false, "")
        }
    }
}

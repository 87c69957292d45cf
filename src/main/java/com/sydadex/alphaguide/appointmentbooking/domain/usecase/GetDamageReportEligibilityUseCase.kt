package com.sydadex.alphaguide.appointmentbooking.domain.usecase

import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.repository.user.MarketRepositoryContract
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import kotlinx.coroutines.runBlocking

class GetDamageReportEligibilityUseCase(
    @JvmField val marketRepositoryContract: MarketRepositoryContract,
    @JvmField val userRepositoryContract: UserRepositoryContract
) {
    /**
     * Returns true if the user is eligible for damage report for that market. For all markets, except DE and ES,
     * the user is always eligible for damage reports. For DE and ES,
     * if contract service has "AAC": eligible for damage reports
     */
    fun isUserDamageReportEligibleInFeatureList(): Boolean {
        // Every market other than DE and ES is eligible without looking up the contract.
        if (marketRepositoryContract.currentMarket != Market.DE &&
            marketRepositoryContract.currentMarket != Market.ES) return true

        // Blocks the calling thread until the active contract is loaded.
        return runBlocking {
            val activeContract = userRepositoryContract.getActiveContract()
            // A missing contract or null services list counts as not eligible, since null == true
            // is false.
            activeContract?.services?.any {
                it.serviceCode == "AAC"
            } == true
        }
    }

    /**
     * Allowed only for FR, DE markets and AT.
     */
    fun isUserDamageReportEligibleInAppointmentBooking(): Boolean {
        var isDamageReportEligibleAccordingToContract = false
        if (marketRepositoryContract.currentMarket == Market.DE ||
            marketRepositoryContract.currentMarket == Market.FR) {
            runBlocking {
                val activeContract = userRepositoryContract.getActiveContract()
                isDamageReportEligibleAccordingToContract = activeContract?.services?.any {
                    it.serviceCode == "AAC"
                } == true
            }
        }

        // AT is eligible without a contract check. Markets other than DE, FR and AT stay false.
        if (marketRepositoryContract.currentMarket == Market.AT) {
            isDamageReportEligibleAccordingToContract = true
        }

        return isDamageReportEligibleAccordingToContract
    }

    fun shouldShowDamageReportPopupOnAppointmentBooking() = marketRepositoryContract.currentMarket != Market.ES
}

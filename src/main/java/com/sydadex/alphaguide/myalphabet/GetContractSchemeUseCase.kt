/*
 * Maps a selected market to the ordered list of ways a contract can be added there, using a fixed
 * table with no state.
 */
package com.sydadex.alphaguide.myalphabet

import com.sydadex.alphaguide.common.Market

class GetContractSchemeUseCase {
    /**
     * Each call builds a fresh list. The when is returned as a value and has no else branch, so it
     * must name every Market value. Adding a new value fails to compile until it gets a row here.
     */
    fun invoke(selectedMarket: Market): List<AddContractScheme> {
        return when (selectedMarket) {
            Market.DE -> listOf(AddContractScheme.QR, AddContractScheme.CONTRACT, AddContractScheme.LICENSE_NUMBER)
            Market.GB -> listOf(AddContractScheme.CONTRACT, AddContractScheme.LICENSE_NUMBER)
            Market.FR -> listOf(AddContractScheme.LICENSE_NUMBER, AddContractScheme.DATE)
            Market.BE -> listOf(AddContractScheme.LICENSE_NUMBER, AddContractScheme.VIN)
            Market.IT -> listOf(AddContractScheme.QR, AddContractScheme.QR)
            Market.ES -> listOf(AddContractScheme.QR, AddContractScheme.DATE, AddContractScheme.LICENSE_NUMBER)
            Market.NL -> listOf(AddContractScheme.VIN, AddContractScheme.LICENSE_NUMBER)
            Market.LU -> listOf(AddContractScheme.VIN, AddContractScheme.LICENSE_NUMBER)
            Market.AT -> listOf(AddContractScheme.QR, AddContractScheme.CONTRACT, AddContractScheme.LICENSE_NUMBER)
            Market.SE -> listOf(AddContractScheme.CONTRACT, AddContractScheme.BUSINESS)
            Market.CH -> listOf(AddContractScheme.CONTRACT, AddContractScheme.BUSINESS)
            Market.DK -> listOf(AddContractScheme.CONTRACT, AddContractScheme.LICENSE_NUMBER)
            Market.PL -> listOf(AddContractScheme.LICENSE_NUMBER, AddContractScheme.DATE)
            // US_ES shares this row with DEFAULT. Several markets, such as GB and DK, return the
            // same pair.
            Market.US_ES, Market.DEFAULT -> listOf(AddContractScheme.CONTRACT, AddContractScheme.LICENSE_NUMBER)
        }
    }
}

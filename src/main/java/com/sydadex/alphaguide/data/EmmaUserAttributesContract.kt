/*
 * Single-method contract for pushing market and contract details as user attributes.
 */
package com.sydadex.alphaguide.data

import com.sydadex.alphaguide.repository.user.Contract

interface EmmaUserAttributesContract {
    fun updateUserInformation(market: String, contract: Contract?)
}

/*
 * Declares the suspend operations the roadside assistance feature needs, from incident categories
 * and address lookup through creating, tracking and cancelling an assistance case. Most remote
 * lookups return Result, while details and the case id come back as plain or nullable values.
 */
package com.sydadex.alphaguide.features.roadsideassistance.data

import android.location.Location

import com.sydadex.alphaguide.core.data.Result
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Address
import com.sydadex.alphaguide.features.roadsideassistance.data.models.CaseStatus
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Incident
import com.sydadex.alphaguide.features.roadsideassistance.data.models.RequestBody
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.CarDetails
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetails

interface Repository {

    suspend fun getContactDetails(): ContactDetails

    suspend fun getIncidentCategories(): Result<List<Incident>>

    suspend fun getAddress(location: Location): Result<Address>

    suspend fun createAssistanceRequest(body: RequestBody): Result<String>

    /**
     * Takes no case id, so which case is reported is up to the implementation.
     */
    suspend fun getCaseStatus(): Result<CaseStatus>

    suspend fun getCaseId(): String?

    suspend fun saveCaseId(caseId: String)

    suspend fun cancelRequest()

    suspend fun getHotlineNumber(): Result<String>

    suspend fun getCarDetails(): CarDetails?

}

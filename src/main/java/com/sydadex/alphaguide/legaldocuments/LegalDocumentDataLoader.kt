/*
 * Fetches the legal bundle through the given service contract and reports the outcome to the
 * listener, keeping the body of a successful response in data.
 */
package com.sydadex.alphaguide.legaldocuments

import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.LegalBundleModel
import com.sydadex.alphaguide.utils.DataLoadedListener
import retrofit2.HttpException

class LegalDocumentDataLoader(
    private val dataLoadedListener: DataLoadedListener,
    private val aladinServiceContract: AladinServiceContract
) {

    var data: LegalBundleModel? = null
        private set

    /**
     * Failures thrown by legalBundle() itself are not caught here and reach the caller.
     */
    suspend fun loadDataFromServer() {

        val response = aladinServiceContract.aladinService.legalBundle()
        if(response.isSuccessful) {
            data = response.body()
            dataLoadedListener.onDataLoaded(response.body())
        } else {
            // Clearing data on an error response stops a bundle from an earlier load from being
            // read after a failed reload.
            data = null
            dataLoadedListener.onDataError(response.errorBody(), HttpException(response))
        }
    }
}

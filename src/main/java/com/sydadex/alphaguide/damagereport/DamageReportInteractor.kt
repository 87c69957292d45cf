package com.sydadex.alphaguide.damagereport

import android.view.View
import androidx.annotation.StringRes
import com.sydadex.alphaguide.aladinservice.model.HotlineModel
import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.common.Market
import com.sydadex.alphaguide.damagereport.backend.DamageReportModel
import com.sydadex.alphaguide.damagereport.backend.DamageReportRequest
import com.sydadex.alphaguide.damagereport.realm.Person
import com.google.gson.JsonObject
import io.reactivex.Observable

/**
 * An interactor class between activity's fragment and sending damage report service
 */
interface DamageReportInteractor {

    /**
     * Provides the damage report model
     * @return an [Observable] of the damage report model
     */
    fun getDamageReportModel(): Observable<DamageReportModel>

    /**
     * User's claims hotline
     * @return the hotline, or null if it is not available
     */
    fun getClaimsHotlineNumber(): HotlineModel?

    /**
     * Accepts a damage report
     * @param request to be sent
     * @return a [JsonObject] as response if the damage report is sent successfully
     */
    suspend fun sendDamageReport(request: DamageReportRequest): Either<Throwable?, JsonObject>?

    /**
     * Prepares an error message to be displayed given an error code
     * @param throwable the error object
     * @param defaultMessageRes a default message id if a specific error is not identified from the error object
     * @return the error message as a String
     */
    fun getErrorMessage(throwable: Throwable?, @StringRes defaultMessageRes: Int): String

    /**
     * Prepares an error message to be displayed given an error code
     * @param throwable the error object
     * @param defaultMessage a default message to be displayed if a specific error is not identified from the error object
     * @return the error message as a String
     */
    fun getErrorMessage(throwable: Throwable?, defaultMessage: String): String

    /**
     * @return user's market
     */
    fun getMarket(): Market

    /**
     * @return current logged in user
     */
    fun getMyAlphabetData(): MyAlphabetModel

    /**
     * @return policy holder's name
     */
    fun getUserName(): String

    /**
     * @return policy holder's email
     */
    fun getUserEmail(): String

    /**
     * @return policy holder's contract number
     */
    fun getUserContractNumber(): String

    /**
     * Notifies activity that the damage report process has finished
     */
    fun done()

    /**
     * Requests for GPS permission
     */
    fun requestGpsPermission(requestCode: Int)

    /**
     * Shows a message to the user
     * @param view the view to which the message appears
     * @param messageStringRes the message's string resource id
     */
    fun showMessage(view: View?, @StringRes messageStringRes: Int)

    /**
     * Shows a message to the user
     * @param view the view to which the message appears
     * @param messageString the message as a String object to be displayed to the user
     */
    fun showMessage(view: View?, messageString: String)

    /**
     * Closes the currently opened screen
     */
    fun close()

    /**
     * Displays the fragment for adding another person to the screen
     */
    fun openAddParty()

    /**
     * Displays the fragment for the given person to the screen
     */
    fun openAddParty(person: Person)

    /**
     * Displays the fragment for injuries to the screen
     */
    fun openInjuries()

    /**
     * Displays the fragment for document photo instruction to the screen
     */
    fun openDocumentPhotoInstructions()

    /**
     * Sets activity's toolbar title
     */
    fun setActionbarTitle(title: String)

    /**
     * Displays the next fragment in line to the screen
     */
    fun gotoRoadsideAssistance()

    /**
     * Displays the next fragment in line to the screen
     */
    fun gotoWhatHappened()

    /**
     * Displays the next fragment in line to the screen
     */
    fun gotoWhenAndWhere()

    /**
     * Displays the next fragment in line to the screen
     */
    fun gotoYourInformation()

    /**
     * Displays the next fragment in line to the screen
     */
    fun gotoConfirmation()
}

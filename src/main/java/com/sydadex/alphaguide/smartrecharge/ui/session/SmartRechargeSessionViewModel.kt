/*
 * Runs a charging-session screen: it starts or resumes a session through the repository, keeps
 * checking its status until it stops, and turns each result into a new view state. startSession
 * either reuses a given id or asks the repository for a new one with the stored card number, then
 * calls getSessionStatus. That method fetches the status once and passes it to
 * checkChargingStatus, which schedules the next fetch while the session is CREATING or CREATED and
 * no stop is in progress. stopSession cancels the pending CREATED check, asks the repository to
 * stop, and on success treats the session as STOPPED, showing a success screen built from the
 * saved station. Start and status failures clear the saved session and raise the error; a stop
 * failure does not clear it.
 */
package com.sydadex.alphaguide.smartrecharge.ui.session

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeError
import com.sydadex.alphaguide.smartrecharge.data.SmartRechargeRepository
import com.sydadex.alphaguide.smartrecharge.data.models.response.SmartRechargeSessionStatus
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.Connectors
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionFragmentArguments
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeSessionStatusEnum
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeStationData
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SmartRechargeViewStateSession
import com.sydadex.alphaguide.smartrecharge.ui.viewdata.SuccessScreenViewData

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SmartRechargeSessionViewModel(private val repository: SmartRechargeRepository) : ViewModel() {

    /**
     * Every change goes through update with copy, so any field not named in a copy keeps its
     * previous value.
     */
    val smartRechargeSessionViewState: MutableStateFlow<SmartRechargeViewStateSession> =
        MutableStateFlow(SmartRechargeViewStateSession())
    /**
     * Holds only the delayed check scheduled for a CREATED status; the CREATING re-check and the
     * fetch launched by getSessionStatus are not stored here, so cancelling this job does not stop
     * them.
     */
    var sessionJob: Job? = null
    /**
     * Set either from the argument or from the repository's result; stopSession and
     * retryCreatedSession read it, so calling them before an id is set passes the initial empty
     * string.
     */
    private val mutableSessionId: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Kept so the STOPPED branch of checkChargingStatus can build the success text long after
     * startSession has returned.
     */
    private val mutableStation = MutableStateFlow(SmartRechargeStationData())

    fun startSession(
        sessionId: String,
        station: SmartRechargeStationData,
        connector: Connectors
    ) {
        mutableStation.value = station
        val smartRechargeSessionData = SmartRechargeSessionStatus(
            status = SmartRechargeSessionStatusEnum.CREATED.status
        )

        // A non-empty id resumes an existing session and goes straight to status checks; an empty
        // id asks the repository to create one.
        if (sessionId.isNotEmpty()) {
            mutableSessionId.value = sessionId
            smartRechargeSessionViewState.update {
                it.copy(
                    isLoading = true,
                    sessionStatus = smartRechargeSessionData
                )
            }
            getSessionStatus(sessionId)
        } else {
            viewModelScope.launch {
                // first() suspends until the flow emits and then takes only that single card
                // number.
                val cardNumber = repository.getCardNumberFlow().first()

                // Holds the loading state for UI_LOADING_DELAY (2000 ms) before asking for the
                // session id.
                delay(UI_LOADING_DELAY)
                val startSessionResult = repository.getSessionId(connector.id, cardNumber)

                when (startSessionResult) {
                    is Either.Failure -> {
                        smartRechargeSessionViewState.update {
                            // If no id can be obtained, any saved session is dropped and the error
                            // screen is shown with loading turned off.
                            repository.clearSavedSession()
                            it.copy(
                                stopping = false,
                                error = startSessionResult.error,
                                isLoading = false,
                                failure = true
                            )
                        }
                    }
                    is Either.Success -> {
                        mutableSessionId.value = startSessionResult.data
                        val arguments = SmartRechargeSessionFragmentArguments(
                            sessionId = startSessionResult.data,
                            connector = connector,
                            selectedStation = station
                        )
                        // Saving the id, connector and station before the first status check lets
                        // this session be resumed later with a non-empty id.
                        repository.saveSession(arguments)
                        getSessionStatus(startSessionResult.data)
                    }
                }
            }
        }
    }

    /**
     * Each call performs only one fetch; repeated checking comes from checkChargingStatus calling
     * this again, for example CREATED, then a 10000 ms wait, then another fetch.
     */
    fun getSessionStatus(sessionId: String) {
        viewModelScope.launch {

            val getSessionStatusResult = repository.getSessionStatus(sessionId)
            when (getSessionStatusResult) {
                is Either.Success -> {
                    checkChargingStatus(sessionId, getSessionStatusResult.data)
                }
                is Either.Failure -> {
                    smartRechargeSessionViewState.update {
                        repository.clearSavedSession()
                        it.copy(
                            stopping = false,
                            error = getSessionStatusResult.error,
                            isLoading = false,
                            failure = true
                        )
                    }
                }
            }
        }
    }

    fun stopSession() {
        viewModelScope.launch {
            // Cancelling the pending CREATED check stops it from replacing the STOPPING state;
            // setting stopping to true also makes checkChargingStatus ignore CREATING or CREATED
            // results that arrive meanwhile.
            sessionJob?.cancel()
            val smartRechargeSessionData = SmartRechargeSessionStatus(
                status = SmartRechargeSessionStatusEnum.STOPPING.status
            )
            smartRechargeSessionViewState.update {
                it.copy(
                    stopping = true,
                    isLoading = true,
                    sessionStatus = smartRechargeSessionData
                )
            }

            // Uses the stored id, not an argument, so it stops whichever session startSession last
            // recorded.
            val stopChargingResult = repository.stopCharging(mutableSessionId.value)

            when (stopChargingResult) {
                is Either.Failure -> {
                    // A failed stop keeps what was saved, keeps the success screen hidden and
                    // raises the error, leaving the session as CREATED.
                    smartRechargeSessionViewState.update {
                        val smartRechargeSessionData = SmartRechargeSessionStatus(
                            status = SmartRechargeSessionStatusEnum.CREATED.status
                        )
                        it.copy(
                            successViewData = SuccessScreenViewData(
                                showSuccessScreen = false,
                                successBodyText = "",
                                operatorTitleText = ""
                            ),
                            stopping = false,
                            error = stopChargingResult.error,
                            isLoading = false,
                            failure = true,
                            sessionStatus =
                            smartRechargeSessionData
                        )
                    }
                }
                is Either.Success -> {
                    // After a successful stop it waits 2000 ms and then passes a locally built
                    // STOPPED status to checkChargingStatus instead of fetching the status.
                    delay(UI_LOADING_DELAY)
                    checkChargingStatus(
                        mutableSessionId.value,
                        SmartRechargeSessionStatus(
                            status = SmartRechargeSessionStatusEnum.STOPPED.status
                        )
                    )
                }
            }
        }
    }

    /**
     * Compares the status string against the enum's status strings; a status matching none of the
     * three branches changes no state and schedules no further check.
     */
    private fun checkChargingStatus(
        sessionId: String,
        sessionResponseData: SmartRechargeSessionStatus,
    ) {
        if (sessionResponseData.status == SmartRechargeSessionStatusEnum.CREATING.status) {
            // While a stop is in progress no new check is scheduled, so a CREATING response
            // arriving after stopSession is dropped.
            if (!smartRechargeSessionViewState.value.stopping) {
                val smartRechargeSessionData = SmartRechargeSessionStatus(
                    status = SmartRechargeSessionStatusEnum.CREATING.status
                )
                smartRechargeSessionViewState.update {
                    it.copy(
                        isLoading = true,
                        sessionStatus =
                        smartRechargeSessionData
                    )
                }
                // A CREATING session is checked again after 2000 ms.
                viewModelScope.launch {
                    delay(UI_LOADING_DELAY)
                    getSessionStatus(sessionId)
                }
            }
        } else if (sessionResponseData.status == SmartRechargeSessionStatusEnum.CREATED.status) {
            if (!smartRechargeSessionViewState.value.stopping) {
                val smartRechargeSessionData = SmartRechargeSessionStatus(
                    status = SmartRechargeSessionStatusEnum.CREATED.status
                )
                smartRechargeSessionViewState.update {
                    it.copy(
                        isLoading = true,
                        sessionStatus = smartRechargeSessionData
                    )
                }
                // A CREATED session is checked again after 10000 ms; the job is stored so
                // stopSession can cancel it.
                sessionJob = viewModelScope.launch {
                    delay(RETRY_CHECK_STATUS_DELAY)
                    getSessionStatus(sessionId)
                }
            }
        } else if (sessionResponseData.status == SmartRechargeSessionStatusEnum.STOPPED.status) {
            // Clearing runs in its own coroutine, so the state update below does not wait for it.
            viewModelScope.launch {
                repository.clearSavedSession()
            }
            smartRechargeSessionViewState.update {
                val smartRechargeSessionData = SmartRechargeSessionStatus(
                    status = SmartRechargeSessionStatusEnum.STOPPED.status
                )

                // Street on the first line, then "zip city, country"
                val stationInfo = with(mutableStation.value) {
                    // The parts are joined as they are, with no check for empty fields.
                    street + "\n" + zipCode + " " + city + ", " + country
                }

                // isLoading is left true here; the success screen uses the operator name as its
                // title.
                it.copy(
                    successViewData = SuccessScreenViewData(
                        showSuccessScreen = true,
                        successBodyText = stationInfo,
                        operatorTitleText = mutableStation.value.operatorName
                    ),
                    isLoading = true,
                    sessionStatus = smartRechargeSessionData
                )
            }
        }
    }

    /**
     * Clears the error, failure and stopping flags, then runs one status check with the stored id,
     * which restarts the checking chain.
     */
    fun retryCreatedSession() {
        smartRechargeSessionViewState.update {
            val smartRechargeSessionData = SmartRechargeSessionStatus(
                status = SmartRechargeSessionStatusEnum.CREATED.status
            )
            it.copy(
                stopping = false,
                isLoading = false,
                failure = false,
                error = SmartRechargeError(),
                sessionStatus = smartRechargeSessionData
            )
        }
        getSessionStatus(mutableSessionId.value)
    }

    /**
     * Resets the whole view state to its defaults before starting again; an empty sessionId makes
     * startSession request a new session.
     */
    fun retryCreatingSession(
        sessionId: String,
        station: SmartRechargeStationData,
        connector: Connectors
    ) {
        smartRechargeSessionViewState.update {
            SmartRechargeViewStateSession()
        }
        startSession(sessionId, station, connector)
    }

    companion object {
        /**
         * Delays are in milliseconds: 2 s before requesting an id, between CREATING checks and
         * after a stop; 10 s between CREATED checks.
         */
        const val UI_LOADING_DELAY = 2000L
        const val RETRY_CHECK_STATUS_DELAY = 10000L
    }
}

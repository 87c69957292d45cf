/*
 * Holds the shared state of a multi-screen roadside-assistance request flow and fetches each
 * screen's data from the repository. Each screen has its own state flow, which the screens edit
 * through the update methods. createAssistanceRequest snapshots the location, incident and contact
 * state into a request body, stores the returned case id and starts polling. A java.util.Timer
 * fires every 5 seconds, and each tick launches a coroutine that refreshes the status and the
 * request screen. At start-up a stored case id resumes polling at once, otherwise the status
 * becomes INITIATED; the timer is cancelled by stopPoll or when the view model is cleared.
 */
package com.sydadex.alphaguide.features.roadsideassistance

import android.annotation.SuppressLint
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.data.Result
import com.sydadex.alphaguide.features.roadsideassistance.data.Repository
import com.sydadex.alphaguide.features.roadsideassistance.data.models.CaseStatus
import com.sydadex.alphaguide.features.roadsideassistance.data.models.CaseStatus.Status
import com.sydadex.alphaguide.features.roadsideassistance.data.models.Incident
import com.sydadex.alphaguide.features.roadsideassistance.data.models.RequestBody
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.CarDetails
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetails
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.ContactDetailsScreenData
import com.sydadex.alphaguide.features.roadsideassistance.screens.contactdetails.Language
import com.sydadex.alphaguide.features.roadsideassistance.screens.incident.IncidentScreenData
import com.sydadex.alphaguide.features.roadsideassistance.screens.location.LocationScreenData
import com.sydadex.alphaguide.features.roadsideassistance.screens.request.RequestScreenData
import com.sydadex.alphaguide.features.roadsideassistance.utils.ContextWrapper
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The context wrapper supplies string resources, the network-availability check and the clear-data
 * flag.
 */
class SharedViewModel(
    @SuppressLint("StaticFieldLeak") private val context: ContextWrapper,
    private val repository: Repository
) : ViewModel() {

    /**
     * Stays null until the start-up check sets it. It then moves LOADING to CREATED while a
     * request is created, then takes whatever status each poll returns, and becomes ERROR when a
     * request or poll fails.
     */
    val status = MutableStateFlow<CaseStatus.Status?>(null)
    /**
     * Starts in the loading state because no address exists until the first getAddress call
     * succeeds.
     */
    val locationScreenData = MutableStateFlow(LocationScreenData(isLoading = true))
    val incidentScreenData = MutableStateFlow(IncidentScreenData())
    val contactDetailsScreenData = MutableStateFlow(ContactDetailsScreenData())
    val requestScreenData = MutableStateFlow(RequestScreenData())

    /**
     * Remembered so that calling getAddress with no argument retries the last location passed in.
     */
    private var latestLocation: Location? = null

    /**
     * Only one timer is kept; startPoll cancels the current one before creating a replacement.
     */
    private var pollTimer: Timer? = null

    init {
        // Clearing finishes before the session check starts.
        viewModelScope.launch {
            if (context.shouldClearData()) {
                cancelRequest().join()
            }
            recreateSessionIfNeeded()
        }
        // These loads run in their own coroutines, alongside the session check and independent of
        // it.
        getContactDetails()
        getCarDetails()
        getIncidentCategories()
        getHotlineNumber()
    }

    fun updateVehicleLocationInfo(address: String, city: String, zipCode: String) {
        locationScreenData.update {
            it.copy(
                // Once the location has been edited it stays marked as edited
                isLocationEdited = if (!it.isLocationEdited) {
                    address != it.address.streetName
                            || city != it.address.city
                            || zipCode != it.address.zipCode
                } else {
                    it.isLocationEdited
                },
                address =
                it.address.copy(streetName = address, zipCode = zipCode, city = city)
            )
        }
    }

    fun updateVehicleLocationComment(comment: String) {
        locationScreenData.update { it.copy(comment = comment) }
    }

    fun updateSelectedIncident(cause: Incident) {
        incidentScreenData.update { it.copy(selectedIncident = cause) }
    }

    fun updateIncidentComment(comment: String) {
        incidentScreenData.update { it.copy(comment = comment) }
    }

    fun updateSelectedLanguage(language: Language) {
        contactDetailsScreenData.update { it.copy(selectedLanguage = language) }
    }

    fun updateContactDetails(contactDetails: ContactDetails) {
        contactDetailsScreenData.update { it.copy(contactDetails = contactDetails) }
    }

    /**
     * The default value is read at call time. Passing an explicit null when a location is stored
     * replaces it with null, and the call then returns without fetching.
     */
    fun getAddress(location: Location? = latestLocation) = viewModelScope.launch {
        if (latestLocation != location) latestLocation = location
        val currentLocation = latestLocation ?: return@launch

        locationScreenData.update { it.copy(isLoading = true) }

        // On success the geocoded address overwrites any user edits, and the coordinates are
        // stored only in this branch.
        when (val result = repository.getAddress(currentLocation)) {
            is Result.Success -> {
                locationScreenData.update {
                    it.copy(
                        address = result.data,
                        isLocationEdited = false,
                        latitude = currentLocation.latitude,
                        longitude = currentLocation.longitude,
                        isLoading = false,
                        error = null
                    )
                }
            }

            is Result.Error -> {
                // On failure the previous address and coordinates are kept, and only the error
                // text is shown.
                locationScreenData.update {
                    it.copy(
                        isLoading = false,
                        error = errorMessage(result),
                    )
                }
            }
        }
    }

    fun cancelRequest() = viewModelScope.launch {
        repository.cancelRequest()
    }

    /**
     * With a stored case id, polling resumes at once instead of sending a second request. Without
     * one, the request is created again with the default 5000 ms first-poll delay.
     */
    fun tryAgain() = viewModelScope.launch {
        if (repository.getCaseId() != null) {
            startPoll(0L)
        } else {
            createAssistanceRequest()
        }
    }

    fun getIncidentCategories() = viewModelScope.launch {
        incidentScreenData.update {
            it.copy(isLoading = true)
        }

        when (val result = repository.getIncidentCategories()) {
            is Result.Success -> {
                incidentScreenData.update {
                    it.copy(
                        incidents = result.data,
                        isLoading = false,
                        error = null
                    )
                }
            }

            is Result.Error -> {
                incidentScreenData.update {
                    it.copy(
                        isLoading = false,
                        error = errorMessage(result),
                    )
                }
            }
        }
    }

    /**
     * initialPollDelay only delays the first status check; later checks always run 5000 ms apart.
     */
    fun createAssistanceRequest(initialPollDelay: Long = 5000L) = viewModelScope.launch {
        status.update { Status.LOADING }
        val requestBody = createRequestBody()
        when (val result = repository.createAssistanceRequest(requestBody)) {
            is Result.Success -> {
                status.update { Status.CREATED }
                // The case id is saved before polling starts; tryAgain and the start-up check read
                // it to resume polling instead of creating a new case.
                repository.saveCaseId(result.data)
                startPoll(initialPollDelay)
            }

            is Result.Error -> {
                status.update { Status.ERROR }
                requestScreenData.update { it.copy(error = errorMessage(result)) }
            }
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why startPoll always builds a new
     * instance.
     */
    fun stopPoll() {
        pollTimer?.cancel()
    }

    override fun onCleared() {
        stopPoll()
        super.onCleared()
    }

    private fun startPoll(initialDelay: Long) {
        stopPoll()
        // The timer thread only launches a coroutine on each tick. A tick does not wait for the
        // previous status call to return, so two calls can be in flight when one takes longer than
        // 5 seconds.
        pollTimer = Timer().apply {
            scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        getCaseStatus()
                    }
                },
                initialDelay,
                5000L
            )
        }
    }

    /**
     * A stored case id means a request already exists, so polling starts with no delay.
     */
    private fun recreateSessionIfNeeded() = viewModelScope.launch {
        val caseId = repository.getCaseId()
        if (caseId != null) {
            startPoll(0L)
        } else {
            status.update { Status.INITIATED }
        }
    }

    private fun getHotlineNumber() = viewModelScope.launch {
        // A failed lookup is ignored, and the request screen keeps whatever hotline number it
        // already has.
        when (val result = repository.getHotlineNumber()) {
            is Result.Success -> {
                requestScreenData.update { it.copy(hotlineNumber = result.data) }
            }

            is Result.Error -> {

            }
        }
    }

    private fun getCaseStatus() = viewModelScope.launch {
        when (val result = repository.getCaseStatus()) {
            is Result.Success -> {
                status.update { result.data.status }

                requestScreenData.update {
                    // The server's number is preferred, then the current one. Example: the server
                    // sends null and the screen holds "", so the result is empty and a separate
                    // hotline lookup is launched to fill it later.
                    val hotlineNumber = (result.data.hotlineNumber ?: it.hotlineNumber).also {
                        if (it.isEmpty()) getHotlineNumber()
                    }
                    // A fresh object is built instead of a copy, so any earlier error is cleared
                    // on a successful poll. Missing fields become 0 or "".
                    RequestScreenData(
                        hotlineNumber = hotlineNumber,
                        eta = result.data.etaTime ?: 0L,
                        driverName = result.data.driverName ?: "",
                        companyName = result.data.companyName ?: ""
                    )
                }
            }

            is Result.Error -> {
                // The timer keeps running after a failed poll, so a later successful tick replaces
                // ERROR with the server's status.
                status.update { Status.ERROR }
                requestScreenData.update { it.copy(error = errorMessage(result)) }
            }
        }
    }

    private fun getContactDetails() = viewModelScope.launch {
        contactDetailsScreenData.update { it.copy(contactDetails = repository.getContactDetails()) }
    }

    private fun getCarDetails() = viewModelScope.launch {
        // When the repository has no stored car details, an empty default CarDetails is used
        // instead.
        contactDetailsScreenData.update { it.copy(carDetails = repository.getCarDetails() ?: CarDetails()) }
    }

    /**
     * When the device is offline, the network-unavailable text is shown even if the error has its
     * own message. When online, the error's message is used, or the generic text if it has none.
     */
    private fun errorMessage(error: Result.Error): String = if (context.isNetworkAvailable()) {
        error.message ?: context.getString(R.string.generic_something_wrong)
    } else {
        context.getString(R.string.generic_network_unavailable_title)
    }

    /**
     * Reads each flow's current value at call time, so edits made after the request is sent are
     * not included.
     */
    private fun createRequestBody() = RequestBody.create(
        contactDetails = contactDetailsScreenData.value.contactDetails,
        carDetails = contactDetailsScreenData.value.carDetails,
        vehicleLocation = locationScreenData.value,
        incident = incidentScreenData.value
    )

    companion object
}

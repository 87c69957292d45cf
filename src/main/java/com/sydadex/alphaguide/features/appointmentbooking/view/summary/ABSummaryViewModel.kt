/*
 * Drives the summary step of booking a tyre-centre appointment: it fills editable driver and car
 * forms from stored user data, validates them, and sends the booking. Screen state lives in
 * several MutableStateFlow fields that the UI reads and the form methods rewrite as whole lists.
 * getDriverAndVehicleInformationData must run first, because it sets the lateinit request that
 * bookAppointment and the stored-booking builder read. After a successful booking, the view state
 * gets the booking code and status, and a UserBooking built from the request and the chosen
 * service centre is saved to the booking store.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.summary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.utils.toLocalTime
import com.sydadex.alphaguide.data.DataManager
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABDriverRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABStatusResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTyreCentreRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABVehicleRequest
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.domain.MyAppointmentBookingStore
import com.sydadex.alphaguide.features.appointmentbooking.view.ABBookingStatusData
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateBookingStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.models.SummaryData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.composeviews.AlphabetTextFieldData
import com.sydadex.alphaguide.redesign.composeviews.TextFieldId
import com.sydadex.alphaguide.utils.silentExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale

class ABSummaryViewModel(private val appointmentBookingRepo: AppointmentBookingRepository, private val dataManager: DataManager,
                         private val mabDataStore: MyAppointmentBookingStore) : ViewModel() {
    /**
     * Set only in getDriverAndVehicleInformationData; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var request: SummaryData
    val editCarInfoViewData = MutableStateFlow<List<AlphabetTextFieldData>>(listOf())
    val editPersonalInfoViewData = MutableStateFlow<List<AlphabetTextFieldData>>(listOf())
    val summaryDetailsViewData = MutableStateFlow<ABSummaryDetailsViewData>(ABSummaryDetailsViewData())

    val viewStateBookingStatus = MutableStateFlow<ViewStateBookingStatus>(ViewStateBookingStatus())
    /**
     * Starts as an empty centre and is read only when the saved booking is built, so
     * setServiceCentre should be called before booking.
     */
    private val serviceCentre = MutableStateFlow(ServiceCentre.emptyServiceCentre())
    /**
     * Swaps in the edited field and keeps the list order, so the form shows the new value in the
     * same place.
     */
    fun updateCarInfoData(textField: AlphabetTextFieldData) {
        val update = updateWith(editCarInfoViewData.value, textField)
        editCarInfoViewData.update { update }
    }

    fun updatePersonalInfoData(textField: AlphabetTextFieldData) {
        val update = updateWith(editPersonalInfoViewData.value, textField)
        editPersonalInfoViewData.update { update }
    }

    /**
     * The summary list has the personal fields first, then the car fields.
     */
    fun updateSummaryDetailsData() {
        val summary = mutableListOf<AlphabetTextFieldData>()
        summary.addAll(editPersonalInfoViewData.value)
        summary.addAll(editCarInfoViewData.value)
        summaryDetailsViewData.update { oldValue -> oldValue.copy(editTextFields = summary) }
    }

    fun setServiceCentre(centre: ServiceCentre) {
        serviceCentre.value = centre
    }

    /**
     * On success every car field's error flag is cleared; on failure the list is replaced by
     * copies flagged per field, so the UI can mark exactly the bad inputs.
     */
    fun isCarInfoFormValid(): Boolean {
        val updated = checkForErrors(editCarInfoViewData.value)
        return if (updated == null) {
            editCarInfoViewData.update { fields -> fields.map { it.copy(hasError = false) } }
            true
        } else {
            editCarInfoViewData.value = updated
            false
        }
    }

    fun isPersonalInfoFormValid(): Boolean {
        val updated = checkForErrors(editPersonalInfoViewData.value)
        return if (updated == null) {
            editPersonalInfoViewData.update { fields -> fields.map { it.copy(hasError = false) } }
            true
        } else {
            editPersonalInfoViewData.value = updated
            false
        }
    }

    /**
     * Without stored user data, request stays the passed summary, the forms are not filled, and
     * the terms are still fetched.
     */
    fun getDriverAndVehicleInformationData(summaryData: SummaryData) {
        request = summaryData
        // Vehicle fields come from the first car of the first contract, falling back to empty
        // strings; phone and mileage always start empty for the user to fill in.
        dataManager.getMyAlphabetData()?.let { userData ->
            request = request.copy(
                quantity = ServiceCentre.APPOINTMENT_BOOKING_TYRE_QUANTITY, driver = ABDriverRequest(
                    email = userData.email,
                    lastName = userData.surName,
                    mobilePhone = "",
                    firstName = userData.firstName,
                ), vehicle = ABVehicleRequest(licensePlate = userData.contracts?.firstOrNull()?.cars?.firstOrNull()?.registrationNumber
                    ?: "", make = userData.contracts?.firstOrNull()?.cars?.firstOrNull()?.brand
                    ?: "", model = userData.contracts?.firstOrNull()?.cars?.firstOrNull()?.model
                    ?: "", mileage = ""
                )
            )
            editCarInfoViewData.value = createEditCarInfoData(request.vehicle)
            editPersonalInfoViewData.value = createEditPersonalInfoData(request.driver)
            // The summary view data is built from the original summaryData argument, not from the
            // enriched request.
            summaryDetailsViewData.value = createSummaryDetailsData(summaryData)
        }
        getTermsAndCondition(request.centreCode)
    }

    /**
     * Driver and vehicle come from the submitted form fields, while centre, options, service,
     * quantity and start time come from request.
     */
    fun bookAppointment(textFieldData: List<AlphabetTextFieldData>) {
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.confirmBookingConfirmButtonClicked)
        // Both result branches reset loading, so the loading state ends on either outcome.
        viewStateBookingStatus.update { value -> value.copy(loading = true) }
        val tyreRequestData = createRequestData(textFieldData)
        // The first mobility option is taken, so optionsData must hold at least one, or first()
        // throws NoSuchElementException.
        val centreServiceRequest = tyreRequestData.copy(
            centreCode = request.centreCode,
            serviceOptions = request.optionsData.serviceOptions.map { it.id }.toCollection(ArrayList()),
            mobilityOption = request.optionsData.mobilityOptions.first().id,
            quantity = request.quantity,
            service = request.service.name,
            startTime = request.startTime,
            driver = tyreRequestData.driver,
            vehicle = tyreRequestData.vehicle
        )
        viewModelScope.launch(silentExceptionHandler) {
            // The booking date is passed apart from the request body, which carries only the start
            // time.
            val result = appointmentBookingRepo.bookAppointment(request.date, centreServiceRequest)
            when (result) {
                is Either.Failure -> {
                    viewStateBookingStatus.update { value ->
                        value.copy(
                            loading = false, error = result.error
                        )
                    }
                }

                // A null result leaves the view state as it is.
                null -> {}

                is Either.Success -> {
                    viewStateBookingStatus.update { value ->
                        value.copy(
                            loading = false, error = null, viewData = ABBookingStatusData(
                                bookingCode = result.data.appointmentCode, status = result.data.status
                            )
                        )
                    }

                    // The booking is saved locally only after the server accepts it, using the
                    // same code and status shown on screen.
                    mabDataStore.storeUserMyBooking(
                        myBookingForDataStoreObject(
                            centreServiceRequest, ABBookingStatusData(
                                bookingCode = result.data.appointmentCode, status = result.data.status
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Lets the UI dismiss an error dialog; any booking data already in viewData is kept.
     */
    fun clearErrorState() {
        viewStateBookingStatus.update { value -> value.copy(loading = false, error = null) }
    }

    /**
     * Each value is looked up by field id, so this works however the personal and car fields are
     * ordered in the list.
     */
    private fun createRequestData(textFieldData: List<AlphabetTextFieldData>): ABTyreCentreRequest {
        val firstName = AlphabetTextFieldData.getFieldValueById(TextFieldId.FIRSTNAME, textFieldData)
        val lastName = AlphabetTextFieldData.getFieldValueById(TextFieldId.LASTNAME, textFieldData)
        val email = AlphabetTextFieldData.getFieldValueById(TextFieldId.EMAIL, textFieldData)
        val phone = AlphabetTextFieldData.getFieldValueById(TextFieldId.PHONE, textFieldData)
        val driver = ABDriverRequest(lastName = lastName, firstName = firstName, email = email, mobilePhone = phone)
        val licenseNumber = AlphabetTextFieldData.getFieldValueById(TextFieldId.LICENSE_PLATE, textFieldData)
        val model = AlphabetTextFieldData.getFieldValueById(TextFieldId.MODEL_MAKER, textFieldData)
        val brand = AlphabetTextFieldData.getFieldValueById(TextFieldId.MODEL_MAKER, textFieldData)
        val mileage = AlphabetTextFieldData.getFieldValueById(TextFieldId.MILEAGE, textFieldData)
        val vehicle = ABVehicleRequest(licensePlate = licenseNumber, make = brand, mileage = mileage, model = model)
        return ABTyreCentreRequest(driver = driver, vehicle = vehicle)
    }

    /**
     * The matching field is found by id, and the new one is written at that field's index.
     */
    private fun updateWith(items: List<AlphabetTextFieldData>, textField: AlphabetTextFieldData): List<AlphabetTextFieldData> {
        val current = items.find { it.id == textField.id }
        val data = items.toMutableList()
        data[data.indexOf(current)] = textField
        return data
    }

    // Returns null when no field has an error, otherwise the fields with their error flags set
    private fun checkForErrors(fields: List<AlphabetTextFieldData>): List<AlphabetTextFieldData>? {
        // Each field checks itself, giving one Boolean per field in the same order.
        val checked = fields.map { input -> input.checkForError() }
        if (!checked.contains(true)) return null
        val data = fields.toMutableList()
        // Example: checks of false, true, false give copies flagged false, true, false, so the
        // flags set earlier are refreshed as well.
        data.forEachIndexed { index, _ ->
            data[index] = fields[index].copy(hasError = checked[index])
        }
        return data
    }

    /**
     * Only a successful provider result changes state, by setting termsInfo on the summary;
     * failures are ignored and the summary keeps its earlier terms.
     */
    fun getTermsAndCondition(appointmentRequest: String) = viewModelScope.launch {
        val result = appointmentBookingRepo.getProvider(appointmentRequest)
        when (result) {
            is Either.Success -> {
                summaryDetailsViewData.update { value ->
                    value.copy(
                        termsInfo = result.data
                    )
                }
            }

            else -> {
            }
        }
    }

    private fun myBookingForDataStoreObject(
        tyreRequestData: ABTyreCentreRequest, bookingData: ABBookingStatusData,
    ): UserBooking {
        // Builds the full start timestamp: the booking date, which is assumed to be at midnight,
        // plus the hours and minutes of startTime. For example, a date at 00:00 with a start time
        // of 09:30 gives 09:30 on that day, stored as epoch milliseconds in fullDate.
        val mutableDate = Calendar.getInstance(Locale.getDefault())
        mutableDate.time = request.date
        val time = tyreRequestData.startTime.toLocalTime()
        mutableDate.add(Calendar.HOUR, time.hour)
        mutableDate.add(Calendar.MINUTE, time.minute)

        // A null status becomes PENDING; a status that is not a name in ABStatusResponse.Status
        // makes valueOf throw IllegalArgumentException.
        return UserBooking(bookingReferenceNo = bookingData.bookingCode,
            serviceType = tyreRequestData.service,
            statusResponse = ABStatusResponse(status = ABStatusResponse.Status.valueOf(bookingData.status
                ?: "PENDING"), description = bookingData.status
                ?: "PENDING"),
            startTime = tyreRequestData.startTime,
            fullDate = mutableDate.timeInMillis,
            date = request.date,
            serviceCenter = serviceCentre.value)
    }
}

/*
 * Backs the appointment booking home screen by loading services, service centres, centre search
 * results and a centre's extra services from the repository, and holding each as LiveData or
 * StateFlow view state. Each loader first marks its state as loading, then launches a coroutine
 * with silentExceptionHandler and turns the Either result into state, while a null result changes
 * nothing. setPreSelectedMarker must run before centres are mapped for the matching centre to be
 * flagged, and that mapping also records the user's own tyre centre. getAdditionalServices can
 * hand off to getMobilityOptions, and reset clears that state.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.appointmentbooking.domain.usecase.GetDamageReportEligibilityUseCase
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.utils.StringVal
import com.sydadex.alphaguide.core.utils.StringWrapper
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentreList
import com.sydadex.alphaguide.features.appointmentbooking.api.models.TyreHotelRequest
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.domain.MyAppointmentBookingStore
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.sydadex.alphaguide.utils.uiScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ABHomeViewModel(
    private val appointmentBookingRepo: AppointmentBookingRepository,
    private val mabDataStore: MyAppointmentBookingStore,
    private val getDamageReportEligibilityUseCase: GetDamageReportEligibilityUseCase
) : ViewModel() {

    /**
     * Holds an empty format with no arguments until subscribeToMyBookings fills it.
     */
    val myBookings = MutableStateFlow<StringVal>(StringWrapper("", listOf()))

    /**
     * Starts with a default state so the copy in getTyreHotel and onGetTyreHotelSuccess has a
     * value to work from.
     */
    private val _tyreHotelList = MutableLiveData(ViewStatePoiCentres())
    val tyreHotelList: LiveData<ViewStatePoiCentres> = _tyreHotelList

    private val _searchForTyreHotels = MutableLiveData<ViewStatePoi>()
    val searchForTyreHotels: LiveData<ViewStatePoi> = _searchForTyreHotels

    private val _userTyreServiceCenter = MutableLiveData<ServiceCentre?>(null)
    val userTyreServiceCenter: LiveData<ServiceCentre?> = _userTyreServiceCenter

    private val _lastSelectedMarker = MutableLiveData<Marker?>(null)
    val lastSelectedMarker: LiveData<Marker?> = _lastSelectedMarker

    val userServices = MutableStateFlow(ViewStateServices())
    val additionalServices = MutableStateFlow(ViewStateAdditionalServices())
    val userServicesValue = MutableLiveData<List<String>>(emptyList())
    /**
     * Checked against each centre's coordinates in mapServiceCentres, where only an equal LatLng
     * counts as a match.
     */
    private val preSelectedMarker = MutableLiveData<LatLng?>(null)

    fun getServices() {
        // Replaces the whole state, so earlier viewData is dropped while the request runs.
        userServices.value = ViewStateServices(loading = true)
        viewModelScope.launch(silentExceptionHandler) {
            when (val result = appointmentBookingRepo.getServices()) {
                is Either.Failure -> userServices.update {
                    it.copy(viewData = emptyList(), error = result.error, loading = false)
                }
                is Either.Success -> userServices.update {
                    it.copy(viewData = result.data, error = null, loading = false)
                }
                null -> {}
            }
        }
    }

    /**
     * Makes the same request as getServices but only publishes the list on success, so after a
     * failure observers keep the previous list.
     */
    fun getUserServicesData() {
         viewModelScope.launch(silentExceptionHandler) {
            when (val result = appointmentBookingRepo.getServices()) {
                is Either.Failure -> Unit
                is Either.Success -> userServicesValue.value = result.data
                null -> Unit
            }
        }
    }

    fun damageReportEligible(): Boolean =
        getDamageReportEligibilityUseCase.isUserDamageReportEligibleInFeatureList()

    fun getTyreHotel(request: TyreHotelRequest) {

        // A copy keeps the current centre list visible while the new one loads.
        _tyreHotelList.value = _tyreHotelList.value?.copy(isLoading = true)

        viewModelScope.launch(silentExceptionHandler) {
            when (val result = appointmentBookingRepo.getCentres(request)) {
                is Either.Failure -> onGetTyreHotelError(result.error)
                is Either.Success -> onGetTyreHotelSuccess(result)
                null -> {}
            }
        }
    }

    fun getAdditionalServices(centreCode: String) {
        additionalServices.value = additionalServices.value.copy(loading = true)
        viewModelScope.launch(silentExceptionHandler) {
            // If the centre needs no second request, this result goes straight into the state.
            when (val result = appointmentBookingRepo.getServiceCentreByCode(centreCode)) {
                is Either.Failure -> additionalServices.update {
                    it.copy(error = result.error, loading = false)
                }
                is Either.Success -> {
                    val centre = result.data
                    // Centres that show services need a second request. loading stays true until
                    // getMobilityOptions finishes.
                    if (centre.showServices) {
                        getMobilityOptions(centre)
                    } else {
                        additionalServices.update { service ->
                            service.copy(viewData = centre, error = null, loading = false)
                        }
                    }
                }
                null -> {}
            }
        }
    }

    fun getMobilityOptions(serviceCentre: ServiceCentre){
        // update changes the StateFlow atomically, so it can run on the IO dispatcher. On failure
        // the centre from getAdditionalServices is replaced by an empty one, not kept.
        viewModelScope.launch(Dispatchers.IO+silentExceptionHandler) {
            when (val result = appointmentBookingRepo.getMobilityOptions(serviceCentre.centreCode)) {
                is Either.Failure -> additionalServices.update { service ->
                    service.copy(ServiceCentre.emptyServiceCentre(), error = result.error, loading = false)
                }
                is Either.Success -> additionalServices.update { service ->
                    service.copy(mapServiceCentreWithOptions(result.data, serviceCentre), error = null, loading = false)
                }
                null -> {}
            }
        }
    }

    /**
     * Only the options field changes, and all other centre data comes from the centre lookup.
     */
    private fun mapServiceCentreWithOptions(
        optionsResponse: ABOptionsResponse,
        serviceCentre: ServiceCentre
    ) = serviceCentre.copy(options = optionsResponse)


    fun searchForTyreHotels(searchInput: String) {

        // Failures from this search are written to tyreHotelList through onGetTyreHotelError, so
        // this stream stays at Loading after an error.
        _searchForTyreHotels.postValue(ViewStatePoi.Loading)

        viewModelScope.launch(silentExceptionHandler) {
            when (val result = appointmentBookingRepo.searchForCentres(searchInput)) {
                is Either.Failure -> onGetTyreHotelError(result.error)
                is Either.Success -> onSearchSuccess(result)
                null -> {}
            }
        }
    }

    fun setLastSelectedMarker(marker: Marker?) {
        _lastSelectedMarker.value = marker
    }

    fun setPreSelectedMarker(position: LatLng?) {
        preSelectedMarker.value = position
    }

    private fun onGetTyreHotelSuccess(tyreHotel: Either.Success<ServiceCentreList>) {
        // The current state is copied before isLoading is set to false, so fields other than
        // viewData and isLoading are kept.
        uiScope.launch {
            val serviceCentreList = mapServiceCentres(tyreHotel.data)
            _tyreHotelList.value?.copy(
                isLoading = false,
                viewData = serviceCentreList
            )?.also { _tyreHotelList.postValue(it) }
        }
    }

    private fun onSearchSuccess(tyreHotel: Either.Success<ServiceCentreList>) {
        _searchForTyreHotels.postValue(ViewStatePoi.Success(tyreHotel.data))
    }

    /**
     * Besides copying, this sets userTyreServiceCenter for each centre marked as the user's. If
     * several match, the last one wins, and if none match, the earlier value stays. For example,
     * with a preselected position of (52.5, 13.4), only a centre at lat 52.5 and lng 13.4 gets
     * isPreSelected true. With no preselected position, every centre gets false.
     */
    private fun mapServiceCentres(serviceCentreList: ServiceCentreList) =
        serviceCentreList.copy(
            serviceCentreList = serviceCentreList.serviceCentreList.map { serviceCentre ->
                if (serviceCentre.isUsersTyreCentre) {
                    _userTyreServiceCenter.value = serviceCentre
                }
                serviceCentre.copy(
                    isPreSelected = LatLng(serviceCentre.lat, serviceCentre.lng) == preSelectedMarker.value
                )
            }
        )

    /**
     * Sets the default state, which clears the centre data, errors and loading flag that
     * getAdditionalServices and getMobilityOptions left behind.
     */
    fun reset() {
        additionalServices.update { ViewStateAdditionalServices() }
    }


    private fun onGetTyreHotelError(error: AppointmentError) {
        // Only NoInternet is kept as is, and every other error becomes Generic. Either way a new
        // default state is posted, so any list shown before is cleared.
        if (error is AppointmentError.NoInternet) {
            _tyreHotelList.postValue(ViewStatePoiCentres(error = AppointmentError.NoInternet))
        } else {
            _tyreHotelList.postValue(ViewStatePoiCentres(error = AppointmentError.Generic))
        }
    }

    /**
     * Reads the booking count once per call, so the value changes only when this is called again.
     * With a count of 3, the format gets the title resource and the text "3".
     */
    fun subscribeToMyBookings() {
        viewModelScope.launch {
            // Title followed by the booking count in brackets
            myBookings.value = StringWrapper(
                "%s (%s)",
                listOf(
                    StringWrapper(R.string.appointment_booking_main_mybookings_title),
                    StringWrapper(mabDataStore.getMyBookingCount().toString())
                )
            )
        }
    }
}

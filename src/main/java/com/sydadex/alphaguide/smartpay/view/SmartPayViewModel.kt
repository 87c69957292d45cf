/*
 * Holds the SmartPay screen state and exposes it to the UI as LiveData and StateFlow. On creation
 * it loads a stored dialog flag from SharedPreferences in the background. createStationData saves
 * the coordinates, posts a Loading state and runs GetFuelStations. Failures become either an error
 * view state or an error item, and successes are re-mapped with a distance from the saved
 * coordinates and sorted nearest first. The button state is only changed through copies of its
 * current value, so each setter keeps the other field.
 */
package com.sydadex.alphaguide.smartpay.view

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntity
import com.sydadex.alphaguide.smartpay.domain.FuelStationEntityList
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity
import com.sydadex.alphaguide.smartpay.domain.GetFuelStations
import com.sydadex.alphaguide.smartpay.domain.SmartPayFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

/**
 * The same key is read at init and written by storeIsCheckedInSharedPrefs, so the saved choice
 * carries over to the next ViewModel.
 */
internal const val SHOULD_SHOW_BEFORE_YOU_FUEL_DIALOG = "shouldShowBeforeYouFuelDialog"

class SmartPayViewModel(
    private val sharedPreferences: SharedPreferences,
    private val getFuelStation: GetFuelStations,
    private val currentLocale: Locale
) : ViewModel() {

    /**
     * Starts as false and is overwritten once the background preference read in init posts its
     * result.
     */
    private val _shouldHideBeforeYouFuelDialog = MutableLiveData(false)
    val shouldHideBeforeYouFuelDialog: LiveData<Boolean> get() = _shouldHideBeforeYouFuelDialog

    private val _fuelCardData = MutableLiveData<SmartPayFuelCardData>()
    val fuelCardData: LiveData<SmartPayFuelCardData> get() = _fuelCardData

    /**
     * Only createOptionsMenuFuelCard changes this, and only to true; nothing in this class sets it
     * back to false.
     */
    private val _hasShellCard = MutableStateFlow(false)
    val hasShellCard: StateFlow<Boolean> = _hasShellCard

    /**
     * The last coordinates passed to setLatLong, which addDistanceToStationAndSort reads when it
     * computes distances.
     */
    private val _latitude = MutableLiveData<Double>()
    val latitude: LiveData<Double> get() = _latitude
    private val _longitude = MutableLiveData<Double>()
    val longitude: LiveData<Double> get() = _longitude

    private val _overViewAdapterData = MutableLiveData<ArrayList<SmartPayOverViewListData>>()
    val overViewAdapterData: LiveData<ArrayList<SmartPayOverViewListData>> get() = _overViewAdapterData

    private val _stationViewState = MutableLiveData<SmartPayStationViewState>()
    val stationViewState: LiveData<SmartPayStationViewState> get() = _stationViewState

    /**
     * Receives the error items built by createStationItemWithError, separate from the Loading,
     * Success and Error states in stationViewState.
     */
    private val _stationErrorText = MutableLiveData<SmartPayStationItemData>()
    val stationErrorText: LiveData<SmartPayStationItemData> get() = _stationErrorText

    private val _buttonViewState = MutableStateFlow(SmartPayButtonViewState(false, false))
    val buttonViewState: StateFlow<SmartPayButtonViewState> = _buttonViewState

    init {
        createBeforeYouFuelDialogIfTrue()
    }

    fun setFuelCardData(data: SmartPayFuelCardData) {
        _fuelCardData.value = data
    }

    fun createOptionsMenuFuelCard() {
        _hasShellCard.value = true
    }

    /** sharedPreference to store if Dialog is needed **/
    fun storeIsCheckedInSharedPrefs(isChecked: Boolean) {
        // A new scope on Dispatchers.Default runs the write off the main thread and is not
        // cancelled when viewModelScope is, so postValue is needed instead of value.
        CoroutineScope(Dispatchers.Default).launch {
            val editor = sharedPreferences.edit()
            editor.putBoolean(SHOULD_SHOW_BEFORE_YOU_FUEL_DIALOG, isChecked).apply()
            // Mirrors the stored value into the LiveData so observers see it without re-reading
            // preferences.
            _shouldHideBeforeYouFuelDialog.postValue(isChecked)
        }
    }

    /** Overview **/
    fun createOverViewData(fuelTransactionStatusEntity: FuelTransactionStatusEntity, shellCardNumberText: String) {
        // postValue lets this be called from any thread; the list itself is built by
        // SmartPayOverViewListData.
        _overViewAdapterData.postValue(
            SmartPayOverViewListData.createOverViewList(fuelTransactionStatusEntity, shellCardNumberText)
        )
    }

    /** Station **/
    fun createStationData(lat: Double, lon: Double) {
        // Stores the coordinates first so the success path can measure distances from them.
        setLatLong(lat, lon)
        _stationViewState.postValue(
            SmartPayStationViewState.Loading(
                SmartPayStationItemData.createSelectedStationItemDataLoading()
            ))
        // Runs in viewModelScope and hands the result to either, so a failure goes to
        // onCreateStationItemWithError and a station list goes to onCreateStationDataSuccess.
        getFuelStation(viewModelScope, GetFuelStations.Params(lat, lon)) { result ->
            result.either(
                ::onCreateStationItemWithError,
                ::onCreateStationDataSuccess
            )
        }
    }

    fun createStationItemWithError(errorType: SmartPayErrorType) {
        _stationErrorText.postValue(
            when (errorType) {
                // Only the permission case uses the current-station title; every other branch uses
                // the selected-station title.
                SmartPayErrorType.PERMISSION_DENIED -> {
                    SmartPayStationItemData.createStationErrorItem(
                        R.string.smartpay_main_currentstation_title,
                        R.string.smartpay_main_currentstation_locationdenied,
                        actionText = R.string.smartpay_main_selectedstation_taptorefresh
                    )
                }
                SmartPayErrorType.LOCATION_FAILED -> {
                    SmartPayStationItemData.createStationErrorItem(
                        R.string.smartpay_main_selectedstation_title,
                        R.string.smartpay_currentstation_locationnotfound,
                        actionText = R.string.smartpay_main_selectedstation_taptorefresh
                    )
                }
                SmartPayErrorType.NO_STATION_NEAR_BY -> {
                    SmartPayStationItemData.createStationErrorItem(
                        R.string.smartpay_main_selectedstation_title,
                        R.string.smartpay_main_currentstation_nostationsnearby,
                        actionText = R.string.smartpay_main_selectedstation_taptorefresh
                    )
                }
                else -> {
                    // Covers the remaining types, such as PUMP_NO_SMARTPAY, with the same texts as
                    // NO_STATION_NEAR_BY.
                    SmartPayStationItemData.createStationErrorItem(
                        R.string.smartpay_main_selectedstation_title,
                        R.string.smartpay_main_currentstation_nostationsnearby,
                        actionText = R.string.smartpay_main_selectedstation_taptorefresh
                    )
                }
            }
        )
    }

    fun setLatLong(lat: Double, lon: Double) {
        _latitude.postValue(lat)
        _longitude.postValue(lon)
    }

    private fun onCreateStationItemWithError(smartPayFailure: SmartPayFailure) {
        // NoInternet and any unmatched failure post an Error view state. StationNotFound and
        // NoSmartPay instead post to stationErrorText and leave stationViewState as it was last
        // posted, which is Loading from createStationData.
        if (smartPayFailure == SmartPayFailure.NoInternet) {
            _stationViewState.postValue(
                SmartPayStationViewState.Error(SmartPayErrorType.NO_INTERNET))
        } else if (smartPayFailure == SmartPayFailure.StationNotFound) {
            createStationItemWithError(SmartPayErrorType.NO_STATION_NEAR_BY)
        } else if (smartPayFailure== SmartPayFailure.NoSmartPay) {
            createStationItemWithError(SmartPayErrorType.PUMP_NO_SMARTPAY)
        } else {
            _stationViewState.postValue(
                SmartPayStationViewState.Error(SmartPayErrorType.GENERIC))
        }
    }

    private fun onCreateStationDataSuccess(stationListEntity: List<FuelStationEntity>) {
        _stationViewState.postValue(
            SmartPayStationViewState.Success(
                stationData = addDistanceToStationAndSort(stationListEntity)
            ))
    }

    /**
     * Builds new entities that copy every field but two: countryName is turned into a display
     * name, and distance is computed.
     */
    private fun addDistanceToStationAndSort(stationListEntity: List<FuelStationEntity>): FuelStationEntityList {
        return FuelStationEntityList(
            stationListEntity.map {
                // For example, country code "DE" with an English currentLocale becomes "Germany".
                // The distance goes from the last stored latitude and longitude (0f when none is
                // set) to the station, is truncated with toInt, and then drives the ascending
                // sort.
                FuelStationEntity(
                    id = it.id,
                    name = it.name,
                    street = it.street,
                    zipCode = it.zipCode,
                    city = it.city,
                    region = it.region,
                    countryName = Locale(currentLocale.language, it.countryName).getDisplayCountry(currentLocale), /* convert country code to its name in the current locale */
                    fuelTypes = it.fuelTypes,
                    smartPay = it.smartPay,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    distance = meterDistanceBetweenPoints(
                        _latitude.value?.toFloat() ?: 0f,
                        _longitude.value?.toFloat() ?: 0f,
                        it.latitude.toFloat(),
                        it.longitude.toFloat()
                    ).toInt()
                )
            }.sortedBy { it.distance }
        )
    }

    private fun createBeforeYouFuelDialogIfTrue() {
        // The preference is read on a background thread, which is why the result is delivered with
        // postValue.
        CoroutineScope(Dispatchers.Default).launch {
            _shouldHideBeforeYouFuelDialog.postValue(
                sharedPreferences.getBoolean(SHOULD_SHOW_BEFORE_YOU_FUEL_DIALOG, false)
            )
        }
    }

    /**
     * copy keeps isLoading unchanged and changes only isEnabled.
     */
    fun disableButton() {
        _buttonViewState.value = _buttonViewState.value.
        copy(isEnabled = false
        )
    }

    /**
     * Mirror of disableButton: isLoading is kept and isEnabled becomes true.
     */
    fun enableButton() {
        _buttonViewState.value = _buttonViewState.value.
        copy(isEnabled = true
        )
    }

    /**
     * Only the loading flag changes; isEnabled is left as it was.
     */
    fun setButtonLoadingState(isLoading: Boolean) {
        // Reads the current value and writes back a copy, so each call replaces the StateFlow
        // value rather than mutating it.
        _buttonViewState.value = _buttonViewState.value.
        copy(isLoading = isLoading
        )
    }
}

/*
 * Finishes an ongoing ride registration by collecting the end location, end time, distance or
 * odometer value and deviation, then committing the model and ending the ride. On its first start
 * it either looks up the current address or asks for location permission. Picks from the location
 * picker arrive through onResult; they are held while no view exists and replayed in
 * onViewCreated. A chosen end location starts a distance request in non-odometer markets, and the
 * reply fills the distance field unless the user has focused that field. The ride model, the
 * end-date calendar and two flags are shared across these paths, and click subscriptions live only
 * as long as the view while distance requests live until onDestroy.
 */
package com.sydadex.alphaguide.rideregistration

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.aladinservice.model.PlaceModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.AddressLookup
import com.sydadex.alphaguide.common.DatePickerFragment
import com.sydadex.alphaguide.common.LoadingSpinner
import com.sydadex.alphaguide.common.LocationFragment
import com.sydadex.alphaguide.common.NotEmptyFormValidator
import com.sydadex.alphaguide.common.ResultListener
import com.sydadex.alphaguide.common.TimePickerFragment
import com.sydadex.alphaguide.common.view.CustomTextField
import com.sydadex.alphaguide.common.view.CustomTextSpinner
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentEndRideBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.RxUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.uiScope
import com.google.gson.JsonObject

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle

import org.koin.android.ext.android.inject

import retrofit2.Response

class EndRideFragment : RRFragmentNavigation(), ResultListener {
    private val aladinServiceContract: AladinServiceContract by inject()
    /**
     * Set once the distance field gains focus; while true, distance replies and failures leave the
     * field alone so a typed value is not overwritten. Reset in onCreate, in onViewCreated and
     * when a new end location starts a request.
     */
    private var distanceUserTouched: Boolean = false
    /**
     * Saved in instance state so onStart does not repeat the address lookup after the fragment is
     * recreated.
     */
    private var endLocationLoaded = false
    private var _binding: RideRegistrationFragmentEndRideBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; every view getter below goes through it
     * and throws outside that window.
     */
    val binding: RideRegistrationFragmentEndRideBinding get() = _binding!!
    val endOdometer: CustomTextField
        get() = binding.rideRegistrationFragmentEndOdo
    val endDistance: CustomTextField
        get() = binding.rideRegistrationFragmentEndDistance
    val deviationSpinner: CustomTextSpinner
        get() = binding.rideRegistrationFragmentDeviation
    val deviationReason: CustomTextField
        get() = binding.rideRegistrationFragmentDeviationReason
    val endTime: CustomTextField
        get() = binding.rideRegistrationFragmentEndTime
    val mainView: View
        get() = binding.rideRegistrationFragmentMain
    private val loadingSpinner: LoadingSpinner
        get() = binding.rideRegistrationFragmentLoadingSpinner
    internal val registerButton: Button
        get() = binding.rideRegistrationFragmentRegisterButton
    internal val endLocation: CustomTextField
        get() = binding.rideRegistrationFragmentEndLocation
    val rideRegistrationParent: LinearLayout
        get() = binding.rideRegistrationEndRideParentLinearLayout
    /**
     * Holds distance requests and is disposed in onDestroy, so those requests can outlive the
     * view; their callbacks therefore check view before touching fields.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Holds click subscriptions; it is cleared rather than disposed in onDestroyView so it can
     * take new subscriptions when the view is rebuilt.
     */
    private val viewDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * A result that arrived while no view existed; only the latest one is kept, and it is replayed
     * once in onViewCreated.
     */
    private var pendingResult: Any? = null
    private var ongoingRide: RideRegistrationViewModel.ItemViewModel? = null
    /**
     * Calendar edited by both pickers; created in onViewCreated, so picker code relies on the view
     * having been built.
     */
    private var currentEndDate: Calendar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        distanceUserTouched = false
        endLocationLoaded = if (savedInstanceState != null)
            savedInstanceState.getBoolean(STATE_END_LOCATION_LOADED, false)
        else
            false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = RideRegistrationFragmentEndRideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewDisposable.clear()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_END_LOCATION_LOADED, endLocationLoaded)
    }

    override fun onStart() {
        super.onStart()
        // The lookup runs only if it has not run yet; the activity check keeps requireActivity
        // from throwing.
        if (!endLocationLoaded && activity != null) {
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                getEndLocation()
            } else {
                requestGpsPermission()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        rideRegistrationInteractor.setActionbarTitle(getString(R.string.rideregistration_title))
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * Hides the form and shows the spinner until the lookup reports back; the success and error
     * callbacks both fade the form back in, so the screen is never left on the spinner either way.
     */
    fun getEndLocation() {
        if (activity == null || _binding == null) {
            return
        }
        mainView.visibility = View.GONE
        loadingSpinner.show()
        AddressLookup(
            requireActivity(), object : AddressLookup.AddressLookupCallback {
                override fun onAddressFound(formattedAddress: String?) {
                    formattedAddress?.let {
                        endLocation.text = it
                    }
                    fadeInScreen()
                }

                override fun onAddressError(errorMessage: String?) {
                    Log.w("RRend", errorMessage!!)
                    fadeInScreen()
                }
            }).getAddress()
        // Set as soon as the lookup starts, whatever its outcome, so a failed lookup is not
        // retried on later starts; the user can still pick a location by hand.
        endLocationLoaded = true
    }

    private fun requestGpsPermission() {
        rideRegistrationInteractor.requestGpsPermission(REQUEST_CODE_GPS_PERMISSION)
    }

    @SuppressLint("MissingPermission")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the request this fragment made through the interactor, code 101, is handled here.
        if (requestCode != REQUEST_CODE_GPS_PERMISSION) {
            return
        }
        if (grantResults.isEmpty()) {
            // If user interaction was interrupted, the permission request is cancelled and you
            // receive empty arrays.
            return
        }

        // Only the first entry of the grant results is checked; a grant starts the lookup, and a
        // denial shows the permission error.
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getEndLocation()
        } else {
            if (activity != null) MapUtils.showGpsPermissionError(requireActivity())
        }
    }

    /**
     * Called from both address callbacks; the form fades in over 500 ms.
     */
    internal fun fadeInScreen() {
        loadingSpinner.hide()
        MiscUtils.fadeIn(mainView, 500)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The model comes from the shared view model, and the binding is given the stored field so
        // the layout binds to that same instance.
        val ongoingRide = viewModel.getOngoingRide()
        this.setOngoingRideModel(ongoingRide)
        binding.viewModel = this.ongoingRide
        setupFormValidator()
        distanceUserTouched = false
        MiscUtils.setSoftInputModeResize(activity, true)

        val market = SettingsUtils.getMarket(requireActivity())
        // In the DISTANCE_ODOMETER variant the user types odometer values; every other variant
        // hides the odometer and gets its distance from the service.
        if (RRVariant.from(market) == RRVariant.DISTANCE_ODOMETER) {
            endDistance.visibility = View.GONE
        } else {
            endOdometer.visibility = View.GONE
        }

        currentEndDate = Calendar.getInstance()

        setupDeviationSpinner()
        // setupDeviationSpinner has already selected by the old value; the deviation is reset here
        // and the posted block below resets the spinner to match.
        this.ongoingRide!!.deviation.set("0")
        // A model without an end time is stamped with now; otherwise the calendar adopts the
        // stored end time so the pickers open on it.
        if (this.ongoingRide?.endTime?.isEmpty()!!) {
            this.ongoingRide!!.endTime.set(currentEndDate!!.time)
            endTime.text = this.currentEndDate!!.time.toString()
        } else {
            this.currentEndDate!!.time = this.ongoingRide!!.endTime.date
            endTime.text = this.currentEndDate!!.time.toString()
        }


        // Posted so the replay runs after onViewCreated has finished wiring the fields; the
        // pending value is cleared only after it has been handled.
        if (pendingResult != null) {
            Handler(Looper.getMainLooper()).post {
                handleResult(pendingResult!!)
                pendingResult = null
            }
        }

        // Clicking the location field commits the model and opens the location picker with this
        // fragment as its result listener.
        endLocation.apply {
            setAsButton()
            onFieldClicked().subscribe({
                onEndLocationClicked()
            }, {
                it.printStackTrace()
            }).apply {
                viewDisposable.add(this)
            }
        }

        endTime.apply {
            setAsButton()
            onFieldClicked().subscribe({
                onEndTimeClicked()
            }, {
                it.printStackTrace()
            }).apply {
                viewDisposable.add(this)
            }
        }

        // Gives the parent the initial focus so no field starts focused; the distance field
        // gaining focus would otherwise set distanceUserTouched.
        rideRegistrationParent.requestFocus()

        endDistance.setOnFocusChangeListener { _, hasFocus ->
            onEndDistanceFocusChanged(hasFocus)
        }

        registerButton.setOnClickListener {
            onRegisterButtonClicked()
        }

        // Posted so it runs after the view is laid out; index 0 is the "0 km" entry, matching the
        // deviation of "0" set above.
        view.post {
            deviationSpinner.setSelection(0)
            deviationReason.text = ""
        }
    }

    fun setupFormValidator() {
        // The validator's callback enables the register button only when it reports the form
        // valid; it tracks end time and end location.
        object : NotEmptyFormValidator() {
            override fun onFormValidity(isValid: Boolean) {
                registerButton.isEnabled = isValid
            }
        }.apply {
            addCustomTextField(endTime)
            addCustomTextField(endLocation)
        }
    }

    @SuppressLint("DefaultLocale")
    fun setupDeviationSpinner() {
        if (activity == null) {
            return
        }

        // Builds 101 entries, from "0 km" up to "100 km", using the localized unit string.
        val items = Array(101) { i ->
            String.format(
                "%d %s",
                i,
                requireContext().getString(R.string.timeline_tripmetrics_distance_km)
            )
        }

        deviationSpinner.addItems(items)
        deviationSpinner.setSelectionOnValue(ongoingRide!!.deviation.get() + " km")
        // The selected entry's text is written into the model's deviation.
        deviationSpinner.addOnItemSelectedListener {
            ongoingRide!!.deviation.set(it!!)
        }
    }

    private fun handleResult(result: Any) {
        // Only location predictions are handled; any other result type is ignored. The coroutine
        // is needed because handleLocationResult suspends.
        if (result is PlaceModel.Prediction) {
            uiScope.launch {
                handleLocationResult(result)
            }
        }
    }

    private suspend fun handleLocationResult(location: PlaceModel.Prediction?) {
        logInfo(this, "handleLocationResult")
        // Results can arrive after the fragment has left its activity, so they are dropped when it
        // is no longer added.
        if (!isAdded || location == null) {
            return
        }

        // A normal prediction uses its description directly; the special "CURRENT_LOCATION" id
        // means the coordinates must be reverse-geocoded first.
        if ("CURRENT_LOCATION" != location.id) {
            endLocationSelected(location.description)
        } else {
            // Placeholder shown while the reverse lookup runs.
            endLocation.text = "..."
            LocationFragment.lookupAddressFromLatLongAsync(
                requireActivity(),
                location.latlong,
                object : LocationFragment.AddressCallback {
                    override fun onAddressLookup(addressList: List<Address>?) {
                        val formattedAddress: String
                        // Address lines from the first result are joined with ", ", so lines "A"
                        // and "B" give "A, B"; an address with no lines gives an empty string.
                        if (addressList != null && addressList.isNotEmpty()) {
                            val address = addressList[0]
                            val sb = StringBuilder()
                            if (address.maxAddressLineIndex >= 0) {
                                for (i in 0..address.maxAddressLineIndex) {
                                    sb.append(address.getAddressLine(i))
                                    if (i < address.maxAddressLineIndex) {
                                        sb.append(", ")
                                    }
                                }
                            }
                            formattedAddress = sb.toString()
                        } else {
                            // With no address found, the raw coordinates are shown; Locale.US
                            // keeps a dot as the decimal mark, so (1.5, 2.25) gives "1.500000,
                            // 2.250000".
                            formattedAddress = String.format(
                                Locale.US, "%f, %f",
                                location.latlong.first,
                                location.latlong.second
                            )
                        }

                        endLocationSelected(formattedAddress)
                    }
                })
        }
    }

    private fun getDistanceSuccess(response: Response<JsonObject>) {
        // A non-2xx reply is treated like a network failure.
        if (!response.isSuccessful) {
            getDistanceFailure()
            return
        }

        val jsonObject = response.body() ?: return
        // The reply is dropped if the view is gone or the user has started editing the distance.
        if (view == null || distanceUserTouched) {
            return
        }

        // Numeric strings are rounded to one decimal, so "12.345" becomes "12.3"; a string that
        // does not parse is shown unchanged.
        var distance = jsonObject.get("distance").asString

        try {
            val distanceFloat = distance.toFloat()
            distance = String.format(Locale.US, "%.1f", distanceFloat)
        } catch (ignored: NumberFormatException) {
        }

        endDistance.text = distance
    }

    private fun getDistanceFailure() {
        // Clears the "..." placeholder, again only if the view exists and the user has not touched
        // the field.
        if (view != null && !distanceUserTouched) {
            endDistance.text = ""
        }
    }

    fun endLocationSelected(formattedAddress: String) {
        if (ongoingRide == null) {
            return
        }
        // The model is updated even when detached. The field and the distance request need the
        // view, and the distance request also needs the activity.
        ongoingRide!!.endLocation.set(formattedAddress)
        if (_binding == null) {
            return
        }
        endLocation.text = formattedAddress

        if (activity == null) {
            return
        }

        val market = SettingsUtils.getMarket(requireActivity())
        // Only non-odometer markets fetch a distance. The flag is reset so the new reply may
        // overwrite the field, and "..." marks the request as running.
        if (RRVariant.from(market) != RRVariant.DISTANCE_ODOMETER) {
            distanceUserTouched = false
            endDistance.text = "..."

            // rxSingle wraps the suspending service call in a Single, and RxUtils supplies the
            // threading; the request sends the model's start and end locations.
            val single = rxSingle {
                aladinServiceContract.aladinService.getDistance(
                    ongoingRide!!.startLocation.get(),
                    ongoingRide!!.endLocation.get(),
                    SettingsUtils.getDistanceUnit(requireActivity(), 1)
                )
            }.compose(RxUtils.applySingleSchedulers())
            compositeDisposable.add(
                single.subscribe(
                    { getDistanceSuccess(it) },
                    { getDistanceFailure() })
            )
        }
    }

    override fun onResult(result: Any) {
        // With no view, for example while the location picker is on screen, the result is parked
        // until onViewCreated replays it.
        if (view == null) {
            pendingResult = result
        } else {
            handleResult(result)
        }
    }

    fun setOngoingRideModel(m: RideRegistrationViewModel.ItemViewModel) {
        ongoingRide = m
    }

    fun onRegisterButtonClicked() {
        // Edits are committed before the ride is finished, and the model reference is dropped
        // afterwards so this fragment no longer holds the ended ride.
        ongoingRide!!.commitChanges()
        finishRide(true)
        ongoingRide = null
        AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageTracker.endedAJourney)
    }

    fun onEndLocationClicked() {
        // Pending edits are committed before navigation, because the picker's result comes back
        // later and may arrive after the view is rebuilt.
        ongoingRide!!.commitChanges()
        goToLocationFragment(this)
    }

    fun onEndTimeClicked() {
        // Both pickers get the current calendar fields under keys y, M, d, h and m; Calendar.MONTH
        // is zero-based, so March is passed as 2.
        val args = Bundle()
        args.putInt("y", currentEndDate!![Calendar.YEAR])
        args.putInt("M", currentEndDate!![Calendar.MONTH])
        args.putInt("d", currentEndDate!![Calendar.DAY_OF_MONTH])
        args.putInt("h", currentEndDate!![Calendar.HOUR_OF_DAY])
        args.putInt("m", currentEndDate!![Calendar.MINUTE])

        val timePickerFrag = TimePickerFragment()
        timePickerFrag.arguments = args
        // Each listener changes only its own fields of the shared calendar, so picking 14:30 and
        // then a date keeps 14:30. Each listener also writes the full date to the model and to the
        // field.
        timePickerFrag.addTimeSetListener { _, hour, minute ->
            currentEndDate!!.set(Calendar.HOUR_OF_DAY, hour)
            currentEndDate!!.set(Calendar.MINUTE, minute)
            ongoingRide!!.endTime.set(currentEndDate!!.time)
            endTime.text = currentEndDate!!.time.toString()
        }
        timePickerFrag.show(parentFragmentManager, "timepicker")


        val dateFrag = DatePickerFragment()
        dateFrag.arguments = args
        dateFrag.addDateSetListener { _, year, month, dayOfMonth ->
            currentEndDate!!.set(Calendar.YEAR, year)
            currentEndDate!!.set(Calendar.MONTH, month)
            currentEndDate!!.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            ongoingRide!!.endTime.set(currentEndDate!!.time)
            endTime.text = currentEndDate!!.time.toString()
        }
        dateFrag.show(parentFragmentManager, "datepicker")
    }

    fun onEndDistanceFocusChanged(hasFocus: Boolean) {
        // Only gaining focus sets the flag; losing focus never clears it.
        if (hasFocus) {
            distanceUserTouched = true
        }
    }

    companion object {
        private const val STATE_END_LOCATION_LOADED = "STATE_END_LOCATION_LOADED"
        private const val REQUEST_CODE_GPS_PERMISSION = 101
    }
}

/*
 * Runs the screen where a user starts a ride by choosing a start time, start location, car and
 * odometer reading, then persists the ride and navigates on. The ride model comes from the shared
 * view model and is bound to the layout first, so every setup step can read and write it through
 * `ongoingRide`. A minute-by-minute daemon keeps the start time current until the date and time
 * pickers open. Location picks arrive through `onResult` and new cars through an activity-result
 * launcher. A form validator re-checks the fields after each change and enables the start button
 * only when all are filled.
 */
package com.sydadex.alphaguide.rideregistration

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.aladinservice.model.PlaceModel
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.car.NewCarActivity
import com.sydadex.alphaguide.common.DatePickerFragment
import com.sydadex.alphaguide.common.LocationFragment
import com.sydadex.alphaguide.common.NotEmptyFormValidator
import com.sydadex.alphaguide.common.ResultListener
import com.sydadex.alphaguide.common.TimePickerFragment
import com.sydadex.alphaguide.databinding.RideRegistrationFragmentStartRideBinding
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.utils.isNotNullOrEmpty
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.RxUtils
import com.sydadex.alphaguide.utils.SettingsUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class StartRideFragment : RRFragmentNavigation(), ResultListener {

    lateinit var binding: RideRegistrationFragmentStartRideBinding
    /**
     * Handle to the minute timer; it is disposed when the start time field is tapped and when the
     * view is destroyed.
     */
    var daemonDisposable: Disposable? = null
    var formValidator: NotEmptyFormValidator? = null
    var ongoingRide: RideRegistrationViewModel.ItemViewModel? = null

    /**
     * Holds at most one result that arrived while the view was hidden; a newer one replaces it
     * before it is applied.
     */
    var pendingResult: Any? = null
    /**
     * Shared by the timer, both pickers and setupStartLocation; it is always the source of the
     * value written to `startTime`.
     */
    var currentStartDate: Calendar = Calendar.getInstance()
    var typesStringArray: Array<String> = arrayOf()
    val compositeDisposable = CompositeDisposable()

    override fun onDestroyView() {
        super.onDestroyView()
        daemonDisposable?.dispose()
        // `clear` rather than `dispose` leaves the composite reusable, so subscriptions added when
        // the view is created again still take effect.
        compositeDisposable.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = RideRegistrationFragmentStartRideBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        typesStringArray = resources.getStringArray(R.array.rideregistration_type)

        // Must run before the setup calls below, because they read `ongoingRide`; if the view
        // model has no ongoing ride, it stays null and most writes are skipped.
        viewModel.getOngoingRide()?.let { setOngoingRideModel(it) }

        MiscUtils.setSoftInputModeResize(
            activity,
            true
        )

        val market = SettingsUtils.getMarket(requireActivity())
        val rideRegistrationVariant =
            RRVariant.from(market)

        // The odometer field is shown only for the odometer-based distance variant of the market.
        if (rideRegistrationVariant != RRVariant.DISTANCE_ODOMETER) {
            binding.rideRegistrationFragmentStartOdo.visibility = View.GONE
        }
        setOnClickListeners()

        setupStartLocation()

        startTimeViewDaemon()
        setupFormValidator()
        setupStartTime()
        setupRideType()
        setupCarSpinner()

        // Sets the start button's initial enabled state once every field has been wired up.
        formValidator?.evaluate()
    }

    fun setupStartLocation() {
        binding.rideRegistrationFragmentStartLocation.setAsButton()

        compositeDisposable.add(
            binding.rideRegistrationFragmentStartLocation.onFieldClicked()
                .subscribe({
                    // Committing before navigating away keeps the edits made so far when the
                    // location screen returns.
                    ongoingRide?.commitChanges()
                    goToLocationFragment(this@StartRideFragment)
                }, { it.printStackTrace() })
        )

        binding.rideRegistrationFragmentStartTime.setAsButton()
        // A ride with no start time is seeded with the current time; otherwise `currentStartDate`
        // adopts the stored time, so the pickers open on it rather than on now.
        if (ongoingRide?.startTime?.get().isNullOrEmpty()) {
            ongoingRide?.startTime?.set(currentStartDate.time)
        } else {
            // Falls back to now when the stored value has no parsable date.
            val startTimeDate = ongoingRide?.startTime?.date ?: Date()
            currentStartDate.time = startTimeDate
        }
    }

    fun setupCarSpinner() {
        binding.rideRegistrationFragmentCar.onAddCar {
            openSomeActivityForResult()
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            formValidator?.evaluate()
        }
        binding.rideRegistrationFragmentCar.addOnItemSelectedListener {
            if (binding.rideRegistrationFragmentCar.isValidItem(it)) {
                onCarSelected(it)
            }
            formValidator?.evaluate()
        }
        // A result that arrived while the view was not visible is applied now
        pendingResult?.let {
            // Posting defers the result until the rest of onViewCreated has finished, so the
            // validator and fields it touches are ready; the pending slot is cleared only after it
            // is applied.
            Handler(Looper.getMainLooper()).post {
                handleResult(it)
                pendingResult = null
            }
        }
    }

    fun setupRideType() {
        binding.rideRegistrationFragmentRideType.addItems(typesStringArray)

        val selectedCarIndex =
            binding.rideRegistrationFragmentCar.getItemIndex(ongoingRide?.car?.get())

        // The selection is posted to the root view, so it runs after setupCarSpinner, which is
        // called later in onViewCreated, has set up the spinner listeners.
        if (selectedCarIndex != binding.rideRegistrationFragmentCar.size - 1) {
            binding.root.post {
                binding.rideRegistrationFragmentCar.setSelection(
                    binding.rideRegistrationFragmentCar.getItemIndex(ongoingRide?.car?.get())
                )
            }
        }
    }

    fun setupStartTime() {
        compositeDisposable.add(
            binding.rideRegistrationFragmentStartTime.onFieldClicked()
                .subscribe({
                    // Stops the daemon so a time the user picks is not overwritten by the next
                    // minute tick.
                    daemonDisposable!!.dispose()
                    val bundle = Bundle().apply {
                        // The bundle passes the current start fields to both pickers;
                        // `Calendar.MONTH` is zero-based, so March is sent as 2.
                        putInt("y", currentStartDate.get(Calendar.YEAR))
                        putInt("M", currentStartDate.get(Calendar.MONTH))
                        putInt("d", currentStartDate.get(Calendar.DATE))
                        putInt("h", currentStartDate.get(Calendar.HOUR_OF_DAY))
                        putInt("m", currentStartDate.get(Calendar.MINUTE))
                    }

                    val timeFragment = TimePickerFragment()
                    timeFragment.arguments = bundle
                    // Changes only the hour and minute, keeping the date chosen in the previous
                    // step.
                    timeFragment.addTimeSetListener { _, hourOfDay, minute ->
                        currentStartDate[Calendar.HOUR_OF_DAY] = hourOfDay
                        currentStartDate[Calendar.MINUTE] = minute
                        ongoingRide!!.startTime.set(currentStartDate.time)
                    }

                    val dateFragment = DatePickerFragment()
                    dateFragment.arguments = bundle
                    dateFragment.addDateSetListener { _, year, month, dayOfMonth ->
                        currentStartDate[Calendar.YEAR] = year
                        currentStartDate[Calendar.MONTH] = month
                        currentStartDate[Calendar.DATE] = dayOfMonth
                        ongoingRide?.startTime?.set(currentStartDate.time)
                        // The date picker runs first, and confirming it opens the time picker, so
                        // one tap walks through date and then time.
                        timeFragment.show(dateFragment.parentFragmentManager, "timepicker")
                    }

                    dateFragment.show(parentFragmentManager, "datepicker")
                }, { it.printStackTrace() })
        )
    }

    private fun setOnClickListeners() {
        binding.rideRegistrationFragmentStartRideButton.setOnClickListener {
            // The ride is marked started before it is committed and persisted, so the saved copy
            // already carries the started state.
            ongoingRide?.setStarted()
            ongoingRide?.commitChanges()
            viewModel.persistOngoingRide(requireActivity())
            goToOngoingTrip()
            (AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.MileageTracker.startedAJourney))
        }
    }

    override fun onResume() {
        super.onResume()
        rideRegistrationInteractor.setActionbarTitle(getString(R.string.rideregistration_title))
    }

    fun onCarSelected(position: Int) {
        // The odometer field is overwritten only when the car has a stored reading, so a value
        // typed by hand survives when the selected car has none.
        if (binding.rideRegistrationFragmentCar.getCar(position).odometer.isNotNullOrEmpty()) {
            binding.rideRegistrationFragmentStartOdo.setText(
                binding.rideRegistrationFragmentCar.getCar(position).odometer ?: ""
            )
        }
    }

    // Keeps the start time at the current time, refreshed every minute, until the user picks one
    fun startTimeViewDaemon() {
        // `interval` first emits after 60 seconds, not at subscription, so the displayed time
        // stays as first set for up to a minute.
        daemonDisposable = Observable.interval(60, TimeUnit.SECONDS)
            .compose(RxUtils.applySchedulers())
            .subscribe({
                // Each tick replaces the shared calendar with a fresh one for now, discarding any
                // earlier value.
                currentStartDate = Calendar.getInstance()
                ongoingRide?.startTime?.set(currentStartDate.time)
                setDateTimeField(currentStartDate.time)
            }, { throwable: Throwable ->
                Log.e(
                    "RRstart",
                    "Time View Daemon Error: " + throwable.message,
                    throwable.cause
                )
            }) { Log.d("RRstart", "Time View Daemon: Canceled Pinging") }
    }

    private fun setupFormValidator() {
        formValidator = object : NotEmptyFormValidator() {
            override fun onFormValidity(valid: Boolean) {
                // Runs on every `evaluate` call, so the button tracks the validity of the four
                // registered fields.
                binding.rideRegistrationFragmentStartRideButton.isEnabled = valid
            }
        }
        formValidator?.addCustomTextField(binding.rideRegistrationFragmentStartTime)
        formValidator?.addCustomTextField(binding.rideRegistrationFragmentStartLocation)
        formValidator?.addCustomTextField(binding.rideRegistrationFragmentStartOdo)
        formValidator?.addCarSpinner(binding.rideRegistrationFragmentCar)
    }

    fun setDateTimeField(dt: Date) {
        // Medium date with short time in the default locale, for example a date with its month
        // spelled out followed by hour and minute.
        val dateFormat = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM,
            DateFormat.SHORT
        )
        binding.rideRegistrationFragmentStartTime.setText(dateFormat.format(dt))
    }

    fun openSomeActivityForResult() {
        val intent = NewCarActivity.buildIntent(requireActivity())
        startForResult.launch(intent)
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment starts.
     */
    val startForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if (intent == null) {
                    binding.rideRegistrationFragmentCar.setSelection(0)
                } else {
                    handleNewCarResult(intent)
                }
            }
        }

    private fun handleNewCarResult(data: Intent) {
        val licensePlate = data.getStringExtra(NewCarActivity.EXTRA_LICENSE_PLATE)
        val model = data.getStringExtra(NewCarActivity.EXTRA_MODEL)
        val odometer = data.getStringExtra(NewCarActivity.EXTRA_ODOMETER)
        val saveCarConsent = data.getBooleanExtra(NewCarActivity.EXTRA_SAVE_CAR_CONSENT, false)
        // `addCar` returns the new car's position, which is then used to select it and copy its
        // odometer into the form.
        val carIndex = binding.rideRegistrationFragmentCar.addCar(
            model,
            licensePlate,
            odometer,
            saveCarConsent
        )
        // The spinner's items are rebuilt from its car list so the added car appears in the list.
        binding.rideRegistrationFragmentCar.addItems(binding.rideRegistrationFragmentCar.getCarItems())
        binding.rideRegistrationFragmentCar.setSelection(carIndex)
        onCarSelected(carIndex)
        formValidator?.evaluate()

        // A notification is shown only when the user agreed to save the car.
        if (saveCarConsent) {
            rideRegistrationInteractor.showNotification(getString(R.string.car_mycars_alert_title))
        }
    }

    private fun handleResult(result: Any) {
        // Only place predictions are handled; any other result type is dropped silently.
        if (result is PlaceModel.Prediction) {
            handleLocationResult(result)
        }
    }

    fun handleLocationResult(location: PlaceModel.Prediction) {
        // The current-location entry has coordinates but no readable address, so the address is
        // looked up asynchronously.
        if ("CURRENT_LOCATION" == location.id) {
            LocationFragment.lookupAddressFromLatLongAsync(
                requireActivity(),
                location.latlong,
                object : LocationFragment.AddressCallback {
                    override fun onAddressLookup(addresses: List<Address>?) {
                        var fullAddress: String
                        if (addresses != null && !addresses.isEmpty()) {
                            fullAddress = ""
                            val address = addresses[0]
                            val maxAddressLineIndex = address.maxAddressLineIndex
                            var i = 0
                            // Joins every address line with ", ": with `maxAddressLineIndex` 1 the
                            // result is "line0, line1"; with -1 the loop is skipped and the
                            // address stays an empty string.
                            if (maxAddressLineIndex >= 0) {
                                while (true) {
                                    fullAddress += address.getAddressLine(i)
                                    if (i < maxAddressLineIndex) {
                                        fullAddress += ", "
                                    }
                                    if (i == maxAddressLineIndex) {
                                        break
                                    }
                                    ++i
                                }
                            }
                        } else {
                            // With no address found, the coordinates are used; `Locale.US` forces
                            // a decimal point, and `%f` gives six decimals, such as "55.676100,
                            // 12.568300".
                            fullAddress = String.format(
                                Locale.US,
                                "%f, %f",
                                location.latlong.first,
                                location.latlong.second
                            )
                        }

                        // The callback can arrive after the ride is gone; the field and validator
                        // are updated only while a ride is set.
                        if (ongoingRide != null) {
                            ongoingRide?.startLocation?.set(fullAddress)
                            binding.rideRegistrationFragmentStartLocation.setText(fullAddress)
                            formValidator?.evaluate()
                        }
                    }
                })
            // Set straight after the lookup starts, as a placeholder until the callback replaces
            // it with the address.
            binding.rideRegistrationFragmentStartLocation.setText("...")
        } else {
            // Other predictions store their description directly, with no lookup.
            ongoingRide?.startLocation?.set(location.description)
        }
    }

    override fun onResult(result: Any) {
        // A result that arrives while the view is hidden or not yet created is stored and applied
        // later by setupCarSpinner.
        if (isVisible && view != null) {
            handleResult(result)
        } else {
            pendingResult = result
        }
    }

    private fun setOngoingRideModel(model: RideRegistrationViewModel.ItemViewModel) {
        ongoingRide = model
        // Binding the model lets the layout show its values through data binding.
        binding.viewModel = ongoingRide
    }

    companion object
}

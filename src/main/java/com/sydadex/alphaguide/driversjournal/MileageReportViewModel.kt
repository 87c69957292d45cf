/*
 * Runs the mileage report form of a driver's journal. Data loads in a chain: taxable vehicles,
 * then the taxable months of the chosen vehicle, then the mileage entries of the chosen month and
 * the month before it. Those entries prefill the form, and the previous month's primary ending
 * mileage becomes the starting mileage. User input goes through setters that recompute private
 * mileage and submit validity into an immutable ViewState published through LiveData. Requests run
 * on Dispatchers.IO and switch to Main before touching shared state, while pendingRequests counts
 * the requests still in flight. Submitting builds a primary entry, plus a rental entry when the
 * rental form is shown, and keeps existing ids when editing.
 */
package com.sydadex.alphaguide.driversjournal

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logInfo
import com.sydadex.alphaguide.utils.toIntOr0
import java.util.Date
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * repository supplies all journal data, and userRepo is used only for the driver id, which each
 * request fetches again and replaces with an empty string when it is null.
 */
class MileageReportViewModel(private val repository: DriversJournalRepository,
                             private val userRepo: UserRepositoryContract) :
    ViewModel() {
    //set when the user picks a taxable vehicle or a report to edit
    private var selectedVehicle: Vehicle? = null

    //number of requests started and not yet answered
    internal var pendingRequests: Int = 0

    /**
     * Only onMileageEntriesLoaded writes this, and it sets it to true once a loaded entry matches
     * both the selected month and the selected vehicle; no code in this class sets it back to
     * false.
     */
    var existingReport = false
        private set

    /**
     * This value is copied into mileageCorrectionByDriver of every entry built for submission,
     * primary and rental, new or edited.
     */
    var globalDefaultMileageCorrectionByDriver = false
        set(mileageCorrectionByDriver) {
            logInfo(this, "setGlobalDefaultMileageCorrectionByDriver", mileageCorrectionByDriver)
            field = mileageCorrectionByDriver
        }

    /**
     * This holds the whole form state, and every change copies currentViewState(). A value sent
     * with postValue is not visible through .value until the main thread delivers it, so a copy
     * taken before delivery starts from the older state.
     */
    private val _viewState = MutableLiveData<ViewState>()
    internal val _loadingState = MutableLiveData<LoadingState>()
    internal val _taxableVehicles = MutableLiveData<List<Vehicle.TaxableVehicle>>()
    internal val _taxableMonths = MutableLiveData<List<TaxableMonth>>()
    /**
     * This receives the same prefilled ViewState as _viewState, but only after mileage entries
     * load or an edit is prefilled. It does not change on each keystroke.
     */
    private val _mileageReports = MutableLiveData<ViewState>()

    /**
     * The defaults are set synchronously so readers of currentViewState() and of the LiveData
     * never see null. The launched coroutine only fetches the driver id to log it, then reports
     * IDLE and marks the state initialized.
     */
    init {
        _viewState.value = ViewState()
        _loadingState.value = LoadingState.LOADING
        _taxableVehicles.value = listOf()
        _taxableMonths.value = listOf()
        pendingRequests = 0
        viewModelScope.launch {
            val userRepoDriverId = userRepo.getDriverId()
            logInfo(this, "got driverId", userRepoDriverId ?: "")
            _loadingState.postValue(LoadingState.IDLE)
            _viewState.postValue(currentViewState().copy(initialized = true))
        }
    }

    val viewState: LiveData<ViewState>
        get() = _viewState

    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val taxableVehicles: LiveData<List<Vehicle.TaxableVehicle>>
        get() = _taxableVehicles

    val taxableMonths: LiveData<List<TaxableMonth>>
        get() = _taxableMonths

    val mileageReports: LiveData<ViewState>
        get() = _mileageReports

    /**
     * The fallback matters only before init has run. No code in this class sets _viewState back to
     * null afterwards.
     */
    fun currentViewState(): ViewState {
        return _viewState.value ?: ViewState()
    }

    /**
     * Set by loadMileages and holds the entries of both the previous and the selected month, so
     * the builders filter it by month when they look for the entry being edited.
     */
    var entries: List<MileageEntry>? = null

    /**
     * The ending mileage of the previous month's first primary (non-rental) entry, or null when
     * there is none.
     */
    var prevEndMileage: Int? = null
        private set

    /**
     * Loads the inclusive month range from..to for the selected vehicle. The request is counted
     * before launch, so the loading state turns to LOADING at once.
     */
    fun loadMileages(from: Month, to: Month) {
        incPendingRequests()
        _loadingState.postValue(LoadingState.LOADING)

        // An exception inside the block ends up here, which logs it and posts LoadingMileages. The
        // Main block below is then never reached.
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            logErr(this, throwable.toString())
            _loadingState.postValue(LoadingState.ERROR.LoadingMileages)
        }) {
            logInfo(this, "Loading mileage report for selected month")
            val repoDriverId = userRepo.getDriverId() ?: ""
            val mileageEntries = repository.getMileageEntries(
                    repoDriverId,
                    selectedVehicle?.vehicleId ?: "",
                    from.year, from.month, to.year, to.month)

            // A failed response becomes an empty list, so the prefill below still runs and resets
            // prevEndMileage. The error itself is reported by updateLoadingState.
            entries = getListDataFromResponse(mileageEntries)
            logInfo(this, entries)
            // pendingRequests and the form state are changed only on the main thread, the same
            // thread the setters use.
            withContext(Dispatchers.Main) {
                pendingRequests -= 1
                onMileageEntriesLoaded(entries ?: listOf())
                // This runs after the decrement, so the count passed in already leaves out this
                // request.
                updateLoadingState(mileageEntries, LoadingState.ERROR.LoadingMileages)
            }
        }
    }

    /**
     * vehicleId is passed on even when null. The response fills _taxableMonths, which
     * setSelectedMonth and getMonthFromIndex index into.
     */
    fun loadTaxableMonths(vehicleId: String?) {
        incPendingRequests()
        _loadingState.postValue(LoadingState.LOADING)
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            logErr(this, throwable.toString())
            _loadingState.postValue(LoadingState.ERROR.LoadingMonths)
        }) {
            logInfo(this, "Loading Drivers Journal taxable months")
            val userRepoDriverId = userRepo.getDriverId() ?: ""
            val taxableMonths = repository.getTaxableMonths(userRepoDriverId, vehicleId)
            val taxableMonthsData = getListDataFromResponse(taxableMonths)
            withContext(Dispatchers.Main) {
                pendingRequests -= 1
                // Set directly, not posted, so that a setSelectedMonth call right after this sees
                // the new list.
                _taxableMonths.value = taxableMonthsData
                // Only the label of the first month is preselected here. selectedMonthIndex and
                // selectedReportDate keep their values until setSelectedMonth runs.
                if (taxableMonths.isSuccessful && taxableMonthsData.isNotEmpty()) {
                    _viewState.postValue(currentViewState().copy(
                            selectedMonth = DJUtils.formatDateMedium(taxableMonthsData[0].reportDate)))
                }
                updateLoadingState(taxableMonths, LoadingState.ERROR.LoadingMonths)
            }
        }
    }

    /**
     * Starts the load chain. On success the first vehicle is selected, and that selection starts
     * the months request.
     */
    fun loadTaxableVehicles() {
        incPendingRequests()
        _loadingState.postValue(LoadingState.LOADING)
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            logErr(this, throwable.toString())
            _loadingState.postValue(LoadingState.ERROR.LoadingVehicles)
        }) {
            logInfo(this, "Loading Drivers Journal taxable vehicles")
            val userRepoDriverId = userRepo.getDriverId() ?: ""
            val taxableVehicles = repository.getTaxableVehicles(userRepoDriverId)
            val taxableVehiclesData = getListDataFromResponse(taxableVehicles)
            withContext(Dispatchers.Main) {
                pendingRequests -= 1
                _taxableVehicles.value = taxableVehiclesData
                // This call counts the months request. For example, the count goes from 1 to 0 at
                // the decrement above, then back to 1 here, so the updateLoadingState call below
                // reports LOADING and not IDLE. With an empty list, index 0 is out of range and
                // nothing is selected.
                setSelectedTaxVehicle(0)
                updateLoadingState(taxableVehicles, LoadingState.ERROR.LoadingVehicles)
            }
        }
    }

    /**
     * action runs on the main thread with true only for a successful response. If an exception is
     * thrown, the handler posts a Posting error and action is never called.
     */
    fun submitReport(action: (Boolean) -> Unit) {
        incPendingRequests()
        // Validity is cleared before the post starts so the submit control cannot fire twice.
        // updateLoadingState computes it again after the response.
        setShouldSubmitBeValid(false)
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            logErr(this, throwable.toString())
            _loadingState.postValue(LoadingState.ERROR.Posting)
        }) {
            // Built on the IO thread from the form state at that moment. A blank or non-numeric
            // mileage makes toInt() throw, and the handler then reports a Posting error.
            val currentReports = buildSubmitObject()
            logInfo(this, "Submitting Drivers Journal mileage report")
            logInfo(this, currentReports)
            val submit =
                    repository.sendMileageEntries(userRepo.getDriverId() ?: "",
                                                  selectedVehicle?.vehicleId ?: "",
                                                  currentReports)
            withContext(Dispatchers.Main) {
                pendingRequests -= 1
                if (submit.isSuccessful) {
                    action(true)
                } else {
                    action(false)
                }
                updateLoadingState(submit, LoadingState.ERROR.Posting)
            }
        }
    }

    /** returns the primary entry, followed by the rental entry when the rental form is visible */
    suspend fun buildSubmitObject(): List<MileageEntry> {
        // The rentalVisible flag decides whether one entry or two are sent. The rental entry takes
        // the primary one so it can borrow its marketId, contractId, driverId and vehicleId when
        // its own sources are missing.
        if (!currentViewState().rentalVisible)
        // there is only one mileage entry
            return listOf(buildPrimaryMileageEntry())
        else {
            val pEntry = buildPrimaryMileageEntry()
            val rEntry = buildRentalMileageEntry(pEntry)
            return listOf(pEntry, rEntry)
        }
    }

    /**
     * The isEdit flag in the view state chooses the branch. A new entry has no id, while an edited
     * entry keeps the id of the entry it replaces.
     */
    suspend fun buildPrimaryMileageEntry(): MileageEntry {
        val isEdit = currentViewState().isEdit

        if (!isEdit) { // new mileage
            val correctionByDriver = globalDefaultMileageCorrectionByDriver
            // Only a TaxableVehicle provides marketId and contractId. Any other vehicle, or none,
            // leaves both as empty strings.
            val taxableVehicle = selectedVehicle as? Vehicle.TaxableVehicle
            val marketId = taxableVehicle?.marketId ?: ""
            val contractId = taxableVehicle?.contractId ?: ""
            val driverId = userRepo.getDriverId() ?: ""
            // toInt() throws NumberFormatException for blank or non-numeric text, so this code
            // depends on the fields having passed validation first.
            val pStart = currentViewState().primaryStartingMileage.toInt()
            val pEnd = currentViewState().primaryEndingMileage.toInt()
            val pPriv = currentViewState().primaryPrivateMileage.toInt()
            val pBiz = currentViewState().primaryBusinessMileage.toInt()

            return MileageEntry(contractId = contractId,
                                driverId = driverId,
                                vehicleId = selectedVehicle?.vehicleId ?: "",
                                marketId = marketId,
                                reportDate = selectedReportDate,
                                mileageStart = pStart,
                                mileageEnd = pEnd,
                                mileagePrivate = pPriv,
                                mileageBusiness = pBiz,
                                mileageCorrectionByDriver = correctionByDriver)
        } else {
            //when editing, prefer the loaded entry of the selected month, then the entry being edited
            //NOTE: rental entries are filtered out and handled separately
            val month = selectedMonth
            // entries also holds the previous month's data from loadMileages, so the month filter
            // stops the previous month's primary entry from being chosen.
            val pEntryFromSubmit = entries?.filter {
                month == epochMsToMonth(it.reportDate)
            }?.firstOrNull { !it.rentalVehicle }
            // This falls back to the entries passed to editMileageReport when no entry for the
            // selected month has been loaded.
            val pEntry = pEntryFromSubmit ?: editingEntries?.firstOrNull { !it.rentalVehicle }
            logInfo(this, "editing", pEntry)
            val id = pEntry?.id
            val correctionByDriver = globalDefaultMileageCorrectionByDriver
            val marketId = pEntry?.marketId ?: ""
            val contractId = pEntry?.contractId ?: ""
            // The edited entry's own driver comes first, and the current driver id is used only
            // when no entry was found.
            val driverId = pEntry?.driverId ?: userRepo.getDriverId() ?: ""
            val pStart = currentViewState().primaryStartingMileage.toInt()
            val pEnd = currentViewState().primaryEndingMileage.toInt()
            val pPriv = currentViewState().primaryPrivateMileage.toInt()
            val pBiz = currentViewState().primaryBusinessMileage.toInt()
            // Keeping id and the entry's reportDate ties the submission to the existing record.
            // selectedReportDate is used only when no entry was found.
            return MileageEntry(id = id,
                                contractId = contractId,
                                driverId = driverId,
                                vehicleId = pEntry?.vehicleId ?: selectedVehicle?.vehicleId ?: "",
                                marketId = marketId,
                                reportDate = pEntry?.reportDate ?: selectedReportDate,
                                mileageStart = pStart,
                                mileageEnd = pEnd,
                                mileagePrivate = pPriv,
                                mileageBusiness = pBiz,
                                mileageCorrectionByDriver = correctionByDriver)
        }
    }

    /**
     * This mirrors buildPrimaryMileageEntry, but each missing value falls back to the primary
     * entry just built and not to an empty string.
     */
    suspend fun buildRentalMileageEntry(pEntry: MileageEntry): MileageEntry {
        val isEdit = currentViewState().isEdit
        if (!isEdit) { // new mileage
            val correctionByDriver = globalDefaultMileageCorrectionByDriver
            val taxableVehicle = (selectedVehicle as? Vehicle.TaxableVehicle)
            val marketId = taxableVehicle?.marketId ?: pEntry.marketId
            val contractId = taxableVehicle?.contractId ?: pEntry.contractId
            // The new rental entry prefers the current driver id and uses the primary entry's
            // driver only when that id is null.
            val driverId = userRepo.getDriverId() ?: pEntry.driverId
            val rStart = currentViewState().rentalStartingMileage.toInt()
            val rEnd = currentViewState().rentalEndingMileage.toInt()
            val rPriv = currentViewState().rentalPrivateMileage.toInt()
            val rBiz = currentViewState().rentalBusinessMileage.toInt()
            // rentalVehicle = true is the flag the builders and prefillReportData check to tell
            // rental entries from primary ones.
            return MileageEntry(contractId = contractId,
                                driverId = driverId,
                                vehicleId = selectedVehicle?.vehicleId ?: pEntry.vehicleId,
                                marketId = marketId,
                                reportDate = selectedReportDate,
                                rentalVehicle = true,
                                mileageStart = rStart,
                                mileageEnd = rEnd,
                                mileagePrivate = rPriv,
                                mileageBusiness = rBiz,
                                mileageCorrectionByDriver = correctionByDriver)
        } else {
            //when editing, prefer the loaded entry of the selected month, then the entry being edited
            //NOTE: PRIMARY entries are filtered out and handled separately
            val month = selectedMonth
            // This is the same month filter as in the primary builder, but it keeps the first
            // rental entry.
            val rEntryFromSubmit = entries?.filter {
                month == epochMsToMonth(it.reportDate)
            }?.firstOrNull { it.rentalVehicle }
            val rEntry = rEntryFromSubmit ?: editingEntries?.firstOrNull { it.rentalVehicle }
            val id = rEntry?.id
            val correctionByDriver = globalDefaultMileageCorrectionByDriver
            // The order is the existing rental entry, then a TaxableVehicle selection, then the
            // primary entry. The next two values follow the same order.
            val marketId = rEntry?.marketId
                           ?: (selectedVehicle as? Vehicle.TaxableVehicle)?.marketId
                           ?: pEntry.marketId
            val contractId = rEntry?.contractId
                             ?: (selectedVehicle as? Vehicle.TaxableVehicle)?.contractId
                             ?: pEntry.contractId
            val driverId = rEntry?.driverId
                           ?: userRepo.getDriverId() ?: pEntry.driverId
            val rStart = currentViewState().rentalStartingMileage.toInt()
            val rEnd = currentViewState().rentalEndingMileage.toInt()
            val rPriv = currentViewState().rentalPrivateMileage.toInt()
            val rBiz = currentViewState().rentalBusinessMileage.toInt()
            return MileageEntry(id = id,
                                contractId = contractId,
                                driverId = driverId,
                                vehicleId = rEntry?.vehicleId
                                            ?: selectedVehicle?.vehicleId ?: pEntry.vehicleId,
                                marketId = marketId,
                                reportDate = rEntry?.reportDate ?: selectedReportDate,
                                rentalVehicle = true,
                                mileageStart = rStart,
                                mileageEnd = rEnd,
                                mileagePrivate = rPriv,
                                mileageBusiness = rBiz,
                                mileageCorrectionByDriver = correctionByDriver)
        }
    }

    /**
     * A failed response and a null body both become an empty list. Callers learn of failure from
     * isSuccessful in updateLoadingState, not from this result.
     */
    private fun <T> getListDataFromResponse(response: Response<List<T>>): List<T> {
        return if (response.isSuccessful)
            response.body() ?: listOf()
        else
            listOf()
    }

    /**
     * A failure posts errtype whatever the count. On success, the state stays LOADING while other
     * requests are pending. For example, with two requests in flight, the first answer leaves the
     * count at 1 and posts LOADING, and the second leaves 0 and posts IDLE. Submit validity is
     * computed again after every response.
     */
    fun <T> updateLoadingState(response: Response<T>, errtype: LoadingState.ERROR) {
        _loadingState.postValue(
                when {
                    //if the request fails for any reason, raise the appropriate error
                    !response.isSuccessful -> {
                        errtype
                    }

                    //if the request succeeds, update the loading state only if no further requests are pending
                    pendingRequests > 0 -> {
                        LoadingState.LOADING
                    }
                    else -> LoadingState.IDLE
                })
        _viewState.postValue(currentViewState().copy(shouldSubmitBeValid = shouldSubmitBeValid()))
    }

    //for pending requests, we know when to stop loading data
    fun incPendingRequests() {
        // pendingRequests is a plain Int with no locking, and the decrements shown run inside
        // withContext(Dispatchers.Main).
        pendingRequests += 1
        refreshLoadingState()
    }

    /**
     * This reports only LOADING or IDLE. An error posted earlier is replaced the next time this
     * runs.
     */
    fun refreshLoadingState() {
        _loadingState.postValue(when {
            pendingRequests > 0 -> LoadingState.LOADING
            else -> LoadingState.IDLE
        })
    }

    /**
     * Prefills the form for editing from existing entries. Vehicle lookup, previous-month lookup
     * and prefill run in one IO coroutine, and none of them changes pendingRequests.
     */
    fun editMileageReport(entries: List<MileageEntry>) {
        _loadingState.postValue(LoadingState.LOADING)
        // At least one primary entry is required. A list with only rental entries, or an empty
        // one, posts LoadingMileages and stops.
        val primary = entries.firstOrNull { !it.rentalVehicle }
        if (primary == null) {
            logErr(this, "no entry to edit")
            _loadingState.postValue(LoadingState.ERROR.LoadingMileages)
            return
        }
        // Set before the coroutine starts, so the builders have a report date even while the
        // lookups are still running.
        selectedReportDate = primary.reportDate
        val selectedMonthRepr = DJUtils.formatDateMedium(primary.reportDate)
        val month = epochMsToMonth(primary.reportDate)
        val prevMonth = month.previous()

        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {

            val v =
                    repository.getVehicles(listOf(primary.vehicleId))
            // A failed lookup or an empty body clears selectedVehicle, so the builders then rely
            // on the edited entries' own ids.
            val vehicle = if (v.isSuccessful) v.body()?.firstOrNull() else null
            selectedVehicle = vehicle
            // isEdit = true switches both builders to their edit branch.
            val currentViewState = currentViewState().copy(
                    selectedMonth = selectedMonthRepr,
                    selectedVehicle = vehicle?.toDisplayString(),
                    isEdit = true)
            // The previous month is requested as a single-month range, with from and to equal.
            val prevMonthMileages =
                    repository.getMileageEntries(primary.driverId,
                                                 primary.vehicleId,
                                                 prevMonth.year,
                                                 prevMonth.month,
                                                 prevMonth.year,
                                                 prevMonth.month)

            // On a failed response body() is null, so prevEndMileage ends up null. Unlike
            // onMileageEntriesLoaded, this code does not copy the value into the starting mileage
            // field.
            prevEndMileage = prevMonthMileages.body()?.firstOrNull { !it.rentalVehicle }
                ?.mileageEnd
            editingEntries = entries
            var finalState = currentViewState
            // Each entry is folded into the state. Primary entries fill the primary fields, rental
            // entries fill the rental fields and show the rental form, and when two entries share
            // a role the later one wins.
            entries.forEach { entry ->
                finalState = prefillReportData(finalState, entry)
            }
            val fs = finalState
            _viewState.postValue(fs)
            _mileageReports.postValue(fs)

        }

        // IDLE is posted as soon as the coroutine is launched, so it can arrive before the lookups
        // inside have finished.
        _loadingState.postValue(LoadingState.IDLE)

    }

    /**
     * Entries given to editMileageReport. The builders fall back to them when the loaded entries
     * have nothing for the selected month.
     */
    private var editingEntries: List<MileageEntry>? = null

    //fills the form from the selected month's entries of the selected vehicle and takes the previous
    //month's primary ending mileage as the starting mileage
    fun onMileageEntriesLoaded(entries: List<MileageEntry>) {
        // reportMonths runs parallel to entries, so index i refers to the same entry in both
        // lists.
        val reportMonths = entries.map { epochMsToMonth(it.reportDate) }
        val selectedMonth = this.selectedMonth
        val prevSelectedMonth = selectedMonth.previous()
        var s = currentViewState()
        // Every entry of the selected month that belongs to the selected vehicle is folded in, so
        // a primary entry and a rental entry of the same month both fill the form.
        for (i in reportMonths.indices) {
            if (selectedMonth == reportMonths[i]) {
                val reportVehicleId = entries[i].vehicleId
                if (reportVehicleId == selectedVehicle?.vehicleId) {
                    s = prefillReportData(s, entries[i])
                    existingReport = true
                }
            }
        }
        // Reset first so a value from an earlier selection does not carry over when the previous
        // month has no primary entry.
        prevEndMileage = null
        // Only the month and the rental flag are checked here, not the vehicle. If several primary
        // entries match, the last one wins.
        for (i in reportMonths.indices) {
            if (prevSelectedMonth == reportMonths[i]) {
                if (!entries[i].rentalVehicle) {
                    //note, a previous month's rental data does not constitute a "previous" mileage
                    prevEndMileage = entries[i].mileageEnd
                }
            }
        }
        // This replaces any starting mileage prefilled from the selected month. For example, a
        // previous ending of 10500 shows "10500" as the start.
        prevEndMileage?.let {
            s = s.copy(primaryStartingMileage = it.toString())
        }
        _mileageReports.postValue(s)
        _viewState.postValue(s)
    }

    /**
     * Returns a modified copy and leaves the input unchanged. A primary entry never hides the
     * rental form, and neither branch sets the private mileage fields.
     */
    fun prefillReportData(viewState: ViewState, mileageEntry: MileageEntry): ViewState {
        return if (!mileageEntry.rentalVehicle) { // primary entry
            logInfo(this, "prefilling with ", mileageEntry)
            viewState.copy(primaryStartingMileage = mileageEntry.mileageStart.toString(),
                           primaryEndingMileage = mileageEntry.mileageEnd.toString(),
                           primaryBusinessMileage = mileageEntry.mileageBusiness.toString())


        } else {
            // Render rental fields visible
            viewState.copy(rentalVisible = true,
                           rentalStartingMileage = mileageEntry.mileageStart.toString(),
                           rentalEndingMileage = mileageEntry.mileageEnd.toString(),
                           rentalBusinessMileage = mileageEntry.mileageBusiness.toString())

        }
    }

    /**
     * Changed only by a valid call to setSelectedTaxVehicle. A null or out-of-range index leaves
     * it as it was.
     */
    var selectedVehicleIndex = 0
    /**
     * A null index clears the selection. An index out of range, or an unset list, changes nothing.
     * A valid index selects the vehicle and starts loadTaxableMonths for it.
     */
    fun setSelectedTaxVehicle(taxIndex: Int?) {
        logInfo(this, "set selected vehicle index", taxIndex)
        val t = _taxableVehicles.value
        if (taxIndex == null) {
            selectedVehicle = null
            _viewState.value = currentViewState().copy(selectedVehicle = null)
            return
        }
        if (t != null && taxIndex in t.indices) {
            selectedVehicleIndex = taxIndex
            selectedVehicle = t[taxIndex]
            loadTaxableMonths(t[taxIndex].vehicleId)
            // Set at once (this runs on the main thread): a value still pending through postValue
            // would be replaced by the next postValue built from currentViewState().
            _viewState.value = currentViewState().copy(
                    selectedVehicle = t[taxIndex].toDisplayString())
        }
    }

    /**
     * Ending minus starting mileage, each read through toIntOr0. Business mileage is not
     * subtracted, unlike in calculatePrimaryPrivateMileage. totalRentalMileage works the same way
     * on the rental fields.
     */
    val totalPrivateMileage: Int
        get() = currentViewState().primaryEndingMileage.toIntOr0() -
                currentViewState().primaryStartingMileage.toIntOr0()
    val totalRentalMileage: Int
        get() = currentViewState().rentalEndingMileage.toIntOr0() -
                currentViewState().rentalStartingMileage.toIntOr0()

    /**
     * The new value is passed explicitly because the default arguments read currentViewState(),
     * which does not hold the change yet. Without it, private mileage and validity would be
     * computed from the old input. The other mileage setters follow the same pattern.
     */
    fun setPrimaryStartingMileage(mileage: String) {
        val kpp = calculatePrimaryPrivateMileage(start = mileage)
        val sbv =
                shouldSubmitBeValid(pStart = mileage, pPriv = kpp)
        _viewState.value = currentViewState().copy(primaryStartingMileage = mileage,
                                                   primaryPrivateMileage = kpp,
                                                   shouldSubmitBeValid = sbv)
    }

    fun setPrimaryEndingMileage(mileage: String) {
        val kpp = calculatePrimaryPrivateMileage(end = mileage)
        val sbv =
                shouldSubmitBeValid(pEnd = mileage, pPriv = kpp)
        _viewState.value = currentViewState().copy(primaryEndingMileage = mileage,
                                                   primaryPrivateMileage = kpp,
                                                   shouldSubmitBeValid = sbv)
    }

    fun setPrimaryBusinessMileage(mileage: String) {
        val kpp = calculatePrimaryPrivateMileage(business = mileage)
        val sbv =
                shouldSubmitBeValid(pBiz = mileage, pPriv = kpp)
        _viewState.value = currentViewState().copy(primaryBusinessMileage = mileage,
                                                   primaryPrivateMileage = kpp,
                                                   shouldSubmitBeValid = sbv)
    }

    /**
     * Hiding the rental form makes shouldSubmitBeValid ignore every rental field.
     */
    fun setRentalVisible(visible: Boolean) {
        val sbv = shouldSubmitBeValid(rentalVisible = visible)
        _viewState.value = currentViewState().copy(rentalVisible = visible,
                                                   shouldSubmitBeValid = sbv)
    }

    /**
     * Unlike the sibling setters this one uses postValue, so currentViewState() holds the new
     * value only after the main thread delivers it.
     */
    fun setRentalStartingMileage(mileage: String) {
        val rpm = calculateRentalPrivateMileage(start = mileage)
        val sbv =
                shouldSubmitBeValid(rStart = mileage, rPriv = rpm)
        _viewState.postValue(currentViewState().copy(rentalStartingMileage = mileage,
                                                     rentalPrivateMileage = rpm,
                                                     shouldSubmitBeValid = sbv))
    }

    fun setRentalEndingMileage(mileage: String) {
        val rpm = calculateRentalPrivateMileage(end = mileage)
        val sbv =
                shouldSubmitBeValid(rEnd = mileage, rPriv = rpm)
        _viewState.value = currentViewState().copy(rentalEndingMileage = mileage,
                                                   rentalPrivateMileage = rpm,
                                                   shouldSubmitBeValid = sbv)
    }

    fun setRentalBusinessMileage(mileage: String) {
        val rpm = calculateRentalPrivateMileage(business = mileage)
        val sbv =
                shouldSubmitBeValid(rBiz = mileage, rPriv = rpm)
        _viewState.value = currentViewState().copy(rentalBusinessMileage = mileage,
                                                   rentalPrivateMileage = rpm,
                                                   shouldSubmitBeValid = sbv)
    }

    /**
     * An index into _taxableMonths. selectedMonth and getMonthFromIndex turn it into a Month.
     */
    var selectedMonthIndex = 0
    /**
     * The report date in epoch milliseconds. It stays 0L until setSelectedMonth or
     * editMileageReport sets it, and new entries use it as their reportDate.
     */
    private var selectedReportDate: Long = 0L
    /**
     * init sets an empty list, so the !! holds. An out-of-range index, including any index on an
     * empty list, returns without changes.
     */
    fun setSelectedMonth(index: Int) {
        val taxableMonthsData = _taxableMonths.value!!
        if (index >= taxableMonthsData.size || index < 0) {
            return
        }
        selectedMonthIndex = index
        selectedReportDate = taxableMonthsData[index].reportDate

        // The label is set at once so the view updates before the mileage request answers.
        _viewState.value = currentViewState().copy(
                selectedMonth = DJUtils.formatDateMedium(taxableMonthsData[index].reportDate))

        //load the mileage data of the previous and the new selected month
        val newDate = getMonthFromIndex(index)
        // The range starts one month earlier so onMileageEntriesLoaded can find the previous
        // month's ending mileage.
        val lookbackMonth = newDate.previous()
        loadMileages(lookbackMonth, newDate)
    }

    fun setSelectedMonth(monthEpochMs: Long) {
        Logger.getLogger("[R8]")
            .severe("Shaking error: Missing method in com.sydadex.alphaguide.driversjournal.MileageReportViewModel: void setSelectedMonth(long)")
        throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.driversjournal.MileageReportViewModel: void setSelectedMonth(long)")
    }

    /**
     * Falls back to the current month, taken from Date(), when the index is out of range, as it is
     * before any months have loaded.
     */
    val selectedMonth: Month
        get() = getMonthFromIndex(selectedMonthIndex)

    /**
     * A negative index or one past the end of the list gives the current month, never an
     * exception.
     */
    fun getMonthFromIndex(index: Int): Month {
        val t = _taxableMonths.value ?: listOf()
        return if (index < t.size && index >= 0)
            epochMsToMonth(t[index].reportDate)
        else {
            epochMsToMonth(Date().time)
        }
    }

    /**
     * The error flags come from the view's own checks, and any flag set to true blocks submit
     * validity. Each setter passes its new flag because the default argument still reads the old
     * one.
     */
    fun setPStartError(error: Boolean) {
        _viewState.setValue(
                currentViewState().copy(pStartError = error,
                                        shouldSubmitBeValid = shouldSubmitBeValid(pStartError = error)))
    }

    fun setPEndError(error: Boolean) {
        _viewState.setValue(
                currentViewState().copy(pEndError = error,
                                        shouldSubmitBeValid = shouldSubmitBeValid(pEndError = error)))
    }

    fun setPBizError(error: Boolean) {
        _viewState.setValue(
                currentViewState().copy(pBizError = error,
                                        shouldSubmitBeValid = shouldSubmitBeValid(pBizError = error)))
    }

    fun setRStartError(error: Boolean) {
        _viewState.setValue(
                currentViewState().copy(rStartError = error,
                                        shouldSubmitBeValid = shouldSubmitBeValid(rStartError = error)))
    }

    fun setREndError(error: Boolean) {
        _viewState.setValue(
                currentViewState().copy(rEndError = error,
                                        shouldSubmitBeValid = shouldSubmitBeValid(rEndError = error)))
    }

    fun setRBizError(error: Boolean) {
        _viewState.setValue(
                currentViewState().copy(rBizError = error,
                                        shouldSubmitBeValid = shouldSubmitBeValid(rBizError = error)))
    }

    /**
     * Posted, so the builders see the new flag only after the main thread delivers it.
     */
    fun setIsEdit(edit: Boolean) {
        _viewState.postValue(currentViewState().copy(isEdit = edit))
    }

    /**
     * Unlike setSelectedTaxVehicle, this does not load months. A null vehicle shows an empty
     * label, not null.
     */
    fun setSelectedEditVehicle(vehicle: Vehicle?) {
        logInfo(this, "set selected vehicle", vehicle)
        this.selectedVehicle = vehicle
        _viewState.postValue(currentViewState().copy(selectedVehicle = vehicle?.toDisplayString() ?: ""))
    }

    /**
     * Used by submitReport to turn submit off before posting. Later setters and responses compute
     * validity again.
     */
    fun setShouldSubmitBeValid(flag: Boolean) {
        _viewState.postValue(currentViewState().copy(shouldSubmitBeValid = flag))
    }

    /**
     * True only when nothing is loading, all four primary fields are filled, no primary error is
     * set, and either the rental form is hidden or its four fields are filled with no rental
     * error. A filled private field means all three inputs parsed as Int, because the calculators
     * return "" otherwise. For example, with the rental form hidden, blank rental fields still
     * give true.
     */
    fun shouldSubmitBeValid(pStart: String = currentViewState().primaryStartingMileage,
                            pEnd: String = currentViewState().primaryEndingMileage,
                            pBiz: String = currentViewState().primaryBusinessMileage,
                            pPriv: String = currentViewState().primaryPrivateMileage,
                            pStartError: Boolean = currentViewState().pStartError,
                            pEndError: Boolean = currentViewState().pEndError,
                            pBizError: Boolean = currentViewState().pBizError,

                            rentalVisible: Boolean = currentViewState().rentalVisible,
                            rStart: String = currentViewState().rentalStartingMileage,
                            rEnd: String = currentViewState().rentalEndingMileage,
                            rBiz: String = currentViewState().rentalBusinessMileage,
                            rPriv: String = currentViewState().rentalPrivateMileage,
                            rStartError: Boolean = currentViewState().rStartError,
                            rEndError: Boolean = currentViewState().rEndError,
                            rBizError: Boolean = currentViewState().rBizError): Boolean {
        val primaryIsValid = pStart.isNotBlank() && pEnd.isNotBlank() &&
                             pBiz.isNotBlank() && pPriv.isNotBlank() && !pStartError &&
                             !pEndError && !pBizError
        val rentalIsValid = rStart.isNotBlank() && rEnd.isNotBlank() && rBiz.isNotBlank() &&
                            rPriv.isNotBlank() && !rStartError && !rEndError && !rBizError
        // This reads .value, so a LOADING or IDLE that is still pending through postValue is not
        // taken into account.
        val isLoading = _loadingState.value == LoadingState.LOADING
        return !isLoading && primaryIsValid && (rentalIsValid || !rentalVisible)
    }

    /**
     * The defaults come from the current primary fields, and each setter replaces only the one
     * field it changed.
     */
    fun calculatePrimaryPrivateMileage(start: String = currentViewState().primaryStartingMileage,
                                       end: String = currentViewState().primaryEndingMileage,
                                       business: String = currentViewState().primaryBusinessMileage): String {
        // Private mileage is end minus start minus business, clamped at 0, and "" while any input
        // is blank or not an Int. For example, 10000, 10500 and 300 give "200", and a business
        // mileage of 600 gives "0".
        return if (listOf(start, end, business).any { it.toIntOrNull() == null })
            ""
        else
            (end.toInt() - start.toInt() - business.toInt()).coerceAtLeast(0).toString()
    }

    /**
     * This uses the same rule for the rental fields. For example, 2000, 2250 and 50 give "200",
     * and a blank field gives "".
     */
    fun calculateRentalPrivateMileage(start: String = currentViewState().rentalStartingMileage,
                                      end: String = currentViewState().rentalEndingMileage,
                                      business: String = currentViewState().rentalBusinessMileage): String {
        return if (listOf(start, end, business).any { it.toIntOrNull() == null })
            ""
        else
            (end.toInt() - start.toInt() - business.toInt()).coerceAtLeast(0).toString()
    }

    /**
     * Mileages are kept as the strings typed, so a blank field can be represented. Every change
     * goes through copy().
     */
    data class ViewState(val initialized: Boolean = false,
                         val shouldSubmitBeValid: Boolean = false,
                         val primaryStartingMileage: String = "",
                         val primaryEndingMileage: String = "",
                         val primaryBusinessMileage: String = "",
                         val primaryPrivateMileage: String = "",
                         val rentalVisible: Boolean = false,
                         val rentalStartingMileage: String = "",
                         val rentalEndingMileage: String = "",
                         val rentalBusinessMileage: String = "",
                         val rentalPrivateMileage: String = "",
                         val selectedMonth: String = "",
                         val selectedVehicle: String? = null, val pStartError: Boolean = false,
                         val pEndError: Boolean = false, val pBizError: Boolean = false,
                         val rStartError: Boolean = false, val rEndError: Boolean = false,
                         val rBizError: Boolean = false, val isEdit: Boolean = false)

    /**
     * IDLE and LOADING come from the request count, while each ERROR names the request that failed
     * and carries a string resource. All five ERROR objects pass the same value.
     */
    sealed class LoadingState {
        object IDLE : LoadingState()
        object LOADING : LoadingState()
        sealed class ERROR(@StringRes val errorStringRes: Int) : LoadingState() {
            object NoDriverID : ERROR(0)
            object LoadingVehicles : ERROR(0)
            object LoadingMileages : ERROR(0)
            object Posting : ERROR(0)
            object LoadingMonths : ERROR(0)
        }
    }
}

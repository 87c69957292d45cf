/*
 * Loads a driver's journal report history, groups the raw entries into per-month reports of four
 * kinds, and publishes a list filtered by month range, report type and vehicle. The init blocks
 * set a default ViewState, select all four types and the widest month range, then start
 * loadReports. loadReports fetches on the IO dispatcher, transforms the entries, starts
 * loadVehicles and, back on the main thread, stores the reports and calls updatedFilter. Every
 * setter writes a new ViewState and then calls updatedFilter, which posts filteredReports. A
 * pendingRequests counter drives loadingState, so each incPendingRequests call needs a matching
 * decPendingRequests call.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.DateUtils
import com.sydadex.alphaguide.utils.silentExceptionHandler
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logInfo
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

/**
 * The first init block must run before anything calls currentViewState, because that method
 * force-unwraps _viewState.value; the fields it uses are declared above it, so they are already
 * set when it runs.
 */
class ReportHistoryViewModel(
    private val repository: DriversJournalRepository,
    private val userRepo: UserRepositoryContract
) : ViewModel() {

    /**
     * Epoch-millisecond values, one per selectable month; ViewState.startMonth and endMonth are
     * indices into this list, not month numbers.
     */
    internal val availableMonths = getPossibleMonths(null)
    /**
     * Index-aligned with availableMonths, so index i of both lists describes the same month.
     */
    internal val availableMonthsStrings =
        availableMonths.map { DateUtils.getFormattedDate(Date(it), "MMM. yyyy") }

    /**
     * selectedVehicles holds positions in the vehicles list, not vehicle ids, and an empty list
     * means no vehicle filter at all; setSelectedVehicles stores an empty list when every vehicle
     * is chosen.
     */
    data class ViewState(
        val startMonth: Int = 0,
        val endMonth: Int = 0,
        val selectedVehicles: List<Int> = emptyList(),
        val selectedTypes: List<SelectReportTypeSheet.Type> = emptyList(),
        val error: String? = null
    )

    /**
     * The MutableList defaults let transformReports add entries to a report after it is created;
     * Parcelize makes each subtype Parcelable.
     */
    sealed class Report : Parcelable {

        abstract val month: Month

        /**
         * The date string is derived only from the report's month, so all reports of the same
         * month show the same date.
         */
        fun dateString(): String {
            return DJUtils.formatDateLong(month.toEpochMs())
        }

        /**
         * CongestionTaxReport and CongestionBenefitsReport map to different enum values, so the
         * type filter can show one kind without the other even when both carry the same month.
         */
        fun toTypeEnum(): SelectReportTypeSheet.Type {
            return when (this) {
                is MileageReport -> SelectReportTypeSheet.Type.MILEAGE
                is CongestionTaxReport -> SelectReportTypeSheet.Type.CONGESTION
                is CongestionBenefitsReport -> SelectReportTypeSheet.Type.CONGESTION_BENEFIT
                is FuelBenefitsReport -> SelectReportTypeSheet.Type.FUEL
            }
        }

        /**
         * A MileageReport holds entries of one vehicle only, because transformReports groups
         * mileages by vehicle before it groups them by month.
         */
        @Parcelize
        data class MileageReport(
            override val month: Month,
            val mileages: MutableList<MileageEntry> = ArrayList()
        ) : Report()

        @Parcelize
        data class CongestionTaxReport(
            override val month: Month,
            val congestions: MutableList<CongestionTax> = ArrayList(),
            val infrastructures: MutableList<InfrastructureTax> = ArrayList()
        ) : Report()

        @Parcelize
        data class CongestionBenefitsReport(
            override val month: Month,
            val congestions: MutableList<CongestionTax> = ArrayList(),
            val infrastructures: MutableList<InfrastructureTax> = ArrayList()
        ) : Report()

        @Parcelize
        data class FuelBenefitsReport(
            override val month: Month,
            val fuels: MutableList<FuelBenefit> = ArrayList()
        ) : Report()
    }

    /**
     * Set to a default ViewState in init, so it is non-null afterwards; setters replace it through
     * copy rather than mutating it.
     */
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> = _viewState

    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> = _loadingState

    /**
     * Counts started work that has not yet called decPendingRequests; it is changed both from the
     * main thread and from IO coroutines.
     */
    private var pendingRequests = 0

    private val _vehicles = MutableLiveData<List<Vehicle.GenericVehicle>>()
    val vehicles: LiveData<List<Vehicle.GenericVehicle>> = _vehicles

    private val _reports = MutableLiveData<List<Report>>()
    val reports: LiveData<List<Report>> = _reports

    /**
     * The shown list; it is only ever replaced with a new list posted by updatedFilter, and
     * _reports stays the unfiltered source.
     */
    val filteredReports = MutableLiveData<List<Report>>()

    /**
     * Throws if called before the first init block has assigned a ViewState.
     */
    fun currentViewState(): ViewState = _viewState.value!!

    /**
     * The default ViewState has empty types and range 0..0, so both setter calls below differ from
     * it and each runs updatedFilter; at this point reports is still null, so each of these passes
     * posts an empty list.
     */
    init {
        _viewState.value = ViewState()
        setSelectedTypes(
            listOf(
                SelectReportTypeSheet.Type.MILEAGE,
                SelectReportTypeSheet.Type.CONGESTION,
                SelectReportTypeSheet.Type.FUEL,
                SelectReportTypeSheet.Type.CONGESTION_BENEFIT
            )
        )
        // Selects the whole list, for example indices 0 and 11 when there are twelve months; with
        // exactly one month this equals the default 0..0 and the setter returns early.
        setStartAndEndMonth(0, availableMonths.size - 1)

        // Only checks for a driver id; a missing id puts an error message into the view state but
        // does not stop loadReports, which then queries with an empty id.
        viewModelScope.launch {

            val usrId = userRepo.getDriverId()
            if (usrId == null) {
                _viewState.postValue(currentViewState().copy(error = "No driverId found."))
            } else {
                logInfo(this, "got driverId", usrId)
            }
        }
    }

    /**
     * ERROR is kept until the next increment or decrement posts a new state.
     */
    sealed class LoadingState {
        object IDLE : LoadingState()
        object LOADING : LoadingState()
        object ERROR : LoadingState()
    }

    /**
     * postValue is used so this can be called from any thread; the emitted state is LOADING no
     * matter how many requests are already pending.
     */
    private fun incPendingRequests() {
        pendingRequests++
        _loadingState.postValue(LoadingState.LOADING)
    }

    /**
     * The counter is decremented even on error, and an error wins over pending work; for example,
     * with two requests pending, one success leaves the count at 1 and posts LOADING.
     */
    fun decPendingRequests(error: Boolean = false) {
        pendingRequests--
        _loadingState.postValue(
            if (error) {
                LoadingState.ERROR
            } else {
                if (pendingRequests > 0) {
                    LoadingState.LOADING
                } else {
                    LoadingState.IDLE
                }
            }
        )
    }

    /**
     * Runs after the first init block, so the ViewState and filters already exist when the reports
     * arrive.
     */
    init {
        loadReports()
    }

    /**
     * The handler covers exceptions thrown inside the coroutine, logs them and closes this
     * request's count with ERROR; without it the counter would stay raised.
     */
    fun loadReports() {
        incPendingRequests()
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            logErr(this, "error loading report history")
            decPendingRequests(true)
        }) {
            logInfo(this, "Loading Drivers Journal report history")
            val driverId = userRepo.getDriverId()

            // A null driver id is sent as an empty string rather than skipping the request.
            val reportResponse = repository.getReports(driverId ?: "")
            val reports = if (reportResponse.isSuccessful) {
                reportResponse.body() ?: Reports()
            } else {
                Reports()
            }
            // A failed response yields no reports, but vehicles are still requested, with an empty
            // id list.
            val mapped = if (reportResponse.isSuccessful) transformReports(reports) else listOf()
            val vehicleIds = getAllVehicleIds(mapped)

            // Launched as its own coroutine and not counted in pendingRequests, so the loading
            // state can return to IDLE before the vehicle list arrives.
            loadVehicles(vehicleIds)

            // check status code
            withContext(Dispatchers.Main) {
                // The switch to the main thread lets _reports be set synchronously, so
                // updatedFilter, which reads reports.value, sees the new list.
                if (reportResponse.isSuccessful) {
                    _reports.value = mapped
                    // The loaded reports go through the current filters into the shown list.
                    updatedFilter()
                    // updatedFilter has already raised the counter for its own work, so this call
                    // only closes the request opened at the start of loadReports.
                    decPendingRequests()
                } else {

                    // On a non-successful status, _reports keeps its previous value and only the
                    // loading state reports the error.
                    decPendingRequests(true)

                }
            }
        }
    }

    /**
     * The posted list defines the index space that ViewState.selectedVehicles refers to; its order
     * is whatever the repository returns.
     */
    fun loadVehicles(vehicleIds: List<String>) {
        viewModelScope.launch(
            Dispatchers.IO +
                    CoroutineExceptionHandler { _, throwable ->
                        logErr(this, "Exception caught", throwable.message, throwable.stackTrace.first())
                        _viewState.postValue(currentViewState().copy(error = throwable.message))
                    }
        ) {
            logInfo(this, "Loading mileage report vehicle list", vehicleIds)
            // Any exception here goes to the handler above, which only writes the message into the
            // view state, so _vehicles keeps its old value.
            val vehicleResponse = repository.getVehicles(vehicleIds)

            val vehicles = if (vehicleResponse.isSuccessful) {
                vehicleResponse.body() ?: listOf()
            } else {
                // On an error status the error body text becomes the view state's error, and an
                // empty vehicle list is still posted.
                _viewState.postValue(currentViewState().copy(error = vehicleResponse.errorBody()?.string()))
                listOf<Vehicle.GenericVehicle>()
            }

            // The list is not re-filtered here; a vehicle filter built from indices uses whatever
            // list is current when updatedFilter next runs.
            _vehicles.postValue(vehicles)
        }
    }

    /**
     * Builds one list of every report kind, each bucketed by calendar month through
     * epochMsToMonth, and sorts them from newest to oldest month.
     */
    private fun transformReports(reports: Reports): List<Report> {
        val allReports = ArrayList<Report>()

        // Combine all the Mileage Reports by month
        val mileageMonthMap = mutableMapOf<Month, Report.MileageReport>()
        // The per-vehicle grouping produces one MileageReport per vehicle and month; for example,
        // vehicle A with entries in two months and vehicle B with one entry in a shared month give
        // three mileage reports.
        val mileageVehicleMap = reports.mileages.groupBy { it.vehicleId }
        for ((_, entries) in mileageVehicleMap) {
            // Clearing is fine because the previous vehicle's reports were already copied into
            // allReports by the += below.
            mileageMonthMap.clear()
            for (entry in entries) {

                val mon: Month = epochMsToMonth(entry.reportDate)
                if (!mileageMonthMap.containsKey(mon)) {
                    mileageMonthMap[mon] = Report.MileageReport(mon)
                }

                mileageMonthMap[mon]?.mileages?.add(entry)
            }

            // This adds the map's current values to allReports, so the later clear leaves these
            // reports in place.
            allReports += mileageMonthMap.values
        }


        val taxMonthMap = mutableMapOf<Month, Report.CongestionTaxReport>()

        // Filter by which ones have reported fees
        reports.congestions.forEach {
            // An entry with neither a reported amount nor a reported count is left out of the tax
            // report, but it still counts in the benefits grouping below.
            if (it.entry.reportedCongestionAmount == null
                && it.entry.reportedCongestionCount == null
            ) {
                return@forEach
            }

            // When a delta exists, its date decides the month, so a corrected entry can move to a
            // different month than its original date.
            val actualEntry = it.entry.delta ?: it.entry

            val mon: Month = epochMsToMonth(actualEntry.date)
            if (!taxMonthMap.containsKey(mon)) {
                taxMonthMap[mon] = Report.CongestionTaxReport(mon)
            }

            taxMonthMap[mon]?.congestions?.add(it)
        }
        reports.infras.forEach {
            if (it.entry.reportedInfrastructureFees == null) {
                return@forEach
            }

            val delta = it.entry.delta

            // Uses the same delta-first rule as the congestion entries, so both kinds land in the
            // same CongestionTaxReport when their months match.
            val mon: Month = epochMsToMonth(if (delta != null) delta.date else it.entry.date)
            if (!taxMonthMap.containsKey(mon)) {
                taxMonthMap[mon] = Report.CongestionTaxReport(mon)
            }

            taxMonthMap[mon]?.infrastructures?.add(it)
        }
        // After this the map is cleared and reused; the tax reports already added stay in
        // allReports.
        allReports += taxMonthMap.values

        // New set for other type
        taxMonthMap.clear()

        // Group all entries by month for potential benefits

        reports.congestions.forEach {
            // This grouping takes every congestion and infrastructure entry, with no reported-fee
            // check, so a benefits report can exist for a month with no tax report.
            val actualEntry = it.entry.delta ?: it.entry

            val mon: Month = epochMsToMonth(actualEntry.date)
            if (!taxMonthMap.containsKey(mon)) {
                taxMonthMap[mon] = Report.CongestionTaxReport(mon)
            }

            taxMonthMap[mon]?.congestions?.add(it)
        }
        // Same delta-first month rule as above.
        reports.infras.forEach {
            val delta = it.entry.delta

            val mon: Month = epochMsToMonth(if (delta != null) delta.date else it.entry.date)
            if (!taxMonthMap.containsKey(mon)) {
                taxMonthMap[mon] = Report.CongestionTaxReport(mon)
            }

            taxMonthMap[mon]?.infrastructures?.add(it)
        }
        // Rewraps each temporary tax report as a benefits report, reusing the same entry lists
        // rather than copying them.
        allReports += taxMonthMap.values.map {
            Report.CongestionBenefitsReport(
                it.month,
                it.congestions,
                it.infrastructures
            )
        }

        // Group the fuel benefits reports by month
        logInfo(this, "fuel reports", reports.fuels)
        // Fuel entries use the entry's reportDate, with no delta handling, for their month.
        val fuelBenefitsMap = mutableMapOf<Month, Report.FuelBenefitsReport>()
        reports.fuels.forEach {
            val date = it.entry.reportDate
            val mon = epochMsToMonth(date)
            if (!fuelBenefitsMap.containsKey(mon)) {
                fuelBenefitsMap[mon] = Report.FuelBenefitsReport(mon)
            }

            fuelBenefitsMap[mon]?.fuels?.add(it)
        }

        // The sort that follows orders by year, then by month, both descending, and it is stable;
        // reports of the same month keep their insertion order: mileage, tax, benefits, then fuel.
        allReports += fuelBenefitsMap.values

        // Sort by date descending
        allReports.sortWith(compareByDescending<Report> { it.month.year }.thenByDescending { it.month.month })

        return allReports
    }


    // get all vehicle IDs in the report history
    private fun getAllVehicleIds(entries: List<Report>?): List<String> {
        // Mileage entries flagged as rental vehicles add no id, while the other kinds add every
        // vehicle id; a null list gives an empty result.
        val ids = entries?.map {
            when (it) {
                is Report.MileageReport ->
                    it.mileages
                        .filter { entry -> !entry.rentalVehicle }
                        .map { entry -> entry.vehicleId }
                        .distinct()
                is Report.CongestionTaxReport -> {
                    val infra = it.infrastructures.map { entry -> entry.vehicle.vehicleId }.distinct()
                    val cong = it.congestions.map { entry -> entry.vehicle.vehicleId }.distinct()

                    infra + cong
                }
                is Report.CongestionBenefitsReport -> {
                    val infra = it.infrastructures.map { entry -> entry.vehicle.vehicleId }.distinct()
                    val cong = it.congestions.map { entry -> entry.vehicle.vehicleId }.distinct()

                    infra + cong
                }
                is Report.FuelBenefitsReport -> it.fuels.map { entry -> entry.vehicle.vehicleId }.distinct()
            }
        } ?: listOf()

        // Ids are deduplicated both within each report and across all reports, so each vehicle is
        // requested once.
        return ids.flatten().distinct()
    }

    /**
     * start and end are indices into availableMonths; an unchanged pair returns early and skips
     * the filter pass.
     */
    fun setStartAndEndMonth(start: Int, end: Int) {
        val cur = currentViewState()
        if (cur.startMonth == start && cur.endMonth == end) {
            return
        }

        _viewState.value = cur.copy(startMonth = start, endMonth = end)

        updatedFilter()
    }

    /**
     * vehicles are positions in the vehicle list; choosing as many as there are vehicles is stored
     * as an empty list, which means no vehicle filter, and this setter always re-runs the filter,
     * even when nothing changed.
     */
    fun setSelectedVehicles(vehicles: List<Int>) {
        val value = this.vehicles.value
        // Only the count is compared, so any selection whose size matches the vehicle list is
        // treated as selecting all.
        if (value != null && vehicles.size == value.size) {
            _viewState.value = currentViewState()
                .copy(selectedVehicles = emptyList())
        } else {
            _viewState.value = currentViewState()
                .copy(selectedVehicles = vehicles)
        }

        updatedFilter()

    }

    /**
     * The list comparison depends on order, so the same types in another order still count as a
     * change.
     */
    fun setSelectedTypes(types: List<SelectReportTypeSheet.Type>) {
        val cur = currentViewState()
        if (cur.selectedTypes == types) {
            return
        }

        _viewState.value = cur
            .copy(selectedTypes = types)

        updatedFilter()
    }

    /**
     * Returns the first millisecond of the month that contains the given time, in the device's
     * default time zone, by setting day, hour, minute, second and millisecond to their lowest
     * values.
     */
    fun zeroMinorFields(yymm: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(yymm)
        calendar.set(
            Calendar.DAY_OF_MONTH,
            calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        )
        calendar.set(
            Calendar.HOUR_OF_DAY,
            calendar.getActualMinimum(Calendar.HOUR_OF_DAY)
        )
        calendar.set(
            Calendar.MINUTE,
            calendar.getActualMinimum(Calendar.MINUTE)
        )
        calendar.set(
            Calendar.SECOND,
            calendar.getActualMinimum(Calendar.SECOND)
        )
        calendar.set(
            Calendar.MILLISECOND,
            calendar.getActualMinimum(Calendar.MILLISECOND)
        )
        return calendar.timeInMillis
    }

    /**
     * Returns the last millisecond of the month that contains the given time; a time in a 30-day
     * month becomes day 30 at 23:59:59.999, and February gives day 28 or 29.
     */
    fun maxOutMinorFields(yymm: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.time = Date(yymm)

        calendar.set(
            Calendar.DAY_OF_MONTH,
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        )
        calendar.set(
            Calendar.HOUR_OF_DAY,
            calendar.getActualMaximum(Calendar.HOUR_OF_DAY)
        )
        calendar.set(
            Calendar.MINUTE,
            calendar.getActualMaximum(Calendar.MINUTE)
        )
        calendar.set(
            Calendar.SECOND,
            calendar.getActualMaximum(Calendar.SECOND)
        )
        calendar.set(
            Calendar.MILLISECOND,
            calendar.getActualMaximum(Calendar.MILLISECOND)
        )
        return calendar.timeInMillis
    }

    /**
     * Raises the pending count before launching, and the coroutine lowers it when done, so the
     * loading state covers the filter pass.
     */
    fun updatedFilter() {
        logInfo(this, "updated filters, reload", currentViewState())
        incPendingRequests()

        // Do the filtering
        viewModelScope.launch(Dispatchers.IO + silentExceptionHandler) {
            // Takes one ViewState snapshot so that every filter step in this pass uses the same
            // settings.
            val viewState = currentViewState()

            // The range runs from the start of the month at startMonth to the end of the month at
            // endMonth; the reports kept are those whose month passes isInRangeInclusive(start,
            // end).
            val start: Long =
                zeroMinorFields(availableMonths[viewState.startMonth])
            val end: Long =
                maxOutMinorFields(availableMonths[viewState.endMonth])

            // Turns the selected positions into vehicle ids using the current vehicle list; if
            // that list is null, the ids are empty, so any non-empty selection removes every
            // entry.
            val selectedVehicles = vehicles.value
                ?.filterIndexed { i, _ -> viewState.selectedVehicles.contains(i) }
                ?.map { it?.vehicleId } ?: listOf()

            // Reports are filtered by type and range first, then trimmed to the chosen vehicles,
            // then dropped if no entries remain.
            filteredReports.postValue((reports.value ?: listOf())
                // Filter types
                .filter { viewState.selectedTypes.contains(it.toTypeEnum()) }
                // Filter ranges
                .filter { it.month.isInRangeInclusive(start, end) }
                // Filter vehicles chosen
                .map {
                    // An empty selection returns the report unchanged.
                    if (viewState.selectedVehicles.isEmpty()) {
                        logInfo(this, "All vehicles selected, presumably.")
                        it
                    } else {
                        logInfo(this, "Filter vehicles.")
                        // Each branch returns a copy with newly filtered lists, so the reports
                        // held in _reports are never trimmed by a filter pass.
                        when (it) {
                            is Report.MileageReport -> {
                                it.copy(
                                    mileages = it.mileages
                                        .filter { mil -> selectedVehicles.contains(mil.vehicleId) }
                                        .toMutableList()
                                )
                            }
                            is Report.CongestionTaxReport -> it.copy(
                                congestions = it.congestions
                                    .filter { cong ->
                                        selectedVehicles.contains(
                                            cong.vehicle.vehicleId
                                        )
                                    }
                                    .toMutableList(),
                                infrastructures = it.infrastructures
                                    .filter { infra ->
                                        selectedVehicles.contains(
                                            infra.vehicle.vehicleId
                                        )
                                    }
                                    .toMutableList()
                            )
                            is Report.CongestionBenefitsReport -> it.copy(
                                congestions = it.congestions
                                    .filter { cong ->
                                        selectedVehicles.contains(
                                            cong.vehicle.vehicleId
                                        )
                                    }
                                    .toMutableList(),
                                infrastructures = it.infrastructures
                                    .filter { infra ->
                                        selectedVehicles.contains(
                                            infra.vehicle.vehicleId
                                        )
                                    }
                                    .toMutableList()
                            )
                            is Report.FuelBenefitsReport -> {
                                logInfo(this, "checking fuel report for vehicle match", it)
                                it.copy(
                                    fuels = it.fuels
                                        .filter { fuel -> selectedVehicles.contains(fuel.vehicle.vehicleId) }
                                        .toMutableList()
                                )
                            }
                        }
                    }
                }
                // Drop reports that have no entries left
                .filter {
                    // A tax or benefits report survives if either of its two lists still has
                    // entries, because the vehicle filter may have emptied one of them.
                    when (it) {
                        is Report.MileageReport -> it.mileages.isNotEmpty()
                        is Report.CongestionTaxReport ->
                            it.congestions.isNotEmpty() || it.infrastructures.isNotEmpty()
                        is Report.CongestionBenefitsReport ->
                            it.congestions.isNotEmpty() || it.infrastructures.isNotEmpty()
                        is Report.FuelBenefitsReport -> it.fuels.isNotEmpty()
                    }
                }
            )

            // Closes the count raised at the start of updatedFilter; an exception in this
            // coroutine goes to silentExceptionHandler instead of reaching this line.
            decPendingRequests()
        }
    }
}

/*
 * Backs a screen where a driver reports congestion and infrastructure tax amounts month by month.
 * Tax entries come either from a report passed in for editing or from the repository for a fixed
 * range. They are grouped by month, and the months are published newest first. Selecting a month
 * publishes that month's entries and gives each one an empty input row; the setters then fill
 * those rows, convert between amounts and passages, and recompute totals and validity through
 * updateTaxesValues. Submission pairs entries with rows by index and sends both lists
 * concurrently, so initMode and setSelectedMonth have to run before the setters or submitTaxes
 * have rows to work on.
 */
package com.sydadex.alphaguide.driversjournal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.sydadex.alphaguide.repository.user.UserRepositoryContract
import com.sydadex.alphaguide.utils.countOr0
import com.sydadex.alphaguide.utils.logErr
import com.sydadex.alphaguide.utils.logInfo

import java.util.Calendar

import kotlin.coroutines.CoroutineContext
import kotlin.comparisons.compareBy
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Response

class CongestionReportViewModel(
    private val repository: DriversJournalRepository,
    private val userRepo: UserRepositoryContract
) : ViewModel() {
    var globalDefaultMileageCorrectionByDriver: Boolean = false

    /**
     * Set to true once the initial data is in place, either straight away from report data or
     * after loadTaxes finishes.
     */
    private val _inited = MutableLiveData(false)
    val inited: LiveData<Boolean> get() = _inited
    private val _viewState = MutableLiveData<ViewState>()
    val viewState: LiveData<ViewState> get() = _viewState
    private val _loadingState = MutableLiveData<LoadingState>()
    val loadingState: LiveData<LoadingState> get() = _loadingState
    private val _months = MutableLiveData<List<Month>>()
    val months: LiveData<List<Month>> get() = _months
    private val _congestions = MutableLiveData<List<CongestionTax>>()
    val congestions: LiveData<List<CongestionTax>> get() = _congestions
    private val _infrastructures = MutableLiveData<List<InfrastructureTax>>()
    val infrastructures: LiveData<List<InfrastructureTax>> get() = _infrastructures
    /**
     * Written only by onTaxesLoaded and read by setSelectedMonth to find a month's entries; the
     * keys are the same months that are published in months.
     */
    private var congestionMap: Map<Month, List<CongestionTax>> = emptyMap()
    private var infrastructureMap: Map<Month, List<InfrastructureTax>> = emptyMap()

    /**
     * Seeds view state, loading state, months and congestions, so the `!!` reads of those values
     * succeed before any data arrives.
     */
    init {
        _viewState.value = ViewState()
        _loadingState.value = LoadingState.IDLE
        _months.value = emptyList()
        _congestions.value = emptyList()
    }

    fun currentViewState(): ViewState = _viewState.value!!

    /**
     * A non-null report is applied synchronously on the calling thread and marks the state as
     * editing. With null, taxes are fetched on the IO dispatcher, and the handler turns any thrown
     * exception into LoadingState.ERROR without setting inited.
     */
    fun initMode(reportData: ReportHistoryViewModel.Report.CongestionTaxReport?) {
        if (reportData != null) {
            updateLoadingState(true)
            onTaxesLoaded(reportData.congestions, reportData.infrastructures)
            _viewState.value = viewState.value!!.copy(isEdit = true)
            _inited.value = true
        } else {
            viewModelScope.launch(Dispatchers.IO + object : CoroutineExceptionHandler {
                override val key: CoroutineContext.Key<*>
                    get() = CoroutineExceptionHandler

                override fun handleException(
                    context: CoroutineContext,
                    exception: Throwable
                ) {
                    exception.printStackTrace()
                    this@CongestionReportViewModel.logErr("error loading congestions")
                    _loadingState.postValue(LoadingState.ERROR)
                }
            }) {
                loadTaxes()
                _inited.postValue(true)
            }
        }
    }

    /**
     * The entries are built on the IO thread before either request starts. The two sends then run
     * concurrently, and both are awaited on Main, where loading state and the callback get true
     * only if both responses are successful. A thrown exception goes to the handler, which posts
     * ERROR and never calls action.
     */
    fun submitTaxes(action: (success: Boolean) -> Unit) {
        _loadingState.value = LoadingState.LOADING
        viewModelScope.launch(Dispatchers.IO + object : CoroutineExceptionHandler {
            override val key: CoroutineContext.Key<*>
                get() = CoroutineExceptionHandler

            override fun handleException(
                context: CoroutineContext,
                exception: Throwable
            ) {
                exception.printStackTrace()
                this@CongestionReportViewModel.logErr("error submitting congestion/infrastructure taxes")
                _loadingState.postValue(LoadingState.ERROR)
            }
        }) {
            logInfo("Submitting congestion/infrastructure taxes")
            val driverId = userRepo.getDriverId() ?: ""

            val congestionEntries = buildCongestionSubmitEntries()
            val infrastructureEntries = buildInfrastructureSubmitEntries()

            val ce = async { repository.sendCongestionTaxes(driverId, congestionEntries) }
            val ie = async { repository.sendInfrastructureTaxes(driverId, infrastructureEntries) }
            withContext(Dispatchers.Main) {
                // Awaiting a completed Deferred again returns the same response, so the second
                // pair of awaits repeats the first result. The non-short-circuit `and` evaluates
                // both sides.
                updateLoadingState(ce.await().isSuccessful and ie.await().isSuccessful)
                action(ce.await().isSuccessful and ie.await().isSuccessful)
            }
        }
    }

    /**
     * The local named loading is true when no request is in flight.
     */
    fun validForSubmission(): Boolean {
        val loading = loadingState.value != LoadingState.LOADING
        val validForSubmission = viewState.value!!.shouldSubmitBeValid

        return loading && validForSubmission
    }

    /**
     * zip stops at the shorter list, so entries without a matching value row are left out. An
     * entry that already has an id is sent as a correction. Each amount must hold an integer
     * string, because String.toInt throws NumberFormatException on anything else, including a
     * blank row.
     */
    fun buildCongestionSubmitEntries(): List<CongestionSubmitEntry> {
        val zipped = congestions.value!!.zip(viewState.value!!.congestionValues)

        return zipped.map { (cTax, cValue) ->
            val entry = cTax.entry

            CongestionSubmitEntry(
                id = entry.id,
                marketId = entry.marketId,
                contractId = entry.contractId,
                driverId = entry.driverId,
                vehicleId = entry.vehicleId,
                congestionDate = entry.date,
                congestionCorrection = (entry.id != null),
                reportedCongestionAmount = cValue.amount.toInt(),
            )
        }
    }

    fun buildInfrastructureSubmitEntries(): List<InfrastructureSubmitEntry> {
        val zipped = infrastructures.value!!.zip(viewState.value!!.infrastructureValues)

        return zipped.map { (iTax, iValues) ->
            val entry = iTax.entry

            InfrastructureSubmitEntry(
                id = entry.id,
                marketId = entry.marketId,
                contractId = entry.contractId,
                driverId = entry.driverId,
                vehicleId = entry.vehicleId,
                infrastructureDate = entry.date,
                infrastructureCorrection = (entry.id != null),
                reportedInfrastructureFees = iValues.amount.toInt(),
            )
        }
    }

    /**
     * The two requests run one after the other. A failed response or a null body yields an empty
     * list, so the months still update, while the loading state becomes ERROR.
     */
    suspend fun loadTaxes() {
        _loadingState.postValue(LoadingState.LOADING)
        logInfo("Loading Drivers Journal congestions")

        val (from, to) = getFromTo()
        val driverId = userRepo.getDriverId() ?: ""

        val congestionsResponse = repository.getCongestions(driverId, from.year, from.month, to.year, to.month)
        val infrastructuresResponse = repository.getInfrastructures(driverId, from.year, from.month, to.year, to.month)

        val congestions = getListDataFromResponse(congestionsResponse)
        val infrastructures = getListDataFromResponse(infrastructuresResponse)

        withContext(Dispatchers.Main) {
            updateLoadingState(congestionsResponse.isSuccessful and infrastructuresResponse.isSuccessful)
            onTaxesLoaded(congestions, infrastructures)
        }
    }

    // from December of last year to December of the current year
    fun getFromTo(): Pair<Month, Month> {
        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)

        val from = Month(year - 1, 12)
        val to = Month(year, 12)

        return Pair(from, to)
    }

    /**
     * Uses setValue, so LiveData requires this to run on the main thread, which is why both
     * loaders switch to Dispatchers.Main before calling it.
     */
    fun updateLoadingState(responseSuccess: Boolean) {
        _loadingState.value = if (responseSuccess) LoadingState.IDLE else LoadingState.ERROR
    }

    /**
     * Each entry is grouped under the month of its delta's date when a delta exists, otherwise
     * under its own date. union keeps each month once, judged by equals. Sorting by year, then
     * month, and then reversing puts the newest first: Month(5,2), Month(6,1), Month(5,11) becomes
     * Month(6,1), Month(5,11), Month(5,2). selectedMonth is not reset here.
     */
    fun onTaxesLoaded(
        congestions: List<CongestionTax>,
        infrastructures: List<InfrastructureTax>
    ) {
        logInfo("onTaxesLoaded", congestions.countOr0(), infrastructures.countOr0())

        val cMap = mutableMapOf<Month, MutableList<CongestionTax>>()
        val iMap = mutableMapOf<Month, MutableList<InfrastructureTax>>()

        congestions.forEach {
            val date  = (it.entry.delta ?: it.entry).date
            val month = epochMsToMonth(date)

            if (month in cMap) {
                cMap[month]?.add(it)
            } else {
                cMap[month] = mutableListOf(it)
            }
        }

        infrastructures.forEach {
            val date  = (it.entry.delta ?: it.entry).date
            val month = epochMsToMonth(date)

            if (month in iMap) {
                iMap[month]?.add(it)
            } else {
                iMap[month] = mutableListOf(it)
            }
        }

        congestionMap = cMap
        infrastructureMap = iMap

        val allMonths = cMap.keys.toList().union(iMap.keys.toList()).toList()

        _months.value = allMonths.sortedWith(compareBy({ it.year }, { it.month })).reversed()
    }

    //utils
    fun <T> getListDataFromResponse(response: Response<List<T>>): List<T> {
        return if (response.isSuccessful)
            response.body() ?: emptyList()
        else
            emptyList()
    }

    //data setters
    fun setCongestionAmount(index: Int, amount: String) {
        val currentValues = viewState.value!!.congestionValues.toMutableList()

        if (index < 0 || index >= currentValues.size) return

        if (amount.isBlank()) {
            currentValues[index] = CongestionValue()
        } else if (index < congestions.value!!.size) {
            val cTax: CongestionTax = congestions.value!![index]

            // use the delta entry when there is one
            val entry = cTax.entry.delta ?: cTax.entry

            val iAmount = (amount.toDouble() / entry.congestionAmount) * entry.congestionCount

            currentValues[index] = CongestionValue(amount, iAmount.roundToInt().toString())
        }

        updateTaxesValues(currentValues, viewState.value!!.infrastructureValues)
    }

    /**
     * The inverse of setCongestionAmount. With 60 over 3 passages, each passage costs 20.0, so "4"
     * passages gives 80.0, stored as amount "80". The row's valid flag resets to false here as
     * well.
     */
    fun setCongestionPassages(index: Int, passages: String) {
        val currentValues = viewState.value!!.congestionValues.toMutableList()

        if (index < 0 || index >= currentValues.size) return

        if (passages.isBlank()) {
            currentValues[index] = CongestionValue()
        } else if (index < congestions.value!!.size) {
            val cTax: CongestionTax = congestions.value!![index]

            // use the delta entry when there is one
            val entry = cTax.entry.delta ?: cTax.entry

            val amountPerPassage = (entry.congestionAmount.toDouble() / entry.congestionCount)
            val iAmount = amountPerPassage * passages.toInt()

            currentValues[index] = CongestionValue(iAmount.roundToInt().toString(), passages)
        }

        updateTaxesValues(currentValues, viewState.value!!.infrastructureValues)
    }

    fun setCongestionValidity(index: Int, valid: Boolean) {
        //value is immutable, toMutableList is a shallow copy
        val currentValues = viewState.value!!.congestionValues.toMutableList()
        if (index < 0 || index >= currentValues.size) return
        // Returning when the flag is unchanged avoids emitting an identical view state.
        if (index >= congestions.value!!.size
            || valid == currentValues[index].valid) return

        currentValues[index] = currentValues[index].copy(valid = valid)
        updateTaxesValues(currentValues, viewState.value!!.infrastructureValues)
    }

    /**
     * Holds the text as typed so that the fields can show it unchanged. valid is set only through
     * setCongestionValidity.
     */
    data class CongestionValue(
        val amount: String = "",
        val passages: String = "",
        val valid: Boolean = false
    )

    /**
     * Stores the text without parsing it, so a non-integer is only rejected later by toInt in
     * updateTaxesValues. Unlike the congestion setters, this one does not check the index against
     * the infrastructures list.
     */
    fun setInfrastructureAmount(index: Int, amount: String) {
        val currentValues = viewState.value!!.infrastructureValues.toMutableList()

        if (index < 0 || index >= currentValues.size) return

        currentValues[index] = if (amount.isBlank()) {
            InfrastructureValue()
        } else {
            InfrastructureValue(amount)
        }

        updateTaxesValues(viewState.value!!.congestionValues, currentValues)
    }

    fun setInfrastructureValidity(index: Int, valid: Boolean) {
        //value is immutable, toMutableList is a shallow copy
        val currentValues = viewState.value!!.infrastructureValues.toMutableList()
        if (index < 0 || index >= currentValues.size) return
        if (index >= infrastructures.value!!.size
            || valid == currentValues[index].valid) return

        currentValues[index] = currentValues[index].copy(valid = valid)
        updateTaxesValues(viewState.value!!.congestionValues, currentValues)
    }

    data class InfrastructureValue(
        val amount: String = "",
        val valid: Boolean = false
    )

    /**
     * Sums the non-blank amounts of both lists as integers. For congestion rows "80" and "" and an
     * infrastructure row "15", totalTax becomes "95". Submission counts as valid only when every
     * row is valid, and all() on an empty list is true, so a month with no rows counts as valid.
     */
    fun updateTaxesValues(
        congestionValues: List<CongestionValue>,
        infrastructureValues: List<InfrastructureValue>
    ) {
        val congestionTax = congestionValues
            .filter { it.amount.isNotBlank() }
            .map { it.amount.toInt() }
            .sum()

        val infrastructureTax = infrastructureValues
            .filter { it.amount.isNotBlank() }
            .map { it.amount.toInt() }
            .sum()

        val totalTax = congestionTax + infrastructureTax

        val valid = congestionValues.all { it.valid } && infrastructureValues.all { it.valid }

        _viewState.value = viewState.value!!.copy(
            totalTax = totalTax.toString(),
            congestionValues = congestionValues,
            infrastructureValues = infrastructureValues,
            shouldSubmitBeValid = valid,
        )
    }

    //monthly data appliers
    fun setSelectedMonth(index: Int) {
        if (viewState.value!!.selectedMonth == index) return

        var newState = viewState.value!!.copy(selectedMonth = index)

        if (index < 0 || index >= months.value!!.size) {
            newState = newState.copy(
                totalTax = "0",
                maxTax = "0",
                congestionValues = emptyList(),
                infrastructureValues = emptyList(),
            )
        } else {
            val cList = congestionMap[months.value!![index]] ?: emptyList()
            val iList = infrastructureMap[months.value!![index]] ?: emptyList()

            // maxTax prefers the delta's figure over the entry's own, matching how onTaxesLoaded
            // picks the date. Congestion sums of 120 and fees of 30 give "150".
            val cSum = cList.map { it.entry.delta?.congestionAmount ?: it.entry.congestionAmount }.sum()
            val iSum = iList.map { it.entry.delta?.infrastructureFees ?: it.entry.infrastructureFees }.sum()

            _congestions.value = cList
            _infrastructures.value = iList

            // Every row starts empty and invalid. shouldSubmitBeValid keeps its previous value
            // until a setter calls updateTaxesValues.
            newState = newState.copy(
                totalTax = "0",
                maxTax = (cSum + iSum).toString(),
                congestionValues = cList.map { CongestionValue() },
                infrastructureValues = iList.map { InfrastructureValue() },
            )
        }

        _viewState.value = newState
    }

    /**
     * selectedMonth is -1 while no month is chosen. totalTax and maxTax are decimal strings of
     * integer sums.
     */
    data class ViewState(
        val shouldSubmitBeValid: Boolean = false,
        val congestionTaxes: String = "",
        val congestionSegments: String = "",
        val infrastructureTaxes: String = "",
        val totalTax: String = "0",
        val maxTax: String = "0",
        val selectedMonth: Int = -1,
        val totalTaxUnit: Int = 0,

        val congestionValues: List<CongestionValue> = emptyList(),
        val infrastructureValues: List<InfrastructureValue> = emptyList(),
        val congestionCorrectionByDriver: Boolean? = null,
        var isEdit: Boolean = false,
    )

    /**
     * A sealed class of three singletons, so a when over it can be exhaustive without an else
     * branch.
     */
    sealed class LoadingState {
        object LOADING : LoadingState()
        object IDLE : LoadingState()
        object ERROR : LoadingState()
    }
}

/*
 * Holds the drivers journal screen state: a LiveData ViewState of three flags, the chosen vehicle
 * and month, a repository setting cached on first read, and entries handed over once for editing.
 * Each alert setter copies the current state, so viewState needs a value before any setter runs.
 */
package com.sydadex.alphaguide.driversjournal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sydadex.alphaguide.utils.logInfo

class DriversJournalViewModel(
    private val repository: DriversJournalRepository
) : ViewModel() {

    data class ViewState(
        val shouldShowMissingReportsPrompt: Boolean = false,
        val mileageReportAlert: Boolean = false,
        val congestionReportAlert: Boolean = false,
    )

    val viewState = MutableLiveData<ViewState>()
    /**
     * Throws if viewState has no value; init sets one before other code can call this.
     */
    fun currentViewState() = viewState.value!!

    var vehicle: Vehicle? = null
    var reportMonthEpochMs: Long = 0

    // Lazily loaded from the repository on first read
    private var _mileageCorrectionByDriver : Boolean? = null

    var mileageCorrectionByDriver: Boolean
        get() {
            if (_mileageCorrectionByDriver == null) {
                // Only a null cache reaches the repository; later reads return the cached value.
                _mileageCorrectionByDriver = repository.getDriversJournalDefaultHandler()
            }
            logInfo(this, "get global _mileageCorrectionByDriver", _mileageCorrectionByDriver)
            return _mileageCorrectionByDriver!!
        }
        set(value) = run {
            // The repository is written first, then the cache, so later reads return the new value
            // without a repository call.
            repository.setDriversJournalDefaultHandler(value)
            _mileageCorrectionByDriver = value
            logInfo(this, "set global _mileageCorrectionByDriver", _mileageCorrectionByDriver)
        }

    private var mileageEntriesToEdit: List<MileageEntry>? = null
    // Reading returns the pending entries once and clears them
    var mileageEntriesToEditSingleUse: List<MileageEntry>?
        get() = run {
            // A second read after one set returns null.
            val tmp = mileageEntriesToEdit
            mileageEntriesToEdit = null
            tmp
        }
        set(value) { mileageEntriesToEdit = value }

    fun checkMileageAlert() {
        setMileageReportError(false)
    }

    fun checkCongestionAlert() {
        setCongestionReportAlert(false)
    }

    fun setMileageReportError(flag: Boolean) {
        // copy keeps the other two flags unchanged.
        viewState.value = currentViewState().copy(mileageReportAlert = flag)
    }

    fun setCongestionReportAlert(flag: Boolean) {
        viewState.value = currentViewState().copy(congestionReportAlert = flag)
    }

    init {
        // Must run before the check calls, which read currentViewState().
        viewState.value = ViewState()
        checkMileageAlert()
        checkCongestionAlert()
    }
}

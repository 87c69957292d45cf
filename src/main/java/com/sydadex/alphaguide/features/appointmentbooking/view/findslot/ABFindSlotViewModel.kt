/*
 * Drives a month calendar for booking a time slot. It tracks the shown month and the selected day,
 * builds one Date per day of that month, asks the repository for slots in the month's range, and
 * publishes the results through several state flows. Month navigation moves cal and calls
 * setUpCalendar, which fills datesList, stores the request in latestTimeSlotRequest and hands off
 * to getOrUpdateTimeSlots. That coroutine marks loading, fetches slots, flags each date of
 * datesList as available or not in calendarData, and lists the selected day's future slots in
 * findSlotViewState. Requests read the centre last passed to setServiceCentre, or a default
 * ServiceCentre until then.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydadex.alphaguide.common.Either
import com.sydadex.alphaguide.core.utils.getFirstDayOfMonthOrToday
import com.sydadex.alphaguide.core.utils.getLastDayInMonth
import com.sydadex.alphaguide.core.utils.getLocalDateAndTimeString
import com.sydadex.alphaguide.core.utils.isSameDay
import com.sydadex.alphaguide.core.utils.toDate
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.core.utils.toLocalDateTime
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTimeSlotResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABTimeSlotTimeAndDuration
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError
import com.sydadex.alphaguide.features.appointmentbooking.domain.AppointmentBookingRepository
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateCalendar
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateFindSlot
import com.sydadex.alphaguide.features.appointmentbooking.view.models.CalendarData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.DateAndAvailableTime
import com.sydadex.alphaguide.features.appointmentbooking.view.models.TimeAndDateData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.TimeSlot
import com.sydadex.alphaguide.utils.logInfo
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.logging.Logger

/**
 * The repository supplies the slots, and every result leaves through the public MutableStateFlow
 * fields.
 */
class ABFindSlotViewModel(private val appointmentBookingRepo: AppointmentBookingRepository,
                          private val dispatcher: CoroutineDispatcher = Dispatchers.IO) : ViewModel(){

    companion object {
        /**
         * Months ahead of today that onNextMonthClicked may reach; it keeps advancing while cal is
         * still before today plus this many months.
         */
        const val TOTAL_CALENDAR_MONTHS = 24
    }

    /**
     * Holds the loading flag, any error and the selected day's slot list.
     */
    val findSlotViewState = MutableStateFlow(ViewStateFindSlot())
    /**
     * Month title, formatted by setCalendarMonth from cal.
     */
    val calendarMonth = MutableStateFlow("")
    /**
     * Month grid data, including per-date availability after a successful fetch.
     */
    val calendarData = MutableStateFlow(ViewStateCalendar())
    val enabledButtonState = MutableStateFlow(false)
    /**
     * Parameters of the last request plus the grid data they belong to; getOrUpdateTimeSlots reads
     * it when it runs, so getAvailableTimeSlots must have filled it first.
     */
    private val latestTimeSlotRequest = MutableStateFlow(ABSavedTimeSlotRequestData())
    private val serviceCentre = MutableStateFlow(ServiceCentre())
    private val lastDayInCalendar = Calendar.getInstance()
    /**
     * The month being shown; navigation shifts it by whole months and keeps its time of day, with
     * Calendar.add clamping the day, e.g. day 31 plus one month lands on the last day of a 30-day
     * month.
     */
    private var cal = Calendar.getInstance()
    private var currentDate = Calendar.getInstance()
    /**
     * These three are read once at construction, so clearCalendar replacing currentDate does not
     * change them.
     */
    private val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)
    private val currentMonth = currentDate.get(Calendar.MONTH)
    private val currentYear = currentDate.get(Calendar.YEAR)
    /**
     * Start at today; every setUpCalendar call overwrites all three.
     */
    private var selectedDay = currentDay
    private var selectedMonth = currentMonth
    private var selectedYear = currentYear
    /**
     * One Date per day of the shown month from the 1st, rebuilt by setUpCalendar and read by
     * getAvailableDates.
     */
    private val datesList = ArrayList<Date>()
    /**
     * Kept so a newer fetch can cancel the one still running.
     */
    private var timeSlotsJob: Job? = null

    /**
     * Resets both the shown month and the back-navigation bound to now.
     */
    private fun clearCalendar() {
        cal = Calendar.getInstance()
        currentDate = Calendar.getInstance()
    }

    /**
     * Refilters an already fetched response for another day without a new request.
     */
    fun setCalendarItem(timeslots: ABTimeSlotResponse, selectedDay: Calendar) = setTimeSlots(timeslots, selectedDay.toLocalDate())

    fun setServiceCentre(centre : ServiceCentre){
        serviceCentre.update { centre }
    }

    /**
     * Passing cal as changeMonth makes setUpCalendar select day 1 of the new month, replacing the
     * day set just before.
     */
    fun onNextMonthClicked() {
        if (cal.before(lastDayInCalendar)) {
            cal.add(Calendar.MONTH, 1)
            setSelectedOrPreselectedDay(cal.firstDayOfWeek)
            setUpCalendar(cal)
            setCalendarMonth()
        }
    }

    /**
     * Only moves back while cal is later than currentDate, so navigation stops at the month of
     * currentDate.
     */
    fun onPreviousMonthClicked() {
        if (cal.after(currentDate)) {
            cal.add(Calendar.MONTH, -1)
            // Landing on the month of currentDate reloads with no month, so today becomes the
            // selected day; any other month starts from its first day.
            if (cal.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
                cal.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)) {
                setSelectedOrPreselectedDay(currentDay)
                setCalendarMonth()
                setUpCalendar()
            } else {
                setUpCalendar(cal)
                setCalendarMonth()
            }
        }
    }

    /**
     * Entry point that returns to today's month, resets the forward limit and loads slots.
     */
    fun setCalendarAndMonth() {
        clearCalendar()
        // Sets the forward limit from today each time this runs; onNextMonthClicked
        // stops advancing once cal is no longer before it.
        lastDayInCalendar.timeInMillis = currentDate.timeInMillis
        lastDayInCalendar.add(Calendar.MONTH, TOTAL_CALENDAR_MONTHS)
        setUpCalendar()
        setCalendarMonth()
    }

    /**
     * Only stores the day; the next setUpCalendar call replaces it.
     */
    fun setSelectedOrPreselectedDay(day: Int) {
        selectedDay = day
    }

    /**
     * Performs no fetch itself; it records the grid data (with empty slots) and request
     * parameters, then delegates to getOrUpdateTimeSlots. The built state is copied into
     * latestTimeSlotRequest, not pushed to calendarData.
     */
    private fun getAvailableTimeSlots(
        monthCalendar: Calendar,
        changeMonth: Calendar?,
        currentPosition: Int,
        maxDaysInMonth: Int) {

        val dateFrom = changeMonth.getFirstDayOfMonthOrToday()
        val dateTo = changeMonth.getLastDayInMonth(maxDaysInMonth)

        logInfo(this, dateFrom, dateTo)

        val viewStateValue = calendarData.value
        val updatedViewState: ViewStateCalendar = viewStateValue.copy(
            viewData =
                CalendarData(monthCalendar,
                    changeMonth,
                    currentPosition,
                    maxDaysInMonth,
                    currentDate = currentDate,
                    selectedDay = selectedDay,
                    timeSlots = ABTimeSlotResponse(emptyList()))
        )

        // Quantity is always the fixed ServiceCentre constant.
        latestTimeSlotRequest.update {updateTimeSlotData ->
            updateTimeSlotData.copy(centreCode = serviceCentre.value.centreCode,
                mobilityOption = serviceCentre.value.options.mobilityOptions,
                selectedServiceType = serviceCentre.value.options.serviceOptions,
                service = serviceCentre.value.chosenServiceType,
                dateFrom = dateFrom,
                dateTo = dateTo,
                quantity = ServiceCentre.APPOINTMENT_BOOKING_TYRE_QUANTITY,
                calendarData = updatedViewState.viewData
            )
        }

        getOrUpdateTimeSlots()
    }

    /**
     * Builds the selected date from selectedYear, selectedMonth and selectedDay, then repeats the
     * request stored in latestTimeSlotRequest, so it can be called again to refresh.
     */
    fun getOrUpdateTimeSlots(){
        val date = Calendar.getInstance()
        date.set(Calendar.MONTH, selectedMonth)
        date.set(Calendar.DAY_OF_MONTH, selectedDay)
        date.set(Calendar.YEAR, selectedYear)

        // Cancelling first means only the newest request can update the flows.
        timeSlotsJob?.cancel()
        timeSlotsJob = viewModelScope.launch {

            // setTimeSlots or onGetTimeSlotFailed clears this; when the repository returns null
            // nothing else runs and loading stays true.
            findSlotViewState.update { updateViewStateFindSlot -> updateViewStateFindSlot.copy(loading = true) }

            when(val timeSlotResponse = appointmentBookingRepo.getTimeSlots(
                serviceCentre = serviceCentre.value,
                serviceType = latestTimeSlotRequest.value.service,
                mobilityOption = latestTimeSlotRequest.value.mobilityOption,
                selectedServices = latestTimeSlotRequest.value.selectedServiceType,
                dateFrom = latestTimeSlotRequest.value.dateFrom,
                dateUntil = latestTimeSlotRequest.value.dateTo
            )){        
                is Either.Success -> {
                    // Availability is checked against datesList as it is when the response
                    // arrives.
                    val availableDates = getAvailableDates(timeSlotResponse.data.timeSlots)
                    calendarData.update { calendarData ->
                        calendarData.copy(viewData =
                            CalendarData(
                                selectedDate = date,
                                changeMonth = latestTimeSlotRequest.value.calendarData.changeMonth,
                                currentPosition = latestTimeSlotRequest.value.calendarData.currentPosition,
                                maxDaysInMonth = latestTimeSlotRequest.value.calendarData.maxDaysInMonth,
                                dateAndAvailableSlotsList = availableDates,
                                currentDate = latestTimeSlotRequest.value.calendarData.currentDate,
                                selectedDay = selectedDay,
                                timeSlots = timeSlotResponse.data
                            ), null, false)
                    }

                    setSelectedOrPreselectedDay(selectedDay)
                    // After the grid, the list under it is filtered for the selected date.
                    setTimeSlots(timeSlotResponse.data, date.toLocalDate())
                }

                is Either.Failure -> {
                    onGetTimeSlotFailed(timeSlotResponse.error)
                }

                null -> {}
            }
        }
    }

    /**
     * With null, today's month and day are selected; otherwise day 1 of changeMonth's month. The
     * day count comes from cal, so changeMonth is expected to be in cal's month. For a 30-day
     * month, datesList gets days 1 to 30.
     */
    fun setUpCalendar(changeMonth: Calendar? = null) {
        val calendar = cal.clone() as Calendar
        val maxDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        var currentPosition = 0

        selectedDay = getSelectedDay(changeMonth)
        selectedMonth = getSelectedMonth(changeMonth)
        selectedYear = getSelectedYear(changeMonth)
        val date = Calendar.getInstance()
        date.set(selectedYear, selectedMonth, selectedDay)
        datesList.clear()
        // Starting from the 1st makes index i in datesList day i + 1.
        calendar[Calendar.DAY_OF_MONTH] = 1

        // Returns the index of selectedDay, e.g. day 1 gives 0 and day 15 gives 14.
        currentPosition = addDates(maxDaysInMonth, calendar, currentPosition)

        getAvailableTimeSlots(date, changeMonth, currentPosition, maxDaysInMonth)
    }

    private fun onGetTimeSlotFailed(timeSlotResponse: AppointmentError) {
        // Keeps the previous slot list and only clears loading and sets the error.
        findSlotViewState.update { state -> state.copy(loading = false, error = timeSlotResponse) }
    }

    private fun setCalendarMonth() {
        // Month name and year follow the device default locale.
        val dateFormat: DateFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        this@ABFindSlotViewModel.calendarMonth.update {
            dateFormat.format(cal.time)
        }
    }

    /**
     * Keeps only slots on selectedDay that start later than now; each entry pairs the start Date
     * with a string for start plus duration minutes, e.g. 10:00 with 45 gives 10:45. Any earlier
     * error is cleared.
     */
    private fun setTimeSlots(timeSlot: ABTimeSlotResponse, selectedDay:LocalDate){
        val slotList = arrayListOf<TimeSlot>()

        timeSlot.timeSlots.forEach {
            val date = it.time.toLocalDateTime().toLocalDate()

            if(selectedDay.isSameDay(date) && it.time.toLocalDateTime().isAfter(LocalDateTime.now())){
                val calendar = Calendar.getInstance()
                calendar.time = it.time.toLocalDateTime().toDate()
                val calculate = calendar.calculateDurationTime(it.duration)
                slotList.add(TimeSlot(it.time.toLocalDateTime().toDate(), calculate.getLocalDateAndTimeString()))
            }
        }

        findSlotViewState.update { state ->state.copy(loading = false,
            viewData = TimeAndDateData(selectedDay, slotList),
            error = null)
        }
    }

    /**
     * Produces one entry per datesList element, in order; a day counts as available if any slot
     * falls on it, even one already past, because only the yyyyMMdd text is compared.
     */
    private fun getAvailableDates(timeSlot: List<ABTimeSlotTimeAndDuration>): ArrayList<DateAndAvailableTime> {
        val timeList: ArrayList<DateAndAvailableTime> = ArrayList()
        val timeSlotTime = mapTimeSlotDates(timeSlot)

        datesList.forEach { date ->
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val timeSlot = timeSlotTime.firstOrNull { slot -> sdf.format(slot.time) == sdf.format(date) }
            if(timeSlot?.time != null){
                timeList.add(DateAndAvailableTime(date = date, availableTime = true))
            }else{
                timeList.add(DateAndAvailableTime(date = date, availableTime = false))
            }
        }

        return timeList
    }

    /**
     * Appends consecutive days until the list holds maxDaysInMonth entries, so datesList must be
     * cleared first; otherwise it returns the starting position unchanged.
     */
    private fun addDates(maxDaysInMonth: Int, monthCalendar: Calendar, currentPosition: Int): Int {
        var currentPos = currentPosition
        while (datesList.size < maxDaysInMonth) {
            // Records the index just before the day is appended, so it equals that day's list
            // position.
            if (monthCalendar[Calendar.DAY_OF_MONTH] == selectedDay) {
                currentPos = datesList.size
            }
            datesList.add(monthCalendar.time)
            monthCalendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return currentPos
    }

    private fun getSelectedYear(changeMonth: Calendar?) : Int{
        return if (changeMonth != null)
            changeMonth[Calendar.YEAR]
        else
            currentYear
    }

    private fun getSelectedMonth(changeMonth: Calendar?) : Int{
        return if (changeMonth != null)
            changeMonth[Calendar.MONTH]
        else
            currentMonth
    }

    /**
     * For a chosen month this is its first day, 1.
     */
    private fun getSelectedDay(changeMonth: Calendar?) : Int{
        return if (changeMonth != null)
            changeMonth.getActualMinimum(Calendar.DAY_OF_MONTH)
        else
            currentDay
    }

    /**
     * Changes the receiver itself; setTimeSlots passes a fresh Calendar per slot.
     */
    private fun Calendar.calculateDurationTime(duration: Int): Calendar {
        this.add(Calendar.MINUTE, duration)
        return this
    }

    /**
     * Truncates each slot to the start of its day and keeps the duration as text; only used for
     * day matching in getAvailableDates.
     */
    private fun mapTimeSlotDates(timeSlots: List<ABTimeSlotTimeAndDuration>) :ArrayList<TimeSlot> {
        val mappedDates : ArrayList<TimeSlot> = ArrayList()
        timeSlots.forEach { timeSlot ->
            mappedDates.add(TimeSlot(time = timeSlot.time.toLocalDateTime().toLocalDate().toDate(),
                duration = timeSlot.duration.toString()
            ))
        }

        return mappedDates
    }
}

fun LocalDateTime.isAfterNow(toLocalDateTime: LocalDateTime): Boolean {
    Logger.getLogger("[R8]")
        .severe("Shaking error: Missing method in com.sydadex.alphaguide.features.appointmentbooking.view.findslot.ABFindSlotViewModelKt: boolean isAfterNow(java.time.LocalDateTime,java.time.LocalDateTime)")
    throw RuntimeException("Shaking error: Missing method in com.sydadex.alphaguide.features.appointmentbooking.view.findslot.ABFindSlotViewModelKt: boolean isAfterNow(java.time.LocalDateTime,java.time.LocalDateTime)")
}

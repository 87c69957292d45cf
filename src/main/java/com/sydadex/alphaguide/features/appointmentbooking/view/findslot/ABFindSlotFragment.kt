/*
 * Shows a date strip and time slots for one service centre, and leads to the booking summary once
 * a slot is confirmed. onCreateView inflates a view binding, but only hands its root to a Compose
 * screen as the calendar view. The fragment itself returns a ComposeView. It passes the service
 * centre to the view model, asks it to load the calendar, then collects its calendar state. Each
 * new state is drawn as either an error dialog or a fresh calendar adapter. Day clicks and the
 * confirm button report back through the view model or navigation. onAttach must set the
 * interactor before onResume runs.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.findslot

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.analytics.RegisterComposeScreenTracking
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.utils.toLocalDate
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ABOptionsResponse
import com.sydadex.alphaguide.features.appointmentbooking.api.models.ServiceCentre
import com.sydadex.alphaguide.features.appointmentbooking.data.AppointmentError
import com.sydadex.alphaguide.features.appointmentbooking.databinding.AbFindSlotFragmentBinding
import com.sydadex.alphaguide.features.appointmentbooking.view.ABCalendarAdapter
import com.sydadex.alphaguide.features.appointmentbooking.view.ABViewDataDialogs
import com.sydadex.alphaguide.features.appointmentbooking.view.CalendarValues
import com.sydadex.alphaguide.features.appointmentbooking.view.ViewStateCalendar
import com.sydadex.alphaguide.features.appointmentbooking.view.models.CalendarData
import com.sydadex.alphaguide.features.appointmentbooking.view.models.SummaryData
import com.sydadex.alphaguide.features.appointmentbooking.view.renderDialog
import com.sydadex.alphaguide.features.appointmentbooking.view.showDynamicErrorPopUp
import com.sydadex.alphaguide.features.appointmentbooking.view.showNoInternetDialog
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.utils.drawBehindStatusBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale

class ABFindSlotFragment : Fragment() {
    /**
     * Assigned in onCreateView, so onViewCreated, onResume and the calendar methods depend on that
     * having run first.
     */
    lateinit var binding: AbFindSlotFragmentBinding
    /**
     * Set in onAttach by casting the host context, so a host that does not implement
     * FragmentInteractor throws a ClassCastException there.
     */
    lateinit var fragmentInteractor: FragmentInteractor
    val args: ABFindSlotFragmentArgs by navArgs()
    internal val viewModel: ABFindSlotViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AbFindSlotFragmentBinding.inflate(inflater, container, false)


        // Runs on every onCreateView, so a view rebuilt from the back stack sets the centre again
        // and requests calendar data again.
        viewModel.setServiceCentre(args.serviceCentre)
        viewModel.setCalendarAndMonth()
        return ComposeView(requireContext()).apply {
            setContent {
                // Recomposes whenever the view model emits a new calendar state.
                val state = viewModel.calendarData.collectAsState()

                RegisterComposeScreenTracking(AnalyticsKeys.Home.AppointmentBooking.timeSlotSelectorViewOpened)
                // This runs in an effect keyed on the state, so it repeats only when the state
                // changes, and each run with data builds a new adapter and re-applies the
                // selection.
                LaunchedEffect(state.value) {
                    renderCalendarState(state.value)
                }
                AlphabetTheme {
                    ABFindSlotScreen(
                        viewModel = viewModel,
                        onBackClicked = remember(this@ABFindSlotFragment) {
                            {
                                AnalyticsModule.analyticsDelegate.trackEvent(AnalyticsKeys.Home.AppointmentBooking.timeSlotSelectorCloseClicked)
                                findNavController().navigateUp()
                            }
                        },
                        calendarView = binding.root,
                        onConfirmButtonClicked =
                            remember(this@ABFindSlotFragment) {
                                { calendarValues: CalendarValues -> onConfirmButtonClicked(calendarValues) }
                            },
                        serviceCentre = args.serviceCentre,
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts with the confirm button disabled, before any data arrives.
        viewModel.enabledButtonState.value = false
        // Traced through setRecyclerViewScrollBehaviour(1, 2): 1 is not above 2, and 2 - 1 = 1 is
        // below 2, so it scrolls to position 1.
        initialCalendarData()
    }

    fun renderCalendarState(calendarDataState: ViewStateCalendar) {
        // An error wins over any view data, and the return means the calendar is not rebuilt while
        // an error is present.
        calendarDataState.error?.let {
            renderViewStateError(it)
            return
        }

        // An empty date list leaves the RecyclerView untouched, keeping it in whatever state it
        // had before.
        if (calendarDataState.viewData.dateAndAvailableSlotsList.isNotEmpty())
            setupCalendar(calendarDataState.viewData)
    }

    fun renderViewStateError(state: AppointmentError) {
        when (state) {
            AppointmentError.Generic -> {
                // Retry reloads through setCalendarAndMonth, and its result comes back through the
                // same state flow; cancel does nothing and stays on this screen.
                renderDialog(
                    ABViewDataDialogs.createGenericErrorPopup(
                        buttonAction = { viewModel.setCalendarAndMonth() },
                        cancelAction = { },
                    )
                )
            }

            // Unlike the generic error, cancelling here leaves for home instead of staying.
            AppointmentError.NoInternet -> showNoInternetDialog(
                tryAgainAction = { viewModel.setCalendarAndMonth() },
                cancelAction = {
                    findNavController().navigate(ABFindSlotFragmentDirections.navigateToHome())
                })

            is AppointmentError.UserNotAllowed -> {
                // Shows the server-provided reason text and offers no retry action.
                showDynamicErrorPopUp(
                    errorMessage = state.reason.error
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, so coming back from another screen hides the bottom navigation
        // and toolbar again.
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.hideToolbar(true)
        activity?.drawBehindStatusBar(binding.root)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentInteractor = context as FragmentInteractor
    }

    fun initialCalendarData() {
        setRecyclerViewScrollBehaviour(1, 2)
    }

    fun setupCalendar(calendarData: CalendarData) {
        // Visible only once real dates exist, because this is reached only with a non-empty list.
        binding.calendarRecyclerView.visibility = View.VISIBLE

        // Every call replaces the layout manager and adapter, so the click listener must be
        // attached to the newly returned adapter.
        val adapter = setupRecyclerView(calendarData)
        setRecyclerViewScrollBehaviour(calendarData.currentPosition, calendarData.maxDaysInMonth)
        onCalendarItemClicked(calendarData, adapter)

        // When a month change is present, the preselected day depends on whether it equals
        // currentDate, and the slots are taken for selectedDate instead of currentDate.
        calendarData.changeMonth?.let { month ->
            if (month == calendarData.currentDate) {
                // Returning to the current month preselects today's day of month from the device
                // clock.
                val calender = Calendar.getInstance()
                viewModel.setSelectedOrPreselectedDay(calender[Calendar.DAY_OF_MONTH])
            } else {
                viewModel.setSelectedOrPreselectedDay(month.firstDayOfWeek)
            }
            viewModel.setCalendarItem(calendarData.timeSlots, calendarData.selectedDate)

            // Skips the default path below so the preselection is not overwritten.
            return
        }

        // Without a month change, the state's selectedDay is preselected and slots are built for
        // currentDate.
        viewModel.setSelectedOrPreselectedDay(calendarData.selectedDay)
        viewModel.setCalendarItem(calendarData.timeSlots, calendarData.currentDate)
    }

    fun onConfirmButtonClicked(calendarValues: CalendarValues) {
        // The day is sent as the short weekday name in the device locale, for example "Mon" under
        // an English locale.
        AnalyticsModule.analyticsDelegate.trackEvent(
            AnalyticsKeys.Home.AppointmentBooking.timeSlotSelectorConfirmClicked(
                dayOfWeek = calendarValues.selectedDate.toLocalDate().dayOfWeek.getDisplayName(
                    TextStyle.SHORT,
                    Locale.getDefault()
                ),
                time = calendarValues.timeslotString,
            )
        )

        // The summary gets a single-element mobility list holding the chosen option and a fixed
        // quantity, while the copied service centre keeps its service options and chosen type
        // unchanged.
        findNavController().navigate(
            ABFindSlotFragmentDirections.navigateToSummaryScreen(
                SummaryData(
                    centreCode = args.serviceCentre.centreCode,
                    quantity = ServiceCentre.APPOINTMENT_BOOKING_TYRE_QUANTITY,
                    service = args.serviceCentre.chosenServiceType,
                    startTime = calendarValues.timeslotString,
                    date = calendarValues.selectedDate,
                    location = SummaryData.getAddressString(args.serviceCentre),
                    optionsData = ABOptionsResponse(
                        mobilityOptions = listOf(
                            calendarValues.mobilityOptions,
                        ),
                        serviceOptions = args.serviceCentre.options.serviceOptions,
                    ),
                ),
                args.serviceCentre.copy(
                    options = args.serviceCentre.options.copy(
                        mobilityOptions = listOf(
                            calendarValues.mobilityOptions,
                        ),
                        serviceOptions = args.serviceCentre.options.serviceOptions
                    ),
                    chosenServiceType = args.serviceCentre.chosenServiceType
                )
            )
        )
    }

    fun onCalendarItemClicked(
        calendarData: CalendarData,
        calendarAdapter: ABCalendarAdapter,
    ) {
        calendarAdapter.setOnItemClickListener(object : ABCalendarAdapter.OnCalendarItemClicked {
            override fun onItemClick(position: Int) {
                // The position indexes dateAndAvailableSlotsList from the data this adapter was
                // built with, and the Calendar is only used to pull out the day of month.
                val clickedDate = Calendar.getInstance()
                clickedDate.time = calendarData.dateAndAvailableSlotsList[position].date

                // Each day click disables confirm again before the new day's slots are set.
                viewModel.enabledButtonState.value = false
                viewModel.setSelectedOrPreselectedDay(clickedDate[Calendar.DAY_OF_MONTH])
                viewModel.setCalendarItem(calendarData.timeSlots, clickedDate)
            }
        })
    }

    // Past the third day, scrolls back by three so earlier days stay visible
    fun setRecyclerViewScrollBehaviour(currentPosition: Int, maxDaysInMonth: Int) {
        // For example, position 10 scrolls to 7, while positions 0 to 2 scroll to themselves; both
        // remaining branches make the same call.
        if (currentPosition > 2) {
            binding.calendarRecyclerView.scrollToPosition(currentPosition - 3)
        } else if (maxDaysInMonth - currentPosition < 2) {
            binding.calendarRecyclerView.scrollToPosition(currentPosition)
        } else {
            binding.calendarRecyclerView.scrollToPosition(currentPosition)
        }
    }

    fun setupRecyclerView(calendarData: CalendarData): ABCalendarAdapter {
        // Horizontal and not reversed, so index 0 is the leftmost day.
        val linearLayoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL,
            false,
        )

        // The "EEE" pattern gives abbreviated weekday names in the device locale for the adapter's
        // day labels.
        val dateFormatDay = SimpleDateFormat("EEE", Locale.getDefault())

        binding.calendarRecyclerView.layoutManager = linearLayoutManager

        val calendarAdapter = ABCalendarAdapter(
            requireContext(),
            calendarData.dateAndAvailableSlotsList,
            calendarData.currentDate,
            calendarData.changeMonth,
            dateFormatDay,
        )
        // Setting a new adapter drops the previous adapter and its listener from the RecyclerView.
        binding.calendarRecyclerView.adapter = calendarAdapter

        return calendarAdapter
    }
}

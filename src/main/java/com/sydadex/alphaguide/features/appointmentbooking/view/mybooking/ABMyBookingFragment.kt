/*
 * Shows the user's saved appointment bookings as a Compose screen inside a fragment, with a bottom
 * sheet of actions for one chosen booking. Tapping a booking's options stores that booking in
 * remembered state and opens the sheet. Each menu action reads that state to show the cancel
 * popup, add the booking to the calendar after a permission request, share it as text, call the
 * workshop, open directions, or remove it. Removing a booking closes the sheet and shows a
 * snackbar whose action adds the same booking back through the view model. onAttach must run
 * first, because it sets the fragmentInteractor that onViewCreated uses to hide the host's chrome.
 */
package com.sydadex.alphaguide.features.appointmentbooking.view.mybooking

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.analytics.AnalyticsModule
import com.sydadex.alphaguide.common.SnackbarBuilder
import com.sydadex.alphaguide.core.theme.AlphabetTheme
import com.sydadex.alphaguide.core.utils.convertHoursMinutesToMillis
import com.sydadex.alphaguide.core.utils.gotoSystemSettings
import com.sydadex.alphaguide.features.appointmentbooking.view.CalendarInfo
import com.sydadex.alphaguide.features.appointmentbooking.view.CalendarStatus
import com.sydadex.alphaguide.features.appointmentbooking.view.CalendarUtil
import com.sydadex.alphaguide.features.appointmentbooking.view.getDisplayFormattedDate
import com.sydadex.alphaguide.features.appointmentbooking.view.models.UserBooking
import com.sydadex.alphaguide.processor.AnalyticsKeys
import com.sydadex.alphaguide.redesign.FragmentInteractor
import com.sydadex.alphaguide.redesign.composeviews.AlphabetSnackBar
import com.sydadex.alphaguide.redesign.customview.PopUpAlertDialog
import com.sydadex.alphaguide.utils.MapUtils
import com.sydadex.alphaguide.utils.MiscUtils
import com.sydadex.alphaguide.utils.popup
import com.sydadex.alphaguide.utils.showAlphabetSnackbar
import com.permissionx.guolindev.PermissionX
import java.util.GregorianCalendar
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A fragment whose whole UI is composed; host-level behaviour is delegated to the attached
 * activity through FragmentInteractor.
 */
class ABMyBookingFragment : Fragment() {

    /**
     * Resolved by Koin. Its myBookings state feeds the list, and it persists both removals and the
     * snackbar's re-add.
     */
    internal val viewModel: ABMyBookingViewModel by viewModel()
    /**
     * Assigned in onAttach by casting the host context. Reading it before attachment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragmentInteractor: FragmentInteractor

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A plain ComposeView is returned, so everything visible is built by SetMyBookingContent
        // under AlphabetTheme.
        return ComposeView(requireContext()).apply {
            setContent {
                AlphabetTheme {
                    SetMyBookingContent()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onAttach, so fragmentInteractor is already set when setFragmentBehaviour
        // calls it.
        setFragmentBehaviour()
    }

    /**
     * Asks the host activity to hide its toolbar, bottom navigation and hero back button while
     * this screen is showing.
     */
    fun setFragmentBehaviour() {
        fragmentInteractor.hideToolbar(true)
        fragmentInteractor.hideBottomNavigation()
        fragmentInteractor.showHeroBackButton(false)
    }

    /**
     * Lays out a modal bottom sheet over a Scaffold. userBooking is the one shared selection:
     * every menu action and the snackbar's action read it at the moment they run.
     */
    @Composable
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    fun SetMyBookingContent() {

        val scope = rememberCoroutineScope()
        // The collected state object is passed unchanged to ABMyBookingScreen, which reads the
        // list from it.
        val bookingList = viewModel.myBookings.collectAsState()
        // Starts as a default UserBooking(). It survives recomposition through remember, but it is
        // not saved across configuration changes.
        var userBooking: UserBooking by remember { mutableStateOf(UserBooking()) }
        val sheetState =
            rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
        val scaffoldState = rememberScaffoldState()

        // Keyed on scope and sheetState, so the same lambda instance is reused and can be captured
        // by the menu and screen callbacks.
        val onOpenSwipeableList: (Boolean, UserBooking?) -> Unit = remember(scope, sheetState) {
            { isOpen: Boolean, clickedBooking: UserBooking? ->
                if (isOpen) {
                    // The booking is stored before the sheet is shown, so an action tapped while
                    // it opens acts on it. A null clickedBooking keeps the previous booking.
                    scope.launch {
                        clickedBooking?.let {
                            userBooking = it
                        }
                        sheetState.show()
                    }
                } else {
                    // The hide branch ignores the booking argument, so userBooking keeps the last
                    // selection after the sheet closes.
                    scope.launch { sheetState.hide() }
                }
            }
        }
        // Both strings are resolved during composition because stringResource is composable and
        // cannot be called inside the lambda below.
        val removeBookingMessage =
            stringResource(id = R.string.appointment_booking_mybookings_snackbar_deleted_message)
        val removeBookingButtonText =
            stringResource(id = R.string.appointment_booking_mybookings_snackbar_deleted_button)

        // Shows the deletion snackbar in the composition scope. showSnackbar suspends until the
        // snackbar is dismissed or its action is tapped, and its result is not inspected here; the
        // action itself is handled by the AlphabetSnackBar in the SnackbarHost.
        val onDeleteBooking: (Boolean) -> Unit = remember(
            scope,
            scaffoldState,
            removeBookingMessage,
            removeBookingButtonText
        ) {
            { doAction: Boolean ->
                scope.launch {
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = removeBookingMessage,
                        actionLabel = removeBookingButtonText
                    )
                }
                Unit
            }
        }

        // Remembered without keys, so the action lambdas are built only once, in the first
        // composition. They still see the current selection because they read userBooking through
        // its state delegate each time they run.
        val menuList = remember {
            // Removal runs in this order: the booking is deleted from the data store, the sheet is
            // hidden, and the undo snackbar is shown.
            menuList(
                modifyBookingAction = {
                    showCancelMyAppointmentPopup(userBooking)
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.AppointmentBooking.myBookingOptionsModifyCancelClicked
                    )
                },
                addToCalendarAction = {
                    permissionCheckForCalender(userBooking)
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.AppointmentBooking.myBookingOptionsAddToCalendarClicked
                    )
                },
                shareBookingAction = {
                    sendTextMessage(userBooking)
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.AppointmentBooking.myBookingOptionsShareClicked
                    )
                },
                callWorkshopAction = {
                    MiscUtils.callPhoneNumber(
                        requireContext(),
                        userBooking.serviceCenter.phoneNr
                    )
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.AppointmentBooking.myBookingsOptionsCallWorkshopClicked
                    )
                },
                directionAction = {
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.AppointmentBooking.myBookingsOptionsDirectionsClicked
                    )
                    MapUtils.directions(
                        requireActivity(),
                        userBooking.serviceCenter.lat,
                        userBooking.serviceCenter.lng,
                    )
                },
                removeFromListAction = {
                    viewModel.removeBookingFromDataStore(userBooking)
                    onOpenSwipeableList(false, null)
                    onDeleteBooking(true)
                    AnalyticsModule.analyticsDelegate.trackEvent(
                        AnalyticsKeys.Home.AppointmentBooking.myBookingsOptionsRemoveClicked
                    )
                }
            )
        }
        // navigationBarsPadding keeps the sheet and the content clear of the system navigation
        // bar. The sheet's onClose passes UserBooking.empty(), but the hide path does not use it.
        ModalBottomSheetLayout(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            sheetState = sheetState,
            sheetShape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            sheetElevation = 8.dp,
            sheetContent = {
                CompleteOptionList(
                    menuList = menuList,
                    onClose = remember(onOpenSwipeableList) {
                        { onOpenSwipeableList(false, UserBooking.empty()) }
                    },
                )
            },
            content = {
                Scaffold(
                    scaffoldState = scaffoldState,
                    modifier = Modifier.fillMaxSize(),
                    snackbarHost = { snackBarHost ->
                        SnackbarHost(hostState = snackBarHost) { data ->
                            AlphabetSnackBar(
                                text = data.message,
                                actionText = data.actionLabel,
                                action = remember(this) {
                                    {
                                        // The undo action adds back whatever userBooking holds.
                                        // After a removal this is still the removed booking,
                                        // because closing the sheet does not change the selection.
                                        viewModel.addBookingToDataStore(userBooking)
                                    }
                                }
                            )
                        }
                    }
                ) {
                    // Receives the collected bookings and the fragment's view lifecycle owner.
                    // Back and options clicks are routed to the callbacks defined here.
                    ABMyBookingScreen(
                        onBack = remember(this) {
                            {
                                // Pops this destination from the navigation back stack.
                                findNavController().navigateUp()
                            }
                        },
                        onBookingOptionsClicked = remember(onOpenSwipeableList) {
                            { clickedBooking: UserBooking ->
                                AnalyticsModule.analyticsDelegate.trackEvent(
                                    AnalyticsKeys.Home.AppointmentBooking.myBookingsBookingOptionsClicked
                                )
                                // Passes the tapped booking, so it replaces the stored selection
                                // before the sheet is shown.
                                onOpenSwipeableList(true, clickedBooking)
                            }
                        },
                        viewLifecycleOwner = viewLifecycleOwner,
                        userBookingState = bookingList
                    )
                }
            }
        )
    }

    /**
     * Builds an ACTION_SEND intent with a plain-text body and opens it through the system chooser.
     */
    fun sendTextMessage(userBooking: UserBooking) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val message = getString(R.string.appointment_booking_mybookings_options_menu_sharemessage)
        // The date, start time and workshop phone number are substituted, in that order, into the
        // format specifiers of the share message resource.
        val text = String.format(
            message,
            getDisplayFormattedDate(userBooking.date),
            userBooking.startTime,
            userBooking.serviceCenter.phoneNr
        )
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.type = "text/plain"
        // The chooser title is the fixed literal "send Text", not a string resource.
        startActivity(Intent.createChooser(sendIntent, "send Text"))
    }

    /**
     * Booking changes are not made in the app. The INFO popup explains this, and its one button
     * dials the service centre's phone number.
     */
    fun showCancelMyAppointmentPopup(userBooking: UserBooking): PopUpAlertDialog? = popup {
        type = PopUpAlertDialog.TYPE.INFO
        title = getString(R.string.appointment_booking_mybookings_options_cancelbooking)
        text(getString(R.string.appointment_booking_mybookings_options_cancelbooking_details))
        button {
            text = getString(R.string.appointment_booking_mybookings_options_callprovider)
            action {
                MiscUtils.callPhoneNumber(requireContext(), userBooking.serviceCenter.phoneNr)
            }
        }
    }

    /**
     * Requests both calendar permissions. The event is added only when every permission is
     * granted; the explanation callback and the denial path both show permissionDeniedDialog.
     */
    fun permissionCheckForCalender(userBooking: UserBooking) {
        val permissionInitializer = PermissionX.init(this)
        permissionInitializer
            .permissions(
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
            )
            .onExplainRequestReason { _, _ -> permissionDeniedDialog() }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    addEventToCalender(userBooking)
                } else {
                    permissionDeniedDialog()
                }
            }
    }

    fun permissionDeniedDialog() {

        // The dialog cannot be cancelled, so the user must choose. Yes opens the system settings
        // to grant the permission there; No only dismisses the dialog.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle(R.string.appointment_booking_mybookings_options_title_calendarpermission)
            .setMessage(R.string.appointment_booking_mybookings_options_description_calendarpermission)
            .setPositiveButton(
                R.string.generic_button_yes,
                DialogInterface.OnClickListener { _, _ -> context?.gotoSystemSettings() }
            )
            .setNegativeButton(
                R.string.generic_no,
                DialogInterface.OnClickListener { _, _ -> })
            .show()
    }

    /**
     * Does nothing when the fragment is not attached to an activity. Otherwise it anchors the
     * snackbar to the activity's content view, and the message is resolved inside the composable
     * content.
     */
    fun showTopSnackBar(iconResId: Int, @StringRes message: Int) {
        activity?.let {
            it.showAlphabetSnackbar(
                container = activity?.findViewById(android.R.id.content),
                content = {
                    AlphabetSnackBar(
                        text = stringResource(id = message),
                        leftIcon = iconResId
                    )
                }
            )
        }
    }

    /**
     * Turns a booking into a calendar event and reports the outcome that CalendarUtil returns.
     */
    fun addEventToCalender(userBooking: UserBooking) {
        val calendar = GregorianCalendar()
        calendar.time = userBooking.date
        // The event start is the booking date's epoch milliseconds plus the offset returned by
        // convertHoursMinutesToMillis for startTime. For example, if the date is 1,000,000 ms and
        // the offset is 34,200,000 ms, the start is 35,200,000 ms.
        val startMillis = calendar.timeInMillis + userBooking.startTime.convertHoursMinutesToMillis()
        // Only a title, a description and a start time are passed. The description joins address,
        // zip code and city as "address, zip city".
        val calenderEvent = CalendarUtil(requireContext()).addEvent(
            CalendarInfo(
                title = userBooking.serviceCenter.name,
                description = "${userBooking.serviceCenter.address}, ${userBooking.serviceCenter.zipCode} ${userBooking.serviceCenter.city}",
                startTime = startMillis
            )
        )
        // Added and AlreadyAdded both show a checkmark top snackbar, each with its own message.
        // NoCalendarAccount uses a long snackbar instead.
        when (calenderEvent) {
            CalendarStatus.Added -> {
                showTopSnackBar(
                    iconResId = R.drawable.ico_checkmark,
                    message = R.string.appointment_booking_mybookings_options_addedtocalendar
                )
            }
            CalendarStatus.AlreadyAdded -> {
                showTopSnackBar(
                    iconResId = R.drawable.ico_checkmark,
                    message = R.string.appointment_booking_mybookings_options_alreadyaddedtocalendar
                )
            }
            CalendarStatus.NoCalendarAccount -> {
                // view is null once the view has been destroyed; in that case no message is shown.
                view?.let {
                    SnackbarBuilder.makeLongSnackbar(
                        it,
                        R.string.appointment_booking_mybookings_options_calendarnotfound
                    ).show()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentInteractor, or this cast throws
        // ClassCastException at attach time.
        fragmentInteractor = context as FragmentInteractor
    }
}

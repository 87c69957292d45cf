package com.sydadex.alphaguide.processor

// Analytics events; each one supplies its analytics key and its properties.
sealed class AnalyticsKeys {
    /**
     * Returns a fixed string for each event. Whatever consumes it sees only this string, not the
     * object name, so changing a string changes the event that is recorded.
     */
    abstract fun analyticsKey(): String

    /**
     * Property values are always strings, so numbers or flags must be turned into text before they
     * are put in the map. Every event here returns an empty map except
     * mobilitySelectorOptionClicked.
     */
    abstract fun properties(): kotlin.collections.Map<String, String>

    /**
     * Home and AppointmentBooking do not extend AnalyticsKeys. They only group names, as in
     * Home.AppointmentBooking.mapViewOpened, and are never events themselves.
     */
    sealed class Home {
        sealed class AppointmentBooking {

            object mapViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object mapSearchClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_search_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object mapLocateMeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_locate_me_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The key speaks of a service partner rather than a pin. Match on the string, not the
             * object name.
             */
            object mapPinClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_service_partner_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * This key has no "map_view" segment, unlike the other map events above.
             */
            object mapServiceDetailsShown : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_service_partner_bottomsheet_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object mapSelectServicesButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_service_partner_select_services_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()

            }

            /**
             * The key reports the "damaged" choice, whatever the object name says. Anything that
             * reads these events sees only the key.
             */
            object carStatusAppointmentBookingYesClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_car_status_damaged_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carStatusViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_car_status_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object timeSlotSelectorCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_timeslots_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object mobilitySelectorOpened : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_mobility_options_bottomsheet_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object mobilitySelectorClosed: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_mobility_options_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * This is the only event that carries data. As a data class, two instances with the
             * same mobility are equal, and a new instance is needed for each value.
             */
            data class mobilitySelectorOptionClicked(val mobility: String) : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_mobility_options_option_clicked"

                /**
                 * There is exactly one entry, "mobility", holding the value passed in. For
                 * example, mobilitySelectorOptionClicked("x") yields {"mobility": "x"}.
                 */
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("mobility" to mobility)
            }

            object confirmBookingViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_confirm_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object confirmBookingConfirmButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_confirm_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object confirmBookingCloseButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_confirm_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The keys from here on start with "my_bookings" instead of "appointment_booking",
             * although these objects stay in the same group.
             */
            object myBookingsViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "my_bookings_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object myBookingsCloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsOptionsSelectorOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_bottomsheet_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * The singular "myBooking" prefix here and on the next two objects is only part of the
             * name. Their keys still start with "my_bookings".
             */
            object myBookingOptionsModifyCancelClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingOptionsAddToCalendarClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_add_to_calendar_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingOptionsShareClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_share_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsOptionsCloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * This key extends the prefix of myBookingOptionsModifyCancelClicked, so matching by
             * prefix would catch both events.
             */
            object myBookingsCancelBottomSheetOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_bottomsheet_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsOptionsCancelCloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsCancelCallClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_call_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsBookingOptionsClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsOptionsCallWorkshopClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_call_workshop_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsOptionsDirectionsClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_directions_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsOptionsRemoveClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_remove_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

        }
    }
}

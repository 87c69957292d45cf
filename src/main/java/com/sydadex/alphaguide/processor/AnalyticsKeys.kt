package com.sydadex.alphaguide.processor

// Analytics events, each with its key and the properties sent along with it.
sealed class AnalyticsKeys {

    /**
     * Each event returns a fixed literal key, and that string is the name that gets sent. Renaming
     * the Kotlin object leaves the sent name unchanged, but editing the string changes it.
     */
    abstract fun analyticsKey(): String
    /**
     * Every event returns an empty map except FAQS.displayedTopic.
     */
    abstract fun properties(): kotlin.collections.Map<String, String>

    /**
     * General, Help and Home and their nested sealed classes do not extend AnalyticsKeys and only
     * group events. The leaf objects and the displayedTopic class are the only subtypes, so an
     * exhaustive when over AnalyticsKeys must name those leaves by their full nested path.
     */
    sealed class General {
        sealed class AppLaunch {
            /**
             * Keys do not follow member names, as with load, which sends "app_opened". Search by
             * the key string, not by the object name.
             */
            object load : AnalyticsKeys() {
                override fun analyticsKey(): String { return "app_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
        sealed class AppSentToBackground {
            object sendToBackground : AnalyticsKeys() {
                override fun analyticsKey(): String { return "app_sent_to_background" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
        sealed class AppTerminate {
            object terminate : AnalyticsKeys() {
                override fun analyticsKey(): String { return "app_terminated" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
        // All six consent keys share the prefix "user_consent_required_view_", so a prefix filter
        // can select them together.
        sealed class UserConsent {
            object checkboxClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "user_consent_required_view_terms_checkbox_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "user_consent_required_view_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object continueClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "user_consent_required_view_continue_button_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object dataPolicyLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "user_consent_required_view_datapolicy_link_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "user_consent_required_view_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object termsLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "user_consent_required_view_terms_link_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
    }

    sealed class Help {
        sealed class BOT {
            object closedBOT : AnalyticsKeys() {
                override fun analyticsKey(): String { return "bot_closed" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * The name says started, but the key sent is "bot_opened".
             */
            object startedBOT : AnalyticsKeys() {
                override fun analyticsKey(): String { return "bot_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
        sealed class CorporateHotline {
            object displayedHotlineNumber : AnalyticsKeys() {
                override fun analyticsKey(): String { return "corporate_hotline_number_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
        sealed class FAQS {
            /**
             * This is the only event whose properties depend on the instance. Because it is a data
             * class, two instances with the same title are equal. For example,
             * displayedTopic("Charging") sends "faq_topic_opened" with properties {"title" to
             * "Charging"}.
             */
            data class displayedTopic(val title:String) : AnalyticsKeys() {
                override fun analyticsKey(): String { return "faq_topic_opened" }
                /**
                 * The map always holds exactly one entry, "title". An empty title is still sent as
                 * an empty string. Calling toString on a String returns the same text.
                 */
                override fun properties(): kotlin.collections.Map<String, String> { return mapOf( "title" to title.toString() ) }
            }
        }
        sealed class Feedback {
            /**
             * The name says sent, but the key is "send_feedback_clicked", which records the click
             * rather than a confirmed send.
             */
            object sentFeedback : AnalyticsKeys() {
                override fun analyticsKey(): String { return "send_feedback_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
        sealed class Screen {
            /**
             * The key for the first Help view is "help_opened", not a name built from
             * startFirstView.
             */
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String { return "help_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
    }

    sealed class Home {
        sealed class AppointmentBooking {
            object appointmentBookingFindServiceClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_view_find_service_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object appointmentBookingMyBookingsClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_view_my_bookings_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * This key has no "view" segment, unlike the other appointment_booking_view_ keys, so
             * a prefix filter on appointment_booking_view_ misses it.
             */
            object appointmentBookingServiceBookingCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object appointmentBookingServiceBookingPageOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_view_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object appointmentBookingTyreChangeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_view_tyre_change_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            // view available services
            object availableServicesCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_available_services_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object availableServicesConfirmClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_available_services_confirm_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object availableServicesViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_available_services_view_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            // view booking confirmation
            object bookingConfirmedCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_booked_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object bookingConfirmedOkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_booked_ok_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object bookingConfirmedViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_booked_view_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * This object is named Closed, but the key records the xclose click on the contact
             * bottom sheet.
             */
            object carStatusAppointmentBookingBottomSheetClosed : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_contact_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object carStatusAppointmentBookingBottomSheetOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_contact_bottomsheet_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object carStatusAppointmentBookingCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * A "No" click is sent as "no_damages_clicked".
             */
            object carStatusAppointmentBookingNoClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_no_damages_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
    }
}

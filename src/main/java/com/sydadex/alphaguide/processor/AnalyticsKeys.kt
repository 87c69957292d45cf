/*
 * Defines a closed catalogue of analytics events. Every leaf is a singleton object, a data object
 * or a data class that extends AnalyticsKeys and answers two questions: the event's key string and
 * its property map. The nested sealed classes hold no state and are never instantiated; they only
 * build qualified names such as AnalyticsKeys.Home.Fines.paidAFine. A caller picks or constructs a
 * leaf, then reads analyticsKey() and properties() in any order; neither call has side effects,
 * and repeated calls on one instance give equal results. Parameterised events turn their
 * constructor values into String entries, so every property value reaches the consumer as text.
 */
package com.sydadex.alphaguide.processor

// Analytics events, each with its key and the properties sent along with it.
// Analytics events; each one supplies its analytics key and its properties.
/**
 * Every event object below extends AnalyticsKeys directly, so the nested sealed classes only group
 * names and have no subclasses of their own.
 */
// Analytics events for the Home screens: LCV checklist, licence check, mileage tracker and
// mileage update. Each leaf type supplies an analytics key and its properties.
// Analytics events for the Home screen's Nordic tax reporting and roadside
// assistance flows, each with its analytics key and its properties map.
// This file shows part 8 of 13 of the AnalyticsKeys class: the analytics events
// nested under Home, namely the Screen, ServiceRequest and SmartCharging groups.
// It uses the listed members from other parts:
//   fun analyticsKey(): String
//   fun properties(): kotlin.collections.Map<String, String>
//   class Map (it shadows kotlin.collections.Map here, so that type is written out in full)
// The nested Home and Map groups, with their analytics event objects and data classes.
// Members overridden here but declared elsewhere in AnalyticsKeys:
//   abstract fun analyticsKey(): String
//   abstract fun properties(): kotlin.collections.Map<String, String>
/**
 * Every event is an object or data class deriving directly from this class, so a `when` over
 * AnalyticsKeys must cover each leaf; adding a key breaks exhaustive `when` expressions until they
 * handle it.
 */
// Onboarding analytics keys: each object returns its analytics key string and an empty property map.
// Nested onboarding analytics key objects. Each object supplies its analytics key
// string and an empty property map.
// Analytics keys for the profile, settings and general screens, each giving its
// analytics key and properties.
sealed class AnalyticsKeys {
    /**
     * Returns the literal event name. Every leaf returns a fixed string whatever its constructor
     * values, so two instances of the same data class always share a key, and the variable part of
     * an event lives only in properties(). The key often differs from the object name (load sends
     * app_opened), so search for the key text, not the Kotlin name, when tracing an event.
     */
    abstract fun analyticsKey(): String
    /**
     * Returns the values sent with the event, keyed by property name. Events without parameters
     * return an empty map; parameterised ones build a new map from their fields on every call.
     * Keys and values are both String, so Boolean fields are converted with toString() and numbers
     * arrive already formatted by the caller. For example, Home.Fines.displaySpecificFine(true)
     * yields {fineIsUnPaid=true}, where the value is the text "true".
     */
    abstract fun properties(): kotlin.collections.Map<String, String>

    /**
     * Lifecycle and consent events. Each lifecycle event sits alone in its own nested sealed
     * class, so callers write the full path AnalyticsKeys.General.AppLaunch.load, and a new
     * lifecycle event needs either a new group or a place in an existing one.
     */
    sealed class General {
        sealed class AppLaunch {
            /**
             * A singleton, so the same instance is passed on every launch. Its key app_opened
             * shares no word with the object name load.
             */
            object load : AnalyticsKeys() {
                override fun analyticsKey(): String { return "app_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }

        sealed class AppSentToBackground {
            /**
             * The key app_sent_to_background has no properties; the event records only that the
             * transition happened, not how long the app was in front.
             */
            object sendToBackground : AnalyticsKeys() {
                override fun analyticsKey(): String { return "app_sent_to_background" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }

        sealed class AppTerminate {
            /**
             * Key app_terminated, also without properties; the object name terminate and the group
             * AppTerminate both lead to this one key.
             */
            object terminate : AnalyticsKeys() {
                override fun analyticsKey(): String { return "app_terminated" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }

        // Six consent-screen events whose keys all start with user_consent_required_view_. The two
        // link clicks are separate objects rather than one class with a link parameter, so each
        // link has its own key and no properties.
        sealed class UserConsent {
            object checkboxClicked : AnalyticsKeys() {
                /**
                 * The checkbox key names the terms checkbox; it does not say whether the box was
                 * ticked or cleared, since there is no Boolean field here.
                 */
                override fun analyticsKey(): String { return "user_consent_required_view_terms_checkbox_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object closeClicked : AnalyticsKeys() {
                /**
                 * The close button appears as the xclose segment, the same segment most close
                 * events in this catalogue use, e.g. appointment_booking_xclose_clicked.
                 */
                override fun analyticsKey(): String { return "user_consent_required_view_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * Continue is recorded as a button click; nothing in this object states whether
             * consent was accepted.
             */
            object continueClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "user_consent_required_view_continue_button_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object dataPolicyLinkClicked : AnalyticsKeys() {
                /**
                 * The data policy link key writes datapolicy as one word, matching the other
                 * datapolicy link keys under Onboarding.
                 */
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

    /**
     * Help screen events: bot, corporate hotline, FAQ, feedback and the help start screen. Only
     * FAQS.displayedTopic carries a property.
     */
    sealed class Help {
        sealed class BOT {
            /**
             * closedBOT and startedBOT form a pair; the start event sends bot_opened, so its key
             * follows the screen state rather than the word started in the object name.
             */
            object closedBOT : AnalyticsKeys() {
                override fun analyticsKey(): String { return "bot_closed" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object startedBOT : AnalyticsKeys() {
                override fun analyticsKey(): String { return "bot_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }

        sealed class CorporateHotline {
            /**
             * The key records that the hotline number was opened; no number is attached, unlike
             * Map.POISearch.callTapped, which sends the number as a property.
             */
            object displayedHotlineNumber : AnalyticsKeys() {
                override fun analyticsKey(): String { return "corporate_hotline_number_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }

        sealed class FAQS {
            /**
             * The only Help event with a parameter. As a data class, two instances with the same
             * title are equal and share a hashCode. displayedTopic("Tyres") yields key
             * faq_topic_opened with {title=Tyres}.
             */
            data class displayedTopic(val title:String) : AnalyticsKeys() {
                override fun analyticsKey(): String { return "faq_topic_opened" }
                /**
                 * title is already a String, so toString() returns the same text; the value is
                 * sent with no trimming or length limit applied here.
                 */
                override fun properties(): kotlin.collections.Map<String, String> { return mapOf( "title" to title.toString() ) }
            }
        }

        sealed class Feedback {
            /**
             * The key ends in clicked, so the event is tied to the button press; this object
             * carries no information on whether the feedback was delivered.
             */
            object sentFeedback : AnalyticsKeys() {
                override fun analyticsKey(): String { return "send_feedback_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }

        /**
         * Several groups declare a class named Screen (Help, Home, Map, SettingsAndGeneral,
         * Profile), each with a startFirstView; only the enclosing path tells them apart. This one
         * sends help_opened, while Home.Screen.startFirstView sends home_main_opened.
         */
        sealed class Screen {
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String { return "help_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
        }
    }

    /**
     * Home, DamageReport, DamageAssistance and EndOfTerm do not extend AnalyticsKeys. They only
     * group event objects by name, for example AnalyticsKeys.Home.DamageReport.startFirstView.
     */
    // region Events
    sealed class Home {
        /**
         * The largest group, covering the booking flow and the list of existing bookings. It mixes
         * plain objects, data objects and one kind of data class; all extend AnalyticsKeys the
         * same way, and only the data forms get generated equals and toString. Keys use two
         * prefixes: appointment_booking_ for the booking flow and my_bookings_ for the booking
         * list.
         */
        sealed class AppointmentBooking {
            /**
             * Button keys on the main booking view follow
             * appointment_booking_view_<action>_clicked; the page-opened event drops the action
             * part and sends appointment_booking_view_opened.
             */
            object appointmentBookingFindServiceClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_view_find_service_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * My bookings is reached from this view under the appointment_booking_view_ prefix;
             * the list screen itself sends my_bookings_view_opened, declared further down.
             */
            object appointmentBookingMyBookingsClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_view_my_bookings_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * The object name mentions ServiceBookingClose, but the key is the short
             * appointment_booking_xclose_clicked, which no other object in this group sends.
             */
            object appointmentBookingServiceBookingCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * The page-opened event for the booking view; pairs with the close event above as the
             * open and close of one screen.
             */
            object appointmentBookingServiceBookingPageOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_view_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * Tyre change is one of the direct actions on the booking view, next to find service
             * and my bookings; each action has its own key and none carries properties.
             */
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
            /**
             * Opened, confirm and close for the available-services view share the prefix
             * appointment_booking_available_services_; the opened key adds a view_ segment that
             * the button keys lack.
             */
            object availableServicesViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_available_services_view_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            // view booking confirmation
            object bookingConfirmedCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_booked_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * The booking confirmation view offers OK and close; both are recorded, so a dismissal
             * can be told apart from an acknowledgement by key.
             */
            object bookingConfirmedOkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_booked_ok_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * The confirmation view's opened key, appointment_booking_booked_view_opened, uses
             * booked rather than confirmed, matching its OK and close keys.
             */
            object bookingConfirmedViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_booked_view_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * The car status screen has a contact bottom sheet with its own open and close keys
             * (..._contact_bottomsheet_opened and ..._contact_xclose_clicked), separate from the
             * close key of the car status view that follows.
             */
            object carStatusAppointmentBookingBottomSheetClosed : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_contact_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            object carStatusAppointmentBookingBottomSheetOpened : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_contact_bottomsheet_opened" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * Closing the car status view itself sends
             * appointment_booking_car_status_xclose_clicked, without the contact segment used by
             * the sheet.
             */
            object carStatusAppointmentBookingCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_xclose_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }
            /**
             * The No answer sends ..._no_damages_clicked, and its counterpart
             * carStatusAppointmentBookingYesClicked, declared further down, sends
             * ..._damaged_clicked; the keys name what the answer means, not the button label.
             */
            object carStatusAppointmentBookingNoClicked : AnalyticsKeys() {
                override fun analyticsKey(): String { return "appointment_booking_car_status_no_damages_clicked" }
                override fun properties(): kotlin.collections.Map<String, String> { return emptyMap() }
            }

            /**
             * From here the leaves use expression bodies with declared return types. They behave
             * like the block-bodied ones above, and the declared type lets emptyMap() infer its
             * type arguments.
             */
            object mapViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Map view events share appointment_booking_map_view_: opened, search, locate me and
             * pin tap. None records a search term or a location.
             */
            object mapSearchClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_search_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Locate me records only the tap; no coordinates are attached.
             */
            object mapLocateMeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_locate_me_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * A pin tap sends appointment_booking_map_view_service_partner_clicked; no partner
             * identifier is attached, so taps on different pins produce identical events.
             */
            object mapPinClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_map_view_service_partner_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The details sheet for a pin uses
             * appointment_booking_service_partner_bottomsheet_opened, and its select-services
             * button sends the service_partner_select_services_clicked key below.
             */
            object mapServiceDetailsShown : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_service_partner_bottomsheet_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The blank line before the closing brace has no effect; the object behaves like its
             * neighbours.
             */
            object mapSelectServicesButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_service_partner_select_services_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()

            }

            /**
             * Yes answer of the car status question, sending ..._car_status_damaged_clicked; see
             * carStatusAppointmentBookingNoClicked for the other answer.
             */
            object carStatusAppointmentBookingYesClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_car_status_damaged_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The car status view's opened key; together with its close and the two answer events
             * it makes up the car status screen.
             */
            object carStatusViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_car_status_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Close event for the time slot view; its opened event and confirm event are declared
             * at the end of this group as a data object and a data class.
             */
            object timeSlotSelectorCloseClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_timeslots_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Mobility options sheet: opened, closed and option clicked. Only the option event
             * carries data.
             */
            object mobilitySelectorOpened : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_mobility_options_bottomsheet_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Closing the mobility sheet sends ..._mobility_options_xclose_clicked; the opened key
             * uses bottomsheet_opened, so the two keys are not symmetric.
             */
            object mobilitySelectorClosed: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_mobility_options_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Records which mobility option was chosen. mobilitySelectorOptionClicked("x") yields
             * key appointment_booking_mobility_options_option_clicked with {mobility=x}; the
             * string is sent as given, so the labels the caller passes are what appear in the
             * data.
             */
            data class mobilitySelectorOptionClicked(val mobility: String) : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_mobility_options_option_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf("mobility" to mobility)
            }

            /**
             * Confirm-booking view events. The confirm button sends
             * appointment_booking_confirm_clicked, without the view_ segment that the opened key
             * carries.
             */
            object confirmBookingViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_confirm_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Confirm click only; nothing here records whether the booking request then succeeded,
             * that is left to the booked_ events above.
             */
            object confirmBookingConfirmButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_confirm_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Close on the confirm view, sending appointment_booking_confirm_xclose_clicked.
             */
            object confirmBookingCloseButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "appointment_booking_confirm_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Entries from here on describe the existing-bookings list and use the my_bookings_
             * prefix, although they sit in the AppointmentBooking group.
             */
            object myBookingsViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "my_bookings_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Close on the list view; the options sheet has its own close key,
             * my_bookings_options_xclose_clicked.
             */
            object myBookingsCloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * The options sheet for one booking: modify/cancel, add to calendar, share, close,
             * call workshop, directions and remove each have a key under my_bookings_options_. No
             * booking identifier is attached to any of them.
             */
            object myBookingsOptionsSelectorOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_bottomsheet_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingOptionsModifyCancelClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * Add to calendar records the tap only; the booking time is not sent.
             */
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
             * Modify/cancel opens its own bottom sheet with opened, close and call events whose
             * keys extend my_bookings_options_modify_cancel_.
             */
            object myBookingsCancelBottomSheetOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_bottomsheet_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object myBookingsOptionsCancelCloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * The call button inside the modify/cancel sheet; it differs from
             * myBookingsOptionsCallWorkshopClicked, which sits on the options sheet itself.
             */
            object myBookingsCancelCallClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_modify_cancel_call_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * The tap that opens a booking's options sends my_bookings_options_clicked, distinct
             * from my_bookings_options_bottomsheet_opened sent when the sheet appears.
             */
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
            /**
             * Remove sends my_bookings_options_remove_clicked; unlike cancel it has no follow-up
             * sheet events here.
             */
            object myBookingsOptionsRemoveClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "my_bookings_options_remove_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * Carries the chosen slot as text. timeSlotSelectorConfirmClicked("Monday", "10:00")
             * yields key appointment_booking_available_timeslots_confirm_clicked with
             * {dayOfWeek=Monday, time=10:00}; mapOf keeps the pairs in the order written, so
             * dayOfWeek is iterated before time.
             */
            data class timeSlotSelectorConfirmClicked(val dayOfWeek: String, val time: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_available_timeslots_confirm_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf(
                    "dayOfWeek" to dayOfWeek.toString(),
                    "time" to time.toString()
                )
            }
            /**
             * A data object: one instance, like object, but its toString() is the plain name
             * timeSlotSelectorMobilityOptionsClicked and equality compares by type. The rest of
             * this group uses the same form.
             */
            data object timeSlotSelectorMobilityOptionsClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_available_mobility_options_clicked"
                /**
                 * mapOf() with no pairs gives an empty read-only map, as emptyMap() does; the
                 * declared return type fixes its type arguments.
                 */
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object timeSlotSelectorViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_timeslot_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * The your-info view has opened, confirm and close events, all under
             * appointment_booking_your_info_.
             */
            data object yourInfoViewCloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_your_info_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * The confirm key keeps a view_ segment (your_info_view_confirm_clicked), while the
             * close key (your_info_xclose_clicked) does not.
             */
            data object yourInfoViewConfirmClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_your_info_view_confirm_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object yourInfoViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_your_info_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Augmented reality events. The keys share no prefix: completedMeasurement sends
         * measurement_completed and startFirstView sends augmented_reality_opened.
         */
        sealed class AugmentedReality {
            data object completedMeasurement: AnalyticsKeys() {
                override fun analyticsKey(): String = "measurement_completed"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "augmented_reality_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Car return events. Object names and keys differ: sentCarReturnInformation sends
         * car_return_information_clicked and displayedStep3 sends display_return_location.
         */
        sealed class CarReturn {
            /**
             * Sends car_return_booking_opened, a separate key from car_return_opened sent by
             * startFirstView below.
             */
            data object displayCarReturnBooking: AnalyticsKeys() {
                override fun analyticsKey(): String = "car_return_booking_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object displayedStep3: AnalyticsKeys() {
                override fun analyticsKey(): String = "display_return_location"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * The key ends in clicked, so the event is tied to the send button press.
             */
            data object sentCarReturnInformation: AnalyticsKeys(){
                override fun analyticsKey(): String = "car_return_information_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "car_return_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Car delivery events. Each key is the object name split into snake case with the same
         * segments, e.g. cardeliveryCurrentStatusViewOpened sends
         * cardelivery_current_status_view_opened, so a new entry can follow the same rule.
         */
        sealed class CarDelivery {
            data object cardeliveryCurrentStatusBackButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_current_status_back_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryCurrentStatusViewAllstatusButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String ="cardelivery_current_status_view_allstatus_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryCurrentStatusViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_current_status_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * Three notification surfaces each have opened, close and action events: registered
             * notification, delivered notification and delivered toast. A plain toast notification
             * adds only opened and view-button events.
             */
            data object cardeliveryDeliveredNotificationContractButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_delivered_notification_contract_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryDeliveredNotificationViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_delivered_notification_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryDeliveredNotificationXcloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_delivered_notification_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * The status view has back and opened events; the current-status view above has back,
             * opened and a view-all-status button.
             */
            data object cardeliveryDelivererystatusBackButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_delivererystatus_back_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryDelivererystatusViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_delivererystatus_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryRegisteredNotificationDeliverystatusButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_registered_notification_deliverystatus_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryRegisteredNotificationViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_registered_notification_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryRegisteredNotificationXcloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_registered_notification_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * The delivered toast's contract action is a link (contract_link_button), while the
             * full delivered notification uses contract_button; both keys are kept separate.
             */
            data object cardeliveryToastDeliveredNotificationContractLinkButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_toast_delivered_notification_contract_link_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryToastDeliveredNotificationViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_toast_delivered_notification_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryToastDeliveredNotificationXcloseClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_toast_delivered_notification_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryToastNotificationViewButtonClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_toast_notification_view_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object cardeliveryToastNotificationViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "cardelivery_toast_notification_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Damage report events: opened, sent and hand-off to an external partner.
         */
        sealed class DamageReport {
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_report_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * sentDamageReport sends damage_report_clicked, so the key records the send button
             * press.
             */
            object sentDamageReport: AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_report_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Shares the key forwarded_to_external_page with
             * ExpenseRefundRequest.forwardedToExternalPage and
             * ServiceRequest.forwardedToExternalPage. Given the same partnerName, all three
             * produce identical key and properties, e.g. {partnerName=p}, so the data alone cannot
             * tell which flow forwarded. As data classes of different types they are still never
             * equal to each other in Kotlin.
             */
            data class forwardedToExternalPage(
                val partnerName: String
            ) : AnalyticsKeys() {
                override fun analyticsKey(): String = "forwarded_to_external_page"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf("partnerName" to partnerName)
            }
        }

        /**
         * Damage assistance: opened, user details view and a successful send, all without
         * properties.
         */
        sealed class DamageAssistance {
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_assistance_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            /**
             * The user details screen key includes view_opened, while the group's start event uses
             * just damage_assistance_opened.
             */
            object userDetailsScreen : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_assistance_user_details_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object reportSendSuccess : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_assistance_report_send_success"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
        }

        /**
         * End-of-term events. Keys use the prefixes carremarketing_lease_,
         * carremarketing_requester_, carremarketing_requestsent_,
         * carremarketing_requestsent_return_, carremarketing_comeback_ and endofterm_; the object
         * names use longer wording such as LeaseView or RequestSentReturnScreen.
         */
        sealed class EndOfTerm {
            /**
             * The lease view records back, close, a click per input field, continue and opened;
             * field events record the tap on the field, not its value.
             */
            object carRemarketingLeaseViewBackArrowClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_backarrow_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewCurrentMilageFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_currentmilage_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewExpectedMilageFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_expectedmilage_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewEndDateFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_enddate_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewLicensePlateFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_licenseplate_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewContractNumberFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_contractnumber_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Continue on the lease view; the requester view has its own continue event further
             * down with key carremarketing_requester_continue_button_clicked.
             */
            object carRemarketingLeaseViewContinueButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_continue_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Requester field clicks follow carremarketing_requester_<field>_field_clicked; the
             * address, company and city fields are here, and name, title, phone number, zip code
             * and email follow after the confirmation screens.
             */
            object carRemarketingRequesterViewAddressFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requester_address_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequesterViewBackArrowClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requester_backarrow_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequesterViewCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requester_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequesterViewCompanyFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requester_company_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequesterViewCityFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requester_city_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Two confirmation screens have similar button sets: the requestsent_return_ family
             * (copy email, close, confirm, new enquiry, opened) and the requestsent_ family below
             * (copy email, close, confirm, opened). Only the return family has a new-request
             * button, and its key says newrequest while the object name says NewEnquiry.
             */
            object carRemarketingRequestSentReturnScreenCopyEmailButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_return_copy_email_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentReturnScreenCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_return_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentReturnScreenConfirmButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_return_confirm_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentReturnScreenNewEnquiryButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_return_newrequest_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentReturnScreenOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_return_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The plain requestsent_ screen; its copy-email key lacks the return_ segment, so the
             * two screens are counted apart.
             */
            object carRemarketingRequestSentScreenCopyEmailButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_copy_email_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentScreenCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentScreenConfirmButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_confirm_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentScreenOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * From here the overrides omit return types and infer them from the body.
             * analyticsKey() infers String from the literal; properties() writes emptyMap<String,
             * String>() with type arguments, since the body alone must fix them and the result has
             * to match the overridden kotlin.collections.Map<String, String>.
             */
            object carRemarketingRequesterViewOpened : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_requester_view_opened"
                override fun properties() = emptyMap<String, String>()
            }

            object carRemarketingRequesterViewNameFieldClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_requester_name_field_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object carRemarketingRequesterViewTitleFieldClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_requester_title_field_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object carRemarketingRequesterViewPhoneNumberFieldClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_requester_phone_number_field_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * The zip code key writes zipcode as one word, and the phone number key keeps
             * phone_number split; each key is taken verbatim.
             */
            object carRemarketingRequesterViewZipCodeFieldClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_requester_zipcode_field_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object carRemarketingRequesterViewEmailFieldClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_requester_email_field_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object carRemarketingRequesterViewContinueButtonClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_requester_continue_button_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Comeback screen: opened, close and confirm. The confirm key uses
             * confirmed_button_clicked, where the other confirm keys in this group use
             * confirm_button_clicked.
             */
            object comeBackScreenOpened : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_comeback_screen_opened"
                override fun properties() = emptyMap<String, String>()
            }

            object comeBackScreenCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_comeback_xclose_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object comeBackScreenConfirmButtonClicked : AnalyticsKeys() {
                override fun analyticsKey() = "carremarketing_comeback_confirmed_button_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Selection view between returning and purchasing. The purchase button sends
             * endofterm_carremarketing_button_clicked, tying it to the carremarketing_ screens
             * above, and the return button sends endofterm_returncar_button_clicked.
             */
            object endOfTermReturnPurchaseSelectionViewOpened : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_view_opened"
                override fun properties() = emptyMap<String, String>()
            }

            object endOfTermReturnPurchaseSelectionViewReturnCarButtonClicked : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_returncar_button_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object endOfTermReturnPurchaseSelectionViewPurchaseCarButtonClicked : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_carremarketing_button_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Close on the selection view sends endofterm_xclose_clicked; there is no back-arrow
             * event for this view, unlike the lease and requester views.
             */
            object endOfTermReturnPurchaseSelectionViewCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_xclose_clicked"
                override fun properties() = emptyMap<String, String>()
            }
        }

        /**
         * Fines events; counts and paid state travel as properties.
         */
        sealed class Fines {
            /**
             * Counts arrive as String, so the caller decides their format. startFirstView("2",
             * "5") yields key fines_opened with {numberOfUnpaidFines=2, numberOfFines=5}, in that
             * order; the inferred return type is kotlin.collections.Map<String, String> because
             * both values are strings.
             */
            data class startFirstView(val numberOfUnpaidFines: String, val numberOfFines: String) : AnalyticsKeys() {
                override fun analyticsKey() = "fines_opened"
                override fun properties() = mapOf("numberOfUnpaidFines" to numberOfUnpaidFines.toString(), "numberOfFines" to numberOfFines.toString())
            }

            /**
             * A popup with the same role as MileageUpdate.showUpdateEmailPopup but its own key,
             * fines_update_email_popup, so the two flows are counted apart.
             */
            object showUpdateEmailPopup : AnalyticsKeys() {
                override fun analyticsKey() = "fines_update_email_popup"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * fineIsUnPaid is a Boolean sent as "true" or "false";
             * displaySpecificFine(false).properties() is {fineIsUnPaid=false} with a String value.
             */
            data class displaySpecificFine(val fineIsUnPaid: Boolean) : AnalyticsKeys() {
                override fun analyticsKey() = "specific_fine_opened"
                /**
                 * toString() is needed here: without it the inferred type would be a map with
                 * Boolean values, which does not match the overridden return type and would not
                 * compile.
                 */
                override fun properties() = mapOf("fineIsUnPaid" to fineIsUnPaid.toString())
            }

            /**
             * paidAFine sends fine_paid with no amount or fine identifier attached.
             */
            object paidAFine : AnalyticsKeys() {
                override fun analyticsKey() = "fine_paid"
                override fun properties() = emptyMap<String, String>()
            }
        }

        /**
         * Expense refund events: opened, forwarding to an external partner and sending a request.
         */
        sealed class ExpenseRefundRequest {
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey() = "expense_refund_request_opened"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Same key and property shape as the DamageReport and ServiceRequest forwarding
             * events; see DamageReport.forwardedToExternalPage.
             */
            data class forwardedToExternalPage(val partnerName: String) : AnalyticsKeys() {
                override fun analyticsKey() = "forwarded_to_external_page"
                override fun properties() = mapOf("partnerName" to partnerName.toString())
            }

            /**
             * Sends refund_request_clicked with refundType as given, e.g.
             * sendRefundRequest("fuel") yields {refundType=fuel}.
             */
            data class sendRefundRequest(val refundType: String) : AnalyticsKeys() {
                override fun analyticsKey() = "refund_request_clicked"
                override fun properties() = mapOf("refundType" to refundType.toString())
            }
        }

        /**
         * Mileage update flow: opened, four popups, edit mode, successful report and close. The
         * popups are separate objects, so each popup type has its own key and none carries
         * properties.
         */
        sealed class MileageUpdate {
            /**
             * Named start, but sends mileage_update_opened, matching the _opened keys that other
             * groups send from startFirstView.
             */
            object start : AnalyticsKeys() {

                override fun analyticsKey() = "mileage_update_opened"

                override fun properties() = emptyMap<String, String>()
            }

            /**
             * High mileage and done-for-today popups record only that they were shown; no mileage
             * value is attached.
             */
            object showHighMileagePopup: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_high_mileage_popup"
                override fun properties() = emptyMap<String, String>()
            }

            object showDoneForTodayPopup: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_done_for_today_popup"
                override fun properties() = emptyMap<String, String>()
            }

            object showUpdateEmailPopup: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_update_email_popup"
                override fun properties() = emptyMap<String, String>()
            }
            object showErrorPopup: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_error_popup"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Entering edit mode sends mileage_update_entered_edit_mode; there is no matching key
             * for leaving edit mode here.
             */
            object editMode: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_entered_edit_mode"
                override fun properties() = emptyMap<String, String>()
            }

            object reportSuccesful: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_report_successful"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * close sends mileage_update_closed; as a singleton, every close passes the same
             * instance.
             */
            object close: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_closed"
                override fun properties() = emptyMap<String, String>()
            }
        }

        sealed class MileageTracker {
            /**
             * 1. startFirstView | milage_tracker_opened
             * 2. startedAJourney | started_a_journey
             * 3. endedAJourney | ended_a_journey
             * 4. enabledBackup | backup_enabled_clicked
             * 5. dismissedBackup | backup_dismissed_clicked
             * 6. exportedJournies | exported_journies
             * 7. importedJourneysFromBackup | imported_journeys_from_backup_clicked
             *
             */
            object endedAJourney : AnalyticsKeys() {
                override fun analyticsKey() = "ended_a_journey"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * The backup prompt answers are two objects, backup_dismissed_clicked and
             * backup_enabled_clicked; these keys have no mileage prefix, unlike
             * milage_tracker_opened.
             */
            object dismissedBackup : AnalyticsKeys() {
                override fun analyticsKey() = "backup_dismissed_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object enabledBackup : AnalyticsKeys() {
                override fun analyticsKey() = "backup_enabled_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Journey start and end are separate property-free events, started_a_journey and
             * ended_a_journey; no journey identifier links the pair.
             */
            object startedAJourney : AnalyticsKeys() {
                override fun analyticsKey() = "started_a_journey"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Journey count as text. startFirstView("12") yields key milage_tracker_opened with
             * {totalNumberOfJourneys=12}; the trailing comma inside mapOf is allowed syntax and
             * adds no entry.
             */
            data class startFirstView(val totalNumberOfJourneys: String) : AnalyticsKeys() {
                override fun analyticsKey() = "milage_tracker_opened"
                override fun properties() = mapOf(
                    "totalNumberOfJourneys" to totalNumberOfJourneys.toString(),
                )
            }

            /**
             * importedJourneysFromBackup("3") yields key imported_journeys_from_backup_clicked
             * with {numberOfJourneys=3}.
             */
            data class importedJourneysFromBackup(val numberOfJourneys: String) : AnalyticsKeys() {
                override fun analyticsKey() = "imported_journeys_from_backup_clicked"
                override fun properties() = mapOf(
                    "numberOfJourneys" to numberOfJourneys.toString(),
                )
            }

            /**
             * Two counts: exportedJournies("12", "4") yields key exported_journies with
             * {totalNumberOfJourneys=12, exportedNumberOfJourneys=4}. The two values are
             * independent strings; this class does not compare them.
             */
            data class exportedJournies(
                val totalNumberOfJourneys: String,
                val exportedNumberOfJourneys: String
            ) : AnalyticsKeys() {
                override fun analyticsKey() = "exported_journies"
                override fun properties() = mapOf(
                    "totalNumberOfJourneys" to totalNumberOfJourneys.toString(),
                    "exportedNumberOfJourneys" to exportedNumberOfJourneys.toString()
                )
            }
        }

        /**
         * Licence check events: opened and the video-send click, both without properties.
         */
        sealed class LicenseCheck {
            object startFirstView: AnalyticsKeys() {
                override fun analyticsKey() = "license_check_opened"
                override fun properties() = emptyMap<String, String>()
            }

            object sendDriversLicenseVideo: AnalyticsKeys() {
                override fun analyticsKey() = "send_drivers_license_video_clicked"
                override fun properties() = emptyMap<String, String>()
            }
        }

        /**
         * LCV checklist events: opened, completed and the PDF share click.
         */
        sealed class LCVChecklist {
            object startFirstView: AnalyticsKeys() {
                override fun analyticsKey() = "lcv_checklist_opened"
                override fun properties() = emptyMap<String, String>()
            }

            object completedLCVChecklist: AnalyticsKeys() {
                override fun analyticsKey() = "lcv_checklist_completed"
                override fun properties() = emptyMap<String, String>()
            }

            object sharedLCVChecklistPDF: AnalyticsKeys() {
                override fun analyticsKey() = "share_lcv_checklist_pdf_clicked"
                override fun properties() = emptyMap<String, String>()
            }
        }

        /**
         * Nordic tax reporting events, written with block bodies and explicit return types. The
         * three reporting classes take month and year as text plus a modification flag.
         */
        sealed class NordicsTaxReporting {
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "nordices_tax_reporting_opened"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return emptyMap()
                }
            }

            /**
             * reportMileage("3", "Y", false) yields key reported_mileage with {month=3, year=Y,
             * modification=false}; month and year go out exactly as passed, and modification is
             * the only converted value.
             */
            data class reportMileage(val month: String, val year: String, val modification: Boolean) :
                AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "reported_mileage"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return mapOf("month" to month, "year" to year, "modification" to modification.toString())
                }
            }

            /**
             * Same property shape as reportMileage under key reported_fuel_benefits, so the same
             * three property names read both.
             */
            data class reportedFuelBenefits(val month: String, val year: String, val modification: Boolean) :
                AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "reported_fuel_benefits"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return mapOf("month" to month, "year" to year, "modification" to modification.toString())
                }
            }

            /**
             * Same shape again under reported_congestion_tax; the three reporting classes differ
             * only in their key.
             */
            data class reportedCongestionTax(val month: String, val year: String, val modification: Boolean) :
                AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "reported_congestion_tax"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return mapOf("month" to month, "year" to year, "modification" to modification.toString())
                }
            }

            /**
             * Carries latestMonth and latestYear under those names, without the modification flag
             * the reporting events send.
             */
            data class displayMileageHistory(val latestMonth: String, val latestYear: String) :
                AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "displayed_mileage_history"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return mapOf("latestMonth" to latestMonth, "latestYear" to latestYear)
                }
            }
        }

        /**
         * Roadside assistance events: opened, requested, cancelled, called, arrived and finished.
         * Only finishedRSA carries a property.
         */
        sealed class RoadsideAssistance {
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "roadside_assistance_opened"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return emptyMap()
                }
            }

            /**
             * Request, cancel and call are separate property-free events; none records a reason or
             * a phone number.
             */
            object requestedRSA : AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "roadside_assistance_requested"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return emptyMap()
                }
            }

            object cancelledRSA : AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "roadside_assistance_cancelled"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return emptyMap()
                }
            }

            object calledRSA : AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "roadside_assistance_called"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return emptyMap()
                }
            }

            /**
             * displayedRSAHasArrived sends roadside_assistance_arrived; the key names the arrival,
             * not the display.
             */
            object displayedRSAHasArrived : AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "roadside_assistance_arrived"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return emptyMap()
                }
            }

            /**
             * Finished event with a Boolean flag. The property key NeededRSA keeps the capitalised
             * field name, unlike the camelCase keys elsewhere; finishedRSA(true) yields
             * {NeededRSA=true} with the value "true".
             */
            data class finishedRSA(val NeededRSA: Boolean) : AnalyticsKeys() {
                override fun analyticsKey(): String {
                    return "finished_roadside_assistance"
                }

                override fun properties(): kotlin.collections.Map<String, String> {
                    return mapOf("NeededRSA" to NeededRSA.toString())
                }
            }
        }

        /**
         * Smart charging events. Each outcome is its own object (card connected or disconnected,
         * each successfully or unsuccessfully, and charging finished either way) rather than one
         * class with a Boolean, so every outcome has its own key and no properties.
         */
        sealed class SmartCharging {
            object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "smart_charging_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object connectedChargeCardSuccessfully: AnalyticsKeys() {
                override fun analyticsKey(): String = "charge_card_connected_successfully"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object connectedChargeCardUnsuccessfully: AnalyticsKeys() {
                override fun analyticsKey(): String = "charge_card_connected_unsuccessfully"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object disconnectedChargeCardSuccessfully: AnalyticsKeys() {
                override fun analyticsKey(): String = "charge_card_disconnected_successfully"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object disconnectedChargeCardUnsuccessfully: AnalyticsKeys() {
                override fun analyticsKey(): String = "charge_card_disconnected_unsuccessfully"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * started_charging and start_charging_failed record the start attempt; SmartFueling
             * uses fueling_started and fueling_started_failed for the same idea.
             */
            object startedCharging: AnalyticsKeys() {
                override fun analyticsKey(): String = "started_charging"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object startChargingFailed: AnalyticsKeys() {
                override fun analyticsKey(): String = "start_charging_failed"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object finishedChargingSuccessfully: AnalyticsKeys() {
                override fun analyticsKey(): String = "charging_finished_successfully"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object finishedChargingUnsuccessfully: AnalyticsKeys() {
                override fun analyticsKey(): String = "charging_finished_unsuccessfully"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Home screen events: main view opened, hero card displayed and pressed, and feature
         * pressed.
         */
        sealed class Screen {
            object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "home_main_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * pressedHeroCard and displayedHeroCard take the same heroCardName and send it under
             * the same property key, so one card can be traced from hero_card_opened to
             * hero_card_clicked by matching that value.
             */
            data class pressedHeroCard(val heroCardName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "hero_card_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("heroCardName" to heroCardName)
            }
            data class displayedHeroCard(val heroCardName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "hero_card_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("heroCardName" to heroCardName)
            }
            /**
             * featureName is sent as given under key feature_clicked, e.g. pressedFeature("Fines")
             * yields {featureName=Fines}.
             */
            data class pressedFeature(val featureName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "feature_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("featureName" to featureName)
            }
        }

        /**
         * Service request events: opened, sent with a service type, and forwarding to an external
         * partner.
         */
        sealed class ServiceRequest {
            object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "service_request_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * serviceType is sent unchanged with key service_request_sent;
             * sentServiceRequest("tyres") yields {serviceType=tyres}.
             */
            data class sentServiceRequest(val serviceType: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "service_request_sent"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("serviceType" to serviceType)
            }
            /**
             * Third class sending forwarded_to_external_page with a partnerName property; see
             * DamageReport.forwardedToExternalPage for how the three overlap.
             */
            data class forwardedToExternalPage(val partnerName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "forwarded_to_external_page"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("partnerName" to partnerName)
            }
        }

        /**
         * Smart fueling events follow the SmartCharging pattern with fuel card and fueling keys,
         * all without properties.
         */
        sealed class SmartFueling {
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey() = "smart_fueling_opened"

                override fun properties() = emptyMap<String, String>()
            }

            object finishedFuelingSuccesfully : AnalyticsKeys() {
                override fun analyticsKey() = "fueling_finished_successfully"

                override fun properties() = emptyMap<String, String>()
            }

            object finishedFuelingUnsuccessfully : AnalyticsKeys() {
                override fun analyticsKey() = "fueling_finished_unsuccesfully"

                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Fuel card connect and disconnect each have success and failure objects; no card
             * identifier or error detail is attached.
             */
            object connectedFuelCardSuccessfully : AnalyticsKeys() {
                override fun analyticsKey() = "fuel_card_connected_successfully"

                override fun properties() = emptyMap<String, String>()
            }

            object connectedFuelCardUnsuccessfully : AnalyticsKeys() {
                override fun analyticsKey() = "fuel_card_connected_unsuccessfully"

                override fun properties() = emptyMap<String, String>()
            }

            object disconnectedFuelCardSuccessfully : AnalyticsKeys() {
                override fun analyticsKey() = "fuel_card_disconnected_successfully"

                override fun properties() = emptyMap<String, String>()
            }

            object disconnectedFuelCardUnsuccessfully : AnalyticsKeys() {
                override fun analyticsKey() = "fuel_card_disconnected_unsuccessfully"

                override fun properties() = emptyMap<String, String>()
            }

            object startedFueling : AnalyticsKeys() {
                override fun analyticsKey() = "fueling_started"

                override fun properties() = emptyMap<String, String>()
            }

            object startFuelingFailed : AnalyticsKeys() {
                override fun analyticsKey() = "fueling_started_failed"

                override fun properties() = emptyMap<String, String>()
            }
        }
    }

    sealed class Map {
        sealed class Screen {
            /**
             * startFirstView("fuel", "stations") yields key map_opened with {filter=fuel,
             * category=stations}; filter always comes before category in iteration order.
             */
            data class startFirstView(@JvmField val filter: String, @JvmField val category: String) : AnalyticsKeys() {
                override fun analyticsKey() = "map_opened"

                override fun properties() = mapOf("filter" to filter.toString(),
                        "category" to category.toString())
            }
        }

        sealed class POISearch {
            /**
             * displayedPOIOfCategory, selectedPOI and filter all send the same filter and category
             * pair; only the key differs (poi_category_opened, poi_clicked, poi_filtered).
             */
            data class displayedPOIOfCategory(@JvmField val filter: String, @JvmField val category: String) : AnalyticsKeys() {
                override fun analyticsKey() = "poi_category_opened"

                override fun properties() = mapOf("filter" to filter.toString(),
                        "category" to category.toString())
            }

            data class selectedPOI(@JvmField val filter: String, @JvmField val category: String) : AnalyticsKeys() {
                override fun analyticsKey() = "poi_clicked"

                override fun properties() = mapOf("filter" to filter.toString(),
                        "category" to category.toString())
            }

            /**
             * The class is named filter and has a property filter; inside properties() the name
             * refers to the String property, and callers build the event as
             * AnalyticsKeys.Map.POISearch.filter(f, c).
             */
            data class filter(@JvmField val filter: String, @JvmField val category: String) : AnalyticsKeys() {
                override fun analyticsKey() = "poi_filtered"

                override fun properties() = mapOf("filter" to filter.toString(),
                        "category" to category.toString())
            }

            /**
             * Directions and link taps carry no properties, so the event does not say which place
             * or link was used.
             */
            object directionsTapped : AnalyticsKeys() {
                override fun analyticsKey() = "directions_clicked"

                override fun properties() = emptyMap<String, String>()
            }

            /**
             * callTapped("123") yields key call_clicked with {number=123}; the number text is sent
             * exactly as passed.
             */
            data class callTapped(@JvmField val number: String) : AnalyticsKeys() {
                override fun analyticsKey() = "call_clicked"

                override fun properties() = mapOf("number" to number.toString())
            }

            object linkTapped : AnalyticsKeys() {
                override fun analyticsKey() = "link_clicked"

                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Zoom changes send poi_zoom_changed without the zoom level.
             */
            object changedZoomLevel : AnalyticsKeys() {
                override fun analyticsKey() = "poi_zoom_changed"

                override fun properties() = emptyMap<String, String>()
            }
        }
    }

    /**
     * Market selection events sit directly in this group, one level shallower than most:
     * AnalyticsKeys.MarketSelector.opened. The bottom sheet keys reuse the connect_contract_
     * prefix of the onboarding contract screen.
     */
    sealed class MarketSelector {
        object opened : AnalyticsKeys() {
            override fun analyticsKey(): String = "connect_contract_marketselector_bottomsheet_opened"

            override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
        }

        /**
         * The close key uses xclosed_clicked, where the other close keys in this catalogue use
         * xclose_clicked.
         */
        object closeClicked : AnalyticsKeys() {
            override fun analyticsKey(): String =
                "connect_contract_marketselector_bottomsheet_xclosed_clicked"

            override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
        }

        /**
         * selectCountry("NL", true) yields key market_selected with {market=NL, demoMode=true};
         * demoMode is converted with toString(), market is sent as passed.
         */
        data class selectCountry(val market: String, val demoMode: Boolean) : AnalyticsKeys() {
            override fun analyticsKey(): String = "market_selected"

            override fun properties(): kotlin.collections.Map<String, String> = mapOf(
                "market" to market,
                "demoMode" to demoMode.toString()
            )
        }

        /**
         * toggleDemoMode(false) yields {enabled=false}; the key toggle_demo_mode is the same in
         * both directions, and only the property tells them apart.
         */
        data class toggleDemoMode(val enabled: Boolean) : AnalyticsKeys() {
            override fun analyticsKey(): String = "toggle_demo_mode"

            override fun properties(): kotlin.collections.Map<String, String> = mapOf(
                "enabled" to enabled.toString()
            )
        }
    }

    /**
     * Onboarding events, grouped by screen. Keys start with onboarding_ or connect_contract_;
     * screens about contract connection use connect_contract_ even though they sit under
     * Onboarding.
     */
    sealed class Onboarding {
        /**
         * Contract connection form: opened, close, one click event per input field, QR entry, the
         * skip reminder sheet, confirm, skip and a connection failure.
         */
        sealed class ConnectContract {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Field click keys follow connect_contract_<field>_field_clicked, e.g. vinFieldClicked
             * sends connect_contract_vin_field_clicked and businessPartnerFieldClicked sends
             * connect_contract_businesspartnernumber_field_clicked.
             */
            object marketSelectorFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_marketselector_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object contractNumberFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_contractnumber_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object businessPartnerFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_businesspartnernumber_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object regNumberFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_registrationnumber_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object regDateFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_registrationdate_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object vinFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_vin_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The QR entry point on the form sends connect_contract_qrcode_clicked; the scanner
             * screen itself reports through ConnectContractQRScan.
             */
            object qrScanClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrcode_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The object names say checkMarketReminderPopup, but the keys use
             * skipcontract_bottomsheet, so this popup appears under
             * connect_contract_skipcontract_bottomsheet_ in the data.
             */
            object checkMarketReminderPopupOpened : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_skipcontract_bottomsheet_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object checkMarketReminderPopupClosed : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_skipcontract_bottomsheet_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Go-to-app on the reminder sheet has its own key, separate from the sheet's close key
             * above.
             */
            object checkMarketReminderPopupGoToAppClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_skipcontract_bottomsheet_gotoapp_button_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object confirmClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_confirmed_button_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * skipClicked here sends connect_contract_skipcontractconnect_button_clicked; the
             * scanner screen's own skipClicked sends a connect_contract_qrscan_ variant.
             */
            object skipClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_skipcontractconnect_button_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * failedConnecting sends contract_connecting_failed, which has no connect_contract_
             * prefix and carries no error detail.
             */
            object failedConnecting : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_connecting_failed"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
        }

        /**
         * QR scan screen: opened, close, code captured and skip.
         */
        sealed class ConnectContractQRScan {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * No scanned content is attached; the event only records that a code was captured.
             */
            object qrCodeCaptured : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_qrcaptured_captured"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object skipClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_qrscan_skipcontractconnect_button_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
        }

        /**
         * Account connection screen; every key shares onboarding_connect_account_gcdm_, and field
         * clicks end in _field_clicked.
         */
        sealed class ConnectAccount {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_connect_account_gcdm_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "onboarding_connect_account_gcdm_view_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object firstNameFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "onboarding_connect_account_gcdm_firstname_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object lastNameFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "onboarding_connect_account_gcdm_lastname_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object emailFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "onboarding_connect_account_gcdm_email_field_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Connect records the button press; the follow-up screen on success reports through
             * GCDMConnectSuccessful.
             */
            object connectClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "onboarding_connect_account_gcdm_connect_button_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object legalNoticeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "onboarding_connect_account_gcdm_legalnotice_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object dataPrivacyClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "onboarding_connect_account_gcdm_dataprivacy_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
        }

        /**
         * From here some groups put each leaf on one line with a semicolon between the two
         * overrides; they behave the same as the multi-line form.
         */
        sealed class CreateAccount {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object firstNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_firstname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object lastNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_lastname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object emailFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_email_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object legalNoticeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_legalnotice_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object dataPrivacyClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_dataprivacy_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            /**
             * The email-exists dialog has three keys ending in idexistsdialog_opened,
             * idexistsdialog_cancel_clicked and idexistsdialog_login_clicked, under
             * onboarding_create_account_view_unlocked_email_.
             */
            object emailExistsPopup : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_idexistsdialog_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object createIdClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_create_id_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            /**
             * closeClicked sends onboarding_create_account_view_xclose_clicked, without the
             * unlocked_email segment that most keys in this group carry.
             */
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object emailExistsPopupCancelClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_idexistsdialog_cancel_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object emailExistsPopupLoginClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_idexistsdialog_login_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }

        /**
         * Success screen after creating an id; keys use onboarding_create_account_uam_added_uam_.
         */
        sealed class CreateIdSuccessful {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object openMailClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_openmail_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object signInClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_signin_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }

        /**
         * Add-UAM form keys use onboarding_create_account_add_uam_; its signInClicked differs from
         * CreateIdSuccessful.signInClicked only by that prefix.
         */
        sealed class CreateAccountUAM {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object firstNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_firstname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object lastNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_lastname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object signInClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_signin_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }

        /**
         * Screen after a successful connection: opened, sign in and close, under
         * onboarding_login_gcdm_connected_.
         */
        sealed class GCDMConnectSuccessful {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_login_gcdm_connected_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object signInClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_login_gcdm_connected_signin_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_login_gcdm_connected_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }

        /**
         * Completion screen after a QR scan, with terms checkbox, terms link, data policy link,
         * continue and close. The same six-event shape repeats in ContractConnectSkip,
         * LicenseCheckQRScanSuccessful and ManualConnectContractSuccessful, differing only in key
         * prefix.
         */
        sealed class ConnectContractQRScanSuccessful {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object checkboxClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_terms_checkbox_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object continueClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_continue_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object termsLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_terms_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object dataPolicyLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_datapolicy_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }

        /**
         * Keys use connect_contract_skipcontract_connected_; the checkbox key has no terms_
         * segment, unlike the QR variant above.
         */
        sealed class ContractConnectSkip {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object checkboxClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_checkbox_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object continueClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_continue_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object termsLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_terms_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object dataPolicyLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_datapolicy_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }

        /**
         * Sign-in screen and its no-email popup. These groups return mapOf() instead of
         * emptyMap(); both give an empty read-only map.
         */
        sealed class SignIn {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object emailFieldClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_view_emailed_field_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object validateClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_view_validate_email_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_view_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            /**
             * The popup's keys are onboarding_signin_popup_*, with no view_ segment, so they group
             * apart from the sign-in view keys.
             */
            object noEmailPopupOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_popup_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object noEmailPopupCreateAccountClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_popup_createaccount_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object noEmailPopupCancelClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_popup_cancel_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Welcome screen events: opened, sign in, no account and the hidden demo mode entry.
         */
        sealed class WelcomeView {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_welcome_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object signInClicked : AnalyticsKeys() {
                /**
                 * This key is the only one here with capital letters (alphabetID), so lower-casing
                 * keys would change it.
                 */
                override fun analyticsKey(): String = "onboarding_welcome_view_sign_in_with_alphabetID_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object noAccountClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_welcome_view_no_account_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * The object is named for the market picker, but the key records the hidden demo mode
             * tap: onboarding_welcome_view_hidden_demomode_clicked. MarketSelector.toggleDemoMode
             * records the toggle itself.
             */
            object demoModeMarketPickerOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_welcome_view_hidden_demomode_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Login confirmation screen: opened, terms checkbox, continue, data privacy link, close
         * and terms link under onboarding_login_confirmed_.
         */
        sealed class LoginSuccessful {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object termsCheckboxClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_terms_checkbox_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object continueClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_continue_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object dataPrivacyLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_dataprivacy_link_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object termsLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_terms_link_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Login confirmation variant under onboarding_login_confirmed_nocontract_; the QR and
         * no-QR buttons have separate keys.
         */
        sealed class LoginSuccessfulNoContract {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_nocontract_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object noQRCodeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_nocontract_noqrconnect_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object connectWithQRCodeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_nocontract_qrconnect_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_login_confirmed_nocontract_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Bottom sheet offering to create or connect an id; each option is its own object with a
         * key under onboarding_create_bottomsheet_.
         */
        sealed class NoIdDialog {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_create_bottomsheet_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object createAlphabetIdClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_create_bottomsheet_create_alphabetid_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object createBMWIdClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_create_bottomsheet_connect_bmwid_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object createMiniIdClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_create_bottomsheet_connect_miniid_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Licence-check variant of the QR completion screen; keys insert licencecheck_ after
         * connect_contract_qrscan_complete_.
         */
        sealed class LicenseCheckQRScanSuccessful {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_complete_licencecheck_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object termsLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_complete_licencecheck_terms_link_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object dataPolicyLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_complete_licencecheck_datapolicy_link_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object checkboxClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_complete_licencecheck_terms_checkbox_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object continueClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_complete_licencecheck_continue_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_complete_licencecheck_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Completion screen for a manually entered contract; keys use
         * connect_contract_manual_complete_.
         */
        sealed class ManualConnectContractSuccessful {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_manual_complete_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object termsLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_manual_complete_terms_link_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object dataPolicyLinkClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_manual_complete_datapolicy_link_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object checkboxClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_manual_complete_terms_checkbox_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object continueClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_manual_complete_continue_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_manual_complete_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }
    }

    /**
     * Settings, inbox, account deletion, logout and legal link events.
     */
    sealed class SettingsAndGeneral {
        sealed class Screen {
            object startFirstView : AnalyticsKeys() {

                override fun analyticsKey(): String = "settings_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class Inbox {
            /**
             * displayedInbox("7") yields key inbox_opened with {numberOfMessages=7};
             * displayInboxMessage below sends no message detail.
             */
            data class displayedInbox(val numberOfMessages: String) : AnalyticsKeys() {
                override fun analyticsKey(): String = "inbox_opened"

                override fun properties(): kotlin.collections.Map<String, String> =
                    mapOf("numberOfMessages" to numberOfMessages.toString())
            }

            object displayInboxMessage : AnalyticsKeys() {
                override fun analyticsKey(): String = "inbox_message_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Deletion has click events (delete_data_clicked, delete_data_and_account_clicked,
         * delete_account_clicked) and outcome events (data_deleted, data_and_account_deleted,
         * account_deleted); each click key has a matching outcome key.
         */
        sealed class DeleteAccount {
            object pressedDeleteData : AnalyticsKeys() {

                override fun analyticsKey(): String = "delete_data_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object pressedDeleteDataAndAccount : AnalyticsKeys() {

                override fun analyticsKey(): String = "delete_data_and_account_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            /**
             * pressedDelete sends delete_account_clicked, which pairs with deleted and its
             * account_deleted key.
             */
            object pressedDelete : AnalyticsKeys() {

                override fun analyticsKey(): String = "delete_account_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object deleted : AnalyticsKeys() {

                override fun analyticsKey(): String = "account_deleted"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object dataDeleted : AnalyticsKeys() {

                override fun analyticsKey(): String = "data_deleted"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object dataAndAccountDeleted : AnalyticsKeys() {
                override fun analyticsKey(): String = "data_and_account_deleted"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Logout.loggedOut sends logout_clicked and userLoggedOut sends logged_out, so the click
         * and the completed logout are separate events.
         */
        sealed class Logout {
            object loggedOut : AnalyticsKeys() {
                override fun analyticsKey(): String = "logout_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object userLoggedOut : AnalyticsKeys() {
                override fun analyticsKey(): String = "logged_out"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Its object is also named loggedOut, so code must qualify it as TechnicalLogout.loggedOut
         * to avoid Logout.loggedOut; its key technically_logged_out differs from both logout keys.
         */
        sealed class TechnicalLogout {
            object loggedOut : AnalyticsKeys() {
                override fun analyticsKey(): String = "technically_logged_out"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * The three legal-link events that follow each send a *_clicked key without properties;
         * the object names say displayed, the keys say clicked.
         */
        sealed class PrivacyPolicy {
            object displayedPrivacyPolicy : AnalyticsKeys() {
                override fun analyticsKey(): String = "privacy_policy_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class TermsAndConditions {
            object displayedTermsAndConditions : AnalyticsKeys() {
                override fun analyticsKey(): String = "term_and_conditions_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class Acknowledgements {
            object displayedAcknowledgements : AnalyticsKeys() {
                override fun analyticsKey(): String = "acknowledgements_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Key download_all_stored_personal_data_clicked records the request tap only.
         */
        sealed class PersonalData {
            object downloadedAllStoredPersonalData : AnalyticsKeys() {
                override fun analyticsKey(): String = "download_all_stored_personal_data_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }
    }

    /**
     * Profile events: profile screen, contract, vehicle and services screens, IMIC, tyre
     * management, service card and contract connection changes.
     */
    sealed class Profile {
        sealed class Screen {
            object startFirstView : AnalyticsKeys() {

                override fun analyticsKey(): String = "profile_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * My contract, my vehicle and my services each have one startFirstView object in its own
         * group, sending my_contract_opened, my_vehicle_opened and my_services_opened.
         */
        sealed class MyContract {
            object startFirstView : AnalyticsKeys() {

                override fun analyticsKey(): String = "my_contract_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class MyVehicle {
            object startFirstView : AnalyticsKeys() {

                override fun analyticsKey(): String = "my_vehicle_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class MyServices {
            object startFirstView : AnalyticsKeys() {

                override fun analyticsKey(): String = "my_services_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * displayedExistingIMIC sends existing_imic_clicked, a click key, while createdNewIMIC
         * sends new_imic_created.
         */
        sealed class IMIC {
            object displayedExistingIMIC : AnalyticsKeys() {
                override fun analyticsKey(): String = "existing_imic_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object createdNewIMIC : AnalyticsKeys() {
                override fun analyticsKey(): String = "new_imic_created"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Winter and summer tyre details and the storage location each have their own key; the
         * object names mix Tire and Tyre, and the keys use tyre.
         */
        sealed class TireManagement {
            object displayedWinterTyreManagementDetails : AnalyticsKeys() {
                override fun analyticsKey(): String = "tyre_winter_management_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object displaySummerTyreManagementDetails : AnalyticsKeys() {
                override fun analyticsKey(): String = "tyre_summer_management_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object displayedTyreStorageLocation : AnalyticsKeys() {
                override fun analyticsKey(): String = "tyre_storage_location_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Service card opened and shared, sending service_card_opened and
         * share_service_card_clicked.
         */
        sealed class ServiceCard {
            object displayedServiceCard : AnalyticsKeys() {
                override fun analyticsKey(): String = "service_card_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object sharedServiceCard : AnalyticsKeys() {
                override fun analyticsKey(): String = "share_service_card_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        /**
         * Contract connection changes from the profile. The two connect keys end in _profile,
         * which keeps them apart from the onboarding connect_contract_ events.
         */
        sealed class AdjustContractConnection {
            object connectedContractVIAQRCode : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_connected_with_qr_profile"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object connectedContractManually : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_connected_manually_profile"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            /**
             * unlinkedContract sends contract_unlinked with no contract detail.
             */
            object unlinkedContract : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_unlinked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }
    }
    // endregion
}

package com.sydadex.alphaguide.processor

sealed class AnalyticsKeys {

    /**
     * Every event shown overrides this with a fixed string. Without an override the class name is
     * logged, and AugmentedReality.startFirstView and CarReturn.startFirstView would both report
     * "startFirstView".
     */
    open fun analyticsKey(): String = javaClass.simpleName
    /**
     * Extra event data as string pairs. Events that carry no data return an empty map, not null.
     */
    abstract fun properties(): kotlin.collections.Map<String, String>

    /**
     * Home and its nested groups only namespace the events. The events extend AnalyticsKeys
     * directly, so a when over AnalyticsKeys cannot match on Home or AppointmentBooking.
     */
    sealed class Home {
        sealed class AppointmentBooking {
            /**
             * A data class, so two instances are equal only when both dayOfWeek and time match.
             * Both are passed in as plain strings.
             */
            data class timeSlotSelectorConfirmClicked(val dayOfWeek: String, val time: String): AnalyticsKeys() {
                /**
                 * The sent name is this string, not the class name. Renaming the class keeps the
                 * event stable, but editing the string starts a new event name.
                 */
                override fun analyticsKey(): String = "appointment_booking_available_timeslots_confirm_clicked"
                /**
                 * The map keys "dayOfWeek" and "time" are sent as written, so renaming the
                 * constructor parameters leaves them unchanged.
                 */
                override fun properties(): kotlin.collections.Map<String, String> = mapOf(
                    "dayOfWeek" to dayOfWeek.toString(),
                    "time" to time.toString()
                )
            }
            /**
             * A data object gives a readable toString and equality by identity, and it carries no
             * per-event fields.
             */
            data object timeSlotSelectorMobilityOptionsClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_available_mobility_options_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object timeSlotSelectorViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_timeslot_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object yourInfoViewCloseClicked: AnalyticsKeys() {
                /**
                 * Keys are matched as exact strings, so the "xclose" spelling here and in the
                 * CarDelivery keys has to stay as is.
                 */
                override fun analyticsKey(): String = "appointment_booking_your_info_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object yourInfoViewConfirmClicked: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_your_info_view_confirm_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object yourInfoViewOpened: AnalyticsKeys() {
                override fun analyticsKey(): String = "appointment_booking_your_info_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class AugmentedReality {
            data object completedMeasurement: AnalyticsKeys() {
                override fun analyticsKey(): String = "measurement_completed"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * This shares its class name with CarReturn.startFirstView. Only the key string tells
             * the two events apart.
             */
            data object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "augmented_reality_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class CarReturn {
            data object displayCarReturnBooking: AnalyticsKeys() {
                override fun analyticsKey(): String = "car_return_booking_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object displayedStep3: AnalyticsKeys() {
                /**
                 * The sent name does not follow the class name or the group's car_return_ prefix.
                 * Look events up by this string, not by the class.
                 */
                override fun analyticsKey(): String = "display_return_location"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object sentCarReturnInformation: AnalyticsKeys(){
                override fun analyticsKey(): String = "car_return_information_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "car_return_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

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
             * The key repeats the class name's "delivererystatus" spelling. Changing only one of
             * the two makes a search by the other miss this event.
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

    }

}

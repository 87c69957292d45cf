package com.sydadex.alphaguide.processor

// This file shows part 8 of 13 of the AnalyticsKeys class: the analytics events
// nested under Home, namely the Screen, ServiceRequest and SmartCharging groups.
// It uses the listed members from other parts:
//   fun analyticsKey(): String
//   fun properties(): kotlin.collections.Map<String, String>
//   class Map (it shadows kotlin.collections.Map here, so that type is written out in full)

sealed class AnalyticsKeys {

    /**
     * Home and its nested groups only namespace the events. Each event extends AnalyticsKeys
     * directly, so Home, SmartCharging, Screen and ServiceRequest are never the type of an event.
     */
    sealed class Home {
        sealed class SmartCharging {
            object startFirstView: AnalyticsKeys() {
                /**
                 * The object name and the sent key use different wording. Renaming this object
                 * leaves "smart_charging_opened" unchanged; only the string decides what is
                 * reported.
                 */
                override fun analyticsKey(): String = "smart_charging_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object connectedChargeCardSuccessfully: AnalyticsKeys() {
                override fun analyticsKey(): String = "charge_card_connected_successfully"
                /**
                 * Events without a payload return an empty map, never null, so callers can iterate
                 * properties() unconditionally.
                 */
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

        sealed class Screen {
            /**
             * Each group declares its own startFirstView, so references must be qualified, as in
             * Home.Screen.startFirstView versus Home.SmartCharging.startFirstView.
             */
            object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "home_main_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            data class pressedHeroCard(val heroCardName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "hero_card_clicked"
                /**
                 * The map key is a literal, not tied to the parameter name. Renaming heroCardName
                 * keeps "heroCardName" in the map. The value is passed through as given, an empty
                 * string included.
                 */
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("heroCardName" to heroCardName)
            }
            data class displayedHeroCard(val heroCardName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "hero_card_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("heroCardName" to heroCardName)
            }
            data class pressedFeature(val featureName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "feature_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("featureName" to featureName)
            }
        }

        sealed class ServiceRequest {
            object startFirstView: AnalyticsKeys() {
                override fun analyticsKey(): String = "service_request_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            /**
             * As a data class, two events with the same serviceType compare equal, unlike the
             * singleton objects, which carry no state.
             */
            data class sentServiceRequest(val serviceType: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "service_request_sent"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("serviceType" to serviceType)
            }
            data class forwardedToExternalPage(val partnerName: String): AnalyticsKeys() {
                override fun analyticsKey(): String = "forwarded_to_external_page"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("partnerName" to partnerName)
            }
        }
    }
}

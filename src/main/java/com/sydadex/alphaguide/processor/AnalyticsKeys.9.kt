package com.sydadex.alphaguide.processor

// The nested Home and Map groups, with their analytics event objects and data classes.
// Members overridden here but declared elsewhere in AnalyticsKeys:
//   abstract fun analyticsKey(): String
//   abstract fun properties(): kotlin.collections.Map<String, String>
sealed class AnalyticsKeys {

    /**
     * Home and its nested groups only act as namespaces. Each leaf extends AnalyticsKeys directly,
     * so an exhaustive when over AnalyticsKeys must list every leaf event.
     */
    sealed class Home {

        sealed class SmartFueling {

            /**
             * Events without a payload are objects: one instance each, and their property map is
             * always empty. The string from analyticsKey is the name that gets reported, so
             * renaming the object does not change it.
             */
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

    /**
     * Inside this group the name Map means this class, not kotlin.collections.Map, so a return
     * type written here must use the qualified name. mapOf still returns the collections type.
     */
    sealed class Map {

        sealed class Screen {

            data class startFirstView(@JvmField val filter: String, @JvmField val category: String) : AnalyticsKeys() {
                override fun analyticsKey() = "map_opened"

                /**
                 * This map always has exactly two entries. Values are passed through as given, so
                 * an empty string is reported as empty.
                 */
                override fun properties() = mapOf("filter" to filter.toString(),
                        "category" to category.toString())
            }
        }

        sealed class POISearch {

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

            data class filter(@JvmField val filter: String, @JvmField val category: String) : AnalyticsKeys() {
                override fun analyticsKey() = "poi_filtered"

                /**
                 * Here filter is the constructor property, which shadows the class name filter.
                 */
                override fun properties() = mapOf("filter" to filter.toString(),
                        "category" to category.toString())
            }

            object directionsTapped : AnalyticsKeys() {
                override fun analyticsKey() = "directions_clicked"

                override fun properties() = emptyMap<String, String>()
            }

            /**
             * The number is reported unchanged under the key "number".
             */
            data class callTapped(@JvmField val number: String) : AnalyticsKeys() {
                override fun analyticsKey() = "call_clicked"

                override fun properties() = mapOf("number" to number.toString())
            }

            object linkTapped : AnalyticsKeys() {
                override fun analyticsKey() = "link_clicked"

                override fun properties() = emptyMap<String, String>()
            }

            object changedZoomLevel : AnalyticsKeys() {
                override fun analyticsKey() = "poi_zoom_changed"

                override fun properties() = emptyMap<String, String>()
            }
        }
    }

}

package com.sydadex.alphaguide.processor

// Analytics events for the Home screens: LCV checklist, licence check, mileage tracker and
// mileage update. Each leaf type supplies an analytics key and its properties.
sealed class AnalyticsKeys {

    // region Events
    sealed class Home {

        /**
         * MileageUpdate is only a namespace. Its events extend AnalyticsKeys directly, so a when
         * over AnalyticsKeys cannot match MileageUpdate as one group.
         */
        sealed class MileageUpdate {

            /**
             * Events that carry no data are singletons with an empty property map. The key string,
             * not the object name, is the event name that gets reported.
             */
            object start : AnalyticsKeys() {

                override fun analyticsKey() = "mileage_update_opened"

                override fun properties() = emptyMap<String, String>()
            }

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

            object editMode: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_entered_edit_mode"
                override fun properties() = emptyMap<String, String>()
            }

            object reportSuccesful: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_report_successful"
                override fun properties() = emptyMap<String, String>()
            }

            object close: AnalyticsKeys() {
                override fun analyticsKey() = "mileage_update_closed"
                override fun properties() = emptyMap<String, String>()
            }

        }

        /**
         * The table below maps each event to its key. Keys are spelled as in the code, so renaming
         * an object leaves the reported name unchanged, while editing a string changes it.
         */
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

            object dismissedBackup : AnalyticsKeys() {
                override fun analyticsKey() = "backup_dismissed_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object enabledBackup : AnalyticsKeys() {
                override fun analyticsKey() = "backup_enabled_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object startedAJourney : AnalyticsKeys() {
                override fun analyticsKey() = "started_a_journey"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * Events that carry counts are data classes, so two instances with the same values are
             * equal. The count arrives as text, and toString() passes it through unchanged.
             */
            data class startFirstView(val totalNumberOfJourneys: String) : AnalyticsKeys() {
                override fun analyticsKey() = "milage_tracker_opened"
                /**
                 * For example, startFirstView("3") yields {"totalNumberOfJourneys": "3"}.
                 */
                override fun properties() = mapOf(
                    "totalNumberOfJourneys" to totalNumberOfJourneys.toString(),
                )
            }

            /**
             * The property name here is numberOfJourneys, not totalNumberOfJourneys.
             */
            data class importedJourneysFromBackup(val numberOfJourneys: String) : AnalyticsKeys() {
                override fun analyticsKey() = "imported_journeys_from_backup_clicked"
                override fun properties() = mapOf(
                    "numberOfJourneys" to numberOfJourneys.toString(),
                )
            }

            data class exportedJournies(
                val totalNumberOfJourneys: String,
                val exportedNumberOfJourneys: String
            ) : AnalyticsKeys() {
                override fun analyticsKey() = "exported_journies"
                /**
                 * For example, exportedJournies("10", "4") yields {"totalNumberOfJourneys": "10",
                 * "exportedNumberOfJourneys": "4"}.
                 */
                override fun properties() = mapOf(
                    "totalNumberOfJourneys" to totalNumberOfJourneys.toString(),
                    "exportedNumberOfJourneys" to exportedNumberOfJourneys.toString()
                )
            }
        }

        /**
         * Like the other groups, LicenseCheck and LCVChecklist only group names. Their
         * startFirstView objects are distinct types with different keys.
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

    }
    // endregion
}

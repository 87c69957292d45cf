package com.sydadex.alphaguide.processor

// Analytics keys for the profile, settings and general screens, each giving its
// analytics key and properties.
sealed class AnalyticsKeys {

    /**
     * Each leaf object's string, not its Kotlin name, is the event name it reports, so objects can
     * be renamed without changing reported events. Two leaves must not return the same string, or
     * their events could not be told apart.
     */
    abstract fun analyticsKey(): String

    /**
     * The nested sealed classes here and in Profile do not extend AnalyticsKeys. They only group
     * names, so only the leaf objects are AnalyticsKeys values, and a `when` over AnalyticsKeys
     * has to list the leaves themselves.
     */
    sealed class SettingsAndGeneral {


        sealed class Screen {

            /**
             * Profile.Screen, MyContract, MyVehicle and MyServices also declare a startFirstView,
             * so references need the enclosing names to pick the right one.
             */
            object startFirstView : AnalyticsKeys() {

                override fun analyticsKey(): String = "settings_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class Inbox {
            /**
             * A data class rather than an object because it carries a count. Two instances with
             * the same count compare equal. For example, displayedInbox("3") reports
             * "inbox_opened" with {"numberOfMessages": "3"}.
             */
            data class displayedInbox(val numberOfMessages: String) : AnalyticsKeys() {
                override fun analyticsKey(): String = "inbox_opened"

                /**
                 * The count is already a String, so toString() returns it unchanged, and an empty
                 * string is passed through as is.
                 */
                override fun properties(): kotlin.collections.Map<String, String> =
                    mapOf("numberOfMessages" to numberOfMessages.toString())
            }

            object displayInboxMessage : AnalyticsKeys() {
                override fun analyticsKey(): String = "inbox_message_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class DeleteAccount {

            /**
             * In this group the pressed objects report clicks and the remaining three report
             * completed outcomes. pressedDeleteData pairs with dataDeleted,
             * pressedDeleteDataAndAccount with dataAndAccountDeleted, and pressedDelete with
             * deleted.
             */
            object pressedDeleteData : AnalyticsKeys() {

                override fun analyticsKey(): String = "delete_data_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object pressedDeleteDataAndAccount : AnalyticsKeys() {

                override fun analyticsKey(): String = "delete_data_and_account_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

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

        sealed class Logout {

            /**
             * Despite its name, this object reports the click ("logout_clicked"), while
             * userLoggedOut reports the completed logout.
             */
            object loggedOut : AnalyticsKeys() {
                override fun analyticsKey(): String = "logout_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object userLoggedOut : AnalyticsKeys() {
                override fun analyticsKey(): String = "logged_out"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

        sealed class TechnicalLogout {

            /**
             * This shares the simple name loggedOut with Logout.loggedOut but reports a different
             * event, so it must always be qualified.
             */
            object loggedOut : AnalyticsKeys() {
                override fun analyticsKey(): String = "technically_logged_out"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }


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

        sealed class PersonalData {

            object downloadedAllStoredPersonalData : AnalyticsKeys() {
                override fun analyticsKey(): String = "download_all_stored_personal_data_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }
    }


    sealed class Profile {

        sealed class Screen {

            object startFirstView : AnalyticsKeys() {

                override fun analyticsKey(): String = "profile_opened"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }


        }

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


        sealed class TireManagement {

            /**
             * The winter and summer details screens report separate events rather than one event
             * with a season property.
             */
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


        sealed class AdjustContractConnection {

            /**
             * Only the two connect events carry the "_profile" suffix, while unlinkedContract
             * reports a plain "contract_unlinked".
             */
            object connectedContractVIAQRCode : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_connected_with_qr_profile"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object connectedContractManually : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_connected_manually_profile"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object unlinkedContract : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_unlinked"

                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

    }
}

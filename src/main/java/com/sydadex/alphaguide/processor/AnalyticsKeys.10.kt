package com.sydadex.alphaguide.processor

/**
 * Every event is an object or data class deriving directly from this class, so a `when` over
 * AnalyticsKeys must cover each leaf; adding a key breaks exhaustive `when` expressions until they
 * handle it.
 */
sealed class AnalyticsKeys {

    /**
     * Nothing in this file derives from MarketSelector; it only groups its keys by name, as
     * AnalyticsKeys.MarketSelector.opened, and adds no type of its own.
     */
    sealed class MarketSelector {
        /**
         * Argument-free events are singletons with an empty property map, so every use sends the
         * same key and no properties.
         */
        object opened : AnalyticsKeys() {
            override fun analyticsKey(): String = "connect_contract_marketselector_bottomsheet_opened"

            override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
        }

        object closeClicked : AnalyticsKeys() {
            override fun analyticsKey(): String =
                "connect_contract_marketselector_bottomsheet_xclosed_clicked"

            override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
        }

        /**
         * Unlike most keys here, the event name has no "connect_contract" prefix, so searching
         * reports by that prefix will not find country selections.
         */
        data class selectCountry(val market: String, val demoMode: Boolean) : AnalyticsKeys() {
            override fun analyticsKey(): String = "market_selected"

            /**
             * Values must be strings, so demoMode is sent as "true" or "false"; market is passed
             * through unchanged, including when it is empty.
             */
            override fun properties(): kotlin.collections.Map<String, String> = mapOf(
                "market" to market,
                "demoMode" to demoMode.toString()
            )
        }

        /**
         * Being a data class, two instances with the same flag are equal, so code that drops
         * repeated equal events would treat consecutive toggles to the same value as one.
         */
        data class toggleDemoMode(val enabled: Boolean) : AnalyticsKeys() {
            override fun analyticsKey(): String = "toggle_demo_mode"

            /**
             * "enabled" carries the new state after the toggle as "true" or "false".
             */
            override fun properties(): kotlin.collections.Map<String, String> = mapOf(
                "enabled" to enabled.toString()
            )
        }
    }

    /**
     * Like MarketSelector, Onboarding and its nested classes are never subclassed here; they only
     * separate keys that share member names, such as closeClicked and opened.
     */
    sealed class Onboarding {
        sealed class ConnectContract {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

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

            object qrScanClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrcode_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * The member name says market reminder but the reported name says skipcontract bottom
             * sheet; renaming either one alone changes what is recorded, because only the string
             * is sent.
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
             * Shares its member name with ConnectContractQRScan.skipClicked but reports a
             * different event, so the qualifier decides which screen is recorded.
             */
            object skipClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_skipcontractconnect_button_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object failedConnecting : AnalyticsKeys() {
                override fun analyticsKey(): String = "contract_connecting_failed"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
        }

        sealed class ConnectContractQRScan {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_xclose_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object qrCodeCaptured : AnalyticsKeys() {
                override fun analyticsKey(): String = "connect_contract_qrscan_qrcaptured_captured"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * Distinct from ConnectContract.skipClicked by the "qrscan" part of the name, which
             * lets skips from the scanner be counted apart from skips on the form.
             */
            object skipClicked : AnalyticsKeys() {
                override fun analyticsKey(): String =
                    "connect_contract_qrscan_skipcontractconnect_button_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
        }

        /**
         * All account keys carry the "onboarding_" prefix, unlike the contract keys beside them,
         * so prefix-based filters must allow for both forms.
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
    }
}

package com.sydadex.alphaguide.processor

// Nested onboarding analytics key objects. Each object supplies its analytics key
// string and an empty property map.
sealed class AnalyticsKeys {
    /**
     * The key string is written out by hand and is not derived from the object or group name.
     * Renaming an object leaves its key unchanged, and editing the string changes the key even
     * when the name stays. For example, emailFieldClicked returns
     * "onboarding_signin_view_emailed_field_clicked".
     */
    abstract fun analyticsKey(): String
    /**
     * Every object in this file returns mapOf(), an empty read-only map, so no key here carries
     * any properties.
     */
    abstract fun properties(): kotlin.collections.Map<String, String>

    /**
     * Onboarding and the groups nested in it do not extend AnalyticsKeys and have no subclasses,
     * so they can never be instantiated and serve only to qualify names. A when over AnalyticsKeys
     * has to list the leaf objects, not these groups.
     */
    sealed class Onboarding {
        sealed class SignIn {
            /**
             * Each key is a singleton object, so it compares by identity and holds no per-event
             * state.
             */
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

            /**
             * Names such as closeClicked, opened and termsLinkClicked repeat across groups, but
             * each is a separate object with its own key string. References must keep the group
             * qualifier, for example Onboarding.SignIn.closeClicked versus
             * Onboarding.LoginSuccessful.closeClicked.
             */
            object closeClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_signin_view_xclose_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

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

        sealed class WelcomeView {
            object opened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_welcome_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }

            object signInClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_welcome_view_sign_in_with_alphabetID_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object noAccountClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_welcome_view_no_account_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
            object demoModeMarketPickerOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "onboarding_welcome_view_hidden_demomode_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = mapOf()
            }
        }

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

        // Although this group is nested under Onboarding, its keys start with
        // "connect_contract_qrscan_complete_licencecheck_" rather than "onboarding_". Code that
        // selects keys by the onboarding_ prefix will not match them.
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

        // As with the QR scan group, these keys start with "connect_contract_manual_complete_"
        // instead of "onboarding_". The nesting does not set the prefix.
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

}

package com.sydadex.alphaguide.processor

// Onboarding analytics keys: each object returns its analytics key string and an empty property map.
sealed class AnalyticsKeys {
    /**
     * The nested sealed classes here are never instantiated and nothing extends them. They only
     * group names. Every key object extends AnalyticsKeys directly, so an exhaustive when over
     * AnalyticsKeys lists each object, not these groups.
     */
    sealed class Onboarding {
        /**
         * Each key string is the event name that gets reported. Editing one reports that event
         * under a new name, separate from events already sent under the old one. Strings must stay
         * unique across all groups, or two screens' events merge.
         */
        sealed class CreateAccount {
            /**
             * Objects are singletons, so a key can be compared by identity. Names such as opened
             * and closeClicked repeat across groups and must be qualified, e.g.
             * Onboarding.CreateAccount.opened.
             */
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object firstNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_firstname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object lastNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_lastname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object emailFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_email_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object legalNoticeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_legalnotice_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object dataPrivacyClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_dataprivacy_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            /**
             * The idexistsdialog keys, here and in the cancel and login cases below, all share one
             * prefix, so the dialog's events can be matched by that prefix.
             */
            object emailExistsPopup : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_idexistsdialog_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object createIdClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_create_id_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            /**
             * This key omits the unlocked_email part that the other keys in this group carry, so
             * it does not match the unlocked_email prefix.
             */
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object emailExistsPopupCancelClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_idexistsdialog_cancel_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object emailExistsPopupLoginClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_view_unlocked_email_idexistsdialog_login_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }
        /**
         * Keys in this group share the prefix onboarding_create_account_uam_added_uam_.
         */
        sealed class CreateIdSuccessful {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object openMailClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_openmail_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object signInClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_signin_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_uam_added_uam_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }
        /**
         * Keys in this group use add_uam, not uam_added_uam, so they do not match the prefix of
         * the group above.
         */
        sealed class CreateAccountUAM {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object firstNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_firstname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object lastNameFieldClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_lastname_field_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object signInClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_signin_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_create_account_add_uam_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }
        /**
         * Keys in this group start with onboarding_login_, not onboarding_create_account_.
         */
        sealed class GCDMConnectSuccessful {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_login_gcdm_connected_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object signInClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_login_gcdm_connected_signin_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "onboarding_login_gcdm_connected_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }
        /**
         * Keys here and in ContractConnectSkip start with connect_contract_, not onboarding_, even
         * though they are nested under Onboarding.
         */
        sealed class ConnectContractQRScanSuccessful {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            /**
             * properties() is always empty, so a checkbox click is reported without its checked
             * state. Ticking and unticking send the same event.
             */
            object checkboxClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_terms_checkbox_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object continueClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_continue_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object termsLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_terms_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object dataPolicyLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_datapolicy_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_qrscan_complete_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }
        /**
         * Keys in this group share the prefix connect_contract_skipcontract_connected_.
         */
        sealed class ContractConnectSkip {
            object opened : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_view_opened"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            /**
             * Unlike the QR scan group's checkbox key, this key has no terms_ part.
             */
            object checkboxClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_checkbox_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object continueClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_continue_button_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object termsLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_terms_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object dataPolicyLinkClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_datapolicy_link_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
            object closeClicked : AnalyticsKeys() { override fun analyticsKey(): String = "connect_contract_skipcontract_connected_xclose_clicked"; override fun properties(): kotlin.collections.Map<String, String> = emptyMap() }
        }
    }
}

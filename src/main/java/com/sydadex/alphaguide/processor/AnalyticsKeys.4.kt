package com.sydadex.alphaguide.processor

/**
 * Every event object and data class below extends this class directly. A `when` over AnalyticsKeys
 * is exhaustive only if it lists each of them. Adding an event breaks such `when` expressions
 * until the new case is handled.
 */
sealed class AnalyticsKeys {

    /**
     * Every implementation returns a fixed string literal, so the value never varies between calls
     * on the same event.
     */
    abstract fun analyticsKey(): String

    /**
     * An empty map means the event carries nothing beyond its key. Only forwardedToExternalPage
     * returns entries.
     */
    abstract fun properties(): kotlin.collections.Map<String, String>

    /**
     * Home, DamageReport, DamageAssistance and EndOfTerm do not extend AnalyticsKeys. They only
     * group event objects by name, for example AnalyticsKeys.Home.DamageReport.startFirstView.
     */
    sealed class Home {

        sealed class DamageReport {

            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_report_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object sentDamageReport: AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_report_clicked"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            /**
             * This is the only event with a parameter, so it is a data class rather than an
             * object. Two instances with equal partnerName are equal; each parameterless event is
             * a single shared instance.
             */
            data class forwardedToExternalPage(
                val partnerName: String
            ) : AnalyticsKeys() {
                override fun analyticsKey(): String = "forwarded_to_external_page"

                /**
                 * The key is the literal "partnerName", not taken from the property name, so
                 * renaming the property leaves the key unchanged. For example, partnerName "A"
                 * gives {"partnerName"="A"}, and an empty partnerName still produces the entry.
                 */
                override fun properties(): kotlin.collections.Map<String, String> = mapOf("partnerName" to partnerName)
            }

        }

        sealed class DamageAssistance {

            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_assistance_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object userDetailsScreen : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_assistance_user_details_view_opened"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
            object reportSendSuccess : AnalyticsKeys() {
                override fun analyticsKey(): String = "damage_assistance_report_send_success"

                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }
        }

        // All keys in this group start with "carremarketing_", followed by a screen segment:
        // lease, requester, requestsent or requestsent_return.
        sealed class EndOfTerm {

            object carRemarketingLeaseViewBackArrowClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_backarrow_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requester_company_field_clicked"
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

            object carRemarketingLeaseViewContinueButtonClicked : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_continue_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingLeaseViewOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_lease_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }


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
             * Keys for the RequestSentReturnScreen events insert "_return" after "requestsent".
             * This keeps them distinct from the RequestSentScreen events further down, for example
             * "..._return_view_opened" versus "..._view_opened".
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
                /**
                 * The object name says NewEnquiry, but the key uses "newrequest". Search by the
                 * key string, not the object name, when tracing this event.
                 */
                override fun analyticsKey(): String = "carremarketing_requestsent_return_newrequest_button_clicked"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

            object carRemarketingRequestSentReturnScreenOpened : AnalyticsKeys() {
                override fun analyticsKey(): String = "carremarketing_requestsent_return_view_opened"
                override fun properties(): kotlin.collections.Map<String, String> = emptyMap()
            }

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
        }

    }

}

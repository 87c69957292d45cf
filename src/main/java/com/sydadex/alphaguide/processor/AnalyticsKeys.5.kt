package com.sydadex.alphaguide.processor

/**
 * Every event object below extends AnalyticsKeys directly, so the nested sealed classes only group
 * names and have no subclasses of their own.
 */
sealed class AnalyticsKeys {

    /**
     * Each event returns a fixed string literal. Renaming an object leaves the string unchanged,
     * and changing the string changes the event name that is sent.
     */
    abstract fun analyticsKey(): String

    sealed class Home {

        sealed class EndOfTerm {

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

            object endOfTermReturnPurchaseSelectionViewOpened : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_view_opened"
                override fun properties() = emptyMap<String, String>()
            }

            object endOfTermReturnPurchaseSelectionViewReturnCarButtonClicked : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_returncar_button_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            /**
             * The key says "carremarketing" rather than "purchase", so a search by key string will
             * not match this object's name.
             */
            object endOfTermReturnPurchaseSelectionViewPurchaseCarButtonClicked : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_carremarketing_button_clicked"
                override fun properties() = emptyMap<String, String>()
            }

            object endOfTermReturnPurchaseSelectionViewCloseIconClicked : AnalyticsKeys() {
                override fun analyticsKey() = "endofterm_xclose_clicked"
                override fun properties() = emptyMap<String, String>()
            }
        }

        sealed class Fines {

            /**
             * Both counts arrive already as strings and are sent as given. For example,
             * startFirstView("2", "5") yields numberOfUnpaidFines = "2" and numberOfFines = "5".
             */
            data class startFirstView(val numberOfUnpaidFines: String, val numberOfFines: String) : AnalyticsKeys() {
                override fun analyticsKey() = "fines_opened"
                override fun properties() = mapOf("numberOfUnpaidFines" to numberOfUnpaidFines.toString(), "numberOfFines" to numberOfFines.toString())
            }

            object showUpdateEmailPopup : AnalyticsKeys() {
                override fun analyticsKey() = "fines_update_email_popup"
                override fun properties() = emptyMap<String, String>()
            }

            data class displaySpecificFine(val fineIsUnPaid: Boolean) : AnalyticsKeys() {
                override fun analyticsKey() = "specific_fine_opened"
                /**
                 * The Boolean is sent as the text "true" or "false".
                 */
                override fun properties() = mapOf("fineIsUnPaid" to fineIsUnPaid.toString())
            }

            object paidAFine : AnalyticsKeys() {
                override fun analyticsKey() = "fine_paid"
                override fun properties() = emptyMap<String, String>()
            }
        }

        sealed class ExpenseRefundRequest {

            /**
             * This shares its simple name with Fines.startFirstView, so a reference needs the
             * enclosing class to pick the right event.
             */
            object startFirstView : AnalyticsKeys() {
                override fun analyticsKey() = "expense_refund_request_opened"
                override fun properties() = emptyMap<String, String>()
            }

            data class forwardedToExternalPage(val partnerName: String) : AnalyticsKeys() {
                /**
                 * Unlike its neighbours, this key has no "expense_refund" prefix.
                 */
                override fun analyticsKey() = "forwarded_to_external_page"
                /**
                 * Two events sent with different partner names share one key and differ only in
                 * this property.
                 */
                override fun properties() = mapOf("partnerName" to partnerName.toString())
            }

            data class sendRefundRequest(val refundType: String) : AnalyticsKeys() {
                override fun analyticsKey() = "refund_request_clicked"
                override fun properties() = mapOf("refundType" to refundType.toString())
            }
        }
    }
}

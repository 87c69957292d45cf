/*
 * Pairs a feature type with an availability flag and a UI test tag, and maps each feature type to
 * a fixed tag string. The constructor does not call getTestTag, so whoever builds an instance
 * supplies the tag directly. Nothing in this class checks that testTag matches featureType.
 */
package com.sydadex.alphaguide.redesign.features.model

import com.sydadex.alphaguide.redesign.settings.FeatureType

/**
 * As a data class, equals, hashCode and copy cover all three fields, so two entries for the same
 * feature that differ only in isAvailable are not equal.
 */
data class FeatureWithStatus(
    val featureType: FeatureType,
    val isAvailable: Boolean,
    val testTag: String
) {
    companion object {
        /**
         * Returns one constant string per FeatureType value. The when has no else branch, so as an
         * expression it must be exhaustive: adding a FeatureType value without a branch here stops
         * compilation.
         */
        fun getTestTag(featureTypeId: FeatureType): String {
            return when (featureTypeId) {
                // Most tags are HOME_PAGE_IN_APP_SERVICE_MENU_ plus the constant name plus
                // _TEST_TAG; for example, FINES gives
                // HOME_PAGE_IN_APP_SERVICE_MENU_FINES_TEST_TAG. UNKNOWN alone inserts ITEM_, so
                // tags cannot be rebuilt from the name by concatenation.
                FeatureType.UNKNOWN -> "HOME_PAGE_IN_APP_SERVICE_MENU_ITEM_UNKNOWN_TEST_TAG"
                FeatureType.DISCOVER_ALPHAGUIDE -> "HOME_PAGE_IN_APP_SERVICE_MENU_DISCOVER_ALPHAGUIDE_TEST_TAG"
                FeatureType.EXPORT_RIDES -> "HOME_PAGE_IN_APP_SERVICE_MENU_EXPORT_RIDES_TEST_TAG"
                FeatureType.RIDE_REGISTRATION -> "HOME_PAGE_IN_APP_SERVICE_MENU_RIDE_REGISTRATION_TEST_TAG"
                FeatureType.MILEAGE_UPDATE -> "HOME_PAGE_IN_APP_SERVICE_MENU_MILEAGE_UPDATE_TEST_TAG"
                FeatureType.DRIVER_JOURNAL -> "HOME_PAGE_IN_APP_SERVICE_MENU_DRIVER_JOURNAL_TEST_TAG"
                FeatureType.DAMAGE_REPORT -> "HOME_PAGE_IN_APP_SERVICE_MENU_DAMAGE_REPORT_TEST_TAG"
                FeatureType.DAMAGE_REPORT_LIGHT -> "HOME_PAGE_IN_APP_SERVICE_MENU_DAMAGE_REPORT_LIGHT_TEST_TAG"
                FeatureType.DAMAGE_REPORT_ASSISTED -> "HOME_PAGE_IN_APP_SERVICE_MENU_DAMAGE_REPORT_ASSISTED_TEST_TAG"
                FeatureType.EXPENSE -> "HOME_PAGE_IN_APP_SERVICE_MENU_EXPENSE_TEST_TAG"
                FeatureType.ROADSIDE_ASSISTANCE -> "HOME_PAGE_IN_APP_SERVICE_MENU_ROADSIDE_ASSISTANCE_TEST_TAG"
                FeatureType.REQUEST_SERVICE -> "HOME_PAGE_IN_APP_SERVICE_MENU_REQUEST_SERVICE_TEST_TAG"
                FeatureType.LICENSE_CHECK -> "HOME_PAGE_IN_APP_SERVICE_MENU_LICENSE_CHECK_TEST_TAG"
                FeatureType.END_OF_TERM -> "HOME_PAGE_IN_APP_SERVICE_MENU_END_OF_TERM_TEST_TAG"
                FeatureType.REMINDER -> "HOME_PAGE_IN_APP_SERVICE_MENU_REMINDER_TEST_TAG"
                FeatureType.CONNECT_CONTRACT -> "HOME_PAGE_IN_APP_SERVICE_MENU_CONNECT_CONTRACT_TEST_TAG"
                FeatureType.INSURANCE_CARD -> "HOME_PAGE_IN_APP_SERVICE_MENU_INSURANCE_CARD_TEST_TAG"
                FeatureType.LCV_CHECKLIST -> "HOME_PAGE_IN_APP_SERVICE_MENU_LCV_CHECKLIST_TEST_TAG"
                FeatureType.FINES -> "HOME_PAGE_IN_APP_SERVICE_MENU_FINES_TEST_TAG"
                FeatureType.SMART_PAY -> "HOME_PAGE_IN_APP_SERVICE_MENU_SMART_PAY_TEST_TAG"
                FeatureType.APPOINTMENT_BOOKING -> "HOME_PAGE_IN_APP_SERVICE_MENU_APPOINTMENT_BOOKING_TEST_TAG"
                FeatureType.SMART_RECHARGE -> "HOME_PAGE_IN_APP_SERVICE_MENU_SMART_RECHARGE_TEST_TAG"
                FeatureType.HOTLINE_ROADSIDE_ASSISTANCE -> "HOME_PAGE_IN_APP_SERVICE_MENU_HOTLINE_ROADSIDE_ASSISTANCE_TEST_TAG"
                FeatureType.APPOINTMENT_BOOKING_NL -> "HOME_PAGE_IN_APP_SERVICE_MENU_APPOINTMENT_BOOKING_NL_TEST_TAG"
                FeatureType.BOOK_MOT -> "HOME_PAGE_IN_APP_SERVICE_MENU_BOOK_MOT_TEST_TAG"
                FeatureType.PURCHASE_CAR -> "HOME_PAGE_IN_APP_SERVICE_MENU_PURCHASE_CAR_TEST_TAG"
                FeatureType.DAMAGE_REPORT_WEB -> "HOME_PAGE_IN_APP_SERVICE_MENU_DAMAGE_REPORT_WEB_TEST_TAG"
                FeatureType.ROADSIDE_ASSISTANCE_WEB -> "HOME_PAGE_IN_APP_SERVICE_MENU_ROADSIDE_ASSISTANCE_WEB_TEST_TAG"
            }
        }
    }
}

/*
 * Groups the string tags for the Netherlands appointment booking screens into one nested object
 * per page, so callers reach a value as
 * AppointmentBookingNetherlandsTestTags.<Page>TestTags.<NAME>. Every member is a const val, so the
 * compiler copies the string into each place that references it, and a changed value only reaches
 * code that is recompiled. A lookup matches the string exactly. The value, not the constant name,
 * is what must stay the same between the code that sets a tag and the code that searches for it.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object AppointmentBookingNetherlandsTestTags {

    /**
     * Holds one tag for each of the two service entries on the first page; a new service entry
     * needs its own constant here.
     */
    object FeatureHomePageTestTags {
        const val SERVICE_LIST_ITEM_TYRE_CHANGE_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAIN_PAGE_SERVICE_LIST_ITEM_TYRE_CHANGE_TEST_TAG"
        const val SERVICE_LIST_ITEM_MAINTENANCE_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAIN_PAGE_SERVICE_LIST_ITEM_MAINTENANCE_TEST_TAG"
    }

    object TyreChangeProviderPageTestTags {
        const val TYRE_ICON_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_TYRE_ICON_TEST_TAG"
        const val PRE_TEXT_HEADER_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_PRE_TEXT_HEADER_TEST_TAG"
        const val LICENCE_PLATE_INFO_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_LICENCE_PLATE_INFO_TEST_TAG"
        const val PROVIDER_INFO_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_PROVIDER_INFO_TEST_TAG"
        const val GO_TO_PARTNER_BUTTON_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_PROVIDER_PAGE_GO_TO_PARTNER_BUTTON_TEST_TAG"
    }

    /**
     * PRE_TEXT_HEADER_TEST_TAG also exists in two sibling objects with different strings, so the
     * enclosing object named where it is used decides which value is matched.
     */
    object TyreChangeInfoPageTestTags {
        const val PRE_TEXT_HEADER_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PRE_TEXT_HEADER_TEST_TAG"
        const val INFO_BOX_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_INFO_BOX_TEST_TAG"
        const val LIST_ITEM_INCLUDED_TYRES_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_LIST_ITEM_INCLUDED_TYRES_TEST_TAG"
        const val LIST_ITEM_CURRENT_TYRES_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_LIST_ITEM_CURRENT_TYRES_TEST_TAG"
        const val BOOK_TYRE_CHANGE_BUTTON_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_TYRE_CHANGE_INFO_PAGE_BOOK_TYRE_CHANGE_BUTTON_TEST_TAG"
    }

    object MaintenanceInfoPageTestTags {
        const val LIST_ITEM_PRE_TEXT_HEADER_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_PRE_TEXT_HEADER_TEST_TAG"
        const val LIST_ITEM_INFO_BOX_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_INFO_BOX_TEST_TAG"
        const val LIST_ITEM_LAST_MAINTENANCE_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_LAST_MAINTENANCE_TEST_TAG"
        const val LIST_ITEM_LAST_MAINTENANCE_MILEAGE_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_LAST_MAINTENANCE_MILEAGE_TEST_TAG"
        const val LIST_ITEM_SERVICE_DUE_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_LIST_ITEM_SERVICE_DUE_TEST_TAG"
        const val BOOK_MAINTENANCE_BUTTON_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_INFO_PAGE_BOOK_MAINTENANCE_BUTTON_TEST_TAG"
    }

    object MaintenanceBookingPageTestTags {
        const val MAINTENANCE_ICON_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_BOOKING_PAGE_MAINTENANCE_ICON_TEST_TAG"
        const val PRE_TEXT_HEADER_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_BOOKING_PAGE_PRE_TEXT_HEADER_TEST_TAG"
        const val LICENSE_PLATE_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_BOOKING_PAGE_LICENSE_PLATE_TEST_TAG"
        /**
         * Unlike the other values in this object, this one has no BOOKING_PAGE segment, so a text
         * search on that prefix will not find it.
         */
        const val BOTTOM_BAR_BUTTON_TEST_TAG =
            "APPOINTMENT_BOOKING_NL_MAINTENANCE_BOTTOM_BAR_BUTTON_TEST_TAG"
    }
}

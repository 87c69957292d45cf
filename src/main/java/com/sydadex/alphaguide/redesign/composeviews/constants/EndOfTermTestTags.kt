/*
 * Nests the tags for the end-of-term car purchase flow three levels deep, first by flow and then
 * by page, so a use site reads EndOfTermTestTags.PurchaseCarTestTags.<Page>TestTags.<NAME>. The
 * values follow the pattern END_OF_TERM_PURCHASE_CAR_<PAGE>_<ELEMENT>_TEST_TAG. Each one is a
 * const val, which the compiler copies into every place that uses it, so a changed value only
 * takes effect in code that is recompiled.
 */
package com.sydadex.alphaguide.redesign.composeviews.constants

object EndOfTermTestTags {

    object PurchaseCarTestTags {

        object LeaseInfoPageTestTags {
            const val LICENSE_PLATE_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_LEASE_INFO_PAGE_LICENSE_PLATE_INPUT_FIELD_TEST_TAG"
            const val CONTRACT_NUMBER_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_LEASE_INFO_PAGE_CONTRACT_NUMBER_INPUT_FIELD_TEST_TAG"
            /**
             * The constant name leaves out the LEASE_ that appears in its value, so this value
             * cannot be rebuilt from the name alone.
             */
            const val END_DATE_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_LEASE_INFO_PAGE_LEASE_END_DATE_INPUT_FIELD_TEST_TAG"
            const val CURRENT_MILEAGE_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_LEASE_INFO_PAGE_CURRENT_MILEAGE_INPUT_FIELD_TEST_TAG"
            const val FINAL_MILEAGE_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_LEASE_INFO_PAGE_FINAL_MILEAGE_INPUT_FIELD_TEST_TAG"
            const val GET_OFFER_BUTTON_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_LEASE_INFO_PAGE_GET_OFFER_BUTTON_TEST_TAG"
        }

        /**
         * Each input field on the personal details page has its own tag, plus one for the add
         * lease info button; a new field needs a new constant that follows the same naming
         * pattern.
         */
        object PersonalDetailsPageTestTags {
            const val TITLE_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_TITLE_INPUT_FIELD_TEST_TAG"
            const val NAME_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_NAME_INPUT_FIELD_TEST_TAG"
            const val COMPANY_NAME_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_COMPANY_NAME_INPUT_FIELD_TEST_TAG"
            const val ADDRESS_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_ADDRESS_INPUT_FIELD_TEST_TAG"
            const val CITY_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_CITY_INPUT_FIELD_TEST_TAG"
            const val ZIP_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_ZIP_INPUT_FIELD_TEST_TAG"
            const val EMAIL_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_EMAIL_INPUT_FIELD_TEST_TAG"
            const val PHONE_NUMBER_INPUT_FIELD_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_PHONE_NUMBER_INPUT_FIELD_TEST_TAG"
            const val ADD_LEASE_INFO_BUTTON_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_PAGE_ADD_LEASE_INFO_BUTTON_TEST_TAG"
        }

        /**
         * The success page has only one tag, for its single button.
         */
        object SubmitSuccessPageTestTags {
            const val GREAT_BUTTON_TEST_TAG =
                "END_OF_TERM_PURCHASE_CAR_SUBMIT_SUCCESS_PAGE_GREAT_BUTTON_TEST_TAG"
        }
    }
}

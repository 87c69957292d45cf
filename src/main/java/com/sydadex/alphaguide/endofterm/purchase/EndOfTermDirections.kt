/*
 * String keys for the end-of-term purchase screens, plus two argument names for the submit-success
 * screen, so every caller spells each key the same way.
 */
package com.sydadex.alphaguide.endofterm.purchase

object EndOfTermDirections {
    const val END_OF_TERM_PURCHASE_CAR_HAS_ENQUIRY_SCREEN = "end_of_term_purchase_car_has_enquiry_screen"
    const val END_OF_TERM_PURCHASE_CAR_COME_BACK_LATER_SCREEN = "end_of_term_purchase_car_come_back_later_screen"
    const val END_OF_TERM_PURCHASE_CAR_LEASE_DETAILS_SCREEN = "end_of_term_purchase_car_lease_details_screen"
    const val END_OF_TERM_PURCHASE_CAR_PERSONAL_DETAILS_SCREEN = "end_of_term_purchase_car_personal_details_screen"
    const val END_OF_TERM_PURCHASE_CAR_SUBMIT_SUCCESS_SCREEN = "end_of_term_purchase_car_submit_success_screen"
    /**
     * State and email are the only argument names declared in this object; the other four screen
     * keys declare none.
     */
    const val END_OF_TERM_PURCHASE_CAR_SUBMIT_SUCCESS_SCREEN_STATE_PARAMETER = "state"
    const val END_OF_TERM_PURCHASE_CAR_SUBMIT_SUCCESS_SCREEN_EMAIL_PARAMETER = "email"
}

/*
 * Turns a feature type into the card content for a hero carousel: image, string resources, button
 * target, gradient and test tag. The type drives each lookup: getResources builds a Res through
 * one when branch per supported type, and tagLabel files it under a TagLabel, which tagLabelRes
 * then maps to a string and an optional color. getResources and tagLabel can be called in either
 * order and keep no state between calls. A user is read only to fill the BOOK_MOT card, and
 * preferences only to work out the LCV_CHECKLIST tag.
 */
package com.sydadex.alphaguide.redesign.settings

import androidx.annotation.DrawableRes
import androidx.annotation.NavigationRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.core.SharedPreferencesManagerContract
import com.sydadex.alphaguide.core.theme.alpha_pink_transparent
import com.sydadex.alphaguide.redesign.lcv.LCVViewModel
import com.sydadex.alphaguide.repository.user.User

import java.text.DateFormat
import java.util.Date

/**
 * Only type is read by the methods here, and when it is null getResources returns null and
 * tagLabel returns TagLabel.NONE. Being a data class, two instances are equal only when type, link
 * and due all match, so the same type with a different due date counts as a different value.
 */
data class HeroFeatureType(
    val type: FeatureType?,
    val link: FeatureType? = null,
    val due: Date? = null
) {

    /**
     * Holds resource IDs plus the extra values for one card. header1, text and buttonText default
     * to 0, which is never a valid Android resource ID, so a 0 marks a field the entry leaves
     * unset. The roadside and hotline entries leave header1 and text at 0, and the other entries
     * that omit text leave only that at 0. carouselShade is the list of gradient colors, built by
     * getCoralPinkShade or getBlueShade.
     */
    data class Res(
        @DrawableRes val img: Int,
        @StringRes val header1: Int = 0,
        @StringRes val header2: Int,
        @StringRes val text: Int = 0,
        @StringRes val textExpanded: Int,
        @StringRes val buttonText: Int = 0,
        val buttonAction: ButtonActionData? = null,
        val carouselShade: List<Color>,
        val extraTextArgs: List<String>? = null,
        val testTag: String,
    )

    /**
     * navigationDest always comes from the feature type's destination. Of the entries in
     * getResources, only BOOK_MOT passes a url, taken from the user.
     */
    data class ButtonActionData(
        @NavigationRes val navigationDest: Int,
        val url: String? = null
    )

    /**
     * A type not matched by any branch (for example END_OF_TERM or UNKNOWN), or a null type, gives
     * null. Each Res is built new on every call, including its gradient list.
     */
    fun getResources(user: User? = null): Res? {
        /**
         * Each branch matches an enum constant, so inside it type is smart-cast to non-null and
         * type.destination and type.testTag can be read directly.
         */
        return when (type) {
            FeatureType.DISCOVER_ALPHAGUIDE -> Res(
                img = R.drawable.hero_home,
                header1 = R.string.hero_feature_discover_alphaguide_header1,
                header2 = R.string.hero_feature_discover_alphaguide_header2,
                text = R.string.hero_feature_discover_alphaguide_body,
                textExpanded = R.string.hero_feature_discover_alphaguide_body_expanded,
                buttonText = R.string.hero_feature_discover_alphaguide_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            // The four damage-report variants share one image and one set of strings. Their cards
            // differ only in destination and testTag, because those two values come from the
            // matched type.
            FeatureType.DAMAGE_REPORT,
            FeatureType.DAMAGE_REPORT_ASSISTED,
            FeatureType.DAMAGE_REPORT_WEB,
            FeatureType.DAMAGE_REPORT_LIGHT -> Res(
                img = R.drawable.hero_reportdamage,
                header1 = R.string.hero_feature_damage_report_header1,
                header2 = R.string.hero_feature_damage_report_header2,
                text = R.string.hero_feature_damage_report_body,
                textExpanded = R.string.hero_feature_damage_report_body_expanded,
                buttonText = R.string.hero_feature_damage_report_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            // REMINDER uses the same image, strings and blue shade as CONNECT_CONTRACT further
            // down, so the two cards look the same and differ only in destination and testTag. If
            // one is changed, the other has to be edited too.
            FeatureType.REMINDER -> Res(
                img = R.drawable.hero_connectcontract,
                header1 = R.string.hero_feature_connect_contract_header1,
                header2 = R.string.hero_feature_connect_contract_header2,
                text = R.string.hero_feature_connect_contract_body,
                textExpanded = R.string.hero_feature_connect_contract_body_expanded,
                buttonText = R.string.hero_feature_connect_contract_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getBlueShade(),
                testTag = type.testTag
            )

            FeatureType.RIDE_REGISTRATION -> Res(
                img = R.drawable.hero_mileagetracker,
                header1 = R.string.hero_feature_mileage_tracker_header1,
                header2 = R.string.hero_feature_mileage_tracker_header2,
                text = R.string.hero_feature_mileage_tracker_body,
                textExpanded = R.string.hero_feature_mileage_tracker_body_expanded,
                buttonText = R.string.hero_feature_mileage_tracker_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            FeatureType.REQUEST_SERVICE -> Res(
                img = R.drawable.hero_requestservice,
                header1 = R.string.hero_feature_request_service_header1,
                header2 = R.string.hero_feature_request_service_header2,
                text = R.string.hero_feature_request_service_body,
                textExpanded = R.string.hero_feature_request_service_body_expanded,
                buttonText = R.string.hero_feature_request_service_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getBlueShade(),
                testTag = type.testTag
            )

            FeatureType.EXPENSE -> Res(
                img = R.drawable.hero_expenserefund,
                header1 = R.string.hero_feature_expense_refund_header1,
                header2 = R.string.hero_feature_expense_refund_header2,
                text = R.string.hero_feature_expense_refund_body,
                textExpanded = R.string.hero_feature_expense_refund_body_expanded,
                buttonText = R.string.hero_feature_expense_refund_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getBlueShade(),
                testTag = type.testTag
            )

            FeatureType.DRIVER_JOURNAL -> Res(
                img = R.drawable.hero_driversjournal,
                header1 = R.string.hero_feature_driver_journal_header1,
                header2 = R.string.hero_feature_driver_journal_header2,
                text = R.string.hero_feature_driver_journal_body,
                textExpanded = R.string.hero_feature_driver_journal_body_expanded,
                buttonText = R.string.hero_feature_driver_journal_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            FeatureType.INSURANCE_CARD -> Res(
                img = R.drawable.hero_insurance,
                header1 = R.string.hero_feature_insurancecard_header1,
                header2 = R.string.hero_feature_insurancecard_header2,
                text = R.string.hero_feature_insurancecard_body,
                textExpanded = R.string.hero_feature_insurancecard_body_expanded,
                buttonText = R.string.hero_feature_insurancecard_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            FeatureType.CONNECT_CONTRACT -> Res(
                img = R.drawable.hero_connectcontract,
                header1 = R.string.hero_feature_connect_contract_header1,
                header2 = R.string.hero_feature_connect_contract_header2,
                text = R.string.hero_feature_connect_contract_body,
                textExpanded = R.string.hero_feature_connect_contract_body_expanded,
                buttonText = R.string.hero_feature_connect_contract_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getBlueShade(),
                testTag = type.testTag
            )

            FeatureType.LCV_CHECKLIST -> Res(
                img = R.drawable.lcv_hero,
                header1 = R.string.hero_feature_lcv_header1,
                header2 = R.string.hero_feature_lcv_header2,
                text = R.string.hero_feature_lcv_body,
                textExpanded = R.string.hero_feature_lcv_body_expanded,
                buttonText = R.string.hero_feature_lcv_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getBlueShade(),
                testTag = type.testTag
            )

            FeatureType.LICENSE_CHECK -> Res(
                img = R.drawable.hero_license_check,
                header1 = R.string.hero_feature_licensecheck_header1,
                header2 = R.string.hero_feature_licensecheck_header2,
                text = R.string.hero_feature_licensecheck_body,
                textExpanded = R.string.hero_feature_licensecheck_body_expanded,
                buttonText = R.string.hero_feature_licensecheck_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            // text and textExpanded both point at the body_expanded string.
            FeatureType.APPOINTMENT_BOOKING -> Res(
                img = R.drawable.hero_book_a_service,
                header1 = R.string.hero_feature_appointment_booking_header1,
                header2 = R.string.hero_feature_appointment_booking_header2,
                text = R.string.hero_feature_appointment_booking_body_expanded,
                textExpanded = R.string.hero_feature_appointment_booking_body_expanded,
                buttonText = R.string.hero_feature_appointment_booking_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            // Neither roadside variant sets header1 or text, so both stay 0. Both share the
            // roadside strings and take destination and testTag from whichever type matched.
            FeatureType.ROADSIDE_ASSISTANCE,
            FeatureType.ROADSIDE_ASSISTANCE_WEB -> Res(
                img = R.drawable.hero_roadside_assistance,
                header2 = R.string.roadassistance_hero_title,
                textExpanded = R.string.roadassistance_hero_body,
                buttonText = R.string.roadassistance_hero_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            // Here header1 holds the subtitle string and header2 the title, and no short text is
            // set. SMART_RECHARGE below follows the same layout but uses the blue shade.
            FeatureType.SMART_PAY -> Res(
                img = R.drawable.hero_shell_smartpay,
                header1 = R.string.hero_feature_smartpay_subtitle,
                header2 = R.string.hero_feature_smartpay_title,
                textExpanded = R.string.hero_feature_smartpay_body,
                buttonText = R.string.hero_feature_smartpay_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            FeatureType.SMART_RECHARGE -> Res(
                img = R.drawable.hero_shell_recharge,
                header1 = R.string.hero_feature_recharge_subtitle,
                header2 = R.string.hero_feature_recharge_title,
                textExpanded = R.string.hero_feature_recharge_body,
                buttonText = R.string.hero_feature_recharge_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getBlueShade(),
                testTag = type.testTag
            )

            // Uses the same image as the roadside entries, but the help_ strings.
            FeatureType.HOTLINE_ROADSIDE_ASSISTANCE -> Res(
                img = R.drawable.hero_roadside_assistance,
                header2 = R.string.help_roadassistance_hero_title,
                textExpanded = R.string.help_roadassistance_hero_body,
                buttonText = R.string.help_roadassistance_hero_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            // Uses the mileage tracker image, and takes the mileage tracker's header2 string as
            // its own header1.
            FeatureType.EXPORT_RIDES -> Res(
                img = R.drawable.hero_mileagetracker,
                header1 = R.string.hero_feature_mileage_tracker_header2,
                header2 = R.string.exportrides_hero_title,
                textExpanded = R.string.exportrides_hero_details,
                buttonText = R.string.exportrides_hero_button,
                buttonAction = ButtonActionData(type.destination),
                carouselShade = getCoralPinkShade(),
                testTag = type.testTag
            )

            // This is the only entry that reads user. With a null user, or a null booking URL, the
            // button carries only the navigation destination, and extraTextArgs is null.
            FeatureType.BOOK_MOT -> Res(
                img = R.drawable.hero_book_a_service,
                header1 = R.string.maintenance_info_list_subtitle,
                header2 = R.string.hero_feature_mot_title,
                textExpanded = R.string.hero_feature_mot_body,
                buttonText = R.string.hero_feature_mot_button,
                buttonAction = ButtonActionData(type.destination, user?.carInspectionBookingUrl),
                carouselShade = getCoralPinkShade(),
                extraTextArgs = user?.carInspectionDeadline?.toLong()?.let {
                    // DateFormat.format accepts a Number and reads it as epoch milliseconds,
                    // formatted in the default locale's date style and time zone. For example, a
                    // deadline of 86400000 formats as 2 January 1970 (in UTC). The one-item list
                    // carries that date as an extra argument for the card's text.
                    listOf(
                        DateFormat.getDateInstance().format(it)
                    )
                },
                testTag = type.testTag
            )

            else -> {
                // Returning straight out of the function makes the result null for any other type,
                // including a null type.
                return null
            }
        }
    }

    /**
     * Only REMINDER, NEEDS_ATTENTION and EMERGENCY pass an explicit color, a pink one; the other
     * labels use TagLabelRes's second parameter as it stands. The branches of tagLabel never
     * return NEEDS_ATTENTION themselves, so that label can come only from the LCV_CHECKLIST
     * branch. NONE and any unlisted label give null, meaning no tag.
     */
    fun tagLabelRes(sharedPreferencesManagerContract: SharedPreferencesManagerContract): FeatureType.TagLabelRes? {
        // tagLabel runs again on each call, so for LCV_CHECKLIST the preferences are read afresh
        // every time.
        return when (tagLabel(sharedPreferencesManagerContract)) {
            TagLabel.POPULAR -> FeatureType.TagLabelRes(R.string.hero_label_popular)
            TagLabel.NEW -> FeatureType.TagLabelRes(R.string.hero_label_new)
            TagLabel.REMINDER -> FeatureType.TagLabelRes(R.string.hero_label_reminder, R.color.Alpha_icons_pink)
            TagLabel.FOR_YOU -> FeatureType.TagLabelRes(R.string.hero_label_for_you)
            TagLabel.NEEDS_ATTENTION -> FeatureType.TagLabelRes(
                R.string.hero_label_needsattention,
                R.color.Alpha_icons_pink
            )

            TagLabel.EMERGENCY -> FeatureType.TagLabelRes(
                R.string.roadassistance_hero_notification_emergency,
                R.color.Alpha_icons_pink
            )

            else -> null
        }
    }

    /**
     * The label depends only on the type, except for LCV_CHECKLIST, the one branch that reads the
     * preferences argument.
     */
    fun tagLabel(sharedPreferencesManagerContract: SharedPreferencesManagerContract): TagLabel {
        return when (type) {
            FeatureType.DAMAGE_REPORT,
            FeatureType.DAMAGE_REPORT_ASSISTED,
            FeatureType.DAMAGE_REPORT_WEB,
            FeatureType.DAMAGE_REPORT_LIGHT,
            FeatureType.RIDE_REGISTRATION,
            FeatureType.REQUEST_SERVICE,
            FeatureType.EXPENSE,
            FeatureType.INSURANCE_CARD -> TagLabel.POPULAR

            // EXPORT_RIDES is labelled a reminder, while RIDE_REGISTRATION, which uses the same
            // image, is labelled popular.
            FeatureType.REMINDER,
            FeatureType.DRIVER_JOURNAL,
            FeatureType.CONNECT_CONTRACT,
            FeatureType.EXPORT_RIDES -> TagLabel.REMINDER

            FeatureType.APPOINTMENT_BOOKING,
            FeatureType.SMART_PAY,
            FeatureType.SMART_RECHARGE -> TagLabel.FOR_YOU

            FeatureType.ROADSIDE_ASSISTANCE,
            FeatureType.ROADSIDE_ASSISTANCE_WEB,
            FeatureType.HOTLINE_ROADSIDE_ASSISTANCE -> TagLabel.EMERGENCY

            FeatureType.LICENSE_CHECK -> TagLabel.NEW

            // The result here is whatever LCVViewModel works out from the stored preferences, so
            // it can be any TagLabel, NEEDS_ATTENTION among them.
            FeatureType.LCV_CHECKLIST -> LCVViewModel.getHeroTag(sharedPreferencesManagerContract)

            // The else below also returns NONE, for a null type and for any type not listed.
            // BOOK_MOT, for example, gets a card from getResources but no tag here.
            FeatureType.END_OF_TERM,
            FeatureType.DISCOVER_ALPHAGUIDE,
            FeatureType.UNKNOWN -> TagLabel.NONE

            else -> TagLabel.NONE
        }
    }

    /**
     * A two-stop gradient from fully transparent to the theme's semi-transparent pink, used by
     * most entries in getResources.
     */
    fun getCoralPinkShade() = listOf(
        Color.Transparent, alpha_pink_transparent
    )

    /**
     * The Int literal is read as ARGB, so its leading 0x4D sets the alpha to 77 out of 255,
     * roughly 30 percent opacity, over the given RGB. The gradient fades from fully transparent to
     * that tint.
     */
    fun getBlueShade() = listOf(
        Color.Transparent, androidx.compose.ui.graphics.Color(0x4D69D7E6)
    )
}

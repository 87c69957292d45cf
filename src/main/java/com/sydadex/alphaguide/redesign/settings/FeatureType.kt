/*
 * Each feature constant carries a navigation id, a title string and a tile icon; 0 in an id means
 * none. Server data becomes a constant through fromSerializedName, which matches enum names
 * exactly, so renaming a constant breaks the mapping of what the server sends. translated resolves
 * the title through a Context and falls back to the constant name when the title is 0. testTag is
 * delegated to FeatureWithStatus.
 */
package com.sydadex.alphaguide.redesign.settings

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.redesign.features.model.FeatureWithStatus

/**
 * A feature of the home tab (service tile and hero card). [destination] is the id of the graph or
 * destination in main_nav_graph that the feature opens (0 = none), [title] its display name and
 * [icon] the tile icon (0 = no icon).
 */
enum class FeatureType(
    @IdRes val destination: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int = 0
) {
    /**
     * The fallback of fromSerializedName; with title 0, translated returns the text "UNKNOWN" and
     * no destination is set.
     */
    UNKNOWN(0, 0),
    DISCOVER_ALPHAGUIDE(R.id.discoverAlphaguideFragment, R.string.feature_name_discover_alphaguide),
    /**
     * EXPORT_RIDES and RIDE_REGISTRATION open the same destination and differ only in title and
     * icon, so a destination id alone does not identify a feature.
     */
    EXPORT_RIDES(R.id.rideRegistrationActivity, R.string.feature_name_export_rides, R.drawable.ic_ico_share),
    RIDE_REGISTRATION(R.id.rideRegistrationActivity, R.string.feature_name_ride_registration),
    MILEAGE_UPDATE(R.id.mileage_update, R.string.feature_name_mileage_update),
    DRIVER_JOURNAL(R.id.feature_drivers_journal, R.string.feature_name_driver_journal),
    DAMAGE_REPORT(R.id.damageReportActivity, R.string.feature_name_damage_report),
    /**
     * DAMAGE_REPORT, DAMAGE_REPORT_LIGHT, DAMAGE_REPORT_ASSISTED and DAMAGE_REPORT_WEB share one
     * title but open different destinations.
     */
    DAMAGE_REPORT_LIGHT(R.id.damageReportLightActivity, R.string.feature_name_damage_report),
    DAMAGE_REPORT_ASSISTED(R.id.damage_report_assisted, R.string.feature_name_damage_report),
    EXPENSE(R.id.expenseActivity, R.string.feature_name_expense),
    ROADSIDE_ASSISTANCE(R.id.roadside_assistance, R.string.feature_name_roadside_assistance, R.drawable.ic_feature_roadside),
    REQUEST_SERVICE(R.id.serviceBookingActivity, R.string.feature_name_request_service, R.drawable.ic_service_request),
    LICENSE_CHECK(R.id.register_drivers_license_nav_graph, R.string.feature_name_license_check),
    END_OF_TERM(R.id.legacy_feature_end_of_term, R.string.feature_name_end_of_term),
    REMINDER(R.id.nav_bar_profile, R.string.feature_name_reminder),
    CONNECT_CONTRACT(R.id.connect_contract_nav_graph, R.string.feature_name_connect_contract),
    INSURANCE_CARD(R.id.insuranceCardActivity, R.string.feature_name_insurance_card, R.drawable.ic_ico_card),
    LCV_CHECKLIST(R.id.feature_lcv_checklist, R.string.feature_name_lcv_checklist),
    FINES(R.id.feature_fines, R.string.feature_name_fines),
    SMART_PAY(R.id.feature_smart_pay, R.string.feature_name_smartpay),
    APPOINTMENT_BOOKING(R.id.appointment_booking, R.string.feature_name_appointment_booking, R.drawable.ic_service_request),
    SMART_RECHARGE(R.id.smart_recharge_nav_graph, R.string.feature_name_smartpay_recharge, R.drawable.ic_ico_recharge_32),
    /**
     * HOTLINE_ROADSIDE_ASSISTANCE and ROADSIDE_ASSISTANCE_WEB have the same destination, title and
     * icon; only the constant name tells them apart.
     */
    HOTLINE_ROADSIDE_ASSISTANCE(R.id.roadside_assistance_web_nav_graph, R.string.feature_name_roadside_assistance, R.drawable.ic_feature_roadside),
    APPOINTMENT_BOOKING_NL(R.id.appointment_booking_nl_nav_graph, R.string.feature_name_appointment_booking, R.drawable.ic_feature_maintenance),
    BOOK_MOT(R.id.maintenance_nav_graph, R.string.feature_name_book_mot, R.drawable.ic_feature_maintenance),
    PURCHASE_CAR(R.id.feature_purchase_car_fragment, R.string.feature_name_purchase_car),
    DAMAGE_REPORT_WEB(R.id.damage_report_web_nav_graph, R.string.feature_name_damage_report),
    ROADSIDE_ASSISTANCE_WEB(R.id.roadside_assistance_web_nav_graph, R.string.feature_name_roadside_assistance, R.drawable.ic_feature_roadside);

    /**
     * Computed on each read, not stored in the constant.
     */
    val testTag: String
        get() = FeatureWithStatus.getTestTag(this)

    /**
     * Example: UNKNOWN has title 0 and returns "UNKNOWN"; FINES returns its feature_name_fines
     * string in the context's language.
     */
    fun translated(context: Context): String = if (title != 0) context.getString(title) else name

    /**
     * Text and background colour of a hero card's tag label.
     */
    data class TagLabelRes(
        @StringRes val text: Int,
        @ColorRes val bgColor: Int = R.color.Alpha_white
    )

    /**
     * The lookup is a linear, case-sensitive scan, so "fines" or null both yield UNKNOWN.
     */
    companion object {
        /**
         * Maps a feature name sent by the server (GET nav/features, heroes.json) to its type; the
         * names are the enum names. Anything else gives UNKNOWN.
         */
        fun fromSerializedName(name: String?): FeatureType =
            entries.firstOrNull { it.name == name } ?: UNKNOWN
    }
}

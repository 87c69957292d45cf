/*
 * Holds the string constants that name the destinations of the assisted damage report flow.
 */
package com.sydadex.alphaguide.damagereportassisted

object DamageReportDestinations {

    const val DAMAGE_REPORT_WEB_VIEW = "damage_report_web_view"
    const val NEED_MORE_INFO = "need_more_info"
    const val DAMAGE_TYPE = "damage_type"
    const val SAFETY_CHECK = "safety_check"
    /**
     * Only this route carries a placeholder, {noNeedToReportType}, which is filled with a value to
     * build the concrete route.
     */
    const val NO_NEED_TO_REPORT = "no_need_to_report/{noNeedToReportType}"
    const val FLAT_TYRE_DETAILS = "flat_tyre_details"
    const val DAMAGE_NUMBER_OF_SCRATCH_DETAILS = "damage_number_of_scratch_details"
    const val DAMAGE_SCRATCH_SIZE_DETAILS = "damage_scratch_size_details"
    const val DAMAGE_NUMBER_OF_BODY_PARTS_DETAILS = "damage_number_of_body_parts_details"
    const val DAMAGE_DENT_DETAILS = "damage_dent_details"
    const val DAMAGE_REPORT_GLASS_DETAILS = "damage_report_glass_details"
}

/*
 * Maps each damage report node to the view data for one button: a string resource for its label,
 * the action it triggers and a tag string. Five node types get their own entry, and every other
 * type falls back to the OTHER button.
 */
@file:JvmName("DamageReportAssistedViewModelKt")

package com.sydadex.alphaguide.damagereportassisted

import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportNode
import com.sydadex.alphaguide.damagereportassisted.data.DamageReportType

/**
 * The choice depends on the node's type alone, so two nodes of the same type give identical view
 * data; for example, a DENT node yields the dent label, DamageReportTypeAction.DENT and the dent
 * tag.
 */
fun DamageReportNode.toViewData() =
    when (type) {
        DamageReportType.SCRATCH -> DamageReportTypeViewData(
            R.string.damagereportassisted_damagetype_button_scratch,
            DamageReportTypeAction.SCRATCH,
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_SCRATCH_BUTTON_TEST_TAG"
        )

        DamageReportType.DENT -> DamageReportTypeViewData(
            R.string.damagereportassisted_damagetype_button_dent,
            DamageReportTypeAction.DENT,
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_DENT_BUTTON_TEST_TAG"
        )

        DamageReportType.WHEEL -> DamageReportTypeViewData(
            R.string.damagereportassisted_damagetype_button_wheel,
            DamageReportTypeAction.WHEEL,
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_WHEEL_BUTTON_TEST_TAG"
        )

        DamageReportType.FLAT_TYRE -> DamageReportTypeViewData(
            R.string.damagereportassisted_damagetype_button_flattyre,
            DamageReportTypeAction.FLAT_TYRE,
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_FLAT_TYRE_BUTTON_TEST_TAG"
        )

        DamageReportType.GLASS -> DamageReportTypeViewData(
            R.string.damagereportassisted_damagetype_button_glass,
            DamageReportTypeAction.GLASS,
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_GLASS_BUTTON_TEST_TAG"
        )
        else -> DamageReportTypeViewData(
            R.string.damagereportassisted_damagetype_button_other,
            DamageReportTypeAction.OTHER,
            "DAMAGE_REPORT_ASSISTED_MAIN_PAGE_OTHER_BUTTON_TEST_TAG"
        )
    }

package com.sydadex.alphaguide.damagereportassisted.data

/**
 * Node names in damage_report_type.json are these constant names.
 */
enum class DamageReportType {
    DENT,
    FLAT_TYRE,
    GLASS,
    SCRATCH,
    WHEEL;

    companion object {
        fun fromString(name: String): DamageReportType = valueOf(name.uppercase())
    }
}

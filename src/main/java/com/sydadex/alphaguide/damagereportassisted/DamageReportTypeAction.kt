/*
 * Names each damage report action as a plain constant; declaration order fixes each ordinal.
 */
package com.sydadex.alphaguide.damagereportassisted

enum class DamageReportTypeAction {
    SCRATCH,
    DENT,
    WHEEL,
    FLAT_TYRE,
    GLASS,
    OTHER,
    NO_REPORT,
    EXTERIOR,
    INTERIOR
}

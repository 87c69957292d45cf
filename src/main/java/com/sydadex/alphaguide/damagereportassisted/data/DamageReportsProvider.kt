/*
 * Supplies damage report JSON read through FileLoader from the bundled damage_report_type.json
 * file.
 */
package com.sydadex.alphaguide.damagereportassisted.data

import com.sydadex.alphaguide.core.utils.FileLoader

class DamageReportsProvider : DamageReportProviderContract {

    override fun getDamageReports(): String {

        return FileLoader.readResponseFromFile("damage_report_type.json")
    }
}

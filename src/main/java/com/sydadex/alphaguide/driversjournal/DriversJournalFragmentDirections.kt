/*
 * Builds navigation directions from the drivers journal home destination to three destinations.
 * The mileage and history routes carry only an action id. The congestion tax route also carries an
 * optional report, packed into the argument bundle under the key "reportData". Callers use the
 * companion factory functions, and a NavController follows the NavDirections they return.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import java.io.Serializable

@Suppress("unused")
@StabilityInferred(parameters = 1)
class DriversJournalFragmentDirections private constructor() {
    data class ActionNordicHomeToCongestionTax(
        val reportData: ReportHistoryViewModel.Report.CongestionTaxReport? = null
    ) : NavDirections {
        override val actionId get() = R.id.action_nordic_home_to_congestion_tax

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The report class is checked by reflection each time the bundle is built. A
                // Parcelable class is stored with putParcelable, otherwise a Serializable one with
                // putSerializable, and if it is neither the bundle stays empty. A null report is
                // still put under the key.
                if (Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.CongestionTaxReport::class.java)) {
                    result.putParcelable("reportData", this.reportData as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.CongestionTaxReport::class.java)) {
                    result.putSerializable("reportData", this.reportData as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionNordicHomeToMileage(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nordic_home_to_mileage)
        fun actionNordicHomeToCongestionTax(
            reportData: ReportHistoryViewModel.Report.CongestionTaxReport? = null
        ): NavDirections =
            ActionNordicHomeToCongestionTax(reportData)
        fun actionNordicHomeToHistory(): NavDirections =
            ActionOnlyNavDirections(R.id.action_nordic_home_to_history)
    }
}

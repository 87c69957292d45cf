/*
 * Builds the navigation action from the congestion report overview to its edit screen, carrying
 * one CongestionTaxReport. The companion factory wraps the report in
 * ActionNordicCongestionOverviewToEdit. That action's arguments getter packs the report into a
 * fresh Bundle under the "reportData" key each time it is read.
 * CongestionReportOverviewFragmentArgs reads and writes that same key.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report.CongestionTaxReport
import java.io.Serializable

class CongestionReportOverviewFragmentDirections private constructor() {
    data class ActionNordicCongestionOverviewToEdit(
        val reportData: CongestionTaxReport
    ) : NavDirections {
        override val actionId: Int = R.id.action_nordic_congestion_overview_to_edit

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a report type that implements both interfaces is
                // stored as a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                    result.putParcelable("reportData", this.reportData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                    result.putSerializable("reportData", this.reportData as Serializable)
                } else {
                    // This is raised when arguments is read, not when the action is built.
                    throw UnsupportedOperationException(CongestionTaxReport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionNordicCongestionOverviewToEdit(reportData: CongestionTaxReport):
                NavDirections {
            return ActionNordicCongestionOverviewToEdit(reportData)
        }
    }
}

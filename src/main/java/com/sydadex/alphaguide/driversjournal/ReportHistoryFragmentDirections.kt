/*
 * Builds the navigation requests that leave the report history screen, one for each of four report
 * kinds. Each nested data class pairs a fixed action id with one report. When its arguments are
 * read, it packs that report into a Bundle under the key "reportData". The companion functions
 * wrap a report and return it typed only as NavDirections.
 */
package com.sydadex.alphaguide.driversjournal

import android.`annotation`.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report.CongestionBenefitsReport
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report.CongestionTaxReport
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report.FuelBenefitsReport
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report.MileageReport
import java.io.Serializable

/**
 * The private constructor means no instance of the outer class is ever made; it only groups the
 * nested directions and the companion factories.
 */
@StabilityInferred(parameters = 1)
class ReportHistoryFragmentDirections private constructor() {
  /**
   * Equality and hashCode come from reportData alone, because actionId is declared in the body, so
   * two directions wrapping equal reports compare equal.
   */
  public data class ActionNordicHistoryToMileage(
    public val reportData: MileageReport,
  ) : NavDirections {
    /**
     * A resource constant, so it is the same for every instance whatever report is carried.
     */
    public override val actionId: Int = R.id.action_nordic_history_to_mileage

    /**
     * Computed on each read rather than stored, so every access builds a new Bundle holding just
     * this one entry.
     */
    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // The test is on the declared class, not the runtime object, so the report type fixes the
        // branch; Parcelable is tried first, so a type implementing both is stored as Parcelable.
        // Example: if MileageReport implements only Serializable, the first test fails, the second
        // passes, and putSerializable is used.
        if (Parcelable::class.java.isAssignableFrom(MileageReport::class.java)) {
          // A reader must use this same key and the get call matching the chosen form to find the
          // report.
          result.putParcelable("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MileageReport::class.java)) {
          result.putSerializable("reportData", this.reportData as Serializable)
        } else {
          // Reached when the type implements neither interface; reading arguments then throws
          // instead of returning a Bundle.
          throw UnsupportedOperationException(MileageReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same pattern as the mileage direction, with a fuel benefits report and its own action id.
   */
  public data class ActionNordicHistoryToFuel(
    public val reportData: FuelBenefitsReport,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nordic_history_to_fuel

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FuelBenefitsReport::class.java)) {
          result.putParcelable("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FuelBenefitsReport::class.java)) {
          result.putSerializable("reportData", this.reportData as Serializable)
        } else {
          throw UnsupportedOperationException(FuelBenefitsReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionNordicHistoryToCongestion(
    public val reportData: CongestionTaxReport,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nordic_history_to_congestion

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
          result.putParcelable("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
          result.putSerializable("reportData", this.reportData as Serializable)
        } else {
          throw UnsupportedOperationException(CongestionTaxReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionNordicHistoryToCongestionBenefits(
    public val reportData: CongestionBenefitsReport,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_nordic_history_to_congestion_benefits

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CongestionBenefitsReport::class.java)) {
          result.putParcelable("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CongestionBenefitsReport::class.java)) {
          result.putSerializable("reportData", this.reportData as Serializable)
        } else {
          throw UnsupportedOperationException(CongestionBenefitsReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Each factory only wraps its report, and the NavDirections return type hides which nested class
   * was built.
   */
  public companion object {
    public fun actionNordicHistoryToMileage(reportData: MileageReport): NavDirections =
        ActionNordicHistoryToMileage(reportData)

    public fun actionNordicHistoryToFuel(reportData: FuelBenefitsReport): NavDirections =
        ActionNordicHistoryToFuel(reportData)

    public fun actionNordicHistoryToCongestion(reportData: CongestionTaxReport): NavDirections =
        ActionNordicHistoryToCongestion(reportData)

    public fun actionNordicHistoryToCongestionBenefits(reportData: CongestionBenefitsReport):
        NavDirections = ActionNordicHistoryToCongestionBenefits(reportData)
  }
}

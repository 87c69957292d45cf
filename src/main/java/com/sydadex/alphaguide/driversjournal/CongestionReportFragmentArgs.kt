/*
 * Carries an optional CongestionTaxReport, null by default, between screens under the key
 * "reportData" in a Bundle or a SavedStateHandle. The methods follow the same pattern as the
 * benefit arguments but never demand a value. A missing key reads back as null, and a stored null
 * is accepted. If the report class implements neither Parcelable nor Serializable, the write
 * methods return without storing the key, while the read methods throw
 * UnsupportedOperationException when the key is present.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class CongestionReportFragmentArgs(
  val reportData: Report.CongestionTaxReport? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java)) {
      // The nullable cast lets a null report through, so the key is still written and a later read
      // finds it present with a null value.
      result.putParcelable("reportData", this.reportData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java)) {
      result.putSerializable("reportData", this.reportData as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java)) {
      // The handle gets the same nullable value as the Bundle path, so both round trips keep null.
      result.set("reportData", this.reportData as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java)) {
      result.set("reportData", this.reportData as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CongestionReportFragmentArgs {
      // As in the other arguments class, the class loader is set so a parcelled report class can
      // be resolved.
      bundle.classLoader = CongestionReportFragmentArgs::class.java.classLoader
      val __reportData : Report.CongestionTaxReport?
      if (bundle.containsKey("reportData")) {
        if (Parcelable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java) ||
            Serializable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java)) {
          // The cast targets the nullable type, so a stored null passes through as "no report".
          __reportData = bundle.get("reportData") as Report.CongestionTaxReport?
        } else {
          throw UnsupportedOperationException(Report.CongestionTaxReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key falls back to null, which matches the constructor default.
        __reportData = null
      }
      return CongestionReportFragmentArgs(__reportData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CongestionReportFragmentArgs {
      val __reportData : Report.CongestionTaxReport?
      if (savedStateHandle.contains("reportData")) {
        if (Parcelable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java) ||
            Serializable::class.java.isAssignableFrom(Report.CongestionTaxReport::class.java)) {
          __reportData = savedStateHandle["reportData"]
        } else {
          throw UnsupportedOperationException(Report.CongestionTaxReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // Absence is not an error here, unlike the benefit arguments, because the report is
        // optional.
        __reportData = null
      }
      return CongestionReportFragmentArgs(__reportData)
    }
  }
}

/*
 * Carries one required CongestionBenefitsReport between screens and converts it to and from a
 * Bundle or a SavedStateHandle under the key "reportData". The write methods choose the Parcelable
 * or Serializable form by checking, at runtime, which interface the report class implements. The
 * companion's read methods accept either form and cast it back. Reading fails fast: a missing key
 * or a null value throws IllegalArgumentException. A report class that implements neither
 * interface throws UnsupportedOperationException on every path. Writers and readers must use the
 * same key string.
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
data class CongestionBenefitOverviewFragmentArgs(
  val reportData: Report.CongestionBenefitsReport
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class that implements both interfaces is always stored
    // through putParcelable. The test looks at the class, not the instance, so every call takes
    // the same branch.
    if (Parcelable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java)) {
      result.putParcelable("reportData", this.reportData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java)) {
      result.putSerializable("reportData", this.reportData as Serializable)
    } else {
      // Reached only when the report class implements neither interface, so no Bundle is returned
      // at all.
      throw UnsupportedOperationException(Report.CongestionBenefitsReport::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Mirrors toBundle, with the same branch order and the same failure case, but stores the report
   * object in the handle's map.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java)) {
      result.set("reportData", this.reportData as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java)) {
      result.set("reportData", this.reportData as Serializable)
    } else {
      throw UnsupportedOperationException(Report.CongestionBenefitsReport::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CongestionBenefitOverviewFragmentArgs {
      // The class loader is set before reading so that a parcelled custom report class can be
      // resolved when the Bundle unpacks.
      bundle.classLoader = CongestionBenefitOverviewFragmentArgs::class.java.classLoader
      val __reportData : Report.CongestionBenefitsReport?
      if (bundle.containsKey("reportData")) {
        if (Parcelable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java) ||
            Serializable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java)) {
          // bundle.get returns the value in whichever form it was written, so one cast covers both
          // write paths. A value of an unrelated type would throw ClassCastException here.
          __reportData = bundle.get("reportData") as Report.CongestionBenefitsReport?
        } else {
          throw UnsupportedOperationException(Report.CongestionBenefitsReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present and still hold null, which the non-null constructor property
        // cannot accept.
        if (__reportData == null) {
          throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
      }
      return CongestionBenefitOverviewFragmentArgs(__reportData)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CongestionBenefitOverviewFragmentArgs {
      val __reportData : Report.CongestionBenefitsReport?
      if (savedStateHandle.contains("reportData")) {
        // The same interface check as fromBundle runs here too, so an unsupported class fails even
        // when the key exists.
        if (Parcelable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java) ||
            Serializable::class.java.isAssignableFrom(Report.CongestionBenefitsReport::class.java)) {
          __reportData = savedStateHandle["reportData"]
        } else {
          throw UnsupportedOperationException(Report.CongestionBenefitsReport::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // As in fromBundle, a present key with a null value is rejected rather than passed to the
        // constructor.
        if (__reportData == null) {
          throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
      }
      return CongestionBenefitOverviewFragmentArgs(__reportData)
    }
  }
}

/*
 * Carries one required argument, a FuelBenefitsReport, between navigation destinations under the
 * key "reportData". toBundle and toSavedStateHandle write it, and they check the report class at
 * runtime to choose between Parcelable and Serializable storage. fromBundle and
 * fromSavedStateHandle read the same key back into a new instance. Reading throws
 * IllegalArgumentException when the key is absent or maps to null. Every method throws
 * UnsupportedOperationException if the report class is neither Parcelable nor Serializable, so the
 * key string and the type checks must stay the same in all four.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class FuelReportOverviewFragmentArgs(
    val reportData: ReportHistoryViewModel.Report.FuelBenefitsReport
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a report class that implements both interfaces is always
        // stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java)) {
            result.putParcelable("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java)) {
            result.putSerializable("reportData", this.reportData as Serializable)
        } else {
            throw UnsupportedOperationException(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    /**
     * This mirrors toBundle. The type check only decides which interface the value is cast to;
     * both branches store it with the same set call.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java)) {
            result.set("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java)) {
            result.set("reportData", this.reportData as Serializable)
        } else {
            throw UnsupportedOperationException(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FuelReportOverviewFragmentArgs {
            // The class loader is set before any read so the bundle can rebuild the app's own
            // report class when it unparcels it.
            bundle.classLoader = FuelReportOverviewFragmentArgs::class.java.classLoader
            val __reportData : ReportHistoryViewModel.Report.FuelBenefitsReport?
            if (bundle.containsKey("reportData")) {
                if (Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java) || Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java)) {
                    __reportData = bundle.get("reportData") as ReportHistoryViewModel.Report.FuelBenefitsReport?
                    if (__reportData == null) {
                        throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default value, so a bundle without the key can never produce
                // args.
                throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
            }
            return FuelReportOverviewFragmentArgs(__reportData)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): FuelReportOverviewFragmentArgs {
            val __reportData : ReportHistoryViewModel.Report.FuelBenefitsReport?
            if (savedStateHandle.contains("reportData")) {
                if (Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java) || Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java)) {
                    __reportData = savedStateHandle.get<ReportHistoryViewModel.Report.FuelBenefitsReport?>("reportData")
                    // This follows the same null rule as fromBundle. The value is read from the
                    // handle without any class-loader step.
                    if (__reportData == null) {
                        throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(ReportHistoryViewModel.Report.FuelBenefitsReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
            }
            return FuelReportOverviewFragmentArgs(__reportData)
        }
    }
}

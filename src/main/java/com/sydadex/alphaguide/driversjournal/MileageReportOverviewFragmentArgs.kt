/*
 * Moves one required mileage report argument between a typed holder and the two containers
 * navigation uses, a Bundle and a SavedStateHandle. Writing and reading both use the key
 * "reportData", so a holder written by one side can be rebuilt by the matching read. The report is
 * stored as Parcelable when its class implements that, otherwise as Serializable, and any other
 * class makes every method throw. The reads reject a missing key and a stored null with different
 * errors.
 */
package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

data class MileageReportOverviewFragmentArgs(
    val reportData: ReportHistoryViewModel.Report.MileageReport
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The test is on the report class, not the instance, so every call takes the same branch;
        // a class implementing both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java)) {
            result.putParcelable("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java)) {
            result.putSerializable("reportData", this.reportData as Serializable)
        } else {
            throw UnsupportedOperationException(ReportHistoryViewModel.Report.MileageReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Same choice of storage form as toBundle, so a handle and a bundle built from one holder
        // carry the value in the same form.
        if (Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java)) {
            result.set("reportData", this.reportData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java)) {
            result.set("reportData", this.reportData as Serializable)
        } else {
            throw UnsupportedOperationException(ReportHistoryViewModel.Report.MileageReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MileageReportOverviewFragmentArgs {
            var reportData: ReportHistoryViewModel.Report.MileageReport?
            bundle.classLoader = MileageReportOverviewFragmentArgs::class.java.classLoader
            // A missing key skips to the final throw, while a present key holding null fails at
            // the null check instead.
            if (bundle.containsKey("reportData")) {
                if (!Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java) && !Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java)) {
                    throw UnsupportedOperationException(ReportHistoryViewModel.Report.MileageReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The cast to a nullable type lets a stored null reach the explicit check below,
                // while a stored value of another type throws ClassCastException here.
                reportData = bundle.get("reportData") as ReportHistoryViewModel.Report.MileageReport?
                if (reportData == null) {
                    throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value.")
                }
                return MileageReportOverviewFragmentArgs(reportData)
            }
            throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MileageReportOverviewFragmentArgs {
            var reportData: ReportHistoryViewModel.Report.MileageReport?
            if (savedStateHandle.contains("reportData")) {
                if (!Parcelable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java) && !Serializable::class.java.isAssignableFrom(ReportHistoryViewModel.Report.MileageReport::class.java)) {
                    throw UnsupportedOperationException(ReportHistoryViewModel.Report.MileageReport::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Read as Any? and then cast, as in fromBundle, so a null reaches the check below
                // and a wrong type fails at the cast.
                reportData = savedStateHandle.get<Any?>("reportData") as ReportHistoryViewModel.Report.MileageReport?
                if (reportData == null) {
                    throw IllegalArgumentException("Argument \"reportData\" is marked as non-null but was passed a null value")
                }
                return MileageReportOverviewFragmentArgs(reportData)
            }
            throw IllegalArgumentException("Required argument \"reportData\" is missing and does not have an android:defaultValue")
        }
    }
}

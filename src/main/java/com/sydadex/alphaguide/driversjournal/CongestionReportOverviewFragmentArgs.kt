package com.sydadex.alphaguide.driversjournal

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.sydadex.alphaguide.driversjournal.ReportHistoryViewModel.Report.CongestionTaxReport
import java.io.Serializable

/**
 * A safeargs implementation to attribute [CongestionTaxReport] to [CongestionReportOverviewFragment].
 * @see SavedStateHandle
 */
data class CongestionReportOverviewFragmentArgs(
    val reportData: CongestionTaxReport) :
    NavArgs {
    /**
     * Converts an instance of this class to a [Bundle]
     * @return Bundle - the argument modified as a [Bundle]
     */
    fun toBundle(): Bundle {
        // The Parcelable check runs first, so a report type implementing both interfaces is stored
        // as Parcelable; every method here uses this same order.
        return Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                putParcelable("reportData", this@CongestionReportOverviewFragmentArgs.reportData as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                putSerializable("reportData", this@CongestionReportOverviewFragmentArgs.reportData as
                        Serializable)
            } else {
                // Reached only if CongestionTaxReport implements neither interface, so the failure
                // shows up at runtime when the bundle is built.
                throw UnsupportedOperationException(CongestionTaxReport::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Converts an instance of this class to a [SavedStateHandle]
     * @return SavedStateHandle - the argument modified as a [SavedStateHandle]
     */
    fun toSavedStateHandle(): SavedStateHandle {
        // The key must stay "reportData" so fromSavedStateHandle can find the value again.
        return SavedStateHandle().apply {
            if (Parcelable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                set("reportData", this@CongestionReportOverviewFragmentArgs.reportData as
                        Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                set("reportData", this@CongestionReportOverviewFragmentArgs.reportData as
                        Serializable)
            } else {
                throw UnsupportedOperationException(CongestionTaxReport::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    /**
     * Both readers throw IllegalArgumentException for a missing or null report, and
     * UnsupportedOperationException if the type cannot be stored.
     */
    companion object {
        /**
         * Utilizes a [Bundle] to retrieve and initialize a new instance of this argument
         * with the given data as field values.
         * @param bundle - Contains intended field values
         * @return CongestionReportOverviewFragmentArgs - new instance with [bundle] as field values
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CongestionReportOverviewFragmentArgs {
            // The report class has to be resolvable when the bundle unparcels it, and reading an
            // app Parcelable can fail without this class loader.
            bundle.classLoader = CongestionReportOverviewFragmentArgs::class.java.classLoader
            var __reportData : CongestionTaxReport?
            if (bundle.containsKey("reportData")) {
                if (Parcelable::class.java.isAssignableFrom(CongestionTaxReport::class.java) ||
                    Serializable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                    __reportData = bundle.get("reportData") as
                            CongestionTaxReport?
                } else {
                    throw UnsupportedOperationException(CongestionTaxReport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected just like a missing key, because
                // reportData is non-null.
                if (__reportData == null) {
                    throw IllegalArgumentException("Argument \"reportData\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // There is no default value, so callers must always supply reportData.
                throw IllegalArgumentException("Required argument \"reportData\" is missing and " +
                        "does not have an android:defaultValue")
            }
            // Both failure paths above throw, so __reportData is smart-cast to non-null here.
            return CongestionReportOverviewFragmentArgs(__reportData)
        }

        /**
         * Utilizes a [SavedStateHandle] to retrieve and initialize a new instance of this argument
         * with the given data as field values.
         * @param savedStateHandle - Contains intended field values
         * @return CongestionReportOverviewFragmentArgs - new instance with [savedStateHandle] as field values
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CongestionReportOverviewFragmentArgs {
            var __reportData : CongestionTaxReport?
            if (savedStateHandle.contains("reportData")) {
                if (Parcelable::class.java.isAssignableFrom(CongestionTaxReport::class.java) ||
                    Serializable::class.java.isAssignableFrom(CongestionTaxReport::class.java)) {
                    __reportData =
                        savedStateHandle.get<CongestionTaxReport?>("reportData")
                } else {
                    throw UnsupportedOperationException(CongestionTaxReport::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // The same null rule as fromBundle applies: a stored null throws instead of
                // producing an instance.
                if (__reportData == null) {
                    throw IllegalArgumentException("Argument \"reportData\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportData\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return CongestionReportOverviewFragmentArgs(__reportData)
        }
    }
}

/*
 * Wraps the remote drivers journal service: each suspend method forwards to aladinService with one
 * fixed content type and returns the raw Retrofit Response, so status and body checks fall to the
 * caller. Reads fetch vehicles, taxable months, mileages, congestion and infrastructure taxes and
 * reports, mostly over a month range given as year and month pairs, while sends post lists of
 * entries for a driver. Two plain methods read and store a stored drivers journal handler setting
 * through SettingsUtils, using the context held by the settings repository.
 */
package com.sydadex.alphaguide.driversjournal

import androidx.compose.runtime.internal.StabilityInferred
import com.sydadex.alphaguide.aladinservice.api.AladinServiceContract
import com.sydadex.alphaguide.redesign.settings.SettingsRepository
import com.sydadex.alphaguide.utils.SettingsUtils
import java.util.Calendar
import retrofit2.Response

@StabilityInferred(parameters = 0)
class DriversJournalRepository(
    val settings: SettingsRepository,
    val aladinServiceContract: AladinServiceContract
) {
    /**
     * Passed as the first argument of every service call in this class.
     */
    val contentType = "application/bmw.aladin.server.v11+json"

    suspend fun getTaxableVehicles(driverId: String): Response<List<Vehicle.TaxableVehicle>> =
        aladinServiceContract.aladinService.getTaxableVehicles(contentType, driverId)

    suspend fun getTaxableMonths(driverId: String, vehicleId: String?): Response<List<TaxableMonth>> =
        aladinServiceContract.aladinService.getTaxableMonths(contentType, driverId, vehicleId)

    suspend fun getMileageEntries(
        driverId: String,
        vehicleId: String?,
        fromYear: Int,
        fromMonth: Int,
        toYear: Int,
        toMonth: Int
    ): Response<List<MileageEntry>> =
        aladinServiceContract.aladinService.getMileages(
            contentType,
            driverId,
            vehicleId,
            null,
            null,
            fromYear,
            fromMonth,
            toYear,
            toMonth
        )

    suspend fun sendMileageEntries(
        driverId: String,
        vehicleId: String,
        entries: List<MileageEntry>
    ): Response<Void?> =
        aladinServiceContract.aladinService.postMileages(contentType, driverId, vehicleId, entries)

    /**
     * The ids are joined into one comma-separated value, so ["a", "b"] is sent as "a,b".
     */
    suspend fun getVehicles(vehicleIds: List<String>): Response<List<Vehicle.GenericVehicle>> =
        aladinServiceContract.aladinService.getVehicles(contentType, vehicleIds.joinToString(","))

    suspend fun getCongestions(
        driverId: String,
        fromYear: Int,
        fromMonth: Int,
        toYear: Int,
        toMonth: Int
    ): Response<List<CongestionTax>> =
        aladinServiceContract.aladinService.getCongestions(
            contentType,
            driverId,
            fromYear,
            fromMonth,
            toYear,
            toMonth
        )

    suspend fun sendCongestionTaxes(
        driverId: String,
        entries: List<CongestionSubmitEntry>
    ): Response<Void?> =
        aladinServiceContract.aladinService.postCongestions(contentType, driverId, entries)

    suspend fun getInfrastructures(
        driverId: String,
        fromYear: Int,
        fromMonth: Int,
        toYear: Int,
        toMonth: Int
    ): Response<List<InfrastructureTax>> =
        aladinServiceContract.aladinService.getInfrastructures(
            contentType,
            driverId,
            fromYear,
            fromMonth,
            toYear,
            toMonth
        )

    suspend fun sendInfrastructureTaxes(
        driverId: String,
        entries: List<InfrastructureSubmitEntry>
    ): Response<Void?> =
        aladinServiceContract.aladinService.postInfrastructures(contentType, driverId, entries)

    /**
     * Both read a fresh Calendar in the device's default time zone and locale at the moment of the
     * call.
     */
    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)
    /**
     * Calendar.MONTH counts from zero, so one is added to give 1 for January through 12 for
     * December.
     */
    fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

    suspend fun getReports(driverId: String): Response<Reports> {
        // For year Y and month M the range runs from month M of Y-6 to month M of Y, both ends
        // given with the same month number.
        val currentYear = currentYear()
        val currentMonth = currentMonth()
        // Range covers the last six years up to the current month
        return aladinServiceContract.aladinService.getReports(
            contentType,
            driverId,
            null,
            39,
            null,
            currentYear - 6,
            currentMonth,
            currentYear,
            currentMonth
        )
    }

    /**
     * Reads the stored flag through the settings context, and setDriversJournalDefaultHandler
     * writes the same setting.
     */
    fun getDriversJournalDefaultHandler(): Boolean {
        val appContext = settings.context
        return SettingsUtils.getDriversJournalHandler(appContext)
    }

    fun setDriversJournalDefaultHandler(isDriver: Boolean) {
        SettingsUtils.setDriversJournalHandler(settings.context, isDriver)
    }
}

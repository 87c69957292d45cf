package com.sydadex.alphaguide.repository.user

import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.core.utils.getLocalDateString
import com.sydadex.alphaguide.core.utils.getNumberOfMonthsBetweenWithChronoUnit
import com.sydadex.alphaguide.core.utils.toLocalDate
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit

/**
 * Dates are epoch milliseconds as text, like the service model sends them.
 */
data class Contract(
    val contractNumber: String,
    val startDate: String?,
    val actualStartDate: String?,
    val endDate: String?,
    val actualEndDate: String?,
    val lengthInMonths: String,
    val mileage: String,
    val businessPartnerNrSfdc: String? = "",
    val mileagePerYear: String,
    val mileageUnit: String,
    val organisationName: String?,
    val qualifiedForInsuranceCard: Boolean,
    val cars: List<Car>? = emptyList(),
    val services: List<Service>?
) {
    constructor(old: MyAlphabetModel.Contract) : this(
        contractNumber = old.contractNumber,
        startDate = old.startDate,
        actualStartDate = old.actualStartDate,
        endDate = old.endDate,
        actualEndDate = old.actualEndDate,
        lengthInMonths = old.lengthInMonths,
        mileage = old.mileage,
        businessPartnerNrSfdc = old.businessPartnerNrSfdc,
        mileagePerYear = old.mileagePerYear,
        mileageUnit = old.mileageUnit,
        organisationName = old.organisationName,
        qualifiedForInsuranceCard = old.qualifiedForInsuranceCard,
        cars = old.cars?.map { Car(it) },
        services = old.services?.map { Service(it) }
    )

    enum class ContractState { UPCOMING, ONGOING, EXPIRED }

    private fun start(): LocalDate? = startDate?.toLongOrNull()?.toLocalDate()

    private fun end(): LocalDate? = endDate?.toLongOrNull()?.toLocalDate()

    /** "start - end" in the short local date format; a missing date is left empty. */
    fun formatDateRange(): String =
        listOf(start(), end()).joinToString(" - ") { it?.getLocalDateString().orEmpty() }

    /** Before the start date UPCOMING, after the end date EXPIRED, else ONGOING. */
    fun contractState(now: LocalDate = LocalDate.now()): ContractState {
        val start = start()
        val end = end()
        return when {
            start != null && now.isBefore(start) -> ContractState.UPCOMING
            end != null && now.isAfter(end) -> ContractState.EXPIRED
            else -> ContractState.ONGOING
        }
    }

    /** Share of the contract period that has passed, 0 to 1; null without both dates. */
    fun durationProgress(now: LocalDate = LocalDate.now()): Float? {
        val start = start() ?: return null
        val end = end() ?: return null
        val total = ChronoUnit.DAYS.between(start, end)
        if (total <= 0) return 1f
        return (ChronoUnit.DAYS.between(start, now).toFloat() / total).coerceIn(0f, 1f)
    }

    /** Whole months until the end date, never negative. */
    fun monthsLeft(now: LocalDate = LocalDate.now()): Int =
        end()?.let { now.getNumberOfMonthsBetweenWithChronoUnit(it).toInt().coerceAtLeast(0) } ?: 0

    /** Time until the end date; null without an end date or once it has passed. */
    fun weeksAndDaysLeft(now: LocalDate = LocalDate.now()): Period? =
        end()?.takeIf { it.isAfter(now) }?.let { Period.between(now, it) }
}

/*
 * Builds the text for a service card from either of two contract types, putting the fallback text
 * in place of missing values. It also turns the contract's end date into a month-and-year string.
 * The secondary constructors set every lateinit field, and the private primary constructor only
 * stores the fallback and the reference date that calculateValidity compares against.
 */
package com.sydadex.alphaguide.myalphabet

import com.sydadex.alphaguide.aladinservice.model.MyAlphabetModel
import com.sydadex.alphaguide.repository.user.Contract
import com.sydadex.alphaguide.utils.or
import org.apache.commons.lang3.StringUtils
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class ServiceCardTextFormatter private constructor(
    private val fallback: String,
    private val now: LocalDate
) {
    lateinit var contractNumber: String
    lateinit var organisationName: String
    lateinit var registrationNumber: String
    /**
     * Null when the contract has no end date or the end date is not a number.
     */
    var validUntil: String? = null
    val dateFormat = "MM.yyyy"

    constructor(
        contract: Contract,
        fallback: String,
        now: LocalDate
    ) : this(fallback, now) {
        // StringUtils.isEmpty treats both null and the empty string as missing.
        this.contractNumber =
            if (StringUtils.isEmpty(contract.contractNumber)) fallback else contract.contractNumber
        organisationName =
            if (StringUtils.isEmpty(contract.organisationName)) fallback else contract.organisationName!!

        // Only the first car's registration number is used.
        registrationNumber = contract.cars?.firstOrNull()?.registrationNumber.or(fallback)
        this.validUntil = calculateValidity(contract.endDate)
    }

    /**
     * Same mapping as the constructor above, for the API model's Contract type, so a change to one
     * must be copied to the other.
     */
    constructor(contract: MyAlphabetModel.Contract,
                fallback: String,
                now: LocalDate) : this(fallback, now) {
        this.contractNumber =
            if (StringUtils.isEmpty(contract.contractNumber)) fallback else contract.contractNumber
        organisationName =
            if (StringUtils.isEmpty(contract.organisationName)) fallback else contract.organisationName!!

        registrationNumber = contract.cars?.firstOrNull()?.registrationNumber.or(fallback)
        this.validUntil = calculateValidity(contract.endDate)

    }
    /**
     * The end date is read as epoch milliseconds and converted to a local date in the device's
     * default zone, so one value can fall on different days in different zones.
     */
    private fun calculateValidity(contractEndDate: String?): String? {
        if (contractEndDate == null) {
            return null
        }

        return try {
            val expDate =
                Instant.ofEpochMilli(contractEndDate.toLong()).atZone(ZoneId.systemDefault())
                    .toLocalDate()
            // An end date that is today or already past is shown as two months from now
            if (expDate.isBefore(now) || expDate.isEqual(now)) {
                // For example, if now is in month 5 and the end date is that same day, the result
                // shows month 7 of that year.
                now.plusMonths(2).format(DateTimeFormatter.ofPattern(dateFormat))
            } else {
                expDate.format(DateTimeFormatter.ofPattern(dateFormat))
            }
        } catch (e: NumberFormatException) {
            // Only a non-numeric end date is turned into null here; other exceptions propagate to
            // the constructor's caller.
            null
        }
    }
}

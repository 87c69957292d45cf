/*
 * Builds a map of user attributes from the market, the contract and stored insurance expiry dates,
 * and sends it to the EMMA SDK. Every key is always written; a missing contract, date or field
 * becomes an empty string. Dates are stored twice, once in a fixed machine-readable format and
 * once in the device's short localized format.
 */
package com.sydadex.alphaguide.data

import android.content.Context
import android.util.ArrayMap

import com.sydadex.alphaguide.repository.user.Contract
import com.sydadex.alphaguide.utils.SettingsUtils
import com.sydadex.alphaguide.utils.logInfo

import io.emma.android.EMMA

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Utility class to manage EMMA user attributes.
 */
open class EmmaUserAttributes(context: Context) : EmmaUserAttributesContract {
    /**
     * Only the application context is kept, so no shorter-lived context passed in stays
     * referenced.
     */
    private val applicationContext = context.applicationContext

    override fun updateUserInformation(market: String, contract: Contract?) {
        logInfo(this, "updateEmmaUserInformation", market, contract)

        // endDate is parsed as epoch milliseconds; a null or non-numeric value gives a null date,
        // and both date attributes become "".
        val contractEndDate = contract?.endDate?.toLongOrNull()?.let { Date(it) }

        // The stored expiry is a Long; dateOrNull turns negative values such as -1 into null.
        val insuranceCardEndDate = SettingsUtils.getCarInsuranceExpiryDate(applicationContext).dateOrNull()

        val caravanInsuranceCardEndDate = SettingsUtils.getCaravanInsuranceExpiryDate(applicationContext).dateOrNull()

        val attributes: MutableMap<String, String> = ArrayMap()
        attributes["alphabet_market"] = market
        attributes["contract_end_date"] = contractEndDate.getFormattedDate()
        attributes["contract_end_date_string"] = contractEndDate.getLocalizedDate()
        attributes["contract_services"] = contract.getContractServices()
        attributes["contract_car_brand"] = contract.getContractCarBrand()

        attributes["insurance_card_end_date"] = insuranceCardEndDate.getFormattedDate()
        attributes["insurance_card_end_date_string"] = insuranceCardEndDate.getLocalizedDate()
        attributes["business_partner_nr_sfdc_string"] = contract.getContractBusinessPartnerNrSfdc()
        attributes["caravan_insurance_card_end_date"] = caravanInsuranceCardEndDate.getFormattedDate()
        attributes["caravan_insurance_card_end_date_string"] = caravanInsuranceCardEndDate.getLocalizedDate()

        EMMA.getInstance().trackExtraUserInfo(attributes)
    }

    /**
     * Keeps values greater than -1, so 0 maps to the epoch date while -1 or -5 give null.
     */
    fun Long.dateOrNull(): Date? {
        return takeIf { it > -1L }?.let { Date(it) }
    }

    fun Date?.getFormattedDate(): String {
        // Locale.US keeps the output in a fixed "yyyy-MM-dd HH:mm:ss" shape regardless of device
        // locale.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss", Locale.US)
        return this?.let { dateFormatter.format(it) }.orEmpty()
    }

    /**
     * Uses the default locale's SHORT date style, so the text differs between devices.
     */
    fun Date?.getLocalizedDate(): String = this?.let { DateFormat.getDateInstance(DateFormat.SHORT).format(it) }
        .orEmpty()

    /**
     * Service codes are joined without spaces, for example codes A and B give "A,B".
     */
    fun Contract?.getContractServices() = this?.services?.joinToString(",") { it.serviceCode } ?: ""
    fun Contract?.getContractBusinessPartnerNrSfdc() = this?.businessPartnerNrSfdc.orEmpty()

    /**
     * Only the first car's brand is used, lowercased with the default locale; no cars gives "".
     */
    fun Contract?.getContractCarBrand() = this?.cars?.firstOrNull()?.brand?.lowercase(Locale.getDefault()).orEmpty()

    companion object {
        const val DEPRECATED_MARKET_NOTICE_NATIVE_AD_ID = "deprecated-market-notice"
        const val GENERIC_NOTIFICATION_NATIVE_AD_ID = "generic-notification"
    }
}

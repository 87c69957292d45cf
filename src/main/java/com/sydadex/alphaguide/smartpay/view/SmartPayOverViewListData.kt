/*
 * createOverViewList turns a FuelTransactionStatusEntity into ordered receipt rows tagged by
 * SmartPayListId. With a report, station, date, fuel type, liters and amount come first; mileage
 * and payment method always follow, so the list holds seven rows or two. Only the payment method
 * row gets the arrow icon, so it is the one row meant to be clickable, and its id lets a click
 * handler recognise it.
 */
package com.sydadex.alphaguide.smartpay.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.sydadex.alphaguide.R
import com.sydadex.alphaguide.smartpay.domain.FuelTransactionStatusEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One row of the fueling receipt: a title resource, its value as display text and an optional
 * end icon that makes the row clickable.
 */
data class SmartPayOverViewListData(
    val id: SmartPayListId,
    @StringRes val title: Int,
    val subTitle: String,
    @DrawableRes val iconRight: Int? = null,
) {
    companion object {
        /**
         * Declared inside the companion, so outside code refers to it through
         * SmartPayOverViewListData.Companion.SmartPayListId; entry order matches row order.
         */
        enum class SmartPayListId {
            STATION,
            DATE,
            FUEL_TYPE,
            LITERS,
            AMOUNT,
            MILEAGE,
            PAYMENT_METHOD,
        }

        /**
         * Builds the receipt rows from the transaction report. Without a report only the mileage
         * and the payment method are known.
         */
        fun createOverViewList(
            transactionStatus: FuelTransactionStatusEntity,
            shellCardNumberText: String
        ): ArrayList<SmartPayOverViewListData> {
            val list = arrayListOf<SmartPayOverViewListData>()
            val report = transactionStatus.report
            if (report != null) {
                list.add(
                    SmartPayOverViewListData(
                        SmartPayListId.STATION,
                        R.string.smartpay_successoverview_station,
                        "${report.station.name}, ${report.station.street}"
                    )
                )
                // timeFinalised is read as epoch milliseconds; the day-first, 24-hour pattern is
                // fixed and only the digits follow the device locale.
                list.add(
                    SmartPayOverViewListData(
                        SmartPayListId.DATE,
                        R.string.smartpay_successoverview_date,
                        SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(Date(report.timeFinalised))
                    )
                )
                list.add(SmartPayOverViewListData(SmartPayListId.FUEL_TYPE, R.string.smartpay_successoverview_fueltype, report.fuelTypeName))
                // Two decimals in the device locale: 12.5 shows as "12.50 L" in English and "12,50
                // L" in German.
                list.add(
                    SmartPayOverViewListData(
                        SmartPayListId.LITERS,
                        R.string.smartpay_successoverview_liters,
                        String.format(Locale.getDefault(), "%.2f L", report.liters)
                    )
                )
                // The euro sign is fixed whatever the locale; 45.678 is rounded to "€ 45.68".
                list.add(
                    SmartPayOverViewListData(
                        SmartPayListId.AMOUNT,
                        R.string.smartpay_successoverview_amount,
                        String.format(Locale.getDefault(), "€ %.2f", report.amountInEuros)
                    )
                )
            }
            // Uses the report's mileage when there is a report, otherwise the status's own; with
            // no report and 12345 this reads "12345 km".
            list.add(
                SmartPayOverViewListData(
                    SmartPayListId.MILEAGE,
                    R.string.smartpay_successoverview_mileage,
                    "${report?.mileage ?: transactionStatus.mileage} km"
                )
            )
            // With a card number in the report the text is the label followed by the number, e.g.
            // "label 1234"; otherwise just the label.
            list.add(
                SmartPayOverViewListData(
                    SmartPayListId.PAYMENT_METHOD,
                    R.string.smartpay_successoverview_paymentmethod,
                    report?.cardNumber?.let { "$shellCardNumberText $it" } ?: shellCardNumberText,
                    R.drawable.ic_action_arrow_right
                )
            )
            // An ArrayList is returned, so callers may add or remove rows.
            return list
        }
    }
}
